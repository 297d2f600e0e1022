/*
 * These tests check that a child's home page sums up what was recorded for the child through the
 * network interfaces. The page shows the name, the sex with the age, the number of score sheets,
 * rewards and punishments, and the best score in each subject. The helpers post a score sheet or
 * an award, then block on one shared flag until the callback arrives, so the requests run one at a
 * time.
 */
package top.evrilin.cjtong.boy;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import top.evrilin.cjtong.AppRun;
import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.bean.JXInfo;
import top.evrilin.cjtong.bean.scores.AddScoreSubmitInfo;
import top.evrilin.cjtong.net.CJTJxInter;
import top.evrilin.cjtong.net.CJTScoreManangerInter;
import top.evrilin.cjtong.net.core.OkDataCallback;
import top.evrilin.cjtong.net.core.OkRes;
import top.evrilin.cjtong.ui.activity.MainActivity;
import top.evrilin.cjtong.ui.activity.boy.BoyHomePageActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BoyHomePageTest {

    /**
     * A one-element array lets the anonymous callback set the flag. Each helper resets it before
     * it sends, so two requests must never overlap.
     */
    private final boolean[] done = {false};
    private final OkDataCallback callback = new OkDataCallback() {
        @Override
        public void onDataback(OkRes okRes) {
            done[0] = true;
        }
    };

    /**
     * Details hold one subject row per ';'-separated part, with fields split by ','. For example
     * "语文,90,-1,…" is subject 语文 with score 90, and -1 fills the other numeric fields.
     */
    private void sheet(String boynum, String details) {
        AddScoreSubmitInfo s = new AddScoreSubmitInfo();
        s.setBoynum(boynum);
        s.setNames("单元测试");
        s.setGrades("三年级");
        s.setDetails(details);
        done[0] = false;
        new CJTScoreManangerInter(RuntimeEnvironment.getApplication()).getCJTAddScores(s, callback);
        // Kids.waitFor idles the main looper and sleeps 10 ms, up to 500 rounds (about 5 s). It
        // returns quietly on timeout, so a lost callback only shows up as a later failed
        // assertion.
        Kids.waitFor(done);
    }

    private void award(String boynum, int types, String names) {
        JXInfo jx = new JXInfo();
        jx.setBoynum(boynum);
        // The award type is sent as the resolved text of a string resource, not as the resource
        // id.
        jx.setJxtypes(RuntimeEnvironment.getApplication().getString(types));
        jx.setJxnames(names);
        done[0] = false;
        new CJTJxInter(RuntimeEnvironment.getApplication()).getCJTAddJX(jx, callback);
        Kids.waitFor(done);
    }

    @Test
    public void showsAgeCountsAndTheBestScorePerSubjectFromWhatWasRecorded() {
        AppRun.startBackend();
        AppRun.loginNewUser("13955504001", "abc123");
        int age = 8;
        // The birth year is the current year minus the age, so the expected age text below is
        // built from the same number.
        Kids.add((Calendar.getInstance().get(Calendar.YEAR) - age) + "-03-01", "小明");
        MainActivity main = AppRun.start(MainActivity.class);
        main.findViewById(R.id.my_tab_boy_list).performClick();
        Activity list = AppRun.next(main);
        // Reads the child made current while the main screen and the list opened; the sheets and
        // awards below are recorded for it.
        String boynum = MyApplication.curSelectBoy.getBoynum();
        // The sheets give two in total, 语文 90 and 数学 80, then 语文 95. So the best score is 95 for
        // 语文 and 80 for 数学.
        sheet(boynum, "语文,90,-1,-1,-1,-1,-1,-1,-1,-1,,;数学,80,-1,-1,-1,-1,-1,-1,-1,-1,,");
        sheet(boynum, "语文,95,-1,-1,-1,-1,-1,-1,-1,-1,,");
        // One reward and one punishment, so each of the two counts below reads "1".
        award(boynum, R.string.jx_types_jiang, "三好学生");
        award(boynum, R.string.jx_types_cheng, "迟到");

        Kids.row(list, 0).itemView.findViewById(R.id.iv_boy_home_page).performClick();
        Activity home = AppRun.next(list);
        assertTrue(home instanceof BoyHomePageActivity);
        assertEquals("小明", ((TextView) home.findViewById(R.id.tv_boy_name)).getText().toString());
        assertEquals(home.getString(R.string.boy_sex) + age + "岁", ((TextView) home.findViewById(R.id.tv_sex_birth)).getText().toString());
        assertEquals("2", ((TextView) home.findViewById(R.id.tv_scores_num)).getText().toString());
        assertEquals("1", ((TextView) home.findViewById(R.id.tv_jli_num)).getText().toString());
        assertEquals("1", ((TextView) home.findViewById(R.id.tv_cf_num)).getText().toString());
        List<String> texts = AppRun.texts(home);
        // Finds the best-score label among the collected texts and takes the next four texts as
        // score and subject pairs. This relies on AppRun.texts keeping the order of the views.
        int best = texts.indexOf(((TextView) home.findViewById(R.id.tv_max_score)).getText().toString());
        assertEquals(Arrays.asList("95", "语文", "80", "数学"), texts.subList(best + 1, best + 5));
    }
}
