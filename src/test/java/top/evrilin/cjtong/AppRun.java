package top.evrilin.cjtong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import cn.smssdk.SMSSDK;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.BackendServer;
import top.evrilin.cjtong.api.ApiHelper;
import top.evrilin.cjtong.bean.UserInfo;
import top.evrilin.cjtong.comon.UIHelper;
import top.evrilin.cjtong.ui.activity.MainActivity;
import top.evrilin.yzlibrary.utils.SPUtils;

/**
 * Runs the app under Robolectric, its host here, for the tests and the start command: the backend
 * stand-in on a free port of this machine with the app's base URL pointed at it, screens started
 * the way the app starts them, and what a screen shows as text or as a picture.
 */
public class AppRun {
    private static BackendServer server;

    /**
     * Starts the backend stand-in once and points the app's one base-URL setting at it. Each test
     * calls it first: it also ends what the screens of earlier tests left behind, as a new run of
     * the app would (their screens are never destroyed here), and keeps the backend's data.
     */
    public static void startBackend() {
        if (server == null) {
            // Port 0 lets the system pick a free port. The server then lives for the whole JVM, so
            // its data carries over between tests.
            server = BackendServer.start(0);
        }
        // This is set on every call because a test may point it elsewhere and stop before setting
        // it back.
        ApiHelper.setBaseURL("http://localhost:" + server.getPort() + "/");
        // EventBus keeps its subscribers as keys of this private map. The keys are copied first
        // because unregister removes them from the map.
        Map<?, ?> subscribers = ReflectionHelpers.getField(EventBus.getDefault(), "typesBySubscriber");
        for (Object screen : new ArrayList<>(subscribers.keySet())) {
            EventBus.getDefault().unregister(screen);
        }
        ((List<?>) ReflectionHelpers.getStaticField(SMSSDK.class, "handlers")).clear();
        // Butter Knife's debounce sets this false on a click until a posted reset runs. A reset
        // left pending from an earlier test would block clicks here.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // The child selection is static, so it is put back to the state of a fresh start.
        MyApplication.curSelectBoy = null;
        MyApplication.curBoyList = null;
        MyApplication.curSelectBoyIndex = 0;
    }

    /**
     * Registers a user with the backend stand-in as the register screen does, then logs in the way
     * the app does on a start when a phone and password are saved (UIHelperBase.login).
     */
    public static UserInfo loginNewUser(String phone, String pwd) {
        Context ctx = RuntimeEnvironment.getApplication();
        // The reply is ignored. idle() below waits for the request to finish.
        OkGo.<String>post(ApiHelper.getInstance().getCommonUserRegURL())
                .params("phonenum", phone).params("pwd", pwd)
                .params("serect_ques", "宠物的名字").params("serect_ques_answer", "小白")
                .params("usertype", ctx.getString(R.string.app_name))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }
                });
        idle();
        // Stored under the keys the app saves after a login, so UIHelper.login finds them.
        SPUtils.put(ctx, "phonenum2", phone);
        SPUtils.put(ctx, "pwd2", pwd);
        UIHelper.login(ctx);
        idle();
        return MyApplication.app.getCurUser();
    }

    /** Adds a child for the logged-in user with the backend stand-in, as the add-child screen does. */
    public static void addChild(String names) {
        // A user must be logged in, or getCurUser() is null and this throws.
        OkGo.<String>post(ApiHelper.getInstance().getCJTAddBoyURL())
                .params("usernum", MyApplication.app.getCurUser().getUsernum())
                .params("names", names).params("sex", 0).params("birth", "2012-09-01").params("remarks", "")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }
                });
        idle();
    }

    /**
     * A new user logged in with one child, chosen in the dialog the main screen shows, then the
     * screen that the "my" tab's entry opens.
     */
    public static Activity openFromMyTab(String phone, int entryId) {
        startBackend();
        loginNewUser(phone, "abc123");
        addChild("小明");
        MainActivity main = start(MainActivity.class);
        // MainActivity asks for a child in a dialog. Position 0 is the only child, the one just
        // added.
        pickInDialog(0);
        ((ViewPager) main.findViewById(R.id.vp_data)).setCurrentItem(2);
        idle();
        main.findViewById(entryId).performClick();
        return next(main);
    }

    /** Taps the item at that position in the list of the dialog shown last (a MaterialDialog). */
    public static void pickInDialog(int position) {
        // This throws ClassCastException if the latest dialog is not a MaterialDialog.
        RecyclerView list = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        // Idling first lets the RecyclerView lay out. An unbound position gives no holder and
        // throws.
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Types into a text field, or into the input of a form row (IteView). */
    public static void type(Activity screen, int id, String text) {
        View v = screen.findViewById(id);
        ((EditText) (v instanceof EditText ? v : v.findViewById(R.id.et_ite_val))).setText(text);
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return start(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            // The intent must name a component. An implicit intent throws NullPointerException
            // here.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() runs create, start, postCreate, resume and visible in that order.
            ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
            idle();
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the screen that the given one asked for last, as the system would. */
    public static Activity next(Activity from) {
        // getNextStartedActivity consumes the intent, so each started screen can be taken only
        // once.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new IllegalStateException(from.getClass().getSimpleName() + " started no screen");
        }
        return start(intent);
    }

    /** Lets the main looper and the network replies run until the app is quiet. */
    public static void idle() {
        // 50 rounds of 100 ms looper time plus 20 ms real sleep each. That is about 5 s of looper
        // time and 1 s real, enough for OkGo replies from other threads to be posted back.
        for (int i = 0; i < 50; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        // A last pass runs whatever is due now.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Hands the screen's listener two native ad views twice, as two loads of the ad SDK do, and
     * gives back the second pair.
     */
    public static List<NativeExpressADView> loadTwoAdsTwice(NativeExpressAD.NativeExpressADListener screen, Context context) {
        List<NativeExpressADView> ads = null;
        for (int i = 0; i < 2; i++) {
            // Each round hands over new views, so the second pair replaces the first, as a reload
            // does.
            ads = new ArrayList<>();
            for (int j = 0; j < 2; j++) {
                // The view is built through its Context-only constructor.
                ads.add(ReflectionHelpers.callConstructor(NativeExpressADView.class,
                        ReflectionHelpers.ClassParameter.from(Context.class, context)));
            }
            screen.onADLoaded(ads);
        }
        return ads;
    }

    /** How many lines the app logged under its ULog tag that begin with this text. */
    public static int logged(String start) {
        int n = 0;
        // The tag must match ULog's TAG.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ULog")) {
            n += item.msg.startsWith(start) ? 1 : 0;
        }
        return n;
    }

    /** The texts on screen, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // isShown is false for a view hidden itself or under a hidden parent. Its whole subtree is
        // skipped.
        if (!v.isShown()) {
            return;
        }
        // EditText is a TextView, so typed text is included too. Empty views are left out.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    public static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view must be laid out. A zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
