/*
 * Robolectric tests of the award and punishment screens: adding from the list screen, editing,
 * deleting, paging and searching. Each test opens the list for its own phone number through
 * AppRun.openFromMyTab, so records from one test never show in another's list. Adding opens
 * AddJXActivity from JXInfoActivity, and the list's rows are read while the add or edit screen is
 * still open, so the list must update without being reopened. The helpers tap a field's value
 * area, submit and read back the latest toast, and read the list adapter's data.
 */
package top.evrilin.cjtong.jx;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import top.evrilin.cjtong.AppRun;
import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.bean.JXInfo;
import top.evrilin.cjtong.net.CJTJxInter;
import top.evrilin.cjtong.net.core.OkDataCallback;
import top.evrilin.cjtong.net.core.OkRes;
import top.evrilin.cjtong.ui.activity.jx.AddJXActivity;
import top.evrilin.cjtong.ui.activity.jx.JXInfoActivity;
import top.evrilin.cjtong.ui.activity.jx.UpdateJXActivity;
import top.evrilin.cjtong.ui.view.IteView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AwardsTest {

    private static void select(Activity a, int id) {
        // The tap goes to the value area inside the IteView row, which opens that field's picker.
        // Idling lets the dialog appear.
        a.findViewById(id).findViewById(R.id.ll_ite_val).performClick();
        AppRun.idle();
    }

    private static String submit(Activity a, int id) {
        a.findViewById(id).performClick();
        AppRun.idle();
        // Returns the latest toast; if the tap shows none, this is still the text of an earlier
        // toast.
        return ShadowToast.getTextOfLatestToast();
    }

    private static java.util.List<?> rows(Activity list) {
        // Raw adapter data; the callers cast each row to JXInfo.
        return ((BaseQuickAdapter) ((RecyclerView) list.findViewById(R.id.rv_list)).getAdapter()).getData();
    }

    /** Adds an award through the list's add screen, then opens it from the list for editing. */
    private static UpdateJXActivity addAndOpen(JXInfoActivity list, String name) {
        // The list screen's ll_sub opens the add screen.
        list.findViewById(R.id.ll_sub).performClick();
        AddJXActivity add = (AddJXActivity) AppRun.next(list);
        fillAward(add, name);
        submit(add, R.id.btn_submit);
        // The add screen is closed before the first list row is tapped. The screen that row opens
        // is the edit screen that is returned.
        add.finish();
        ((RecyclerView) list.findViewById(R.id.rv_list)).getChildAt(0).performClick();
        return (UpdateJXActivity) AppRun.next(list);
    }

    private static void fillAward(AddJXActivity add, String name) {
        select(add, R.id.ite_add_jx_grade);
        // Item 2 of the grade list; tests read R.array.grade[2] to build the expected toast text.
        AppRun.pickInDialog(2);
        AppRun.type(add, R.id.ite_add_jx_names, name);
        select(add, R.id.ite_add_jx_times);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so (2023, 5, 1) is June 1st and is stored as
        // 2023-06-01.
        picker.updateDate(2023, 5, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle();
        AppRun.type(add, R.id.ite_add_jx_remarks, "学校表彰");
    }

    @Test
    public void addAPunishmentFromTheListThatShowsItAndARepeatIsRefused() {
        JXInfoActivity list = (JXInfoActivity) AppRun.openFromMyTab("13908080001", R.id.my_tab_jx_info);
        list.findViewById(R.id.ll_sub).performClick();
        AddJXActivity add = (AddJXActivity) AppRun.next(list);
        // The title is the child's name followed by the add_jx string.
        assertEquals("小明" + add.getString(R.string.add_jx), ((TextView) add.findViewById(R.id.tv_top_title)).getText().toString());

        // The checks run in order: grade first, then name. Each missing field is reported alone.
        assertEquals(add.getString(R.string.please_select_grade), submit(add, R.id.btn_submit));
        select(add, R.id.ite_add_jx_grade);
        AppRun.pickInDialog(2);
        assertEquals(add.getString(R.string.please_input_names), submit(add, R.id.btn_submit));

        // After this switch the saved record carries the jx_types_cheng type, as checked below.
        add.findViewById(R.id.iv_switch).performClick();
        fillAward(add, "迟到");
        String grade = add.getResources().getStringArray(R.array.grade)[2];
        // The success toast joins grade, child name and award name with spaces, then adds the
        // suffix.
        assertEquals(grade + " 小明 迟到 " + add.getString(R.string.add_data_suc), submit(add, R.id.btn_submit));
        // After a successful save the name field is cleared. After the refused repeat it keeps its
        // text.
        assertEquals("", ((IteView) add.findViewById(R.id.ite_add_jx_names)).getVal());

        // The list already shows the new record while the add screen is still open.
        JXInfo shown = (JXInfo) rows(list).get(0);
        assertEquals(1, rows(list).size());
        assertEquals(add.getString(R.string.jx_types_cheng), shown.getJxtypes());
        assertEquals("2023-06-01", shown.getJxtimes());
        assertTrue(AppRun.texts(list).contains("迟到"));

        // Same grade, name and date as before, so the backend reports a repeat and no second row
        // appears.
        fillAward(add, "迟到");
        assertEquals(grade + " 小明 迟到 " + add.getString(R.string.data_is_repeat), submit(add, R.id.btn_submit));
        assertEquals("迟到", ((IteView) add.findViewById(R.id.ite_add_jx_names)).getVal());
        assertEquals(1, rows(list).size());
    }

    @Test
    public void addScreenOpenedBeforeAChildIsChosenAsksAndTitlesTheChild() {
        AppRun.startBackend();
        AppRun.loginNewUser("13908080003", "abc123");
        AppRun.addChild("小红");
        // With no current child, the add screen first asks for one; pickInDialog(0) chooses the
        // only child, 小红.
        MyApplication.setCurSelectBoy(null);
        AddJXActivity add = AppRun.start(AddJXActivity.class);
        AppRun.pickInDialog(0);
        assertEquals("小红" + add.getString(R.string.add_jx), ((TextView) add.findViewById(R.id.tv_top_title)).getText().toString());
    }

    @Test
    public void browseAwardsPageByPageAndSearch() {
        JXInfoActivity list = (JXInfoActivity) AppRun.openFromMyTab("13908080004", R.id.my_tab_jx_info);
        // 21 awards are saved straight through the app's request with an empty callback. Their
        // dates run 2023-01-01 to 2023-01-21.
        for (int i = 1; i <= 21; i++) {
            JXInfo jx = new JXInfo();
            jx.setBoynum(MyApplication.curSelectBoy.getBoynum());
            jx.setJxtypes(list.getString(R.string.jx_types_jiang));
            jx.setJxnames("奖状" + i);
            jx.setGrades("初一");
            jx.setJxtimes(String.format("2023-01-%02d", i));
            jx.setJxremarks("");
            new CJTJxInter(list).getCJTAddJX(jx, new OkDataCallback() {
                @Override
                public void onDataback(OkRes okRes) {
                }
            });
        }
        AppRun.idle();
        list.findViewById(R.id.ll_search).performClick();
        AppRun.idle();
        // The first page holds fewer than 21 rows, and the newest date, 奖状21, comes first.
        int first = rows(list).size();
        assertTrue(first > 0 && first < 21);
        assertEquals("奖状21", ((JXInfo) rows(list).get(0)).getJxnames());

        RecyclerView rv = list.findViewById(R.id.rv_list);
        rv.scrollToPosition(first - 1);
        AppRun.idle();
        View refresh = list.findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        // A drag upward from y 700 to 200 at the end of the list triggers the refresh layout's
        // load of the next page.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 700, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 650, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 200, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 200, 0));
        AppRun.idle();
        assertEquals(21, rows(list).size());
        // The second page is appended, so all 21 rows show and the oldest, 奖状1, is last at index
        // 20.
        assertEquals("奖状1", ((JXInfo) rows(list).get(20)).getJxnames());

        ((TextView) list.findViewById(R.id.et_search)).setText("奖状2");
        list.findViewById(R.id.ll_search).performClick();
        AppRun.idle();
        // The search matches 奖状2, 奖状20 and 奖状21, so three rows.
        assertEquals(3, rows(list).size());
    }

    @Test
    public void editAnAwardFromTheListAndSaveIt() {
        JXInfoActivity list = (JXInfoActivity) AppRun.openFromMyTab("13908080005", R.id.my_tab_jx_info);
        UpdateJXActivity edit = addAndOpen(list, "三好学生");
        assertEquals("三好学生", ((IteView) edit.findViewById(R.id.ite_add_jx_names)).getVal());
        assertEquals("学校表彰", ((IteView) edit.findViewById(R.id.ite_add_jx_remarks)).getVal());
        AppRun.type(edit, R.id.ite_add_jx_names, "优秀班干部");
        String grade = edit.getResources().getStringArray(R.array.grade)[2];
        assertEquals(grade + " 小明 优秀班干部 " + edit.getString(R.string.save_data_suc), submit(edit, R.id.btn_submit));
        // Saving keeps the edit screen open, and the list row already shows the new name.
        assertFalse(edit.isFinishing());
        assertEquals("优秀班干部", ((JXInfo) rows(list).get(0)).getJxnames());

        AppRun.type(edit, R.id.ite_add_jx_names, "");
        // An empty name is refused on edit just as it is on add.
        assertEquals(edit.getString(R.string.please_input_names), submit(edit, R.id.btn_submit));
    }

    @Test
    public void deleteAnAwardOnlyAfterConfirming() {
        JXInfoActivity list = (JXInfoActivity) AppRun.openFromMyTab("13908080006", R.id.my_tab_jx_info);
        UpdateJXActivity edit = addAndOpen(list, "三好学生");
        edit.findViewById(R.id.ll_sub).performClick();
        AppRun.idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        AppRun.idle();
        assertFalse(edit.isFinishing());
        assertEquals(1, rows(list).size());

        edit.findViewById(R.id.ll_sub).performClick();
        AppRun.idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        AppRun.idle();
        assertEquals(edit.getString(R.string.del_suc), ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        assertEquals(0, rows(list).size());
    }
}
