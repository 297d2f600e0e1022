/*
 * Holds the process-wide state that other code reads through static fields and the `app` instance:
 * the logged-in user and VIP info, the selected child with its list and index, the ad overrides
 * and today's calendar. `onCreate` stores the instance in `app` first, so the static helpers that
 * fall back to it (`cusToast`, `checkIsLogin`, `getFileDir`, `getLoaderFilePath`) are meant for
 * use after the Application exists. It then sets up analytics, push delivery to
 * `DemoIntentService`, the nine-grid image loader, and a lifecycle callback that tracks the
 * resumed activity through a weak reference. The other static helpers cover login checks with a
 * prompt, toasts, a shared Gson, common request headers, call-interval throttling through SPUtils,
 * package lookups and launching, dialing and storage directories.
 */
package top.evrilin.cjtong;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.lzy.ninegrid.NineGridView;
import com.lzy.okgo.model.HttpHeaders;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import top.evrilin.cjtong.bean.SelectBoyInfo;
import top.evrilin.cjtong.bean.UserInfo;
import top.evrilin.cjtong.bean.UserVipInfo;
import top.evrilin.cjtong.bean.common.CalendarEnity;
import top.evrilin.cjtong.ui.activity.user.CommonLoginActivity;
import top.evrilin.cjtong.services.DemoIntentService;
import top.evrilin.yzlibrary.utils.SPUtils;

/**
 * 全局数据：当前用户、当前小孩、广告开关，以及公用的小方法
 */
public class MyApplication extends Application {

    /**
     * Assigned in `onCreate` and null before it; `setCurSelectBoy` and `cusToast` check for null
     * before using it.
     */
    public static MyApplication app;

    /**
     * 应用标识，接口的appType
     */
    public static String mAppName = "cjtong";

    //当前选择的小孩及小孩列表
    public static SelectBoyInfo curSelectBoy;
    public static List<SelectBoyInfo> curBoyList;
    /**
     * Index of `curSelectBoy` inside `curBoyList`; `UIHelper.selectBoy` sets both together, and
     * `UIHelper.getBoysList` reads it as a fallback choice.
     */
    public static int curSelectBoyIndex = 0;

    //录入成绩时默认的年级和学校
    public static String curGrade;
    public static String curSchoolName;

    //是否使用https(服务器广告列表第一条)
    public static int isHttps;

    public UserInfo curUser;
    private UserVipInfo curUserVip;

    //强制显示/隐藏广告
    public boolean isAlwaysShowAds = false;
    public boolean isAlwaysHiddenAds = false;

    //今天的日历
    public CalendarEnity calendarEnity;

    /**
     * Created once. `createGson` returns this same instance on every call rather than a new one.
     */
    private static final Gson gson = new Gson();

    //当前显示的页面
    private WeakReference<Activity> curActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any other set-up, so the static helpers can reach the instance from here
        // on.
        app = this;

        //统计
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

        //个推，透传消息交给DemoIntentService
        PushManager.getInstance().initialize(this);
        // Push messages are routed to `DemoIntentService`. This registration comes after
        // `initialize` on the same PushManager.
        PushManager.getInstance().registerPushIntentService(this, DemoIntentService.class);

        //九宫格图片加载
        NineGridView.setImageLoader(new NineGridView.ImageLoader() {
            @Override
            public void onDisplayImage(Context context, ImageView imageView, String url) {
                // Glide is bound to the given context, so the load follows that context's
                // lifecycle.
                Glide.with(context).load(url).into(imageView);
            }
        });

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Each resume replaces the reference, so it always names the most recently resumed
                // activity. It is weak so that a finished activity can still be garbage collected.
                curActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Clears the reference only when the destroyed activity is the tracked one.
                // Destroying an older activity after a newer one resumed leaves the newer one in
                // place.
                if (curActivity != null && curActivity.get() == activity) {
                    curActivity = null;
                }
            }
        });
    }

    /**
     * 当前显示的页面，没有时为null
     */
    public Activity getCurActivity() {
        // Returns null when no activity has resumed yet, when the tracked one was destroyed, or
        // when the collector cleared the reference.
        return curActivity == null ? null : curActivity.get();
    }

    public UserInfo getCurUser() {
        return curUser;
    }

    public void setCurUser(UserInfo curUser) {
        this.curUser = curUser;
    }

    public UserVipInfo getCurUserVip() {
        return curUserVip;
    }

    public void setCurUserVip(UserVipInfo curUserVip) {
        this.curUserVip = curUserVip;
    }

    /**
     * 设置当前小孩，并记住编号供下次启动时选中
     */
    public static void setCurSelectBoy(SelectBoyInfo boyInfo) {
        curSelectBoy = boyInfo;
        if (app != null) {
            // A null child is stored as "", which `UIHelper.getBoysList` treats as "no remembered
            // child". Nothing is stored before `onCreate` has set `app`.
            SPUtils.put(app, "sp_boynum", boyInfo == null ? "" : boyInfo.getBoynum());
        }
    }

    public static void setCurSelectBoyIndex(int index) {
        curSelectBoyIndex = index;
    }

    public static void setCurBoyList(List<SelectBoyInfo> list) {
        curBoyList = list;
    }

    /**
     * 是否已登录
     *
     * @param type    1 需要数据的页面，2 分析页面及后台检查，处理相同
     * @param showTip 未登录时是否提示并打开登录页面
     */
    public static boolean checkIsLogin(Context ctx, int type, boolean showTip) {
        UserInfo user = app == null ? null : app.getCurUser();
        // "Logged in" means a user object whose usernum is non-empty.
        if (user != null && !TextUtils.isEmpty(user.getUsernum())) {
            return true;
        }
        if (showTip) {
            // When `ctx` is not an Activity, falls back to the resumed one. If none is found, the
            // toast still shows through the application context, but the login page is opened only
            // when there is an activity.
            Activity activity = ctx instanceof Activity ? (Activity) ctx : app.getCurActivity();
            cusToast(activity, "请先登录", Toast.LENGTH_SHORT);
            if (activity != null) {
                CommonLoginActivity.actionStart(activity);
            }
        }
        return false;
    }

    public static void cusToast(Activity act, String msg, int duration) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Uses the application context when `act` is null. Nothing is shown when `msg` is empty or
        // no context exists.
        Context context = act != null ? act : app;
        if (context != null) {
            Toast.makeText(context, msg, duration).show();
        }
    }

    public static Gson createGson() {
        return gson;
    }

    /**
     * 请求公共头，也参与签名
     */
    public static HttpHeaders getCommonHeader() {
        // A new object is built on each call, so a caller can add its own headers without changing
        // other requests.
        HttpHeaders headers = new HttpHeaders();
        headers.put("appType", mAppName);
        return headers;
    }

    /**
     * 接口距上次成功调用是否已超过间隔
     *
     * @param spKey    上次成功调用时间(毫秒)的存储key
     * @param interval 间隔(分钟)
     */
    public static boolean checkCallNum(Context context, String spKey, int interval) {
        try {
            // The stored value is in milliseconds. A missing key reads as 0, so the first call
            // returns true. A stored value that is not a Long fails the cast and also returns
            // true.
            long last = (Long) SPUtils.get(context, spKey, 0L);
            // Example: interval 60 gives 60 * 60 * 1000 = 3,600,000 ms; a last success 30 minutes
            // ago gives false, 61 minutes ago gives true.
            return System.currentTimeMillis() - last > interval * 60 * 1000L;
        } catch (Exception e) {
            return true;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context, context.getPackageName());
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context, context.getPackageName());
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            // Flag 0 asks only for basic info. Any exception, including an unknown package,
            // becomes null, which the callers read as "not installed" or as version 0 / "".
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 是否安装了该应用
     */
    public static boolean checkBrowser(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        // Scans every installed package in turn. `checkBrowserNew` asks for the one package
        // directly instead.
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            if (packageName.equals(info.packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否安装了该应用(按包名直接查询)
     */
    public static boolean checkBrowserNew(Context context, String packageName) {
        return !TextUtils.isEmpty(packageName) && getPackageInfo(context, packageName) != null;
    }

    /**
     * 打开已安装的应用
     */
    public static void doStartApplicationWithPackageName(Context context, String packageName) {
        // The intent is null when the package is missing or has no launcher activity; then nothing
        // is started.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return;
        }
        // The flag is added every time so that non-Activity contexts can start the app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 已安装则打开应用，否则打开下载页面
     */
    public static void startAppOrURL(Activity activity, String url, String packageName) {
        // If the app is installed, it is launched. Otherwise the url opens with ACTION_VIEW, and a
        // failure to find a handler is caught and shown as a toast.
        if (checkBrowser(activity, packageName)) {
            doStartApplicationWithPackageName(activity, packageName);
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            cusToast(activity, "没有可以打开链接的应用", Toast.LENGTH_SHORT);
        }
    }

    /**
     * 打开拨号界面
     *
     * @param type 2 拨号界面
     */
    public static void getCall(Context context, String phone, int type) {
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // Starting an activity from a non-Activity context needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void setSwip(Activity activity, SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeResources(R.color.title_main_bg, R.color.mainbg);
    }

    //安装包下载目录
    public static String getAPKPath() {
        return getFileDir("apk");
    }

    //导出成绩目录
    public static String getDownFilePath() {
        return getFileDir("down");
    }

    //图片目录
    public static String getImgFilePath() {
        return getFileDir("img");
    }

    //图片加载缓存目录(Glide的磁盘缓存)
    public static String getLoaderFilePath() {
        // Builds the path of Glide's default internal disk cache under the cache dir; the
        // directory is not created here.
        return new File(app.getCacheDir(), "image_manager_disk_cache").getAbsolutePath();
    }

    private static String getFileDir(String name) {
        // Prefers the app's external files directory, which is null when external storage is
        // unavailable, and then falls back to internal storage. Example: "apk" gives <external
        // files>/apk or <files>/apk.
        File dir = app.getExternalFilesDir(name);
        if (dir == null) {
            dir = new File(app.getFilesDir(), name);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
