/*
 * These tests drive the add-child form under Robolectric against a backend started at the top of
 * each test. They cover three things: a child added from the home add sheet and then refused when
 * the name repeats, the order in which a bare submit reports missing input, and when the form's
 * ads are reloaded. Taps, typing and picks go through Kids and AppRun, which idle the main looper
 * so network callbacks and UI updates land before each assertion.
 */
package top.evrilin.cjtong.boy;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.NativeExpressADView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import top.evrilin.cjtong.AppRun;
import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.ui.activity.MainActivity;
import top.evrilin.cjtong.ui.activity.boy.AddBoyActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AddBoyTest {

    @Test
    public void addsAChildFromTheHomeAddSheetAndRefusesARepeatedName() {
        AppRun.startBackend();
        // The account number differs in each test in this file.
        AppRun.loginNewUser("13955501001", "abc123");
        MainActivity main = AppRun.start(MainActivity.class);
        Kids.click(main, R.id.ll_main_add);
        // The add button opens a bottom dialog, and its add-child entry is tapped on the latest
        // shown dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_bottom_add_boy).performClick();
        Activity add = AppRun.next(main);
        assertTrue(add instanceof AddBoyActivity);

        // The same entry is filled and submitted twice. The first pass must succeed and empty the
        // form, which is why every field is typed again; the second pass must be refused because
        // the name repeats.
        for (int i = 0; i < 2; i++) {
            AppRun.type(add, R.id.ite_add_boy_names, "小明");
            Kids.open(add, R.id.ite_add_boy_sex);
            // Index 1 of the sex picker is the choice shown as "女" in the check below.
            AppRun.pickInDialog(1);
            // The month is zero-based, as DatePickerDialog.updateDate takes it, so 4 gives May and
            // the row reads 2012-05-06.
            Kids.pickDate(add, R.id.ite_add_boy_birth, 2012, 4, 6);
            AppRun.type(add, R.id.ite_add_boy_remarks, "爱画画");
            assertTrue(AppRun.texts(add).containsAll(java.util.Arrays.asList("小明", "女", "2012-05-06", "爱画画")));
            Kids.click(add, R.id.btn_submit);
            if (i == 0) {
                assertEquals("小明 添加成功", ShadowToast.getTextOfLatestToast());
                // After a successful add the form is cleared, so the name no longer appears among
                // the screen's texts.
                assertFalse(AppRun.texts(add).contains("小明"));
            }
        }
        assertEquals("小明 已存在", ShadowToast.getTextOfLatestToast());
        // A refused submit leaves the typed name in the form.
        assertTrue(AppRun.texts(add).contains("小明"));
    }

    @Test
    public void loginThenNameThenBirthAreAskedForInThatOrder() {
        AppRun.startBackend();
        // The form is opened directly, with no user logged in yet.
        Activity add = AppRun.start(AddBoyActivity.class);
        // The first bare submit must report the missing login, before any field check.
        Kids.click(add, R.id.btn_submit);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        AppRun.loginNewUser("13955501002", "abc123");
        Kids.click(add, R.id.btn_submit);
        assertEquals(add.getString(R.string.names_is_empty), ShadowToast.getTextOfLatestToast());
        AppRun.type(add, R.id.ite_add_boy_names, "小刚");
        Kids.click(add, R.id.btn_submit);
        // Once a name is typed, the next missing item reported is the birth date.
        assertEquals(add.getString(R.string.please_select_birth), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFormsAdsLoadOnceOnOpeningOnceAfterShowingAndAgainAfterAPause() {
        AppRun.startBackend();
        // The flag is set before the activity is built, so that its setup goes through ad loading.
        MyApplication.app.isAlwaysShowAds = true;
        // Loads are counted relative to the log count taken before setup, since earlier code in
        // the run may have logged the same line.
        int loads = AppRun.logged("AdsLoad-GDT initNativeExpressAD");
        ActivityController<AddBoyActivity> c = Robolectric.buildActivity(AddBoyActivity.class).setup();
        AppRun.idle();
        AddBoyActivity add = c.get();
        assertEquals(loads + 1, AppRun.logged("AdsLoad-GDT initNativeExpressAD"));

        List<NativeExpressADView> ads = AppRun.loadTwoAdsTwice(add, add);
        // Each of the two ad containers holds exactly one view after the two loads.
        assertEquals(1, ((ViewGroup) add.findViewById(R.id.rl_ads)).getChildCount());
        assertEquals(1, ((ViewGroup) add.findViewById(R.id.rl_ads2)).getChildCount());
        add.onADExposure(ads.get(0));
        add.onADExposure(ads.get(1));
        // Both ads are reported as shown, and the looper clock is then advanced by 121 seconds.
        // The check below expects exactly one more load from this.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        assertEquals(loads + 2, AppRun.logged("AdsLoad-GDT initNativeExpressAD"));
        // A pause followed by a resume must cause one further load.
        c.pause().resume();
        assertEquals(loads + 3, AppRun.logged("AdsLoad-GDT initNativeExpressAD"));
    }
}
