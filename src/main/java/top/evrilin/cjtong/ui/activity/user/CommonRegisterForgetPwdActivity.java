/*
 * Drives a sign-up or password-reset screen keyed by phone number, with the mode taken from the
 * "types" intent extra. The user enters a phone, an SMS code and a password. The send button asks
 * SMSSDK for a code, and the submit button asks SMSSDK to verify it. SMSSDK reports both outcomes
 * through the event handler registered in onCreate, which moves work to the UI thread. Only a
 * verified code leads to the register or reset POST sent with OkGo. Each step replaces one shared
 * progress-dialog field, and onDestroy unregisters the handler and cancels requests tagged with
 * this activity.
 */
package top.evrilin.cjtong.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.smssdk.EventHandler;
import cn.smssdk.OnSendMessageHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.utils.SMSLog;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mob.tools.utils.ResHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.api.ApiHelper;
import top.evrilin.cjtong.bean.SysUserVip;
import top.evrilin.cjtong.bean.eventbus.ResultEvent;
import top.evrilin.cjtong.comon.UIHelper;
import top.evrilin.cjtong.ui.activity.base.BaseActivity;
import top.evrilin.cjtong.ui.view.common.TitleView;
import top.evrilin.yzlibrary.utils.SPUtils;
import top.evrilin.yzlibrary.utils.ULog;
import top.evrilin.yzlibrary.view.progressdialog.ProgressDialogCI;

/**
 * 用户注册或密码修改页面
 */

public class CommonRegisterForgetPwdActivity extends BaseActivity {

    /**
     * These views are filled by the binding class when ButterKnife.bind runs in onCreate; they are
     * null before that and again after unbind.
     */
    TitleView titleView;
    EditText etUsertel;
    EditText etCode;
    Button btnSend;
    EditText etPassword;
    Button btnRegister;
    /**
     * Screen mode, either Types_Reigster or Types_ForgetPwd, read once in onCreate; postData uses
     * it to pick which request to send.
     */
    private int mTypes;
    public static final int Types_Reigster = 1;
    public static final int Types_ForgetPwd = 2;
    /**
     * Static reference to the activity that opened this screen; login() finishes it after a
     * successful login, and onDestroy sets it back to null.
     */
    private static Activity closeAc;

    /**
     * Saves the caller in closeAc, then starts this screen with the mode in the "types" extra and
     * a slide-left transition.
     */
    public static void actionStart(Activity ac, int types) {
        closeAc = ac;
        Intent intent = new Intent(ac,
                CommonRegisterForgetPwdActivity.class);
        intent.putExtra("types", types);
        ac.startActivity(intent);
        ac.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_register_forgetpwd_activity);
        ButterKnife.bind(this);
        // A missing extra falls back to registration; any other value, including Types_ForgetPwd
        // or an unknown number, gets the password-reset title and button text.
        mTypes = getIntent().getIntExtra("types", Types_Reigster);
        if (mTypes == Types_Reigster) {
            titleView.setTopTitle(getString(R.string.register));
            btnRegister.setText(getString(R.string.register_btn));
        } else {
            titleView.setTopTitle(getString(R.string.forget_pwd));
            btnRegister.setText(getString(R.string.sub));
        }
        // The SMS handler must be registered here so that results triggered later by getCode and
        // checkInputAndCode have a receiver.
        initMobSMS();
    }

    /**
     * One progress-dialog slot shared by every step: each request puts a new dialog here, and the
     * matching callback dismisses whichever dialog is current.
     */
    private ProgressDialogCI dialogCIValidCode;
    private EventHandler handler;
    private OnSendMessageHandler osmHandler;
    /**
     * Sixty-second resend countdown, created on the first tap of the send button and started only
     * after SMSSDK confirms that a code was sent.
     */
    private MyCount mc;

    private void initMobSMS() {
        osmHandler = new OnSendMessageHandler() {
            @Override
            public boolean onSendMessage(String country, String phone) {
                ULog.e("RegisterActivity,Override=" + country + "," + phone);
                // Returning false lets the SDK go ahead and send the code; this hook only logs the
                // country and phone.
                return false;
            }
        };
        // Forwards SMSSDK results to afterSubmit or afterGet, and both of those post their work to
        // the UI thread; any other event type is ignored.
        handler = new EventHandler() {
            public void afterEvent(int event, int result, Object data) {
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    CommonRegisterForgetPwdActivity.this.afterSubmit(result, data);
                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    CommonRegisterForgetPwdActivity.this.afterGet(result, data);
                }
            }
        };
        SMSSDK.registerEventHandler(handler);
    }

    /**
     * Handles the result of submitVerificationCode. On success it goes on to the server request.
     * On failure, data is a Throwable whose message is parsed as JSON, and its "status" selects
     * the resource "smssdk_error_detail_" plus that status; for example, status 603 looks up
     * "smssdk_error_detail_603". If the message is not JSON or no such id comes back, the generic
     * wrong-code text is used instead.
     */
    private void afterSubmit(final int result, final Object data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialogCIValidCode != null && dialogCIValidCode.isShowing()) {
                    dialogCIValidCode.dismiss();
                }
                if (result == SMSSDK.RESULT_COMPLETE) {
                    ULog.e("SMSSDK.RESULT_COMPLETE");
                    postData();
                } else {
                    ((Throwable) data).printStackTrace();
                    int resId = 0;
                    String des = ((Throwable) data).getMessage();
                    try {
                        JSONObject obj = new JSONObject(des);
                        final int status = obj.getInt("status");
                        resId = ResHelper.getStringRes(CommonRegisterForgetPwdActivity.this, "smssdk_error_detail_" + status);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (resId == 0) {
                        resId = ResHelper.getStringRes(CommonRegisterForgetPwdActivity.this, "smssdk_virificaition_code_wrong");
                    }
                    // A toast appears only for a positive id, so if even the fallback resource is
                    // not found, nothing is shown.
                    if (resId > 0) {
                        showToast("" + getString(resId));
                    }
                }
            }
        });
    }

    /**
     * Reached only after the SMS code has been verified; any mode other than Types_ForgetPwd sends
     * a registration.
     */
    private void postData() {
        if (mTypes == Types_ForgetPwd) {
            forgetPwd();
        } else {
            register();
        }
    }

    /**
     * Posts the phone, the password and the app name (as usertype) to the registration URL, tagged
     * with this activity so onDestroy can cancel it. Both buttons stay disabled until onError or
     * onFinish turns them back on, which blocks a second submit while the request is in flight.
     */
    private void register() {
        dialogCIValidCode = new ProgressDialogCI(this, getString(R.string.register_ing));
        dialogCIValidCode.show();
        btnRegister.setEnabled(false);
        btnSend.setEnabled(false);
        final String phone = etUsertel.getText().toString().trim();
        OkGo.<String>post(ApiHelper.getInstance().getCommonUserRegURL()).tag(this)
                .params("phonenum", phone)
                .params("pwd", etPassword.getText().toString().trim())
                .params("usertype", getString(R.string.app_name))
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ULog.e("register,error=" + response);
                        btnRegister.setEnabled(true);
                        btnSend.setEnabled(true);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            boolean canUse = UIHelper.dealRtn(CommonRegisterForgetPwdActivity.this, response, true);
                            if (canUse) {
                                // Double quotes are stripped from the body before comparing, so a
                                // JSON string reply "\"1\"" becomes 1. A reply of 0 means the
                                // phone is already registered, 1 means success, and anything else
                                // is a generic failure.
                                String result = response.body().replace("\"", "");
                                if (result.equals("0")) {
                                    showToast(getString(R.string.phone_is_exist));
                                } else if (result.equals("1")) {
                                    showToast("注册成功，等候您过时啦~");
                                    // On success the phone is stored through SPUtils under the key
                                    // "phonenum2" before the screen closes.
                                    SPUtils.put(getApplicationContext(),
                                            "phonenum2", phone);
                                    finish();
                                } else {
                                    showToast(getString(R.string.register_failed));
                                }
                            }
                        } catch (Exception e) {
                        }
                    }

                    // Runs whatever the outcome: it dismisses the dialog and turns both buttons
                    // back on.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dialogCIValidCode.dismiss();
                        btnRegister.setEnabled(true);
                        btnSend.setEnabled(true);
                    }
                });
    }

    /**
     * Follows the same flow as register, but posts to the find-password URL without usertype. Here
     * a reply of 1 means the phone is not registered, 2 means success, and anything else is a
     * failure.
     */
    private void forgetPwd() {
        dialogCIValidCode = new ProgressDialogCI(this, getString(R.string.update_pwd_ing));
        dialogCIValidCode.show();
        btnRegister.setEnabled(false);
        btnSend.setEnabled(false);
        final String phone = etUsertel.getText().toString().trim();
        OkGo.<String>post(ApiHelper.getInstance().getCommonUserFindPwdURL()).tag(this)
                .params("phonenum", phone)
                .params("pwd", etPassword.getText().toString().trim())
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ULog.e("forgetPwd,error=" + response);
                        btnRegister.setEnabled(true);
                        btnSend.setEnabled(true);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            boolean canUse = UIHelper.dealRtn(CommonRegisterForgetPwdActivity.this, response, true);
                            if (canUse) {
                                String result = response.body().replace("\"", "");
                                if (result.equals("1")) {
                                    showToast(getString(R.string.phone_is_not_exist));
                                } else if (result.equals("2")) {
                                    showToast("密码已成功找回");
                                    SPUtils.put(getApplicationContext(),
                                            "phonenum2", phone);
                                    finish();
                                } else {
                                    showToast(getString(R.string.update_pwd_failed));
                                }
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dialogCIValidCode.dismiss();
                        btnRegister.setEnabled(true);
                        btnSend.setEnabled(true);
                    }
                });
    }

    /**
     * Returns early if the phone or password is empty. Otherwise it posts them with the app type
     * to the login URL and parses the reply into SysUserVip using the app's Gson. A missing user
     * or an empty usernum counts as a failure. On success it calls UIHelper.loginSuc, posts
     * ResultEvent(101) on EventBus, and finishes both this screen and closeAc.
     */
    private void login() {
        final String phone = etUsertel.getText().toString().trim();
        final String pwd = etPassword.getText().toString().trim();
        if (phone.length() <= 0 || pwd.length() <= 0) {
            return;
        }

        dialogCIValidCode = new ProgressDialogCI(this, getString(R.string.login_ing));
        dialogCIValidCode.show();

        OkGo.<String>post(ApiHelper.getInstance().getCommonUserLoginURL()).tag(this)
                .params("phonenum", phone).params("pwd", pwd).params("appType", MyApplication.mAppName)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            boolean canUse = UIHelper.dealRtn(CommonRegisterForgetPwdActivity.this, response, true);
                            if (canUse) {
                                Gson gson = MyApplication.createGson();
                                SysUserVip userVip = gson.fromJson(response.body(), SysUserVip.class);
                                if (userVip == null || userVip.getUser() == null || TextUtils.isEmpty(userVip.getUser().getUsernum())) {
                                    showToast(getString(R.string.login_failed));
                                    finish(CommonRegisterForgetPwdActivity.this);
                                    return;
                                }

                                UIHelper.loginSuc(CommonRegisterForgetPwdActivity.this, userVip, pwd, true);
                                showToast(getString(R.string.login_suc));
                                EventBus.getDefault().post(new ResultEvent(101));
                                finish(CommonRegisterForgetPwdActivity.this);
                                finish(closeAc);
                            } else {
                                showToast(getString(R.string.login_failed));
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dialogCIValidCode.dismiss();
                    }
                });
    }

    /**
     * Handles the result of getVerificationCode. On success it shows the SDK's "sent" text, or the
     * app's own string if that resource is not found, and starts the countdown. On failure, a
     * non-empty "detail" in the JSON error message is shown as it stands. Otherwise the status
     * picks the text, as traced below.
     */
    private void afterGet(final int result, final Object data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialogCIValidCode != null && dialogCIValidCode.isShowing()) {
                    dialogCIValidCode.dismiss();
                }
                if (result == SMSSDK.RESULT_COMPLETE) {
                    ULog.e("afterGet验证码已发送");
                    int resId = ResHelper.getStringRes(CommonRegisterForgetPwdActivity.this, "smssdk_virificaition_code_sent");
                    if (resId > 0) {
                        showToast("" + getString(resId));
                    } else {
                        showToast(getString(R.string.valid_code_has_send));
                    }
                    // mc cannot be null here, because onClick creates it before getCode runs.
                    mc.start();
                } else {
                    ((Throwable) data).printStackTrace();
                    Throwable throwable = (Throwable) data;
                    int status = 0;
                    try {
                        JSONObject obj = new JSONObject(throwable.getMessage());
                        final String des = obj.optString("detail");
                        status = obj.optInt("status");
                        if (!TextUtils.isEmpty(des)) {
                            showToast(des);
                            return;
                        }
                    } catch (Exception e) {
                        SMSLog.getInstance().w(e);
                    }

                    int resId = 0;
                    // Worked example: the message {"status":603} with no detail looks up
                    // "smssdk_error_desc_603". A message that is not JSON leaves status at 0,
                    // which gives the network-error text.
                    if (status >= 400) {
                        resId = ResHelper.getStringRes(CommonRegisterForgetPwdActivity.this, "smssdk_error_desc_" + status);
                    } else {
                        resId = ResHelper.getStringRes(CommonRegisterForgetPwdActivity.this, "smssdk_network_error");
                    }

                    if (resId > 0) {
                        showToast("" + getString(resId));
                    }
                }
            }
        });
    }

    /**
     * Called by the binding's TextWatcher on every change in the phone field, including deletions.
     */
    public void onUserTextChanged(CharSequence s, int start, int before, int count) {
        checkUser();
    }

    /**
     * Enables the send button, with the enabled background, only while the phone field has text,
     * then re-evaluates the submit button.
     */
    private void checkUser() {
        if (etUsertel.getText().toString().length() > 0) {
            btnSend.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_enable_mainbg));
            btnSend.setEnabled(true);
        } else {
            btnSend.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg_mainbg));
            btnSend.setEnabled(false);
        }
        check();
    }

    public void onPwdTextChanged(CharSequence s, int start, int before, int count) {
        check();
    }

    public void onCodeTextChanged(CharSequence s, int start, int before, int count) {
        check();
    }

    /**
     * Enables the submit button only when the code, phone and password fields are all non-empty;
     * for example, a typed code with an empty password keeps it disabled.
     */
    private void check() {
        if (etCode.getText().length() > 0 & etUsertel.getText().length() > 0 &
                etPassword.getText().length() > 0) {
            btnRegister.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_selector_r5_p15_mainbg));
            btnRegister.setEnabled(true);
        } else {
            btnRegister.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_selector_r5_p15_mainbgselect));
            btnRegister.setEnabled(false);
        }
    }

    /**
     * Receives clicks from the binding's click listeners and routes them by view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_register:
                checkInputAndCode();
                break;
            case R.id.btn_send:
                if (mc == null) {
                    // A 60000 ms total with 1000 ms ticks gives a one-minute resend wait that
                    // counts down second by second.
                    mc = new MyCount(60000, 1000);
                }
                getCode();
                break;
            case R.id.tv_feedback:
                UIHelper.startFeedback(getApplicationContext());
                break;
        }
    }

    /**
     * Shows the sending dialog and asks SMSSDK for a code, passing a fixed country code and the
     * trimmed phone; afterGet later receives the result and dismisses the dialog.
     */
    private void getCode() {
        final String phone = etUsertel.getText().toString();
        dialogCIValidCode = new ProgressDialogCI(this, getString(R.string.send_validcode_ing));
        dialogCIValidCode.show();
        SMSLog.getInstance().i("verification phone ==>>" + phone);
        SMSSDK.getVerificationCode("86", phone.trim(), osmHandler);
    }

    /**
     * Checks the code field first, so an empty code shows the code prompt even when the other
     * fields are empty too. With all three fields filled, it shows a dialog and asks SMSSDK to
     * verify the code, and afterSubmit carries the flow on.
     */
    private void checkInputAndCode() {
        final String phone = etUsertel.getText().toString();
        final String pwd = etPassword.getText().toString();
        final String code = etCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showToast(getString(R.string.input_phone_code));
        } else if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd) || TextUtils.isEmpty(code)) {
            showToast(getString(R.string.input_mes));
        } else {
            dialogCIValidCode = new ProgressDialogCI(this, getString(R.string.check_validcode_ing));
            dialogCIValidCode.show();
            SMSSDK.submitVerificationCode("86", phone, code);
        }
    }

    /**
     * Unregisters the SMS handler so no late result reaches this finished screen, cancels OkGo
     * requests tagged with it, and drops the static caller reference.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SMSSDK.unregisterEventHandler(handler);
        OkGo.getInstance().cancelTag(this);
        closeAc = null;
    }

    /**
     * Countdown for the send button: each tick keeps the button disabled and shows the whole
     * seconds left (42500 ms remaining shows 42s), and the finish restores the button's label and
     * enables it.
     */
    private class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            btnSend.setEnabled(true);
            btnSend.setText(getString(R.string.send_validcode));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnSend.setEnabled(false);
            btnSend.setText("重新获取(" + millisUntilFinished / 1000 + "s)");
        }
    }
}
