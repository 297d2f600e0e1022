/*
 * Shared base for the app's screens. onCreate sends users who are not logged in to the login flow,
 * registers the screen with AppManager, picks a status bar color for the concrete class and copies
 * the globally selected child into mBoyInfo. The other methods provide one reusable progress
 * dialog per screen, fetch the child list and settle which child is selected, turn a double back
 * press on the main screen into an app exit, and turn plain "1"/"0"/"2" server replies into
 * toasts. onDestroy unregisters the screen from AppManager and empties the push receiver's shared
 * payload buffer.
 */
package top.evrilin.cjtong.ui.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;

import io.github.rockerhieu.emojiconize.Emojiconize;

import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.WelComeActivity2;
import top.evrilin.cjtong.WelComeActivity3;
import top.evrilin.cjtong.bean.BoyInfo;
import top.evrilin.cjtong.bean.SelectBoyInfo;
import top.evrilin.cjtong.bean.SelectGradeInfo;
import top.evrilin.cjtong.bean.eventbus.ResultEvent;
import top.evrilin.cjtong.comon.UIHelper;
import top.evrilin.cjtong.net.CJTScoreManangerInter;
import top.evrilin.cjtong.net.core.OkDataCallback;
import top.evrilin.cjtong.net.core.OkRes;
import top.evrilin.cjtong.receivers.GeTuiPushReceiver;
import top.evrilin.cjtong.ui.activity.MainActivity;
import top.evrilin.cjtong.ui.activity.boy.BoyHomePageActivity;
import top.evrilin.cjtong.ui.activity.community.CommunityDetailActivity;
import top.evrilin.cjtong.ui.activity.scores.ScoresFormVersion2Activity;
import top.evrilin.yzlibrary.AppManager;
import top.evrilin.yzlibrary.utils.SPUtils;
import top.evrilin.yzlibrary.view.progressdialog.ProgressDialogCI;

public abstract class BaseActivity extends AppCompatActivity {
    private boolean isForegroud = false;
    public int colorArrs[] = {R.color.bg1, R.color.bg2, R.color.bg3, R.color.bg4, R.color.bg5, R.color.bg6};
    public int colorIndex;

    protected ProgressDialogCI progressDialog;
    protected String getui_id = "";
    protected BoyInfo mBoyInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Only the community detail screen gets Emojiconize, and it is the one step placed ahead
        // of super.onCreate.
        if(getClass().getName().equals(CommunityDetailActivity.class.getName())) {
            Emojiconize.activity(this).go();
        }
        super.onCreate(savedInstanceState);
        // The push client id is read on every screen creation and kept in getui_id for subclasses.
        getui_id = PushManager.getInstance().getClientid(this);
        // A failed login check calls UIHelper.login but does not return, so the rest of setup
        // still runs for this screen.
        if (!MyApplication.checkIsLogin(this, 2, false)) {
            //未登录，先跳至登录页面
            UIHelper.login(this);
        }
        AppManager.getAppManager().addActivity(this);
        // Only these two screens draw a random index, from 0 to colorArrs.length - 1 (0..5 for the
        // six colors); every other screen keeps colorIndex at 0.
        if(getClass().getName().equals(ScoresFormVersion2Activity.class.getName())||getClass().getName().equals(BoyHomePageActivity.class.getName())){
            colorIndex=new Random().nextInt(colorArrs.length);
        }
        // Status bar color: mainbg by default, title_main_bg for the main screen, and the random
        // entry for the two colored screens, e.g. colorIndex 2 gives R.color.bg3.
        int bg=R.color.mainbg;
        if(getClass().getName().equals(MainActivity.class.getName())){
            bg=R.color.title_main_bg;
        }
        if(getClass().getName().equals(ScoresFormVersion2Activity.class.getName())||getClass().getName().equals(BoyHomePageActivity.class.getName())){
            bg=colorArrs[colorIndex];
        }

        // The two welcome screens skip ImmersionBar, so they keep whatever status bar they set
        // themselves.
        if (!getClass().getName().equals(WelComeActivity2.class.getName()) && !getClass().getName().equals(WelComeActivity3.class.getName())) {
            ImmersionBar.with(this).reset().statusBarColor(bg).fitsSystemWindows(true).init();
        }
        // mBoyInfo keeps only the number and name of the global selection. It stays null while no
        // child is selected, until getBoysList or its picker fills it.
        if(MyApplication.curSelectBoy!=null){
            mBoyInfo=new BoyInfo();
            mBoyInfo.setBoynum(MyApplication.curSelectBoy.getBoynum());
            mBoyInfo.setNames(MyApplication.curSelectBoy.getNames());
        }
    }

    /**
     * The dialog is created once and reused, so the loading text is only set by whichever show
     * call creates it.
     */
    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialogCI(this,getString(R.string.loading));
        }
        progressDialog.show();
    }
    /**
     * The text is used only when this call creates the dialog. If an earlier call already made it,
     * the dialog shows its first text.
     */
    public void showProgressDialog(String text) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialogCI(this,text);
        }
        progressDialog.show();
    }

    /**
     * May be called before any show; nothing happens while the dialog is still null.
     */
    public void closeProgressDialog(){
        if(progressDialog != null  ){
            progressDialog.dismiss();
        }
    }
    /**
     * Shows the progress dialog and closes it when the reply arrives. On success it stores the
     * list in MyApplication and picks a child in three steps: the stored index, then the number
     * saved under sp_boynum, then a picker dialog if neither applies.
     */
    public void getBoysList(final  Context context){
        showProgressDialog();
        CJTScoreManangerInter cjtScoreManangerInter=new CJTScoreManangerInter(context);
        cjtScoreManangerInter.getCJTBoyGradeScoresList(new OkDataCallback() {
            @Override
            public void onDataback(OkRes res) {
                closeProgressDialog();
                if (res.success) {
                    // The callback's data is cast to a list of SelectBoyInfo. A null or empty list
                    // leaves the global selection unchanged and posts no event.
                    List<SelectBoyInfo> list = (List<SelectBoyInfo>) res.data;

                    if (list != null && list.size() != 0) {
                        MyApplication.setCurBoyList(list);
                        SelectBoyInfo selectBoyInfo = null;
                        // selectIndex is only used when selectBoyInfo ends up non-null, so its 0
                        // default never reaches MyApplication on its own.
                        int selectIndex=0;
                        for (int i = 0; i < list.size(); i++) {
                            List<SelectGradeInfo> scoresInfoList = list.get(i).getGradelist();
                            if (scoresInfoList != null && scoresInfoList.size() > 0 && MyApplication.curSelectBoyIndex < list.size()) {
                                // The first child with grades only confirms that a selection is
                                // possible. The item taken is the one at the stored index, if the
                                // list still holds it.
                                selectBoyInfo=list.get(MyApplication.curSelectBoyIndex);
                                selectIndex=MyApplication.curSelectBoyIndex;
                                break;
                            }
                        }
                        //_____________________获取上次选择的小孩编号___________________
                        String oldBoyNum=(String) SPUtils.get(context,"sp_boynum","");
                        if(!TextUtils.isEmpty(oldBoyNum)){
                            for (int k=0;k<MyApplication.curBoyList.size();k++){
                                if(MyApplication.curBoyList.get(k).getBoynum().equals(oldBoyNum)){
                                    selectBoyInfo=list.get(k);
                                    selectIndex=k;
                                    break;
                                }
                            }
                        }

                        // A chosen child updates the global index and child, rebuilds mBoyInfo
                        // from it and posts ResultEvent 109. With no choice, the user picks from a
                        // dialog.
                        if (selectBoyInfo != null) {
                            MyApplication.setCurSelectBoyIndex(selectIndex);
                            MyApplication.setCurSelectBoy(selectBoyInfo);
                            mBoyInfo=new BoyInfo();
                            mBoyInfo.setBoynum(MyApplication.curSelectBoy.getBoynum());
                            mBoyInfo.setNames(MyApplication.curSelectBoy.getNames());
                            EventBus.getDefault().post(new ResultEvent(109));
                        } else {
                            // Names are listed in curBoyList order, so the dialog's which value
                            // indexes curBoyList directly.
                            String[] items = new String[MyApplication.curBoyList.size()];
                            for (int i = 0; i < MyApplication.curBoyList.size(); i++) {
                                items[i] = MyApplication.curBoyList.get(i).getNames();
                            }
                            MaterialDialog.Builder materialDialog = new MaterialDialog.Builder(context);
                            materialDialog.title(R.string.select_boy)
                                    .items(items).itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                    // Repeats the automatic selection steps for the tapped entry,
                                    // including the 109 event, then closes the dialog.
                                    MyApplication.setCurSelectBoyIndex(which);
                                    MyApplication.setCurSelectBoy(MyApplication.curBoyList.get(which));
                                    mBoyInfo=new BoyInfo();
                                    mBoyInfo.setBoynum(MyApplication.curSelectBoy.getBoynum());
                                    mBoyInfo.setNames(MyApplication.curSelectBoy.getNames());
                                    EventBus.getDefault().post(new ResultEvent(109));
                                    dialog.dismiss();
                                }
                            }).show();
                        }
                    }
                }
            }
        });
    }

    /**
     * A value of 0 means no back press is pending.
     */
    private long firstBackPressTime = 0;

    /**
     * Back on MainActivity exits the app through AppManager only on a second press within 5
     * seconds, and shows a toast otherwise. On any other screen back finishes it. The method
     * returns false for every key, handled or not.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getClass().getName().equals(MainActivity.class.getName()) || getClass().getName().equals(MainActivity.class.getName())) {
                if (isDoubleTouch()) {
                    AppManager.getAppManager().AppExit(this);
                } else {
                    MyApplication.cusToast(this, getString(R.string.double_touch), Toast.LENGTH_SHORT);
                }
            } else {
                finish();
            }
        }
        return false;
    }

    /**
     * Example: a press at 0 s stores the time and returns false. A press 3 s later returns true
     * and keeps the time. A press 6 s after the first resets to 0 and returns false, so the next
     * press counts as a new first press.
     */
    public boolean isDoubleTouch() {

        if (firstBackPressTime == 0) {
            firstBackPressTime = System.currentTimeMillis();
            return false;
        } else {
            if ((System.currentTimeMillis() - firstBackPressTime) > 5000) {
                firstBackPressTime = 0;
                return false;
            }
        }
        return true;
    }

    public void showToast(String value) {
        MyApplication.cusToast(this, value, Toast.LENGTH_SHORT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the screen from AppManager's list so AppExit no longer sees it. The push
        // receiver's shared payloadData buffer is emptied whenever any screen is destroyed.
        AppManager.getAppManager().removeActivity(this);
        GeTuiPushReceiver.payloadData.delete(0, GeTuiPushReceiver.payloadData.length());
    }

    @Override
    protected void onStart() {
        super.onStart();
        isForegroud = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        isForegroud = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        isForegroud = true;
    }

    @Override
    protected void onStop() {
        // Only onStop clears the flag, so isForegroud reads true from onStart to onStop, paused
        // time included.
        super.onStop();
        isForegroud = false;
    }

    /**
     * 当前页面是否在前台
     */
    public boolean isForegroud() {
        return isForegroud;
    }

    /**
     * Intent跳转界面
     */
    public void goActivity(Class<?> clz) {
        // Every forward navigation here slides in from the left with the same pair of animations.
        Intent intent = new Intent(this, clz);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Intent跳转界面
     */
    public void goActivity(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 页面跳转
     */
    public static void goActivity(Activity activity, Class<?> clz) {
        Intent intent = new Intent(activity, clz);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 销毁Acitvity
     */
    public static void finish(Activity activity) {
        // Closing uses the right-side animations, mirroring the left-side ones used to open.
        activity.finish();
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * 处理返回的这种类型信息   1成功 0失败  其他内容直接提示
     */
    public Boolean dealRtnResponse(String response, String success_msg, String fail_msg, Boolean is_show_msg) {
        // All double quotes are stripped first, so a JSON string reply of "1" counts as 1. Only
        // "1" returns true. "0" shows fail_msg if it is non-empty and is_show_msg is true. Any
        // other reply is shown as a toast even when is_show_msg is false. response must not be
        // null.
        response=response.replace("\"","");
        if (response.equals("1")) {
            if (!TextUtils.isEmpty(success_msg) && is_show_msg) {
                showToast(success_msg);
            }
            return true;
        } else if (response.equals("0")) {
            if (!TextUtils.isEmpty(fail_msg) && is_show_msg) {
                showToast(fail_msg);
            }
        } else {
            showToast(response);
        }
        return false;
    }

    /**
     * 处理返回的这种类型信息   1成功 0失败  2待审核  其他内容直接提示
     */
    public Boolean dealRtnResponse(String response, String success_msg, String fail_msg, String pending_msg, Boolean is_show_msg) {
        // Same rules as the four-argument version, plus "2" shows pending_msg under the same
        // conditions. "2" still returns false, so callers cannot tell pending from failure by the
        // result alone.
        response=response.replace("\"","");
        if (response.equals("1")) {
            if (!TextUtils.isEmpty(success_msg) && is_show_msg) {
                showToast(success_msg);
            }
            return true;
        } else if (response.equals("0")) {
            if (!TextUtils.isEmpty(fail_msg) && is_show_msg) {
                showToast(fail_msg);
            }
        } else if (response.equals("2")) {
            if (!TextUtils.isEmpty(pending_msg) && is_show_msg) {
                showToast(pending_msg);
            }
        } else {
            showToast(response);
        }
        return false;
    }
}
