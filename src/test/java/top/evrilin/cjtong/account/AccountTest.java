/*
 * Drives the account screens end to end against the backend the app is pointed at: register, log
 * in, silent login on a new start, recovery by secret question or SMS code, avatar and nickname
 * changes, logout and cancelling the account. setUp keeps the backend and the users stored in it
 * across tests, so each test registers its own phone number. Screens are reached the way a user
 * reaches them, with AppRun starting each requested activity and idling until replies arrive.
 * Results are read from toasts, the in-memory current user and the saved password preference.
 */
package top.evrilin.cjtong.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.time.Duration;

import cn.smssdk.SMSSDK;
import top.evrilin.cjtong.AppRun;
import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.api.ApiHelper;
import top.evrilin.cjtong.bean.UserInfo;
import top.evrilin.cjtong.ui.activity.MainActivity;
import top.evrilin.cjtong.ui.activity.user.CommonForgotPwdActivity;
import top.evrilin.cjtong.ui.activity.user.CommonLoginActivity;
import top.evrilin.cjtong.ui.activity.user.CommonLoginOutUserActivity;
import top.evrilin.cjtong.ui.activity.user.CommonRegisterActivity;
import top.evrilin.cjtong.ui.activity.user.ImageClipActivity;
import top.evrilin.cjtong.ui.activity.user.UpdateUserInfoActivity;
import top.evrilin.cjtong.ui.activity.user.UserActivity;
import top.evrilin.yzlibrary.utils.SPUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * JUnit makes a new instance for each test, so this starts null in every test.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        AppRun.startBackend();
        // The saved study period skips the first-run period picker, so the main screen opens
        // directly.
        SPUtils.put(RuntimeEnvironment.getApplication(), "study_peroid", "初中");
    }

    /** The state after a logout: nobody in memory, the phone kept, no password saved. */
    private static void loggedOut() {
        MyApplication.app.setCurUser(null);
        // Only pwd2 is cleared; phonenum2 stays, and the login screen shows it prefilled.
        SPUtils.put(MyApplication.app, "pwd2", "");
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idling after each tap lets the click's network reply and UI updates land before the next
        // assertion.
        AppRun.idle();
    }

    private static String toast() {
        // Only the latest toast is read, so each check must come right after the toast it expects.
        return ShadowToast.getTextOfLatestToast();
    }

    /** The "my" tab's user-info entry, as a user taps it. */
    private Activity openUserInfo() {
        // Created on first use, so a test can log in before the main screen exists.
        if (main == null) {
            main = AppRun.start(MainActivity.class);
        }
        click(main, R.id.my_tab_user_info);
        return AppRun.next(main);
    }

    private static void confirmDialog() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        AppRun.idle();
    }

    @Test
    public void registerFromTheLoginScreenLogsInAndAnExistingPhoneIsRefused() {
        Activity login = openUserInfo();
        // With nobody logged in, the entry shows a login prompt toast and opens the login screen
        // instead of the user screen.
        assertEquals("请先登录", toast());
        assertTrue(login instanceof CommonLoginActivity);
        click(login, R.id.tv_register);
        Activity reg = AppRun.next(login);
        assertTrue(reg instanceof CommonRegisterActivity);
        AppRun.type(reg, R.id.et_usertel, "13940000001");
        AppRun.type(reg, R.id.et_password, "abc123");
        AppRun.type(reg, R.id.et_secrect_ques, "宠物的名字");
        // Register stays disabled while the answer field is empty.
        assertFalse(reg.findViewById(R.id.btn_register).isEnabled());
        AppRun.type(reg, R.id.et_secrect_ques_answer, "小白");
        click(reg, R.id.btn_register);
        // A successful register also logs the user in.
        assertEquals(reg.getString(R.string.login_suc), toast());
        assertEquals("13940000001", MyApplication.app.getCurUser().getPhonenum());
        // Both the register screen and the login screen beneath it close.
        assertTrue(reg.isFinishing() && login.isFinishing());

        // The same phone again, on a register screen started directly: the backend refuses it and
        // the screen stays open.
        Activity again = AppRun.start(CommonRegisterActivity.class);
        AppRun.type(again, R.id.et_usertel, "13940000001");
        AppRun.type(again, R.id.et_password, "other1");
        AppRun.type(again, R.id.et_secrect_ques, "问题");
        AppRun.type(again, R.id.et_secrect_ques_answer, "答案");
        click(again, R.id.btn_register);
        assertEquals(again.getString(R.string.phone_is_exist), toast());
        assertFalse(again.isFinishing());
    }

    @Test
    public void loginWithPhoneAndPasswordAndWrongOnesAreRefused() {
        // Registering first makes the backend know the phone; logging out then leaves the login
        // screen prefilled with it.
        AppRun.loginNewUser("13940000002", "pass22");
        loggedOut();
        Activity login = AppRun.start(CommonLoginActivity.class);
        assertEquals("13940000002", ((TextView) login.findViewById(R.id.et_user)).getText().toString());
        // Login stays disabled while the password is empty.
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        AppRun.type(login, R.id.et_pwd, "wrong");
        click(login, R.id.btn_login);
        // A wrong password and, below, an unknown phone get the same refusal text.
        assertEquals("手机号或密码错误", toast());
        AppRun.type(login, R.id.et_user, "13940000099");
        AppRun.type(login, R.id.et_pwd, "pass22");
        click(login, R.id.btn_login);
        assertEquals("手机号或密码错误", toast());
        // Neither failed attempt leaves a user in memory.
        assertNull(MyApplication.app.getCurUser());
        AppRun.type(login, R.id.et_user, "13940000002");
        AppRun.type(login, R.id.et_pwd, "pass22");
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.login_suc), toast());
        assertEquals("13940000002", MyApplication.app.getCurUser().getPhonenum());
        assertTrue(login.isFinishing());
    }

    @Test
    public void theNextStartLogsInSilentlyAndTheHomeTabShowsTheUsersDays() {
        String usernum = AppRun.loginNewUser("13940000003", "pass33").getUsernum();
        // The day is added through the API directly, with an empty callback, not through any
        // screen.
        OkGo.<String>post(ApiHelper.getInstance().getCJTAddDayURL()).params("usernum", usernum)
                .params("titles", "期末考试").params("times", "2099-01-15").execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }
                });
        // A new start: nobody is in memory, the phone and password are saved.
        MyApplication.app.setCurUser(null);
        main = AppRun.start(MainActivity.class);
        // Starting the main screen with saved credentials logs in with no screen shown and gives
        // back the same usernum.
        assertEquals(usernum, MyApplication.app.getCurUser().getUsernum());
        // The home tab lists the user's days by title.
        assertTrue(AppRun.texts(main).contains("期末考试"));
    }

    @Test
    public void recoverByTheSecretQuestionThenTheNewPasswordLogsIn() {
        AppRun.loginNewUser("13940000004", "old444");
        loggedOut();
        Activity login = AppRun.start(CommonLoginActivity.class);
        click(login, R.id.tv_wenti);
        Activity forgot = AppRun.next(login);
        // An unknown phone is refused before the question step.
        AppRun.type(forgot, R.id.forgot_pwd_et_phone, "13940000098");
        click(forgot, R.id.forgot_pwd_btn_next);
        assertEquals(forgot.getString(R.string.phone_is_not_exist), toast());
        AppRun.type(forgot, R.id.forgot_pwd_et_phone, "13940000004");
        click(forgot, R.id.forgot_pwd_btn_next);
        // A known phone shows the question chosen at registration, the one loginNewUser sends.
        assertEquals("宠物的名字", ((TextView) forgot.findViewById(R.id.forgot_pwd_tv_secret_ques)).getText().toString());
        AppRun.type(forgot, R.id.forgot_pwd_et_password, "new444");
        // A wrong answer is refused with a toast.
        AppRun.type(forgot, R.id.forgot_pwd_et_secret_ques_answer, "小黑");
        click(forgot, R.id.forgot_pwd_btn_submit);
        assertEquals(forgot.getString(R.string.secrect_ques_answer_is_wrong), toast());
        AppRun.type(forgot, R.id.forgot_pwd_et_secret_ques_answer, "小白");
        click(forgot, R.id.forgot_pwd_btn_submit);
        assertEquals(forgot.getString(R.string.login_suc), toast());
        assertEquals("13940000004", MyApplication.app.getCurUser().getPhonenum());
        // The new password replaces the saved one, so a later silent login uses it.
        assertEquals("new444", SPUtils.get(forgot, "pwd2", ""));
        // Recovery closes both the forgot screen and the login screen that opened it.
        assertTrue(forgot.isFinishing() && login.isFinishing());
    }

    @Test
    public void recoverByAnSmsCodeAndAWrongCodeIsRefused() {
        AppRun.loginNewUser("13940000005", "old555");
        loggedOut();
        Activity forgot = AppRun.start(CommonForgotPwdActivity.class);
        AppRun.type(forgot, R.id.forgot_pwd_et_phone, "13940000005");
        click(forgot, R.id.forgot_pwd_btn_next);
        // Once the phone is accepted, the other-way link switches to the SMS form, which has its
        // own password, code and submit fields.
        click(forgot, R.id.forgot_pwd_tv_select_other_way);
        click(forgot, R.id.forgot_pwd_btn_send_code);
        assertEquals(forgot.getString(R.string.valid_code_has_send), toast());
        // getSentCode gives the code sent to that phone under country code 86.
        String code = SMSSDK.getSentCode("86", "13940000005");
        AppRun.type(forgot, R.id.forgot_pwd_et_password_2, "new555");
        click(forgot, R.id.forgot_pwd_btn_submit_2);
        // Submitting without a code is refused before any check.
        assertEquals(forgot.getString(R.string.input_phone_code), toast());
        // Any code but the sent one: 1111 when the sent code is 0000, otherwise 0000.
        AppRun.type(forgot, R.id.forgot_pwd_et_code, code.equals("0000") ? "1111" : "0000");
        click(forgot, R.id.forgot_pwd_btn_submit_2);
        assertEquals(forgot.getString(R.string.smssdk_virificaition_code_wrong), toast());
        // The wrong code leaves nobody logged in.
        assertNull(MyApplication.app.getCurUser());
        AppRun.type(forgot, R.id.forgot_pwd_et_code, code);
        click(forgot, R.id.forgot_pwd_btn_submit_2);
        assertEquals(forgot.getString(R.string.login_suc), toast());
        assertEquals("new555", SPUtils.get(forgot, "pwd2", ""));
    }

    @Test
    public void changeAvatarThroughTheCropScreenAndNickname() throws Exception {
        AppRun.loginNewUser("13940000008", "pass88");
        Activity user = openUserInfo();
        click(user, R.id.ll_update_user_info);
        Activity upd = AppRun.next(user);
        // For a new user the nickname field shows the phone with its middle four digits masked.
        assertEquals("139****0008", ((TextView) upd.findViewById(R.id.et_nick)).getText().toString());

        // The camera (request 0) comes back cancelled: no photo to crop.
        ((UpdateUserInfoActivity) upd).onActivityResult(0, Activity.RESULT_CANCELED, null);
        // A cancelled camera result starts no crop screen.
        assertNull(Shadows.shadowOf(upd).getNextStartedActivity());
        // The avatar tap shows a choice list; item 1 is the gallery pick, which sends
        // ACTION_GET_CONTENT.
        click(upd, R.id.iv_header);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent pick = Shadows.shadowOf(upd).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A 400 by 300 PNG written to the cache dir is handed back as a file Uri, the form a
        // picker can return.
        File picture = new File(upd.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivering the pick result makes the screen start the crop screen for a result.
        Shadows.shadowOf(upd).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = Shadows.shadowOf(upd).getNextStartedActivityForResult().intent;
        // The crop screen runs as a real activity; its confirm button finishes it with a result
        // intent.
        Activity clip = AppRun.start(crop);
        click(clip, R.id.ll_sub);
        assertTrue(clip.isFinishing());
        // That result comes back under ImageClipActivity.RESULT_CODE, which the update screen
        // takes as a finished crop and uploads.
        Shadows.shadowOf(upd).receiveResult(crop, ImageClipActivity.RESULT_CODE, Shadows.shadowOf(clip).getResultIntent());
        AppRun.idle();
        assertEquals(upd.getString(R.string.update_pic_suc), toast());
        String pics = MyApplication.app.getCurUser().getPics();
        // The stored picture path is relative to the base URL; reading one byte shows the backend
        // serves the upload.
        assertTrue(new URL(ApiHelper.getInstance().getBaseURL() + pics).openStream().read() >= 0);

        AppRun.type(upd, R.id.et_nick, "乐乐妈");
        String base = ApiHelper.getInstance().getBaseURL();
        // With nothing expected to listen on port 1, the save fails as a network error.
        ApiHelper.setBaseURL("http://localhost:1/");
        click(upd, R.id.tv_done);
        assertFalse("a failed save stays on the screen", upd.isFinishing());
        // Restoring the base URL lets the same tap succeed.
        ApiHelper.setBaseURL(base);
        click(upd, R.id.tv_done);
        assertEquals(upd.getString(R.string.update_data_suc), toast());
        assertTrue(upd.isFinishing());
        // Logging in again reloads the user from the backend, so the nickname and picture checks
        // prove they were stored there and not only in memory.
        UserInfo saved = AppRun.loginNewUser("13940000008", "pass88");
        assertEquals("乐乐妈", saved.getNick());
        assertEquals(pics, saved.getPics());
    }

    @Test
    public void logOutClearsTheSessionAndGatedActionsAskForLoginAgain() {
        AppRun.loginNewUser("13940000006", "pass66");
        Activity user = openUserInfo();
        assertTrue(user instanceof UserActivity);
        // Logout asks for confirmation first; confirmDialog taps the positive button.
        click(user, R.id.ll_exit);
        confirmDialog();
        assertNull(MyApplication.app.getCurUser());
        // The default x would come back if the key were missing; an empty string means it was
        // overwritten.
        assertEquals("", SPUtils.get(user, "pwd2", "x"));
        assertTrue(user.isFinishing());
        // main is reused, so the same entry is tapped again, now without a user.
        assertTrue(openUserInfo() instanceof CommonLoginActivity);
        assertEquals("请先登录", toast());
    }

    @Test
    public void cancelTheAccountWithSmsCodeAndPassword() {
        AppRun.loginNewUser("13940000007", "pass77");
        Activity user = openUserInfo();
        // Cancelling also asks for confirmation, then opens the cancel screen showing the phone.
        click(user, R.id.ll_loginoutuser);
        confirmDialog();
        Activity cancel = AppRun.next(user);
        assertTrue(cancel instanceof CommonLoginOutUserActivity);
        assertTrue(AppRun.texts(cancel).contains("13940000007"));
        // Submit stays disabled before a code is sent.
        assertFalse(cancel.findViewById(R.id.loginout_userbtn_submit_2).isEnabled());
        click(cancel, R.id.loginout_userbtn_send_code);
        String code = SMSSDK.getSentCode("86", "13940000007");
        // The same choice as in the SMS recovery test types a code that differs from the sent one.
        AppRun.type(cancel, R.id.loginout_useret_code, code.equals("0000") ? "1111" : "0000");
        AppRun.type(cancel, R.id.loginout_useret_password_2, "pass77");
        click(cancel, R.id.loginout_userbtn_submit_2);
        assertEquals(cancel.getString(R.string.smssdk_virificaition_code_wrong), toast());
        AppRun.type(cancel, R.id.loginout_useret_code, code);
        // Right code, wrong password: refused with the login refusal text, and the screen stays
        // open.
        AppRun.type(cancel, R.id.loginout_useret_password_2, "wrong");
        click(cancel, R.id.loginout_userbtn_submit_2);
        assertEquals("手机号或密码错误", toast());
        assertFalse(cancel.isFinishing());

        // A new code once the 60 s wait is over.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(cancel.findViewById(R.id.loginout_userbtn_send_code).isEnabled());
        click(cancel, R.id.loginout_userbtn_send_code);
        // The code is read again after the second send.
        AppRun.type(cancel, R.id.loginout_useret_code, SMSSDK.getSentCode("86", "13940000007"));
        AppRun.type(cancel, R.id.loginout_useret_password_2, "pass77");
        click(cancel, R.id.loginout_userbtn_submit_2);
        assertEquals("账号已注销", toast());
        assertNull(MyApplication.app.getCurUser());
        // Cancelling closes both the cancel screen and the user screen under it.
        assertTrue(cancel.isFinishing() && user.isFinishing());
        Activity login = AppRun.start(CommonLoginActivity.class);
        // The login screen relies on the phone still saved; its old password no longer logs in, so
        // the account is gone from the backend.
        AppRun.type(login, R.id.et_pwd, "pass77");
        click(login, R.id.btn_login);
        assertEquals("手机号或密码错误", toast());
    }
}
