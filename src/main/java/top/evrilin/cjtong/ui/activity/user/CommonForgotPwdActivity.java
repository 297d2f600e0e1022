/*
 * Resets a forgotten password in two steps, then signs the user in with the new password. The user
 * enters a phone number, and checkPhone looks the user up and stores the result in userInfo.
 * initNext then shows either the secret-question path or the SMS-code path. On the secret-question
 * path the answer is checked against userInfo, and on the SMS path Mob SMSSDK must verify the code
 * before postData2 runs. Both paths end in forgetPwd, which posts the new password and calls login
 * on success. login finishes this screen and the activity saved in closeAc by actionStart, and the
 * SMSSDK handler registered in onCreate is unregistered in onDestroy.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.smssdk.EventHandler;
import cn.smssdk.OnSendMessageHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.utils.SMSLog;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mob.tools.utils.ResHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.api.ApiHelper;
import top.evrilin.cjtong.bean.SysUserVip;
import top.evrilin.cjtong.bean.UserInfo;
import top.evrilin.cjtong.bean.eventbus.ResultEvent;
import top.evrilin.cjtong.comon.UIHelper;
import top.evrilin.cjtong.net.CommonInter;
import top.evrilin.cjtong.net.core.OkDataCallback;
import top.evrilin.cjtong.net.core.OkRes;
import top.evrilin.cjtong.ui.activity.base.BaseActivity;
import top.evrilin.cjtong.ui.view.common.TitleView;
import top.evrilin.yzlibrary.utils.ULog;
import top.evrilin.yzlibrary.view.progressdialog.ProgressDialogCI;

public class CommonForgotPwdActivity extends BaseActivity{

    /**
     * First-step container holding the phone input; initNext hides it once the lookup succeeds.
     */
    @BindView(R.id.forgot_pwd_rl_step1)
    RelativeLayout forgotPwdRlStep1;
    /**
     * Filled by initNext from userInfo; check() requires it to be non-empty, so the
     * secret-question submit stays disabled until the lookup has run.
     */
    @BindView(R.id.forgot_pwd_tv_secret_ques)
    TextView forgotPwdTvSecretQues;
    /**
     * Send-code button; MyCount disables it and shows the remaining seconds while the countdown
     * runs.
     */
    @BindView(R.id.forgot_pwd_btn_send_code)
    Button forgotPwdBtnSendCode;
    @BindView(R.id.forgot_pwd_btn_next)
    Button forgotPwdBtnNext;
    @BindView(R.id.forgot_pwd_tv_phone)
    TextView forgotPwdTvPhone;
    /**
     * Container for the SMS-code path, shown together with forgotPwdBtnSubmit2.
     */
    @BindView(R.id.forgot_pwd_ll_step_1_1)
    LinearLayout forgotPwdLlStep11;
    @BindView(R.id.forgot_pwd_btn_submit_2)
    Button forgotPwdBtnSubmit2;
    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.forgot_pwd_rl_show_phone)
    RelativeLayout forgotPwdRlShowPhone;
    /**
     * Container for the secret-question path, shown together with forgotPwdBtnSubmit.
     */
    @BindView(R.id.forgot_pwd_ll_step_2)
    LinearLayout forgotPwdLlStep2;
    @BindView(R.id.forgot_pwd_btn_submit)
    Button forgotPwdBtnSubmit;
    @BindView(R.id.forgot_pwd_et_phone)
    EditText forgotPwdEtPhone;
    @BindView(R.id.forgot_pwd_et_password)
    EditText forgotPwdEtPassword;
    @BindView(R.id.forgot_pwd_et_secret_ques_answer)
    EditText forgotPwdEtSecretQuesAnswer;
    @BindView(R.id.forgot_pwd_et_password2)
    EditText forgotPwdEtPassword2;
    @BindView(R.id.forgot_pwd_et_code)
    EditText forgotPwdEtCode;
    @BindView(R.id.forgot_pwd_tv_select_other_way)
    TextView forgotPwdTvSelectOtherWay;
    @BindView(R.id.forgot_pwd_tv_feed_back)
    TextView forgotPwdTvFeedBack;
    /**
     * Result of the phone lookup in checkPhone; it stays null until a lookup returns data, and
     * initNext and postData1 read it.
     */
    private UserInfo userInfo;

    /**
     * Saves the launching activity in the static closeAc so that login can finish it as well after
     * a successful reset.
     */
    public static void actionStart(Activity activity) {
        closeAc = activity;
        activity.startActivity(new Intent(activity, CommonForgotPwdActivity.class));
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_forgot_pwd_activity);
        ButterKnife.bind(this);
        // Registers the SMSSDK event handler before the user can ask for a code; onDestroy
        // unregisters the same handler.
        initMobSMS();
    }

    /**
     * type selects the path: 0 is the secret-question path (forgotPwdEtPassword and
     * forgotPwdBtnSubmit), and 1 is the SMS path (forgotPwdEtPassword2 and forgotPwdBtnSubmit2).
     * The matching button is disabled while the request runs so it cannot be sent twice.
     */
    private void forgetPwd(int type){
        dialogCIValidCode = new ProgressDialogCI(this, getString(R.string.update_pwd_ing));
        dialogCIValidCode.show();

        final String phonenum = forgotPwdEtPhone.getText().toString().trim();
        String pwd = forgotPwdEtPassword.getText().toString().trim();
        if (type == 0) {
            forgotPwdBtnSubmit.setEnabled(false);
        } else if (type == 1) {
            forgotPwdBtnSubmit2.setEnabled(false);
            pwd = forgotPwdEtPassword2.getText().toString().trim();
        }
        // pwd may be reassigned above, so the anonymous callback captures this final copy for the
        // later login call.
        final String fpwd = pwd;
        OkGo.<String>post(ApiHelper.getInstance().getCommonUserFindPwdURL())
                .tag(this)
                .params("phonenum", phonenum)
                .params("pwd", pwd)
                .execute(new StringCallback() {
                             @Override
                             public void onError(Response<String> response) {
                                 super.onError(response);
                             }

                             @Override
                             public void onSuccess(Response<String> response) {
                                 try {
                                     if (UIHelper.dealRtn(CommonForgotPwdActivity.this, response, true)) {
                                         // Quotes are stripped from the body, so a reply of "2" in
                                         // quotes compares equal to the plain string 2.
                                         String result = response.body().replace("\"", "");
                                         if (result.equals("1")) {
                                             //手机号没注册
                                             showToast(getString(R.string.phone_is_not_exist));
                                         } else if (result.equals("2")) {
                                             // Result 2 is taken as an accepted reset, so the user
                                             // is signed in straight away with the phone number
                                             // and the new password.
                                             login(phonenum, fpwd);
                                         } else {
                                             // 失败
                                             showToast(getString(R.string.update_pwd_failed));
                                         }
                                     }
                                 } catch (Exception e) {

                                 }
                             }

                             // OkGo calls onFinish after both success and error, so the button
                             // disabled for this type is enabled again either way.
                             @Override
                             public void onFinish() {
                                 super.onFinish();
                                 dialogCIValidCode.dismiss();
                                if (type == 0) {
                                    forgotPwdBtnSubmit.setEnabled(true);
                                } else if (type == 1) {
                                    forgotPwdBtnSubmit2.setEnabled(true);
                                }
                             }
                         }
                );
    }

    /**
     * Signs in after a reset by replacing dialogCIValidCode with a login dialog. When mRes.success
     * is false, only the dialog is dismissed and nothing else happens.
     */
    private void login(String phonenum, final String pwd){

        dialogCIValidCode = new ProgressDialogCI(this, getString(R.string.login_ing));
        dialogCIValidCode.show();

        CommonInter commonInter = new CommonInter(CommonForgotPwdActivity.this);
        commonInter.getCommonUserLogin(phonenum, pwd, new OkDataCallback() {
            @Override
            public void onDataback(OkRes mRes) {
                dialogCIValidCode.dismiss();
                if (mRes.success) {
                    SysUserVip user = (SysUserVip) mRes.data;
                    // A login counts only if the response, its nested user and that user's usernum
                    // are all present. Otherwise the screen closes with a failure toast.
                    if (user == null || user.getUser() == null || TextUtils.isEmpty(user.getUser().getUsernum())) {
                        showToast(getString(R.string.login_failed));
                        finish(CommonForgotPwdActivity.this);
                    } else {
                        // UIHelper.loginSuc receives the user and the new password.
                        // ResultEvent(101) goes to EventBus subscribers, and then both this screen
                        // and the launching activity are finished.
                        UIHelper.loginSuc(CommonForgotPwdActivity.this, user, pwd, true);
                        showToast(getString(R.string.login_suc));
                        EventBus.getDefault().post(new ResultEvent(101));
                        finish(CommonForgotPwdActivity.this);
                        finish(closeAc);
                    }
                }
            }
        });
    }

    /**
     * 输入手机号后更改“下一步”按钮
     * @param s
     * @param start
     * @param before
     * @param count
     */
    @OnTextChanged(R.id.forgot_pwd_et_phone)
    public void onUserTextChanged(CharSequence s, int start, int before, int count) {
        // The Next button is enabled only while the phone field has text, and its background is
        // swapped to match the state.
        if (forgotPwdEtPhone.getText().length() > 0) {
            forgotPwdBtnNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_selector_r5_p15_mainbg));
            forgotPwdBtnNext.setEnabled(true);
        } else {
            forgotPwdBtnNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_selector_r5_p15_mainbgselect));
            forgotPwdBtnNext.setEnabled(false);
        }
    }

    @OnTextChanged(R.id.forgot_pwd_et_password)
    public void onPwdTextChanged(CharSequence s, int start, int before, int count) {
        // The secret-question submit depends on both the password and the answer, so either change
        // reruns check().
        check();
    }

    @OnTextChanged(R.id.forgot_pwd_et_secret_ques_answer)
    public void onSecretQuesAnswerTextChanged(CharSequence s, int start, int before, int count) {
        check();
    }

    @OnTextChanged(R.id.forgot_pwd_et_password2)
    public void onPwd2TextChanged(CharSequence s, int start, int before, int count) {
        // The SMS-path submit depends on password2 and the code, so either change reruns check2().
        check2();
    }

    @OnTextChanged(R.id.forgot_pwd_et_code)
    public void onCodeTextChanged(CharSequence s, int start, int before, int count) {
        check2();
    }

    /**
     * 更改“提交”按钮
     */
    private void check(){
        // Collects four conditions with &=: phone, new password, the shown question and the answer
        // must all be non-empty. For example, an empty answer turns canLayin false and disables
        // submit.
        boolean canLayin = forgotPwdEtPhone.getText().length() > 0 ? true : false;
        canLayin &= forgotPwdEtPassword.getText().length() > 0 ? true : false;
        canLayin &= forgotPwdTvSecretQues.getText().length() > 0 ? true : false;
        canLayin &= forgotPwdEtSecretQuesAnswer.getText().length() > 0 ? true : false;
        if (canLayin) {
            forgotPwdBtnSubmit.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_selector_r5_p15_mainbg));
            forgotPwdBtnSubmit.setEnabled(true);
        } else {
            forgotPwdBtnSubmit.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_selector_r5_p15_mainbgselect));
            forgotPwdBtnSubmit.setEnabled(false);
        }
    }

    private void check2(){
        // Same rule for the SMS path with three fields: phone, password2 and the code. It uses its
        // own pair of drawables.
        boolean canLayin = forgotPwdEtPhone.getText().length() > 0 ? true : false;
        canLayin &= forgotPwdEtPassword2.getText().length() > 0 ? true : false;
        canLayin &= forgotPwdEtCode.getText().length() > 0 ? true : false;
        if (canLayin) {
            forgotPwdBtnSubmit2.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_enable_mainbg));
            forgotPwdBtnSubmit2.setEnabled(true);
        } else {
            forgotPwdBtnSubmit2.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg_mainbg));
            forgotPwdBtnSubmit2.setEnabled(false);
        }
    }


    @OnClick({R.id.forgot_pwd_btn_next, R.id.forgot_pwd_btn_submit, R.id.forgot_pwd_btn_submit_2,
            R.id.forgot_pwd_btn_send_code, R.id.forgot_pwd_tv_select_other_way, R.id.forgot_pwd_tv_feed_back})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.forgot_pwd_btn_next:
                checkPhone();
                break;
            case R.id.forgot_pwd_btn_submit:
                postData1();
                break;
            case R.id.forgot_pwd_tv_select_other_way:
                selectOtherWay();
                break;
            case R.id.forgot_pwd_btn_submit_2:
                checkInputAndCode();
                break;
            case R.id.forgot_pwd_btn_send_code:
                // The countdown is created once with 60000 ms total and 1000 ms ticks and reused
                // on later clicks. It starts only when afterGet reports that the code was sent.
                if (mc == null) {
                    mc = new MyCount(60000,1000);
                }
                getCode();
                break;
            case R.id.forgot_pwd_tv_feed_back:
                UIHelper.startFeedback(getApplicationContext());
                break;
            default:
                break;

        }
    }

    /**
     * Next is disabled until the lookup callback returns. A null result is treated as an
     * unregistered phone number, and any other result moves the screen to the next step.
     */
    private void checkPhone(){
        // 请求数据，查询手机号是否存在，以及密保问题
        dialogCIValidCode = new ProgressDialogCI(this, getString(R.string.loading));
        dialogCIValidCode.show();
        forgotPwdBtnNext.setEnabled(false);
        CommonInter commonInter = new CommonInter(CommonForgotPwdActivity.this);
        commonInter.getUserByPhone(forgotPwdEtPhone.getText().toString().trim(), new OkDataCallback() {
            @Override
            public void onDataback(OkRes mRes) {
                forgotPwdBtnNext.setEnabled(true);
                dialogCIValidCode.dismiss();
                UserInfo data = (UserInfo) mRes.data;
                if (data == null) {
                    //手机号没注册
                    showToast(getString(R.string.phone_is_not_exist));
                } else {
                    userInfo = data;
                    initNext();
                }
            }
        });

    }

    /**
     * Replaces step one with the confirmed phone number. An empty secret question leaves only the
     * SMS path; otherwise the question path is shown along with the link to switch paths.
     */
    private void initNext(){
        forgotPwdRlStep1.setVisibility(View.GONE);
        forgotPwdBtnNext.setVisibility(View.GONE);
        forgotPwdTvPhone.setText(userInfo.getPhonenum());
        forgotPwdRlShowPhone.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(userInfo.getSerect_ques())) {
            forgotPwdLlStep11.setVisibility(View.VISIBLE);
            forgotPwdBtnSubmit2.setVisibility(View.VISIBLE);
        } else {
            forgotPwdBtnSubmit.setVisibility(View.VISIBLE);
            forgotPwdLlStep2.setVisibility(View.VISIBLE);
            forgotPwdTvSelectOtherWay.setVisibility(View.VISIBLE);
            forgotPwdTvSecretQues.setText(userInfo.getSerect_ques());
        }
    }

    private void selectOtherWay(){
        // Toggles by the current visibility of forgotPwdBtnSubmit. If it is visible, the SMS path
        // is shown instead; otherwise the question path returns. The question text itself is left
        // unchanged.
        if (forgotPwdBtnSubmit.getVisibility() == View.VISIBLE) {
            forgotPwdLlStep11.setVisibility(View.VISIBLE);
            forgotPwdBtnSubmit2.setVisibility(View.VISIBLE);
            forgotPwdBtnSubmit.setVisibility(View.GONE);
            forgotPwdLlStep2.setVisibility(View.GONE);
        } else {
            forgotPwdLlStep11.setVisibility(View.GONE);
            forgotPwdBtnSubmit2.setVisibility(View.GONE);
            forgotPwdBtnSubmit.setVisibility(View.VISIBLE);
            forgotPwdLlStep2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks that every field has text, then compares the answer with the one stored in userInfo.
     * equals is exact, so any difference in case or spacing counts as a wrong answer.
     */
    private void postData1(){
        String phone = forgotPwdEtPhone.getText().toString();
        String pwd = forgotPwdEtPassword.getText().toString();
        String secrectQues = forgotPwdTvSecretQues.getText().toString();
        String secrectQuesAnswer = forgotPwdEtSecretQuesAnswer.getText().toString();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd) || TextUtils.isEmpty(secrectQues) || TextUtils.isEmpty(secrectQuesAnswer)) {
            showToast(getString(R.string.input_mes));
            return;
        }

        // A null userInfo or a non-matching answer leads to the wrong-answer toast, and no request
        // is sent.
        if (userInfo != null && userInfo.getSerect_ques_answer().equals(secrectQuesAnswer)) {
            forgetPwd(0);
        } else {
            showToast(getString(R.string.secrect_ques_answer_is_wrong));
            return;
        }
    }

    /**
     * Runs only from afterSubmit once SMSSDK has accepted the code. It rechecks the fields as they
     * are at that moment before forgetPwd(1) posts password2.
     */
    private void postData2(){
        String phone = forgotPwdEtPhone.getText().toString();
        String pwd = forgotPwdEtPassword2.getText().toString();
        String code = forgotPwdEtCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showToast(getString(R.string.input_phone_code));
            return;
        }
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd) || TextUtils.isEmpty(code)) {
            showToast(getString(R.string.input_mes));
            return;
        }
        forgetPwd(1);
    }


    /**
     * Static link to the activity passed to actionStart, used by login and cleared in onDestroy.
     */
    private static Activity closeAc;

    /** EventHandler */
    private EventHandler handler;
    /**
     * Passed to every getVerificationCode call.
     */
    private OnSendMessageHandler osmHandler;
    /**
     * Shared by all requests; each request replaces it with a new dialog, and callbacks dismiss
     * whichever dialog it holds at that time.
     */
    private ProgressDialogCI dialogCIValidCode;
    /**
     * Countdown for the send-code button, created on the first send-code click.
     */
    private MyCount mc;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the SMS handler and cancels pending OkGo requests tagged with this activity,
        // so their callbacks are not delivered after destruction.
        SMSSDK.unregisterEventHandler(handler);
        OkGo.getInstance().cancelTag(this);
        closeAc = null;
    }

    /**
     * 初始化mob短信验证
     */
    private void initMobSMS(){
        osmHandler = new OnSendMessageHandler() {
            @Override
            public boolean onSendMessage(String country, String phone) {
                // Only logs the country and phone the SDK is about to use.
                ULog.e("RegisterActivity,Override=" + country + "," + phone);
                return false;// 返回false，由SDK发送短信
            }
        };
        // 创建EventHandler对象
        handler = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                // Events are routed by type: code submission goes to afterSubmit, code requests go
                // to afterGet, and any other event is ignored.
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    afterSubmit(result, data);
                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    afterGet(result, data);
                }
            }
        };
        // 注册监听器
        SMSSDK.registerEventHandler(handler);
    }
    private void afterSubmit(final int result, final Object data){
        // The work is posted to the UI thread because it dismisses dialogs, shows toasts and may
        // start the next request.
        runOnUiThread(new Runnable() {
            public void run() {
                if (dialogCIValidCode != null && dialogCIValidCode.isShowing()) {
                    dialogCIValidCode.dismiss();
                }
                if (result == SMSSDK.RESULT_COMPLETE) {
                    // 提交验证码成功
                    ULog.e("SMSSDK.RESULT_COMPLETE");
                    postData2();
                } else {
                    ((Throwable) data).printStackTrace();
                    // On failure, the exception message is parsed as JSON with a status field, and
                    // a string resource is looked up by name with that status appended. For
                    // example, status 400 looks up smssdk_error_detail_ followed by 400.
                    int resId = 0;
                    String message = ((Throwable) data).getMessage();
                    try {
                        JSONObject obj = new JSONObject(message);
                        int status = obj.getInt("status");
                        resId = ResHelper.getStringRes(CommonForgotPwdActivity.this, "smssdk_error_detail_" + status);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // If the message is not JSON or no resource matches, the code falls back to
                    // the SDK's wrong-code string. If that is missing too, resId stays 0 and no
                    // toast is shown.
                    if (resId == 0) {
                        resId =  ResHelper.getStringRes(CommonForgotPwdActivity.this,
                                "smssdk_virificaition_code_wrong");
                    }
                    if (resId > 0) {
                        showToast("" + getString(resId));
                    }
                }
            }
        });
    }
    /**
     * Handles the result of a code request. On success it shows the sent message, using the app's
     * own string if the SDK resource is missing, and starts the countdown.
     */
    private void afterGet(final int result, final Object data){
        runOnUiThread(new Runnable() {
            public void run() {
                if (dialogCIValidCode != null && dialogCIValidCode.isShowing()) {
                    dialogCIValidCode.dismiss();
                }
                if (result == SMSSDK.RESULT_COMPLETE) {
                    // 获取验证码成功
                    ULog.e("afterGet验证码已发送");
                    int resId =  ResHelper.getStringRes(CommonForgotPwdActivity.this,
                            "smssdk_virificaition_code_sent");
                    if (resId > 0) {
                        showToast("" + getString(resId));
                    } else {
                        showToast(getString(R.string.valid_code_has_send));
                    }
                    // mc is never null here, because the send-code click creates it before getCode
                    // runs.
                    mc.start();
                } else {
                    ((Throwable) data).printStackTrace();
                    Throwable throwable = (Throwable) data;
                    int status=0;
                    int resId = 0;
                    try {
                        JSONObject object = new JSONObject(throwable.getMessage());
                        // If the error JSON carries a non-empty detail, it is shown as is and the
                        // method returns. Otherwise the status chooses the resource below.
                        String des = object.optString("detail");// 错误描述
                        status = object.optInt("status");
                        if (!TextUtils.isEmpty(des)) {
                            showToast(des);
                            return;
                        }
                    } catch (Exception e) {
                        SMSLog.getInstance().w(e);
                    }
                    // A status of 400 or more selects a status-specific description. Anything
                    // lower, including 0 when parsing failed, selects the network-error string.
                    if (status >= 400)  {
                        resId =  ResHelper.getStringRes(CommonForgotPwdActivity.this, "smssdk_error_desc_" + status);
                    } else {
                        resId =  ResHelper.getStringRes(CommonForgotPwdActivity.this, "smssdk_network_error");
                    }
                    if (resId > 0) {
                        showToast("" + getString(resId));
                    }
                }
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // Sends the trimmed phone number with a fixed country value. The progress dialog opened
        // here is dismissed in afterGet.
        String phone = forgotPwdEtPhone.getText().toString();
        dialogCIValidCode = new ProgressDialogCI(this, getString(R.string.send_validcode_ing));
        dialogCIValidCode.show();
        SMSLog.getInstance().i("verification phone ==>>" + phone);
        SMSSDK.getVerificationCode("86", phone.trim(), osmHandler);
    }

    /**
     * Validates the SMS-path fields, reporting an empty code with its own message first. It then
     * asks SMSSDK to verify the code, and the outcome arrives in afterSubmit, which calls
     * postData2 only on success.
     */
    private void checkInputAndCode(){
        String phone = forgotPwdEtPhone.getText().toString();
        String pwd = forgotPwdEtPassword2.getText().toString();
        String code = forgotPwdEtCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showToast(getString(R.string.input_phone_code));
            return;
        }
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd) || TextUtils.isEmpty(code)) {
            showToast(getString(R.string.input_mes));
            return;
        }
        // 提交验证码进行校验
        dialogCIValidCode = new ProgressDialogCI(this, getString(R.string.check_validcode_ing));
        dialogCIValidCode.show();
        // Unlike getCode, the phone number is submitted without trimming.
        SMSSDK.submitVerificationCode("86", phone, code);
    }

    /*** 倒计时器 */
    private class MyCount extends CountDownTimer {

        /**
         * Callers pass the total duration and the tick interval in milliseconds.
         */
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Runs when the countdown ends: the button is enabled again and gets its normal label
         * back.
         */
        @Override
        public void onFinish() {
            // 设置按钮为可用，并恢复按钮文字
            forgotPwdBtnSendCode.setEnabled(true);
            forgotPwdBtnSendCode.setText(getString(R.string.send_validcode));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            forgotPwdBtnSendCode.setEnabled(false);
            // Integer division gives whole seconds, so 59500 ms left is shown as 59.
            forgotPwdBtnSendCode.setText("重新获取(" + millisUntilFinished / 1000 + "s)");
        }
    }
}
