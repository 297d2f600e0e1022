/*
 * Drives the important-day screens through their real views and checks them against the backend
 * that AppRun starts: adding a day from the home tab, listing and searching days, and editing one.
 * Each test first runs login with its own phone number. Days come either from typing into the add
 * screen's form or straight from addDay through CJTImportantDayInter. After every tap or request
 * the test calls AppRun.idle(), so callbacks and toasts have landed before an assertion reads
 * them.
 */
package top.evrilin.cjtong.day;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import top.evrilin.cjtong.AppRun;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.bean.ImportantDayInfo;
import top.evrilin.cjtong.net.CJTImportantDayInter;
import top.evrilin.cjtong.net.core.OkDataCallback;
import top.evrilin.cjtong.net.core.OkRes;
import top.evrilin.cjtong.ui.activity.MainActivity;
import top.evrilin.cjtong.ui.activity.day.ImportantDayActivity;
import top.evrilin.cjtong.ui.activity.day.ImportantDayAddActivity;
import top.evrilin.cjtong.ui.activity.day.ImportantDayUpdateActivity;
import top.evrilin.cjtong.ui.view.IteView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ImportantDaysTest {

    /**
     * Starts the backend, then signs in a new user under the given phone number with a fixed
     * password. Each test passes a different number.
     */
    private static void login(String phone) {
        AppRun.startBackend();
        AppRun.loginNewUser(phone, "abc123");
    }

    /** Saves a day as the add screen does. */
    private static void addDay(String title, LocalDate date, int rank) {
        // Builds the same record the add screen would. titles holds the title, times holds the ISO
        // date followed by a fixed noon time, and remarks holds the rank as text. For example,
        // rank 1 becomes "1".
        ImportantDayInfo info = new ImportantDayInfo();
        info.setTitles(title);
        info.setTimes(date + " 12:00:00");
        info.setRemarks(rank + "");
        // The callback ignores the reply. The idle call that follows lets the request finish
        // before the caller starts a screen that should list this day.
        new CJTImportantDayInter(RuntimeEnvironment.getApplication()).getCJTAddDay(info, new OkDataCallback() {
            @Override
            public void onDataback(OkRes okRes) {
            }
        });
        AppRun.idle();
    }

    /**
     * Returns the data list behind a RecyclerView. The cast throws ClassCastException if the
     * list's adapter is not a BaseQuickAdapter.
     */
    private static List<?> rows(Activity a, int listId) {
        return ((BaseQuickAdapter) ((RecyclerView) a.findViewById(listId)).getAdapter()).getData();
    }

    /**
     * Taps the submit row, lets the request and callbacks run, then returns the latest toast text.
     * Both refusals and success are reported only as toasts.
     */
    private static String submit(Activity a) {
        a.findViewById(R.id.ll_sub).performClick();
        AppRun.idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void addAnImportantDayFromTheHomeTabWithItsChecks() {
        login("13908280001");
        MainActivity main = AppRun.start(MainActivity.class);
        // A freshly signed-in user has no days, so the empty-state view is shown.
        assertTrue(main.findViewById(R.id.tv_day_emtpy).isShown());
        main.findViewById(R.id.tab_index_tv_important_day_empty).performClick();
        ImportantDayAddActivity add = (ImportantDayAddActivity) AppRun.next(main);

        // The form checks its fields in a fixed order: rank, then title, then time. Each submit
        // with fields still missing returns the prompt for the first one missing.
        assertEquals(add.getString(R.string.input_day_ranks_select), submit(add));
        add.findViewById(R.id.ite_add_boy_ranks).findViewById(R.id.ll_ite_val).performClick();
        AppRun.idle();
        // Choosing list item 1 is what later appears as remarks "1".
        AppRun.pickInDialog(1);
        assertEquals(add.getString(R.string.input_day_title_hint), submit(add));
        ((IteView) add.findViewById(R.id.ite_add_boy_title)).getEtItemTitleEdittextTxt().setText("期末考试");
        assertEquals(add.getString(R.string.input_day_time_select), submit(add));
        add.findViewById(R.id.ite_add_boy_times).findViewById(R.id.ll_ite_val).performClick();
        AppRun.idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate date = LocalDate.now().plusDays(30);
        // DatePickerDialog months are zero-based, so one is subtracted. For example, March (3) is
        // passed as 2.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle();
        // The success toast is the title, a space, then the success string, and the add screen
        // then finishes.
        assertEquals("期末考试 " + add.getString(R.string.add_data_suc), submit(add));
        assertTrue(add.isFinishing());

        ImportantDayInfo day = (ImportantDayInfo) rows(main, R.id.tab_index_rv_list_important_day).get(0);
        // The stored times is the ISO date text alone, with no time of day.
        assertEquals(date.toString(), day.getTimes());
        assertEquals("1", day.getRemarks());
        assertTrue(AppRun.texts(main).containsAll(Arrays.asList("期末考试", "30天")));
        // The empty-state view is hidden once a day exists.
        assertTrue(!main.findViewById(R.id.tv_day_emtpy).isShown());
    }

    @Test
    public void homeShowsTheNextTwoAndTheFullListCountsDaysAndSearches() {
        login("13908280002");
        LocalDate today = LocalDate.now();
        // One day is 5 days in the past and two are ahead, with ranks 0, 1 and 2.
        addDay("开学", today.minusDays(5), 0);
        addDay("期中考试", today.plusDays(10), 1);
        addDay("生日", today.plusDays(3), 2);
        MainActivity main = AppRun.start(MainActivity.class);

        // The home tab lists only two days, nearest upcoming first: the 3-day one before the
        // 10-day one. The past day is left out.
        List<?> top = rows(main, R.id.tab_index_rv_list_important_day);
        assertEquals(2, top.size());
        assertEquals("生日", ((ImportantDayInfo) top.get(0)).getTitles());
        assertEquals("期中考试", ((ImportantDayInfo) top.get(1)).getTitles());

        main.findViewById(R.id.tab_index_frag_important_day).performClick();
        ImportantDayActivity list = (ImportantDayActivity) AppRun.next(main);
        // The full list keeps all three days, including the past one.
        assertEquals(3, rows(list, R.id.rv_list).size());
        List<String> texts = AppRun.texts(list);
        assertTrue(texts.containsAll(Arrays.asList("生日", "3天", "期中考试", "10天", "开学", "5天")));
        // In view-text order, the second text after a past day's title is "已经". For a future day
        // it is the day count, as in "10天".
        assertEquals("已经", texts.get(texts.indexOf("开学") + 2));
        assertEquals("10天", texts.get(texts.indexOf("期中考试") + 2));

        ((TextView) list.findViewById(R.id.et_search)).setText("考试");
        // The search keeps only titles containing the query. Of the three titles, only "期中考试"
        // contains "考试", so one row remains.
        list.findViewById(R.id.ll_search).performClick();
        AppRun.idle();
        assertEquals(1, rows(list, R.id.rv_list).size());
    }

    @Test
    public void editAnImportantDayFromTheFullList() {
        login("13908280003");
        addDay("期中考试", LocalDate.now().plusDays(10), 1);
        MainActivity main = AppRun.start(MainActivity.class);
        main.findViewById(R.id.tab_index_frag_important_day).performClick();
        ImportantDayActivity list = (ImportantDayActivity) AppRun.next(main);
        ((RecyclerView) list.findViewById(R.id.rv_list)).getChildAt(0).performClick();
        ImportantDayUpdateActivity edit = (ImportantDayUpdateActivity) AppRun.next(list);
        // Stored rank "1" is shown as the label "二级", and the time field shows the ISO date.
        assertEquals("二级", ((IteView) edit.findViewById(R.id.ite_add_boy_ranks)).getVal());
        assertEquals(LocalDate.now().plusDays(10).toString(), ((IteView) edit.findViewById(R.id.ite_add_boy_times)).getVal());

        ((IteView) edit.findViewById(R.id.ite_add_boy_title)).getEtItemTitleEdittextTxt().setText("");
        // An emptied title is refused with the same prompt the add screen uses.
        assertEquals(edit.getString(R.string.input_day_title_hint), submit(edit));
        ((IteView) edit.findViewById(R.id.ite_add_boy_title)).getEtItemTitleEdittextTxt().setText("期中联考");
        assertEquals("期中联考 " + edit.getString(R.string.update_data_suc), submit(edit));
        assertTrue(edit.isFinishing());
        // The list shows the new title as soon as the edit screen finishes, without being
        // reopened.
        assertEquals("期中联考", ((ImportantDayInfo) rows(list, R.id.rv_list).get(0)).getTitles());

        // Started with no day in its intent, the update screen shows the data error toast and
        // finishes at once.
        ImportantDayUpdateActivity broken = AppRun.start(ImportantDayUpdateActivity.class);
        assertEquals(broken.getString(R.string.data_has_wrong), ShadowToast.getTextOfLatestToast());
        assertTrue(broken.isFinishing());
    }
}
