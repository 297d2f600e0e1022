/*
 * These tests cover choosing the current child. With several children, the start screen asks in a
 * list dialog, and the choice is kept under the "sp_boynum" preference so that a later start,
 * which logs in by itself, does not ask again. They also cover the score screens asking when
 * nothing is stored, the search and tap on the picker list, and the list loading its next page
 * when dragged at its end.
 */
package top.evrilin.cjtong.boy;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import top.evrilin.cjtong.AppRun;
import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.WelComeActivity2;
import top.evrilin.cjtong.ui.activity.MainActivity;
import top.evrilin.cjtong.ui.activity.boy.SelectBoyActivity;
import top.evrilin.cjtong.ui.activity.scores.AddScoreActivity;
import top.evrilin.cjtong.ui.activity.scores.ScoresManagerActivity;
import top.evrilin.yzlibrary.utils.SPUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SelectBoyTest {

    /**
     * Joins each row's name, sex and age label with a trailing ';', so splitting on ';' gives the
     * row count. Kids.row scrolls to each position first, so the row's view holder exists before
     * it is read.
     */
    private static String names(Activity a) {
        RecyclerView rv = a.findViewById(R.id.rv_list);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            sb.append(((TextView) Kids.row(a, i).itemView.findViewById(R.id.tv_names_sex_birth)).getText()).append(";");
        }
        return sb.toString();
    }

    @Test
    public void withSeveralChildrenThePickerAsksAndTheChoiceIsRememberedAtTheNextStart() {
        AppRun.startBackend();
        AppRun.loginNewUser("13955502001", "abc123");
        Kids.add("2012-05-06", "小明", "小红");
        MainActivity main = AppRun.start(MainActivity.class);
        // With two children, the main screen opens a list dialog titled select_boy, with the names
        // in the order they were added.
        assertEquals(main.getString(R.string.select_boy), Kids.dialog().getTitleView().getText().toString());
        assertEquals(Arrays.asList("小明", "小红"), Kids.dialog().getItems().stream().map(CharSequence::toString)
                .collect(java.util.stream.Collectors.toList()));
        AppRun.pickInDialog(1);
        assertEquals("小红", MyApplication.curSelectBoy.getNames());

        // the app starts again and logs in by itself: the child chosen last is current without asking
        MyApplication.curSelectBoy = null;
        MyApplication.app.setCurUser(null);
        // Dialogs shown before the restart are counted, so that only those opened by the start
        // screen are checked. None of them may be a list dialog with items.
        int shown = ShadowDialog.getShownDialogs().size();
        AppRun.start(WelComeActivity2.class);
        for (android.app.Dialog d : ShadowDialog.getShownDialogs().subList(shown, ShadowDialog.getShownDialogs().size())) {
            assertTrue(!(d instanceof MaterialDialog) || ((MaterialDialog) d).getItems() == null);
        }
        assertEquals("小红", MyApplication.curSelectBoy.getNames());

        // the score screens ask the same way when nothing is remembered
        AppRun.startBackend();
        // Emptying the stored child number makes the scores screen ask. Picking index 0 selects 小明
        // and stores its number again.
        SPUtils.put(main, "sp_boynum", "");
        Activity scores = AppRun.start(ScoresManagerActivity.class);
        AppRun.pickInDialog(0);
        assertEquals("小明", MyApplication.curSelectBoy.getNames());
        assertEquals(MyApplication.curSelectBoy.getBoynum(), SPUtils.get(scores, "sp_boynum", ""));
    }

    @Test
    public void theListSearchesAndATapMakesTheChildCurrentForTheScoreScreens() {
        AppRun.startBackend();
        AppRun.loginNewUser("13955502002", "abc123");
        Kids.add("2012-05-06", "小明", "小红", "小华");
        MainActivity main = AppRun.start(MainActivity.class);
        AppRun.pickInDialog(0);
        main.findViewById(R.id.my_tab_scores_manager).performClick();
        Activity scores = AppRun.next(main);
        // the scores manager's child button: goActivity(SelectBoyActivity.class), the pick mode
        Activity select = AppRun.start(new Intent(scores, SelectBoyActivity.class));
        // Kids.add sets no sex, and the rows show "男" for these children.
        assertTrue(names(select).startsWith("小明 男"));
        assertEquals(3, names(select).split(";").length);

        ((EditText) select.findViewById(R.id.et_search)).setText("红");
        // Searching "红" must leave exactly one row, and the pattern requires a single entry with
        // its age.
        Kids.click(select, R.id.ll_search);
        assertTrue(names(select).matches("小红 男 \\d+岁;"));
        // In pick mode, a tap makes the child current and closes the picker.
        Kids.row(select, 0).itemView.performClick();
        AppRun.idle();
        assertTrue(select.isFinishing());
        assertEquals("小红", MyApplication.curSelectBoy.getNames());
        Activity addScore = AppRun.start(AddScoreActivity.class);
        // The add-score screen shows the current child's name joined to the add_score text.
        assertTrue(AppRun.texts(addScore).contains("小红" + addScore.getString(R.string.add_score)));
    }

    @Test
    public void aLongListLoadsTheNextPageAtItsEndAndItsFirstChildBecomesCurrent() {
        AppRun.startBackend();
        AppRun.loginNewUser("13955502003", "abc123");
        // Sixteen children, one more than the first page's 15 rows, so a second page is needed.
        String[] many = new String[16];
        for (int i = 0; i < many.length; i++) {
            many[i] = "孩子" + (i + 1);
        }
        Kids.add("2015-01-01", many);
        Activity select = AppRun.start(SelectBoyActivity.class);
        RecyclerView rv = select.findViewById(R.id.rv_list);
        assertEquals(15, rv.getAdapter().getItemCount());
        // With no child chosen before, opening the list makes its first child current.
        assertEquals("孩子1", MyApplication.curSelectBoy.getNames());

        // Scrolls to the last loaded row so the drag starts at the list's end. Kids.pullUp moves
        // the finger up in five 20 ms steps, over five sixths of a point three quarters down the
        // layout.
        Kids.row(select, 14);
        Kids.pullUp(select);
        assertEquals(16, rv.getAdapter().getItemCount());
        // The birth date is 1 January, so the expected age is the current year minus 2015.
        assertTrue(names(select).endsWith("孩子16 男 " + (java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 2015) + "岁;"));
    }
}
