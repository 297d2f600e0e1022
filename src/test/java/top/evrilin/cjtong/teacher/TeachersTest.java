/*
 * Robolectric tests that drive the teacher screens end to end: the list screen
 * (SelectTeacherActivity), its add screen and its edit screen. Each test clicks views, lets queued
 * work run with AppRun.idle, then checks three things: the latest toast, the values shown in
 * IteView fields, and the rows in the list's RecyclerView adapter. The list activity stays open
 * while an add or edit screen works on top of it, so reading rows(list) after a submit shows
 * whether the change reached the list. Each test starts from its own phone number.
 */
package top.evrilin.cjtong.teacher;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import top.evrilin.cjtong.AppRun;
import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.bean.TeachersInfo;
import top.evrilin.cjtong.ui.activity.teacher.AddTeachersActivity;
import top.evrilin.cjtong.ui.activity.teacher.SelectTeacherActivity;
import top.evrilin.cjtong.ui.activity.teacher.UpdateTeacherActivity;
import top.evrilin.cjtong.ui.view.IteView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TeachersTest {

    /**
     * Casts to IteView, so an id naming any other kind of view throws ClassCastException.
     */
    private static String val(Activity a, int id) {
        return ((IteView) a.findViewById(id)).getVal();
    }

    /**
     * The toast is read only after idle, so the work the click queued has run. It returns the
     * latest toast of the whole test, so a click that shows none gives back an earlier toast, or
     * null if there was none.
     */
    private static String submit(Activity a) {
        a.findViewById(R.id.btn_submit).performClick();
        AppRun.idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Rows as the list screen's adapter holds them; the size is read after each action to check
     * adds and deletes.
     */
    private static List<?> rows(Activity list) {
        return ((BaseQuickAdapter) ((RecyclerView) list.findViewById(R.id.rv_list)).getAdapter()).getData();
    }

    /** Adds a teacher through the list's add screen and goes back to the list. */
    private static void addTeacher(SelectTeacherActivity list, String name, String mobile) {
        // ll_sub on the list screen opens the add screen, which AppRun.next hands back as the next
        // started activity.
        list.findViewById(R.id.ll_sub).performClick();
        AddTeachersActivity add = (AddTeachersActivity) AppRun.next(list);
        AppRun.type(add, R.id.ite_add_teacher_names, name);
        AppRun.type(add, R.id.ite_add_teacher_mobile, mobile);
        submit(add);
        // The result toast is not checked here; finishing lets the next call open a fresh add
        // screen.
        add.finish();
    }

    @Test
    public void addATeacherWithItsChecksAndAMobileUsedTwiceIsRefused() {
        SelectTeacherActivity list = (SelectTeacherActivity) AppRun.openFromMyTab("13908180001", R.id.my_tab_teacher_list);
        list.findViewById(R.id.ll_sub).performClick();
        AddTeachersActivity add = (AddTeachersActivity) AppRun.next(list);
        // Sex starts as 男 before any pick.
        assertEquals("男", val(add, R.id.ite_add_teacher_sex));

        // Checks run in order (empty name, empty mobile, mobile format), and a submit shows only
        // the first failing message. "1381234" has 7 digits and is refused; the 11-digit
        // "13812345678" passes.
        assertEquals(add.getString(R.string.names_is_empty), submit(add));
        AppRun.type(add, R.id.ite_add_teacher_names, "王老师");
        assertEquals(add.getString(R.string.mobile_is_empty), submit(add));
        AppRun.type(add, R.id.ite_add_teacher_mobile, "1381234");
        assertEquals(add.getString(R.string.mobile_is_not_correct), submit(add));
        AppRun.type(add, R.id.ite_add_teacher_mobile, "13812345678");
        // An IteView opens its picker when its ll_ite_val child is clicked. Item 1 later shows up
        // as sex 1 and "女" in the list row.
        add.findViewById(R.id.ite_add_teacher_sex).findViewById(R.id.ll_ite_val).performClick();
        AppRun.idle();
        AppRun.pickInDialog(1);
        add.findViewById(R.id.ite_add_teacher_shouke).findViewById(R.id.ll_ite_val).performClick();
        AppRun.idle();
        // The subject picker keeps several choices until POSITIVE: items 0 and 2 become the
        // comma-joined "语文,英语".
        AppRun.pickInDialog(0);
        AppRun.pickInDialog(2);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        AppRun.idle();
        assertEquals("语文,英语", val(add, R.id.ite_add_teacher_shouke));
        AppRun.type(add, R.id.ite_add_teacher_remarks, "班主任");
        // A successful add toasts the name, a space and add_data_suc, then clears the form (the
        // name is back to "").
        assertEquals("王老师 " + add.getString(R.string.add_data_suc), submit(add));
        assertEquals("", val(add, R.id.ite_add_teacher_names));

        // Row text is name, two spaces, then the sex label, so sex 1 shows "王老师  女".
        TeachersInfo t = (TeachersInfo) rows(list).get(0);
        assertEquals(1, t.getSex());
        assertEquals("语文,英语", t.getKemulist());
        assertTrue(AppRun.texts(list).contains("王老师  女"));

        // The same add screen is reused. A mobile already stored is refused with "<mobile> " +
        // mobile_is_repeat; the typed name stays and no row is added.
        AppRun.type(add, R.id.ite_add_teacher_names, "李老师");
        AppRun.type(add, R.id.ite_add_teacher_mobile, "13812345678");
        assertEquals("13812345678 " + add.getString(R.string.mobile_is_repeat), submit(add));
        assertEquals("李老师", val(add, R.id.ite_add_teacher_names));
        assertEquals(1, rows(list).size());
    }

    @Test
    public void addScreenOpenedBeforeAChildIsChosenAsksAndTitlesTheChild() {
        // Logs in directly instead of through the tab. Clearing the chosen child makes the add
        // screen ask for one when it starts; picking item 0 titles the screen with that child's
        // name followed by add_teacher.
        AppRun.startBackend();
        AppRun.loginNewUser("13908180002", "abc123");
        AppRun.addChild("小红");
        MyApplication.setCurSelectBoy(null);
        AddTeachersActivity add = AppRun.start(AddTeachersActivity.class);
        AppRun.pickInDialog(0);
        assertEquals("小红" + add.getString(R.string.add_teacher), ((TextView) add.findViewById(R.id.tv_top_title)).getText().toString());
    }

    @Test
    public void beforeAChildIsChosenListingSavingOrDeletingAsksForOne() {
        SelectTeacherActivity list = (SelectTeacherActivity) AppRun.openFromMyTab("13908180007", R.id.my_tab_teacher_list);
        addTeacher(list, "王老师", "13812345678");
        // The intent is built while a child is still chosen and carries the row's TeachersInfo
        // under the "TeachersInfo" extra; it is used below to open the edit screen.
        Intent intent = new Intent(list, UpdateTeacherActivity.class).putExtra("TeachersInfo", (TeachersInfo) rows(list).get(0));
        // as when the app's process is started again on these screens: they ask for the child first
        MyApplication.setCurSelectBoy(null);
        AddTeachersActivity add = AppRun.start(AddTeachersActivity.class);
        AppRun.type(add, R.id.ite_add_teacher_names, "李老师");
        AppRun.type(add, R.id.ite_add_teacher_mobile, "13912345678");
        // Name and mobile are both valid, yet the submit is refused because no child is chosen.
        assertEquals(add.getString(R.string.please_select_boy), submit(add));

        UpdateTeacherActivity edit = AppRun.start(intent);
        // On the edit screen ll_sub is delete, behind a confirm dialog. Confirming with no child
        // chosen toasts please_select_boy, and the row count stays 1.
        edit.findViewById(R.id.ll_sub).performClick();
        AppRun.idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        AppRun.idle();
        assertEquals(edit.getString(R.string.please_select_boy), ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows(list).size());

        // Reset so the check below can only see a toast from the newly started list screen.
        ShadowToast.reset();
        SelectTeacherActivity again = AppRun.start(SelectTeacherActivity.class);
        assertEquals(again.getString(R.string.please_select_boy), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void browseAndSearchTeachers() {
        SelectTeacherActivity list = (SelectTeacherActivity) AppRun.openFromMyTab("13908180003", R.id.my_tab_teacher_list);
        addTeacher(list, "王老师", "13812345678");
        addTeacher(list, "李老师", "13912345678");
        assertEquals(2, rows(list).size());
        // Each row shows "name  sex" and the mobile as separate texts; sex defaults to 男.
        assertTrue(AppRun.texts(list).containsAll(java.util.Arrays.asList("王老师  男", "13812345678", "李老师  男", "13912345678")));

        ((TextView) list.findViewById(R.id.et_search)).setText("李");
        // Clicking ll_search filters by the et_search text: "李" keeps only 李老师's row.
        list.findViewById(R.id.ll_search).performClick();
        AppRun.idle();
        assertEquals(1, rows(list).size());
        assertEquals("李老师", ((TeachersInfo) rows(list).get(0)).getNames());
    }

    @Test
    public void thePhoneAreaOpensTheDialerWithTheNumber() {
        SelectTeacherActivity list = (SelectTeacherActivity) AppRun.openFromMyTab("13908180004", R.id.my_tab_teacher_list);
        addTeacher(list, "王老师", "13812345678");
        ((RecyclerView) list.findViewById(R.id.rv_list)).getChildAt(0).findViewById(R.id.ll_phone).performClick();
        // Takes the intent the list screen started last.
        Intent dial = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13812345678", dial.getDataString());
    }

    @Test
    public void editATeacherFromTheListAndSaveIt() {
        SelectTeacherActivity list = (SelectTeacherActivity) AppRun.openFromMyTab("13908180005", R.id.my_tab_teacher_list);
        addTeacher(list, "王老师", "13812345678");
        addTeacher(list, "李老师", "13912345678");
        ((RecyclerView) list.findViewById(R.id.rv_list)).getChildAt(0).performClick();
        UpdateTeacherActivity edit = (UpdateTeacherActivity) AppRun.next(list);
        assertEquals("王老师", val(edit, R.id.ite_add_teacher_names));
        assertEquals("13812345678", val(edit, R.id.ite_add_teacher_mobile));

        // Edit applies the same format check and refuses a mobile held by another teacher (李老师's
        // 13912345678).
        AppRun.type(edit, R.id.ite_add_teacher_mobile, "139123");
        assertEquals(edit.getString(R.string.mobile_is_not_correct), submit(edit));
        AppRun.type(edit, R.id.ite_add_teacher_mobile, "13912345678");
        assertEquals("13912345678 " + edit.getString(R.string.mobile_is_repeat), submit(edit));

        AppRun.type(edit, R.id.ite_add_teacher_names, "王建国");
        AppRun.type(edit, R.id.ite_add_teacher_mobile, "13700000000");
        // Saving toasts the new name followed by save_data_suc, and the open list shows the new
        // values without being reopened.
        assertEquals("王建国 " + edit.getString(R.string.save_data_suc), submit(edit));
        assertTrue(AppRun.texts(list).containsAll(java.util.Arrays.asList("王建国  男", "13700000000")));
    }

    @Test
    public void deleteATeacherOnlyAfterConfirming() {
        SelectTeacherActivity list = (SelectTeacherActivity) AppRun.openFromMyTab("13908180006", R.id.my_tab_teacher_list);
        addTeacher(list, "王老师", "13812345678");
        ((RecyclerView) list.findViewById(R.id.rv_list)).getChildAt(0).performClick();
        UpdateTeacherActivity edit = (UpdateTeacherActivity) AppRun.next(list);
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
