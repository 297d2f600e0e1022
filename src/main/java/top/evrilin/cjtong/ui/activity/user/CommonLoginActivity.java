/*
 * Shows a login form and keeps the login button, the clear buttons and the show-password toggle in
 * step with whether the user and password fields hold text. onCreate hides the entry for the
 * running app and installs the keyboard Done handler. onResume refills the user field from saved
 * preferences each time the screen returns. login checks connectivity and shows a progress dialog.
 * A successful response with a user number goes to UIHelper.loginSuc, a ResultEvent is posted and
 * the screen closes; onDestroy cancels pending OkGo requests tagged with this activity.
 */
package top.evrilin.cjtong.ui.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;

import org.greenrobot.eventbus.EventBus;

import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.bean.SysUserVip;
import top.evrilin.cjtong.bean.eventbus.ResultEvent;
import top.evrilin.cjtong.comon.UIHelper;
import top.evrilin.cjtong.net.CommonInter;
import top.evrilin.cjtong.net.core.OkDataCallback;
import top.evrilin.cjtong.net.core.OkRes;
import top.evrilin.cjtong.ui.activity.base.BaseActivity;
import top.evrilin.cjtong.ui.view.common.TitleView;
import top.evrilin.yzlibrary.utils.NetUtils;
import top.evrilin.yzlibrary.utils.SPUtils;
import top.evrilin.yzlibrary.view.progressdialog.ProgressDialogCI;

/**
 * 登录页面
 */
public class CommonLoginActivity extends BaseActivity {
    LinearLayout llUserClear;
    LinearLayout llPwdClear;
    ImageView ivPwdSet;
    LinearLayout llPwdSet;
    TextView tvRegister;
    TextView tvPassword;
    Button btn_login;
    TitleView titleView;
    EditText etUser;
    EditText etPwd;
    TextView tvWenti;
    TextView tvFeedback;
    //显示密码
    private Boolean isShowPwd = true;
    LinearLayout llAppVoicedogs;
    LinearLayout llAppVoicebirds;
    LinearLayout llAppRaokl;
    LinearLayout llAppGsdingli;
    LinearLayout llAppOceanmiracle;
    LinearLayout llAppMfzwen;

    /**
     * Starts this activity from the caller, then applies the slide-left transition, which must
     * follow startActivity to affect that launch.
     */
    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, CommonLoginActivity.class));
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before bind and the findViewById calls in checkVisible, which
        // look up views in this layout.
        setContentView(R.layout.login_activity);
        ButterKnife.bind(this);
        checkVisible();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume rather than only in onCreate, so the saved number is put back,
        // replacing whatever was typed, each time the screen returns.
        initPhoneNum();
    }

    /**
     * 显示之前保存的手机号
     */
    private void initPhoneNum() {
        // The empty-string default means a missing key and an empty saved value both leave the
        // field untouched.
        String phoneNum2 = (String) SPUtils.get(this, "phonenum2", "");
        if (!TextUtils.isEmpty(phoneNum2)) {
            try {
                etUser.setText(phoneNum2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化事件，当在密码处点击键盘“完成”时，自动登录
     */
    private void initEvent() {
        //登录
        etPwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is consumed (returns true); other actions return false so
                // the system handles them as usual. The keyboard is hidden even if a field is
                // empty, but login starts only when both trimmed fields have text.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    if (!TextUtils.isEmpty(etUser.getText().toString().trim()) && !TextUtils.isEmpty(etPwd.getText().toString().trim())) {
                        login();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 隐藏当前应用自身的下载入口
     */
    private void checkVisible() {
        // Hides the entry matching the running app's name; a name with no case leaves every entry
        // visible.
        switch (MyApplication.mAppName) {
            case "cjtong":
                findViewById(R.id.ll_app_cjtong).setVisibility(View.GONE);
                break;
            case "mfzwen":
                findViewById(R.id.ll_app_mfzwen).setVisibility(View.GONE);
                break;
            case "voicedogs":
                findViewById(R.id.ll_app_voicedogs).setVisibility(View.GONE);
                break;
            case "voicebirds":
                findViewById(R.id.ll_app_voicebirds).setVisibility(View.GONE);
                break;
            case "lmace":
                findViewById(R.id.ll_app_lmace).setVisibility(View.GONE);
                break;
            case "raokl":
                findViewById(R.id.ll_app_raokl).setVisibility(View.GONE);
                break;
            case "gsdingli":
                findViewById(R.id.ll_app_gsdingli).setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 输入账号
     */
    public void onUserTextChanged(CharSequence s, int start, int before, int count) {
        check();
        // Emptying the user field also clears the password, so an emptied account does not keep an
        // old password.
        if (TextUtils.isEmpty(s.toString())) {
            etPwd.setText("");
        }
    }

    public void onPwdTextChanged(CharSequence s, int start, int before, int count) {
        check();
    }

    private void check() {
        // Uses raw lengths, not trimmed text: a single space counts as input and enables the
        // button, though login trims it and sends nothing. Example: user "a" with an empty
        // password shows the user clear button, hides the password clear button and toggle, and
        // disables the button with the mainbgselect background.
        boolean isName = etUser.getText().length() > 0;
        boolean isPwd = etPwd.getText().length() > 0;
        if (isName) {
            llUserClear.setVisibility(View.VISIBLE);
        } else {
            llUserClear.setVisibility(View.GONE);
        }
        if (isPwd) {
            llPwdClear.setVisibility(View.VISIBLE);
            llPwdSet.setVisibility(View.VISIBLE);
        } else {
            llPwdClear.setVisibility(View.GONE);
            llPwdSet.setVisibility(View.GONE);
        }
        if (isName & isPwd) {
            btn_login.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_selector_r5_p15_mainbg));
            btn_login.setEnabled(true);
        } else {
            btn_login.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_selector_r5_p15_mainbgselect));
            btn_login.setEnabled(false);
        }
    }

    /**
     * One handler for all clickable views, dispatched on view id; unlisted ids hit default and do
     * nothing. Each app row passes a download address and a package name to
     * MyApplication.startAppOrURL.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_user_clear:
                etUser.setText("");
                break;
            case R.id.ll_pwd_clear:
                etPwd.setText("");
                break;
            case R.id.ll_pwd_set:
                pwdSet();
                break;
            case R.id.tv_register:
                CommonRegisterActivity.actionStart(this);
                break;
            case R.id.tv_wenti:
                CommonForgotPwdActivity.actionStart(this);
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_feedback:
                UIHelper.startFeedback(getApplicationContext());
                break;
            case R.id.ll_app_voicedogs:
                MyApplication.startAppOrURL(this, "http://downloads.example/voicedogs", "top.evrilin.voicedogs");
                break;
            case R.id.ll_app_voicebirds:
                MyApplication.startAppOrURL(this, "http://downloads.example/voicebirds", "top.evrilin.voicebirds");
                break;
            case R.id.ll_app_raokl:
                MyApplication.startAppOrURL(this, "http://downloads.example/raokl", "top.evrilin.raokl");
                break;
            case R.id.ll_app_gsdingli:
                MyApplication.startAppOrURL(this, "http://downloads.example/gsdingli", "top.evrilin.gsdingli");
                break;
            case R.id.ll_app_oceanmiracle:
                MyApplication.startAppOrURL(this, "http://downloads.example/oceanmiracle", "top.evrilin.oceanmiracle");
                break;
            case R.id.ll_app_mfzwen:
                MyApplication.startAppOrURL(this, "http://downloads.example/mfzwen", "top.evrilin.mfzwen");
                break;
            default:
                break;
        }
    }

    /**
     * 设定密码显示和隐藏
     */
    private void pwdSet() {
        // The assignment flips isShowPwd and the if tests the new value. Starting from true, the
        // first tap sets false and shows plain text; the second sets true and masks it again. Each
        // branch keeps the cursor at the end of the text.
        if (isShowPwd = !isShowPwd) {
            this.etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            etPwd.setSelection(this.etPwd.getText().length());
            ivPwdSet.setImageDrawable(getResources().getDrawable(R.drawable.ic_input_pwd_show1));// 关闭密码显示
        } else {
            this.etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());// 显示密码
            etPwd.setSelection(this.etPwd.getText().length());
            ivPwdSet.setImageDrawable(getResources().getDrawable(R.drawable.ic_input_pwd_hide1));// 打开密码显示
        }
    }

    private void login() {
        // Checked before reading the fields, so no dialog appears while offline.
        if (!NetUtils.isNetworkConnected(this)) {
            showToast(getString(R.string.no_net));
            return;
        }
        final String usernum = etUser.getText().toString().trim();
        final String pwd = etPwd.getText().toString().trim();
        // Covers both the Done key and the button: whitespace-only input sends no request.
        if (usernum.length() == 0 || pwd.length() == 0) return;
        final ProgressDialogCI dialog = new ProgressDialogCI(this, getString(R.string.login_ing));// 显示进度
        dialog.show();
        new CommonInter(this).getCommonUserLogin(usernum, pwd, new OkDataCallback<SysUserVip>() {
            @Override
            public void onDataback(OkRes<SysUserVip> res) {
                // Dismissed before looking at the result, so the dialog closes on any response
                // delivered here.
                dialog.dismiss();
                if (res.success) {
                    SysUserVip data = res.data;
                    // The success flag alone is not enough; the data must carry a user with a
                    // non-empty user number, otherwise the failure toast is shown.
                    if (data != null && data.getUser() != null && !TextUtils.isEmpty(data.getUser().getUsernum())) {
                        // 登录成功
                        UIHelper.loginSuc(CommonLoginActivity.this, data, pwd, true);
                        showToast(getString(R.string.login_suc));
                        // Results are saved and the event posted before the activity finishes, so
                        // subscribers elsewhere learn of the login as this screen closes.
                        EventBus.getDefault().post(new ResultEvent(101));
                        BaseActivity.finish(CommonLoginActivity.this);
                    } else {
                        showToast(getString(R.string.login_failed));
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any request still tagged with this activity is cancelled, so a late response does not
        // reach a destroyed screen and its dialog.
        OkGo.getInstance().cancelTag(this);
    }
}
