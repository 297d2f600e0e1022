/*
 * These tests cover editing and deleting a child from the manage-mode list opened on the "my" tab.
 * In that mode a tap on a row opens the edit screen. A save must refuse a name already used,
 * update the list's adapter while the edit screen stays open, and a delete must honour both
 * buttons of its confirm dialog. After a delete, the remaining child becomes current, and a later
 * scores screen picks the same child by number.
 */
package top.evrilin.cjtong.boy;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import top.evrilin.cjtong.AppRun;
import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.adapter.recyle.BoyListAdapter;
import top.evrilin.cjtong.bean.scores.AddScoreSubmitInfo;
import top.evrilin.cjtong.net.CJTScoreManangerInter;
import top.evrilin.cjtong.net.core.OkDataCallback;
import top.evrilin.cjtong.net.core.OkRes;
import top.evrilin.cjtong.ui.activity.MainActivity;
import top.evrilin.cjtong.ui.activity.boy.UpdateBoyActivity;
import top.evrilin.cjtong.ui.activity.scores.ScoresManagerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UpdateBoyTest {

    /** The children list in manage mode, from the "my" tab. */
    private static Activity manageList(MainActivity main) {
        main.findViewById(R.id.my_tab_boy_list).performClick();
        return AppRun.next(main);
    }

    /**
     * Counts the adapter's items, not the views laid out on screen.
     */
    private static int rows(Activity list) {
        return ((RecyclerView) list.findViewById(R.id.rv_list)).getAdapter().getItemCount();
    }

    @Test
    public void editingFromManageModeSavesAndRefusesANameAlreadyUsed() {
        AppRun.startBackend();
        AppRun.loginNewUser("13955503001", "abc123");
        Kids.add("2012-05-06", "小明", "小红");
        MainActivity main = AppRun.start(MainActivity.class);
        Activity list = manageList(main);
        Kids.row(list, 0).itemView.performClick();
        Activity edit = AppRun.next(list);
        assertTrue(edit instanceof UpdateBoyActivity);
        assertTrue(AppRun.texts(edit).containsAll(Arrays.asList(edit.getString(R.string.update_boy),
                edit.getString(R.string.del), "小明", "男", "2012-05-06")));

        // Renaming to the other child's name must be refused.
        AppRun.type(edit, R.id.ite_add_boy_names, "小红");
        Kids.click(edit, R.id.btn_submit);
        assertEquals("小红 已存在", ShadowToast.getTextOfLatestToast());

        AppRun.type(edit, R.id.ite_add_boy_names, "小刚");
        Kids.open(edit, R.id.ite_add_boy_sex);
        // Index 1 of the sex picker is stored as sex value 1, which the adapter check below reads
        // back.
        AppRun.pickInDialog(1);
        Kids.click(edit, R.id.btn_submit);
        assertEquals("小刚 保存成功", ShadowToast.getTextOfLatestToast());
        // A save leaves the edit screen open and updates the first row of the list in place.
        assertFalse(edit.isFinishing());
        BoyListAdapter adapter = (BoyListAdapter) ((RecyclerView) list.findViewById(R.id.rv_list)).getAdapter();
        assertEquals("小刚", adapter.getItem(0).getNames());
        assertEquals(1, adapter.getItem(0).getSex());
    }

    @Test
    public void deletingAfterConfirmingTakesTheChildOffAndTheScoreScreensAskAgain() {
        AppRun.startBackend();
        AppRun.loginNewUser("13955503002", "abc123");
        Kids.add("2012-05-06", "小明", "小红");
        MainActivity main = AppRun.start(MainActivity.class);
        // 小红 is chosen at start, so the delete below removes the current child.
        AppRun.pickInDialog(1);
        Activity list = manageList(main);
        BoyListAdapter adapter = (BoyListAdapter) ((RecyclerView) list.findViewById(R.id.rv_list)).getAdapter();
        // 小明's number is taken before the delete, to compare against the current child later.
        String xiaoMing = adapter.getItem(0).getBoynum();
        Kids.row(list, 1).itemView.performClick();
        Activity edit = AppRun.next(list);

        Kids.click(edit, R.id.ll_sub);
        // Cancelling the confirm dialog must leave both the child and the edit screen in place.
        Kids.dialog().getActionButton(DialogAction.NEGATIVE).performClick();
        AppRun.idle();
        assertFalse(edit.isFinishing());
        assertEquals(2, rows(list));

        Kids.click(edit, R.id.ll_sub);
        // Confirming deletes the child, closes the edit screen and leaves one row. The remaining
        // 小明 becomes current.
        Kids.dialog().getActionButton(DialogAction.POSITIVE).performClick();
        AppRun.idle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        assertEquals(1, rows(list));
        assertEquals("小明", adapter.getItem(0).getNames());
        assertEquals("小明", MyApplication.curSelectBoy.getNames());

        // the list made 小明 current; at the next start, with a score sheet for 小明, the score
        // screen picks 小明 again, whatever index the child deleted had
        AddScoreSubmitInfo sheet = new AddScoreSubmitInfo();
        sheet.setBoynum(xiaoMing);
        sheet.setNames("期中考试");
        sheet.setGrades("三年级");
        sheet.setDetails("语文,90,-1,-1,-1,-1,-1,-1,-1,-1,,");
        final boolean[] done = {false};
        new CJTScoreManangerInter(RuntimeEnvironment.getApplication()).getCJTAddScores(sheet, new OkDataCallback() {
            @Override
            public void onDataback(OkRes okRes) {
                done[0] = true;
            }
        });
        Kids.waitFor(done);
        // The current child is cleared so the scores screen must choose one itself.
        MyApplication.curSelectBoy = null;
        AppRun.start(new Intent(main, ScoresManagerActivity.class));
        assertEquals(xiaoMing, MyApplication.curSelectBoy.getBoynum());
    }
}
