/*
 * Exercises SetActivity and the screens it opens: the study-period picker, the icon legend dialog,
 * the about page, the feedback dialog, cache clearing with its size badge, and the birthday
 * reminder options stored in SPUtils. Taps on debounced views go through click, which idles the
 * main looper so the next tap is taken. Grid entries are found by their shown title through item.
 * badgeShown walks the view tree looking for a visible QBadgeView.
 */
package top.evrilin.cjtong.home;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import q.rorbin.badgeview.QBadgeView;
import top.evrilin.cjtong.AppRun;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.ui.activity.SelectPeroidActivity;
import top.evrilin.cjtong.ui.activity.boy.BirthTiXingActivity;
import top.evrilin.cjtong.ui.activity.common.CommonAboutMeActivity;
import top.evrilin.cjtong.ui.activity.user.SetActivity;
import top.evrilin.cjtong.ui.view.IconExplainDialog;
import top.evrilin.yzlibrary.utils.SPUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void studyPeriodIconLegendAndAbout() {
        AppRun.startBackend();
        // The controller is kept so the screen can be paused and resumed after the picker closes.
        ActivityController<SetActivity> controller = Robolectric.buildActivity(SetActivity.class).setup();
        SetActivity set = controller.get();
        TextView period = set.findViewById(R.id.set_tv_select_peroid);
        // With nothing chosen yet, the period shows "高中".
        assertEquals("高中", period.getText().toString());

        click(set.findViewById(R.id.ll_select_peroid));
        Activity picker = AppRun.next(set);
        assertTrue(picker instanceof SelectPeroidActivity);
        RecyclerView list = picker.findViewById(R.id.select_peroid_rv_list);
        // Position 1 chooses "初中". The picker finishes without starting another screen.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(picker.isFinishing());
        assertNull(Shadows.shadowOf(picker).getNextStartedActivity());
        // The new choice reaches the label when SetActivity resumes, so the check comes after
        // pause().resume().
        controller.pause().resume();
        assertEquals("初中", period.getText().toString());

        click(set.findViewById(R.id.ll_icon_explain));
        Dialog legend = ShadowDialog.getLatestDialog();
        assertTrue(legend instanceof IconExplainDialog && legend.isShowing());
        legend.findViewById(R.id.tv_ok).performClick();
        assertFalse(legend.isShowing());

        item(set, set.getString(R.string.about_me)).performClick();
        Activity about = AppRun.next(set);
        assertTrue(about instanceof CommonAboutMeActivity);
        assertTrue(AppRun.texts(about).containsAll(java.util.Arrays.asList("cjtong", "版本：1.0")));

        item(set, set.getString(R.string.feedback)).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof MaterialDialog);
    }

    @Test
    public void clearCacheShowsTheSizeThenEmptiesIt() throws Exception {
        AppRun.startBackend();
        // A 4096-byte file in the cache directory makes the cache non-empty, so the size badge
        // shows.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.html");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        SetActivity set = AppRun.start(SetActivity.class);
        View clear = item(set, set.getString(R.string.clear_cache));
        assertTrue(badgeShown(clear.getRootView()));

        clear.performClick();
        AppRun.idle();
        assertEquals(set.getString(R.string.clear_cache_suc), ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
        // The whole decor view is searched, so any visible badge anywhere on the screen fails the
        // check.
        assertFalse(badgeShown(set.getWindow().getDecorView()));
    }

    @Test
    public void birthdayReminderSwitchAndDaysBeforeAreKept() {
        AppRun.startBackend();
        SetActivity set = AppRun.start(SetActivity.class);
        click(set.findViewById(R.id.ll_tixing));
        Activity reminder = AppRun.next(set);
        assertTrue(reminder instanceof BirthTiXingActivity);
        // With nothing stored, the reminder shows 10 days.
        assertEquals("10天", ((TextView) reminder.findViewById(R.id.tv_birth_tixing_time)).getText().toString());

        click(reminder.findViewById(R.id.ll_is_noti));
        click(reminder.findViewById(R.id.ll_birth_tixing_time));
        MaterialDialog days = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Position 3 in the days list stores 7 under "tixing". The defaults passed to SPUtils.get
        // differ from the expected values, so a missing value fails.
        days.getRecyclerView().findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(false, SPUtils.get(reminder, "nofiistixing", true));
        assertEquals(7, SPUtils.get(reminder, "tixing", 10));

        // A new instance reads the stored 7 and shows "7天".
        Activity again = AppRun.start(BirthTiXingActivity.class);
        assertEquals("7天", ((TextView) again.findViewById(R.id.tv_birth_tixing_time)).getText().toString());
    }

    /** A tap on a view bound with ButterKnife's debouncing listener, which takes taps again once the main looper ran. */
    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The settings grid's item with this title. */
    private static View item(Activity set, String title) {
        RecyclerView grid = set.findViewById(R.id.rv_list1);
        // Only children that are laid out are scanned. An item that is not laid out is not found,
        // and AssertionError is thrown with its title.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            if (title.equals(((TextView) child.findViewById(R.id.tv_title)).getText().toString())) {
                return child;
            }
        }
        throw new AssertionError(title);
    }

    private static boolean badgeShown(View v) {
        if (v instanceof QBadgeView) {
            // isShown is also false when any ancestor is hidden.
            return v.isShown();
        }
        // Searches depth-first and returns true at the first shown badge.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (badgeShown(((ViewGroup) v).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
