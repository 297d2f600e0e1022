/*
 * These tests check the score-analysis screen through the chart option it hands to its WebView,
 * sent as a "javascript:setOption(…)" URL that the helpers cut out and parse as JSON. Each test
 * logs in, records a child and score sheets through the network interfaces, and opens the screen
 * from a main-screen entry. It then fires the page-finished callback by hand and reads the x-axis
 * names and rounded series values. The screen's pickers for grade, term, subject and rank kind are
 * tapped to check that each choice rebuilds the option.
 */
package top.evrilin.cjtong.chart;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import top.evrilin.cjtong.AppRun;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.bean.BoyInfo;
import top.evrilin.cjtong.bean.SelectBoyInfo;
import top.evrilin.cjtong.bean.scores.AddScoreSubmitInfo;
import top.evrilin.cjtong.net.CJTBoyInter;
import top.evrilin.cjtong.net.CJTScoreManangerInter;
import top.evrilin.cjtong.net.core.OkDataCallback;
import top.evrilin.cjtong.net.core.OkRes;
import top.evrilin.cjtong.ui.activity.MainActivity;
import top.evrilin.cjtong.ui.activity.chart.ScoresFenXiActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Score analysis (jobs 24-27): the chart option handed to the chart page, from sheets recorded through the app. */
@RunWith(RobolectricTestRunner.class)
public class ScoresFenXiTest {

    @Test
    public void totalTrendFromHomeTabFollowsTheChosenGradeAndTerm() throws Exception {
        String boy = childWithSheets("13970070001");
        // An extra 二年级 下学期 sheet with total 80+70=150. The default view still lists only the three
        // 三年级 sheets.
        sheet(boy, "二年级期末", "二年级", "下学期", "2023-06-30", "0", "0", row("语文", "80"), row("数学", "70"));
        AppRun.idle();
        ScoresFenXiActivity screen = open(R.id.tab_index_tv_scores_fenxi);
        assertTrue(AppRun.texts(screen).contains("小明" + screen.getString(R.string.fenxi_total)));

        JSONObject option = option(screen);
        assertEquals("总分", option.getJSONArray("series").getJSONObject(0).getString("name"));
        assertEquals("[\"期中\",\"期末\",\"下期中\"]", xNames(option));
        // The totals count only numeric scores: 期中 90+90=180 (英语 has a letter only), 期末 95+95=190,
        // and 下期中 100 (语文 has a letter only).
        assertEquals("[180,190,100]", data(option, 0));

        screen.findViewById(R.id.scores_fenxi_tv_term).performClick();
        AppRun.pickInDialog(2); // 不限, 上学期, 下学期
        // With 下学期 chosen, only 下期中 remains among the 三年级 sheets.
        assertEquals("[\"下期中\"]", xNames(option(screen)));
        ((RecyclerView) screen.findViewById(R.id.scores_fenxi_rv_grade)).getChildAt(0).performClick();
        AppRun.idle();
        // Tapping the first grade keeps the term filter and leaves the 二年级 sheet, whose total is
        // 80+70=150.
        assertEquals("[150]", data(option(screen), 0));
    }

    @Test
    public void singleSubjectLineLeavesOutRankOnlyEntries() throws Exception {
        childWithSheets("13970070002");
        ScoresFenXiActivity screen = open(R.id.my_tab_single_kemu_fenxi);
        assertTrue(AppRun.texts(screen).contains(screen.getString(R.string.fenxi_kemu, "语文")));
        // 语文 is the first subject shown. 下期中 has only a letter for it, so just two points remain.
        assertEquals("[90,95]", data(option(screen), 0));
        assertEquals("[\"期中\",\"期末\"]", xNames(option(screen)));

        screen.findViewById(R.id.scores_fenxi_tv_kemu).performClick();
        // Index 1 switches to 数学, which has a score on all three sheets: 90, 95 and 100.
        AppRun.pickInDialog(1);
        JSONObject option = option(screen);
        assertEquals("数学", option.getJSONArray("series").getJSONObject(0).getString("name"));
        assertEquals("[90,95,100]", data(option, 0));
    }

    @Test
    public void severalSubjectsAreComparedOverTheSheetsHoldingThemAll() throws Exception {
        childWithSheets("13970070003");
        ScoresFenXiActivity screen = open(R.id.my_tab_duo_kemu_fenxi);
        // Only sheets with a score for every chosen subject are compared. 下期中 lacks a 语文 score, so
        // two sheets remain.
        JSONObject option = option(screen);
        assertEquals("[\"语文\",\"数学\"]", option.getJSONObject("legend").getJSONArray("data").toString());
        assertEquals("[\"期中\",\"期末\"]", xNames(option));
        assertEquals("[90,95]", data(option, 0));
        assertEquals("[90,95]", data(option, 1));

        screen.findViewById(R.id.scores_fenxi_tv_kemu).performClick();
        AppRun.pickInDialog(0); // 语文 off
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        AppRun.idle();
        // With 语文 dropped, the remaining choice is held by all three sheets, so 下期中 comes back.
        assertEquals("[\"期中\",\"期末\",\"下期中\"]", xNames(option(screen)));

        screen.findViewById(R.id.scores_fenxi_tv_kemu).performClick();
        AppRun.pickInDialog(1);
        AppRun.pickInDialog(2); // 数学 and 英语 off: nothing left
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming with no subject chosen is refused with a toast.
        assertEquals(screen.getString(R.string.please_select_kemus), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rankTrendIsInvertedAndLeavesOutSheetsWithoutRank() throws Exception {
        childWithSheets("13970070004");
        ScoresFenXiActivity screen = open(R.id.tab_index_tv_ranks_fenxi);
        JSONObject option = option(screen);
        // The rank axis is inverted, so a better (smaller) rank is drawn higher.
        assertTrue(option.getJSONArray("yAxis").getJSONObject(0).getBoolean("inverse"));
        assertEquals("班级排名", option.getJSONArray("series").getJSONObject(0).getString("name"));
        assertEquals("[\"期中\",\"下期中\"]", xNames(option));
        // Class ranks are 5, 0 and 3. The sheet sent with "0" has no class rank and is left out,
        // giving two points.
        assertEquals("[5,3]", data(option, 0));

        screen.findViewById(R.id.scores_fenxi_rb_nj).performClick();
        AppRun.idle();
        assertEquals("[\"期中\",\"期末\",\"下期中\"]", xNames(option(screen)));
        // Grade ranks 40, 30 and 20 exist on all three sheets.
        assertEquals("[40,30,20]", data(option(screen), 0));
    }

    @Test
    public void childWithoutSheetsIsToldThereIsNothingToAnalyse() throws Exception {
        AppRun.startBackend();
        AppRun.loginNewUser("13970070005", "123456");
        addChild("小红");
        ScoresFenXiActivity screen = open(R.id.tab_index_tv_scores_fenxi);
        assertTrue(AppRun.texts(screen).contains(screen.getString(R.string.fenxi_no_data)));
        WebView webView = screen.findViewById(R.id.scores_fenxi_webview);
        assertEquals(View.GONE, webView.getVisibility());
        // With no sheets, the chart is hidden and its page is the last URL loaded, so no setOption
        // call was made.
        assertEquals(ScoresFenXiActivity.CHART_PAGE, shadowOf(webView).getLastLoadedUrl());
    }

    // ---------------------------------------------------------------- helpers

    /**
     * A child "小明" with three sheets of 三年级: 期中 (上学期, class rank 5; 英语 only a grade letter),
     * 期末 (上学期, no class rank) and 下期中 (下学期; 语文 only a grade letter).
     */
    private static String childWithSheets(String phone) {
        AppRun.startBackend();
        AppRun.loginNewUser(phone, "123456");
        String boy = addChild("小明");
        sheet(boy, "期中", "三年级", "上学期", "2023-11-10", "5", "40", row("语文", "90"), row("数学", "90"), row("英语", ""));
        sheet(boy, "期末", "三年级", "上学期", "2024-01-20", "0", "30", row("语文", "95"), row("数学", "95"));
        sheet(boy, "下期中", "三年级", "下学期", "2024-04-20", "3", "20", row("数学", "100"), row("语文", ""));
        AppRun.idle();
        return boy;
    }

    private static String addChild(String names) {
        Context ctx = RuntimeEnvironment.getApplication();
        BoyInfo info = new BoyInfo();
        info.setNames(names);
        // The callback is empty, and the request's end is awaited with AppRun.idle instead of a
        // flag.
        new CJTBoyInter(ctx).getCJTAddBoy(info, new OkDataCallback() {
            @Override
            public void onDataback(OkRes okRes) {
            }
        });
        AppRun.idle();
        final String[] boynum = new String[1];
        new CJTScoreManangerInter(ctx).getCJTBoyGradeScoresList(new OkDataCallback() {
            @Override
            public void onDataback(OkRes okRes) {
                // The first entry's number is taken; the fresh account has just this one child.
                boynum[0] = ((List<SelectBoyInfo>) okRes.data).get(0).getBoynum();
            }
        });
        AppRun.idle();
        return boynum[0];
    }

    /** A subject row as AddScoreActivity sends it: name, score, eight numbers, remarks, grade letter (A when no score). */
    private static String row(String kemu, String score) {
        // Gives 12 comma-separated fields. For example row("语文","90") gives "语文,90" and ten
        // commas, with no letter; row("英语","") gives "英语," and ten commas followed by "A".
        return kemu + "," + score + ",,,,,,,,,," + (score.isEmpty() ? "A" : "");
    }

    /**
     * bj and nj are the class and grade ranks as text, where "0" is how a sheet without a class
     * rank is sent.
     */
    private static void sheet(String boy, String names, String grade, String term, String time, String bj, String nj, String... rows) {
        AddScoreSubmitInfo info = new AddScoreSubmitInfo();
        info.setBoynum(boy);
        info.setNames(names);
        info.setGrades(grade);
        info.setTerm(term);
        info.setExam_time(time);
        info.setBjranks(bj);
        info.setNjranks(nj);
        info.setDetails(String.join(";", rows));
        // Nothing waits here, so callers call AppRun.idle after a batch of sheets.
        new CJTScoreManangerInter(RuntimeEnvironment.getApplication()).getCJTAddScores(info, new OkDataCallback() {
            @Override
            public void onDataback(OkRes okRes) {
            }
        });
    }

    /** Opens the analysis from the main screen's entry, checks its page and chart library are shipped, and lets the page finish loading. */
    private static ScoresFenXiActivity open(int entry) throws Exception {
        MainActivity main = AppRun.start(MainActivity.class);
        main.findViewById(entry).performClick();
        ScoresFenXiActivity screen = (ScoresFenXiActivity) AppRun.next(main);
        WebView webView = screen.findViewById(R.id.scores_fenxi_webview);
        String page = shadowOf(webView).getLastLoadedUrl();
        // Strips the asset URL prefix to open the page from the assets, so opening it fails the
        // test if the page is not shipped.
        assertNotNull(screen.getAssets().open(page.substring("file:///android_asset/".length())));
        assertNotNull(screen.getAssets().open("echarts.min.js")); // the chart library the page loads
        // The shadow WebView runs no page, so the finish callback is fired directly, and the
        // screen pushes its chart option after it.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, page);
        return screen;
    }

    /** The option last handed to the chart page's setOption. */
    private static JSONObject option(ScoresFenXiActivity screen) throws Exception {
        WebView webView = screen.findViewById(R.id.scores_fenxi_webview);
        assertEquals(View.VISIBLE, webView.getVisibility());
        String js = shadowOf(webView).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:setOption("));
        // Cuts the "javascript:setOption(" prefix and the closing ")" so the JSON argument alone
        // is parsed.
        return new JSONObject(js.substring("javascript:setOption(".length(), js.length() - 1));
    }

    private static String xNames(JSONObject option) throws Exception {
        // Reads the data of the first x axis as JSON text.
        return option.getJSONArray("xAxis").getJSONObject(0).getJSONArray("data").toString();
    }

    /** Series data as whole numbers. */
    private static String data(JSONObject option, int series) throws Exception {
        JSONArray data = option.getJSONArray("series").getJSONObject(series).getJSONArray("data");
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < data.length(); i++) {
            // Rounds each value, so a value such as 90.0 compares as "90".
            sb.append(i > 0 ? "," : "").append(Math.round(data.getDouble(i)));
        }
        return sb.append("]").toString();
    }

}
