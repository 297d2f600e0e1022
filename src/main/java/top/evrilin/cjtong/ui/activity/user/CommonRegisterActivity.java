/*
 * A registration screen where the user fills in phone, password, secret question and answer, and
 * the register button is enabled only while all four fields hold text. A tap on it checks the
 * trimmed values, posts them to the register endpoint, and when the server body reads 1, logs in
 * with the same phone and password. A successful login stores the user through UIHelper.loginSuc
 * and posts ResultEvent(101). It then finishes both this screen and the activity passed to
 * actionStart, which is kept in the static closeAc. ButterKnife.bind wires the text and click
 * handlers, and onDestroy cancels requests tagged with this screen.
 */
package top.evrilin.cjtong.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.api.ApiHelper;
import top.evrilin.cjtong.bean.SysUserVip;
import top.evrilin.cjtong.bean.eventbus.ResultEvent;
import top.evrilin.cjtong.comon.UIHelper;
import top.evrilin.cjtong.net.CommonInter;
import top.evrilin.cjtong.net.core.OkDataCallback;
import top.evrilin.cjtong.net.core.OkRes;
import top.evrilin.cjtong.ui.activity.base.BaseActivity;
import top.evrilin.cjtong.ui.view.common.TitleView;
import top.evrilin.yzlibrary.view.progressdialog.ProgressDialogCI;

/**
 * 注册页面
 */
public class CommonRegisterActivity extends BaseActivity {
    /**
     * Assigned by ButterKnife.bind in onCreate, and left package-private so the binding class can
     * write them.
     */
    EditText etUsertel;
    EditText etSecrectQues;
    EditText etSecrectQuesAnswer;
    TextView tvFeedback;
    TitleView titleView;
    EditText etPassword;
    Button btnRegister;
    /**
     * Recreated on each register() call and dismissed in that request's onFinish.
     */
    private ProgressDialogCI dialogCIValidCode;

    /**
     * Remembers the calling activity so both screens can be closed together after a successful
     * sign-up, then opens this screen with a slide-in animation.
     */
    public static void actionStart(Activity mAc) {
        closeAc = mAc;
        mAc.startActivity(new Intent(mAc, CommonRegisterActivity.class));
        mAc.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
    /**
     * Static, so it outlives this screen; it is written in actionStart, read after login succeeds
     * and released when this screen is destroyed.
     */
    private static Activity closeAc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_register_activity);
        // Must follow setContentView, because the binding looks up its views in the layout just
        // set.
        ButterKnife.bind(this);
    }
    private void register() {
        // The button stays disabled until onFinish, so repeated taps cannot send a second request
        // while one is pending.
        dialogCIValidCode=new ProgressDialogCI(this,getString(R.string.register_ing));
        dialogCIValidCode.show();
        btnRegister.setEnabled(false);
        // Tagged with this activity so onDestroy can cancel it; usertype carries the app_name
        // string.
        OkGo.<String>post(ApiHelper.getInstance().getCommonUserRegURL())
                .tag(this)
                .params("phonenum", etUsertel.getText().toString().trim())
                .params("pwd",etPassword.getText().toString().trim())
                .params("serect_ques",etSecrectQues.getText().toString().trim())
                .params("serect_ques_answer",etSecrectQuesAnswer.getText().toString().trim())
                .params("usertype",getString(R.string.app_name))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // The body is read only when dealRtn accepts the response.
                            if (UIHelper.dealRtn(CommonRegisterActivity.this,response,true)){
                                // Quotes are stripped so a JSON string body like "1" compares as
                                // 1. A body of 0 shows the phone_is_exist message, 1 starts login,
                                // and anything else shows register_failed.
                                String rtn=response.body().replace("\"","");
                                if (rtn.equals("0")){
                                    showToast(getString(R.string.phone_is_exist));
                                }else if (rtn.equals("1")){
                                    login();
                                }else {
                                    showToast(getString(R.string.register_failed));
                                }
                            }
                        }catch (Exception e){
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after both success and error, so the button and the dialog
                        // are restored either way.
                        btnRegister.setEnabled(true);
                        dialogCIValidCode.dismiss();
                    }
                });
    }
    private void login(){
        // Re-reads the fields instead of taking values from register(), trimming them the same
        // way.
        final String userName=etUsertel.getText().toString().trim();
        final String pwd=etPassword.getText().toString().trim();
        // If either value is empty, nothing is sent and no dialog is shown.
        if (userName.length()==0||pwd.length()==0)return;
        final ProgressDialogCI dialog=new ProgressDialogCI(this,getString(R.string.login_ing));
        dialog.show();
        new CommonInter(this).getCommonUserLogin(
                userName,
                pwd, new OkDataCallback() {
                    @Override
                    public void onDataback(OkRes result) {
                        // Dismissed first, so the dialog closes whatever the result is.
                        dialog.dismiss();
                        if (result.success) {
                            SysUserVip sysUserVip= (SysUserVip) result.data;
                            // A result with no user number counts as a failed login; this screen
                            // closes, but the calling activity stays open.
                            if (sysUserVip==null||sysUserVip.getUser()==null||TextUtils.isEmpty(sysUserVip.getUser().getUsernum())){
                                showToast(getString(R.string.login_failed));
                                BaseActivity.finish(CommonRegisterActivity.this);
                                return;
                            }
                            // Stores the login, together with the password typed on this screen.
                            UIHelper.loginSuc(CommonRegisterActivity.this,sysUserVip,pwd,true);
                            showToast(getString(R.string.login_suc));
                            // Subscribers on the default EventBus receive result code 101.
                            EventBus.getDefault().post(new ResultEvent(101));
                            BaseActivity.finish(CommonRegisterActivity.this);
                            // closeAc is the activity recorded by actionStart, so the user also
                            // leaves the screen that opened registration.
                            BaseActivity.finish(closeAc);

                        }
                    }
                });
    }
    /**
     * Each of the four field watchers calls check(), so the button state follows every edit.
     */
    public void onUserTextChanged(CharSequence text, int start, int before, int count) {
        check();
    }
    public void onPwdTextChanged(CharSequence text, int start, int before, int count) {
        check();
    }
    public void onSecretQuesTextChanged(CharSequence text, int start, int before, int count) {
        check();
    }
    public void onSecretQuesAnswerTextChanged(CharSequence text, int start, int before, int count) {
        check();
    }

    /**
     * Example: phone "13" with an empty password gives isEdit false, so the button gets the
     * mainbgselect drawable and is disabled; typing a password enables it with the mainbg
     * drawable.
     */
    private void check(){
        boolean isEdit=etUsertel.getText().length()>0;
        isEdit&=etPassword.getText().length()>0;
        isEdit&=etSecrectQues.getText().length()>0;
        isEdit&=etSecrectQuesAnswer.getText().length()>0;
        if (isEdit){
            btnRegister.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_selector_r5_p15_mainbg));
            btnRegister.setEnabled(true);
        }else {
            btnRegister.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_selector_r5_p15_mainbgselect));
            btnRegister.setEnabled(false);
        }
    }

    /**
     * Handles every click bound by the binding class; the two secret-question views only show an
     * explanatory dialog, which its OK button closes.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_register:
                postData();
                break;
            case R.id.register_activity_secrect_ques:// 密保问题
                new MaterialDialog.Builder(this).title(R.string.msg_title).content(R.string.input_secrect_ques_msg)
                        .positiveText(R.string.ok).negativeText(R.string.cancel).negativeColorRes(R.color.gray)
                        .onPositive((dialog, which) -> dialog.dismiss()) .show();
                break;
            case R.id.register_activity_secrect_ques_answer:// 密保问题答案
                new MaterialDialog.Builder(this).title(R.string.msg_title).content(R.string.input_secrect_ques_msg_answer)
                        .positiveText(R.string.ok).negativeText(R.string.cancel).negativeColorRes(R.color.gray)
                        .onPositive((dialog, which) -> dialog.dismiss()) .show();
                break;
            case R.id.tv_feedback:
                // Passes the application context rather than this activity.
                UIHelper.startFeedback(getApplicationContext());
                break;
        }
    }
    /**
     * 提交注册信息
     */
    private void postData() {
        // Reads the trimmed text, as register() sends it, so space-only input counts as empty.
        String phone = this.etUsertel.getText().toString().trim();
        String password = this.etPassword.getText().toString().trim();
        String secrectQues = this.etSecrectQues.getText().toString().trim();
        String secrectQuesAnswer = this.etSecrectQuesAnswer.getText().toString().trim();

        // check() tests untrimmed lengths, so the button can be enabled while this test still
        // fails.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password) || TextUtils.isEmpty(secrectQues)
                || TextUtils.isEmpty(secrectQuesAnswer)) {
            showToast(getString(R.string.input_mes));
            return;
        }
        // 用异步的方式提交注册信息
        register();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any register request still in flight, since each one is tagged with this
        // activity.
        OkGo.getInstance().cancelTag(this);
        closeAc = null;
    }

}
