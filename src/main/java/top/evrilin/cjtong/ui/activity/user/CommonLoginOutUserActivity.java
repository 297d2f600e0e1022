/*
 * Deletes the signed-in user's account after two checks. The SMS SDK verifies a code sent to the
 * stored phone number, and then the server is called with the password. SMS SDK callbacks arrive
 * off the UI thread, so the registered handler reposts them to afterSMS. The order is: send code,
 * submit code, a successful submit triggers loginOutUser, and a successful server reply clears the
 * local user state and closes the screen. The handler is registered in onCreate and unregistered
 * in onDestroy, and the countdown timer is cancelled there too.
 */
package top.evrilin.cjtong.ui.activity.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import org.greenrobot.eventbus.EventBus;

import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.bean.eventbus.ResultEvent;
import top.evrilin.cjtong.comon.UIHelper;
import top.evrilin.cjtong.net.CJTUserInter;
import top.evrilin.cjtong.net.core.OkDataCallback;
import top.evrilin.cjtong.net.core.OkRes;
import top.evrilin.cjtong.ui.activity.base.BaseActivity;
import top.evrilin.cjtong.ui.view.common.TitleView;
import top.evrilin.yzlibrary.utils.SPUtils;
import top.evrilin.yzlibrary.view.progressdialog.ProgressDialogCI;

/**
 * 注销账号：短信验证码和登录密码确认后删除账号，并退出登录
 */
public class CommonLoginOutUserActivity extends BaseActivity {
    /**
     * These view fields are filled in by ButterKnife.bind in onCreate.
     */
    EditText etCode;
    Button btnSendCode;
    EditText etPassword2;
    Button btnSubmit2;
    TitleView titleView;
    TextView tvPhone;
    TextView tvFeedBack;

    /**
     * Read from the current user in onCreate, so a user must be signed in when this screen opens.
     * It is used for the SMS requests, the server call and the label.
     */
    private String phone;
    private EventHandler handler;
    /**
     * Reused for each step's progress dialog. afterSMS and loginOutUser dismiss whichever dialog
     * was shown last.
     */
    private ProgressDialogCI dialogCIValidCode;
    /**
     * Created lazily on the first send and reused, so every resend restarts the same 60-second
     * countdown.
     */
    private MyCount mc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_loginout_user_activity);
        // Binds the views before phone and the SMS handler are set up.
        ButterKnife.bind(this);
        phone = MyApplication.app.getCurUser().getPhonenum();
        tvPhone.setText(phone);
        handler = new EventHandler() {
            @Override
            public void afterEvent(final int event, final int result, final Object data) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        afterSMS(event, result, data);
                    }
                });
            }
        };
        // Registered once per screen, and removed again in onDestroy.
        SMSSDK.registerEventHandler(handler);
    }

    /**
     * Each edit re-checks whether the submit button should be enabled.
     */
    public void onCodeTextChanged(CharSequence s, int start, int before, int count) {
        check();
    }

    public void onPwd2TextChanged(CharSequence s, int start, int before, int count) {
        check();
    }

    /**
     * 验证码和密码都填写后才能提交
     */
    private void check() {
        // Checks raw lengths without trimming. A field holding only spaces enables the button, but
        // the trimmed checks in onClick then show a toast and stop.
        boolean canSub = etCode.getText().length() > 0 && etPassword2.getText().length() > 0;
        // Switches the background together with the enabled state so the button looks disabled
        // while it cannot be used.
        btnSubmit2.setBackgroundDrawable(getResources().getDrawable(canSub ? R.drawable.btn_enable_mainbg : R.drawable.btn_bg_mainbg));
        btnSubmit2.setEnabled(canSub);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loginout_userbtn_send_code:
                if (mc == null) {
                    // A 60000 ms countdown with 1000 ms ticks. The timer only starts after the SDK
                    // reports that the code was sent.
                    mc = new MyCount(60000, 1000);
                }
                // The dialog stays up until afterSMS receives the SDK's result for this request.
                dialogCIValidCode = new ProgressDialogCI(this, getString(R.string.send_validcode_ing));
                dialogCIValidCode.show();
                // Asks the SMS SDK to send a code to the stored phone, with a fixed "86" as the
                // first argument and null as the third.
                SMSSDK.getVerificationCode("86", phone, null);
                break;
            case R.id.loginout_userbtn_submit_2:
                // The code is trimmed both for the empty check and for what gets submitted.
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    showToast(getString(R.string.input_phone_code));
                    return;
                }
                if (TextUtils.isEmpty(etPassword2.getText().toString().trim())) {
                    showToast(getString(R.string.input_mes));
                    return;
                }
                // 先校验验证码，通过后再注销
                dialogCIValidCode = new ProgressDialogCI(this, getString(R.string.check_validcode_ing));
                dialogCIValidCode.show();
                // Only verifies the code. The account is deleted later, in afterSMS, and only when
                // this submit succeeds.
                SMSSDK.submitVerificationCode("86", phone, code);
                break;
            case R.id.loginout_usertv_feed_back:
                // Feedback is started with the application context instead of this activity.
                UIHelper.startFeedback(getApplicationContext());
                break;
        }
    }

    /**
     * Always runs on the UI thread, because the handler reposts to it. The progress dialog is
     * dismissed first, whatever the result.
     */
    private void afterSMS(int event, int result, Object data) {
        if (dialogCIValidCode != null && dialogCIValidCode.isShowing()) {
            dialogCIValidCode.dismiss();
        }
        if (result == SMSSDK.RESULT_COMPLETE) {
            if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                showToast(getString(R.string.valid_code_has_send));
                // The countdown starts only after a successful send. Until then the send button
                // stays enabled.
                mc.start();
            } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                // A verified code moves on to the server-side deletion, which reads the password
                // again at that point.
                loginOutUser();
            }
        } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
            // A failed submit is reported as a wrong code. Every other failure, including a failed
            // send, gets the network-error toast.
            showToast(getString(R.string.smssdk_virificaition_code_wrong));
        } else {
            showToast(getString(R.string.smssdk_network_error));
        }
    }

    /**
     * 删除账号，成功后和退出登录一样清除当前用户
     */
    private void loginOutUser() {
        dialogCIValidCode = new ProgressDialogCI(this, getString(R.string.deal_ing));
        dialogCIValidCode.show();
        // The password is trimmed the same way as in the onClick check.
        new CJTUserInter(this).getCommonUserLoginOutUser(phone, etPassword2.getText().toString().trim(), new OkDataCallback() {
            @Override
            public void onDataback(OkRes res) {
                dialogCIValidCode.dismiss();
                // The server's message is shown whether the deletion succeeded or failed.
                showToast(res.emsg);
                if (res.success) {
                    // The success path matches signing out. It empties the stored "pwd2" value,
                    // clears the current user, VIP and child selection, and resets the selected
                    // index to 0.
                    SPUtils.put(CommonLoginOutUserActivity.this, "pwd2", "");
                    MyApplication.app.setCurUser(null);
                    MyApplication.app.setCurUserVip(null);
                    MyApplication.setCurSelectBoy(null);
                    MyApplication.setCurSelectBoyIndex(0);
                    MyApplication.setCurBoyList(null);
                    // Posts ResultEvent(103) on the default EventBus before the screen closes.
                    EventBus.getDefault().post(new ResultEvent(103));
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops SDK results from reaching this activity after it is gone.
        SMSSDK.unregisterEventHandler(handler);
        if (mc != null) {
            // mc exists only after a send was tapped. Cancelling it stops onTick from touching the
            // button after the screen closes.
            mc.cancel();
        }
    }

    /*** 倒计时器 */
    private class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            btnSendCode.setEnabled(true);
            btnSendCode.setText(getString(R.string.send_validcode));
        }

        /**
         * On each tick, the button stays disabled and shows the whole seconds left.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            btnSendCode.setEnabled(false);
            // Uses integer division. For example, 59999 ms left shows 59s, and the last tick
            // before onFinish can show 0s.
            btnSendCode.setText("重新获取(" + millisUntilFinished / 1000 + "s)");
        }
    }
}
