/*
 * Sets up a four-tab home screen whose fragment pager and bottom tab bar follow each other, then
 * checks four runtime permissions before any other startup work. When all four are held, init
 * schedules two delayed one-shot tasks: a shortcut and version check after 2 seconds, and a
 * one-time beta notice after 4 seconds. When any is missing, a dialog that cannot be cancelled
 * explains them and asks through EasyPermissions. Its callbacks then either run init or show the
 * dialog again. Leaving from this screen needs two presses of back.
 */
package top.evrilin.cjtong.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.WelComeActivity2;
import top.evrilin.cjtong.bean.TabEntity;
import top.evrilin.cjtong.bean.eventbus.ResultEvent;
import top.evrilin.cjtong.comon.UIHelper;
import top.evrilin.cjtong.ui.activity.base.BaseActivity;
import top.evrilin.cjtong.ui.fragment.TabAppFragment;
import top.evrilin.cjtong.ui.fragment.TabCommunityFragment;
import top.evrilin.cjtong.ui.fragment.TabIndexFragment;
import top.evrilin.cjtong.ui.fragment.TabMyFragment;
import top.evrilin.cjtong.ui.view.common.PagerAdapter;
import top.evrilin.yzlibrary.utils.SPUtils;
import top.evrilin.yzlibrary.utils.ULog;

public class MainActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    /**
     * Filled in initVP in the same order as mTitles and the icon arrays, so pager page i and tab i
     * are the same screen.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles;

    /**
     * Indexed by tab position. initVP reads index i here and in mIconSelectIds for every title, so
     * both arrays need at least as many entries as mTitles (four).
     */
    private int[] mIconUnselectIds = {
            R.drawable.tab_index_normal, R.drawable.tab_found_normal,
            R.drawable.tab_about_normal, R.drawable.tab_msg_normal};
    private int[] mIconSelectIds = {
            R.drawable.tab_index_focus, R.drawable.tab_found_focus,
            R.drawable.tab_about_focus, R.drawable.tab_msg_focus};

    /**
     * Request code handed to EasyPermissions; the callbacks below only log it.
     */
    private static final int PHONE_EXTERNAL_STORAG_CAMERA_LOCATION_Code = 123;
    /**
     * Checked as one group: init runs only once every one of these four is granted.
     */
    private static final String[] PHONE_EXTERNAL_STORAG_CAMERA_LOCATION = {
            android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Both views are assigned by ButterKnife.bind through MainActivity_ViewBinding, so they are
     * null until bind has run.
     */
    ViewPager vpData;
    CommonTabLayout tabBottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        // Must come before initVP, which dereferences vpData and tabBottom.
        ButterKnife.bind(this);
        // Set before initVP because its loop runs over mTitles.length and the adapter takes these
        // as page titles.
        mTitles = new String[]{getString(R.string.tab_index), getString(R.string.tab_community),
                getString(R.string.tab_my), getString(R.string.tab_app)};
        initVP();
        // Runs after the pager is built, so the tabs show even while permissions are still being
        // asked for.
        checkPermission();
        UIHelper.getBoysList(this);
    }

    /**
     * With all permissions held, init runs at once. Otherwise a dialog opens whose only button
     * starts the system request, and the result comes back through onRequestPermissionsResult.
     */
    private void checkPermission() {
        if (hasPHONE_EXTERNAL_STORAG_CAMERA_LOCATIONPermission()) {
            //具有权限
            init();
        } else {
            new MaterialDialog.Builder(MainActivity.this).title(R.string.permission_title).customView(R.layout.sys_permission_layout, true)
                    .positiveText(getString(R.string.knows)).autoDismiss(false).cancelable(false).canceledOnTouchOutside(false).
                    onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            EasyPermissions.requestPermissions(MainActivity.this, getString(R.string.permission_mes),
                                    PHONE_EXTERNAL_STORAG_CAMERA_LOCATION_Code, PHONE_EXTERNAL_STORAG_CAMERA_LOCATION);
                            // Needed because autoDismiss(false) keeps the dialog open after its
                            // button is pressed.
                            dialog.dismiss();
                        }
                    }).show();
        }
    }
    /**
     * True only when all four permissions in the group are granted; one missing gives false.
     */
    private boolean hasPHONE_EXTERNAL_STORAG_CAMERA_LOCATIONPermission() {
        return EasyPermissions.hasPermissions(this, PHONE_EXTERNAL_STORAG_CAMERA_LOCATION);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        ULog.e("onPermissionsGranted:" + requestCode + ":" + perms.size());
        // Once every permission is held, the delayed startup work runs as on a start with them.
        if (hasPHONE_EXTERNAL_STORAG_CAMERA_LOCATIONPermission()) {
            init();
        }
    }
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ULog.e("onPermissionsDenied:" + requestCode + ":" + perms.size());

        // A denial shows the explanation dialog again, so the user is asked repeatedly until every
        // permission is granted, unless Android no longer asks for a denied one.
        if (!EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // When a denied permission can no longer be asked for, no dialog is shown and init is
            // not called from here.
            checkPermission();
        }
    }

    /**
     * Both rationale callbacks only log.
     */
    @Override
    public void onRationaleAccepted(int requestCode) {
        ULog.e("onRationaleAccepted:" + requestCode);
    }
    @Override
    public void onRationaleDenied(int requestCode) {
        ULog.e("onRationaleDenied:" + requestCode);
    }

    /**
     * Each task runs on its own Handler, on the thread that called init. Each one checks
     * isFinishing first, since the screen may have closed during the wait. Because of the 2000 ms
     * and 4000 ms delays, the beta notice comes after the shortcut and version step.
     */
    private void init() {
        new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (isFinishing()) {
                    return false;
                }
                // The "shortcut" value defaults to 0 when absent, so a shortcut that starts
                // WelComeActivity2 is added every time unless 1 is stored.
                if((int) SPUtils.get(MainActivity.this, "shortcut", 0) != 1){
                    UIHelper.addShortcut(MainActivity.this, getString(R.string.app_name), WelComeActivity2.class);
                }
                UIHelper.checkVersion(MainActivity.this, 1);
                return false;
            }
        }).sendEmptyMessageDelayed(0, 2000);

        new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Shows the notice only for version names containing "beta", and only once, and not
                // once the screen was left. The "beta" flag starts as true and is set to false
                // right after the dialog is shown.
                if (!isFinishing() && MyApplication.getVersionName(MainActivity.this).contains("beta") && (Boolean) SPUtils.get(MainActivity.this, "beta", true)) {
                    new MaterialDialog.Builder(MainActivity.this).title(getString(R.string.app_name)).content(getString(R.string.beta_ver_mes))
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                }
                            })
                            .show();
                    // Written right after show(), so the notice counts as seen even if it is
                    // closed at once.
                    SPUtils.put(MainActivity.this, "beta", false);
                }
                return false;
            }
        }).sendEmptyMessageDelayed(0, 4000);
    }

    /**
     * Builds the fragments and tab entries and connects them: a tab selection moves the pager, and
     * a page selection moves the tab bar, so the two stay in step whichever one the user touches.
     */
    private void initVP() {
        mFragments.add(TabIndexFragment.newInstance());
        mFragments.add(TabCommunityFragment.newInstance());
        mFragments.add(TabMyFragment.newInstance());
        mFragments.add(TabAppFragment.newInstance());

        for (int i = 0; i < mTitles.length; i++) {
            // Reads index i of both icon arrays for each title; an icon array shorter than mTitles
            // would throw ArrayIndexOutOfBoundsException.
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        // With four pages, a limit of 4 keeps every other page alive, so switching tabs does not
        // recreate fragments.
        vpData.setOffscreenPageLimit(4);
        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        vpData.setAdapter(pagerAdapter);
        tabBottom.setTabData(mTabEntities);
        tabBottom.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpData.setCurrentItem(position);
                // Only a fresh selection of tab 1 (the second fragment) posts ResultEvent(235) on
                // the default EventBus. Tapping that tab again goes to onTabReselect, which does
                // nothing.
                if(position == 1){
                    EventBus.getDefault().post(new ResultEvent(235));
                }
            }
            @Override
            public void onTabReselect(int position) {

            }
        });
        vpData.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                tabBottom.setCurrentTab(position);
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Opens on the first page.
        vpData.setCurrentItem(0);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // getClass() is the runtime class, so a subclass finishes on the first back press, and
            // only MainActivity itself needs a second press.
            if (getClass().getName().equals(MainActivity.class.getName()) || getClass().getName().equals(MainActivity.class.getName())) {
                // Finishes when isDoubleTouch() returns true; otherwise it shows a toast asking
                // for one more press.
                if(isDoubleTouch()){
                    finish();
                } else {
                    MyApplication.cusToast(MainActivity.this, "再点一次将退出当前应用", Toast.LENGTH_SHORT);
                }
            } else {
                this.finish();
            }
        }
        return false;
    }

}
