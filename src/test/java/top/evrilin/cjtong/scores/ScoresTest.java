/*
 * Robolectric tests of the score screens: recording a sheet in two steps, field checks, paging,
 * searching, refreshing, switching child, the sheet view, editing, deleting, exporting, the
 * timeline and ad slots. Most tests create a new user and child through the backend with child,
 * make that child current in MyApplication with current, and save sheets through the app's own
 * request with sheet. The screens are then started from that shared state. sheet does not idle, so
 * every test calls AppRun.idle() after saving and before starting a screen. click idles the main
 * looper after each tap so the next tap is taken, and choose lays out a dialog's list before
 * tapping one of its rows.
 */
package top.evrilin.cjtong.scores;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.qq.e.ads.nativ.NativeExpressADView;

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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import top.evrilin.cjtong.AppRun;
import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.bean.BoyInfo;
import top.evrilin.cjtong.bean.SelectBoyInfo;
import top.evrilin.cjtong.bean.scores.AddScoreSubmitInfo;
import top.evrilin.cjtong.bean.scores.ScoresInfo;
import top.evrilin.cjtong.net.CJTBoyInter;
import top.evrilin.cjtong.net.CJTScoreManangerInter;
import top.evrilin.cjtong.ui.activity.boy.SelectBoyActivity;
import top.evrilin.cjtong.ui.activity.scores.AddScoreActivity;
import top.evrilin.cjtong.ui.activity.scores.AddScoreSucActivity;
import top.evrilin.cjtong.ui.activity.scores.ScoresDetailListNewActivity;
import top.evrilin.cjtong.ui.activity.scores.ScoresManagerActivity;
import top.evrilin.cjtong.ui.activity.scores.ScoresTimeLineActivity;
import top.evrilin.cjtong.ui.activity.scores.UpdateScoreInfoActivity;
import top.evrilin.cjtong.ui.activity.scores.UpdateScoresActivity;
import top.evrilin.cjtong.ui.view.IteView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The score jobs: record, browse, view, edit, delete, export and the timeline. */
@RunWith(RobolectricTestRunner.class)
public class ScoresTest {

    @Test
    public void scoreScreensKeepOneAdPerSlotOneReloadPerShowingAndOneBannerAcrossPauses() {
        AppRun.startBackend();
        // The flag on the application makes the ad code run under test.
        MyApplication.app.isAlwaysShowAds = true;
        ActivityController<AddScoreSucActivity> c = Robolectric.buildActivity(AddScoreSucActivity.class).setup();
        AppRun.idle();
        AddScoreSucActivity suc = c.get();
        List<NativeExpressADView> ads = AppRun.loadTwoAdsTwice(suc, suc);
        // After two loads of two ads each, every slot still holds a single ad view.
        assertEquals(1, ((ViewGroup) suc.findViewById(R.id.rl_ads)).getChildCount());
        assertEquals(1, ((ViewGroup) suc.findViewById(R.id.rl_ads2)).getChildCount());
        // The log count before the exposures, so the check below counts only the reload they
        // cause.
        int answered = AppRun.logged("AdsLoad-GDT onNoAD");
        suc.onADExposure(ads.get(0));
        suc.onADExposure(ads.get(1));
        // The main looper is moved on 121 seconds so the timed reload fires. The count rising by
        // exactly one means two exposures led to one reload.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        assertEquals(answered + 1, AppRun.logged("AdsLoad-GDT onNoAD"));
        // Two pause and resume cycles leave a single banner in fl_ads, and the same holds on the
        // add screen below.
        c.pause().resume().pause().resume();
        assertEquals(1, ((ViewGroup) suc.findViewById(R.id.fl_ads)).getChildCount());

        ActivityController<AddScoreActivity> add = Robolectric.buildActivity(AddScoreActivity.class).setup();
        AppRun.idle();
        add.pause().resume().pause().resume();
        assertEquals(1, ((ViewGroup) add.get().findViewById(R.id.fl_ads)).getChildCount());
    }

    @Test
    public void recordsATestInTwoStepsAndShowsTheSummary() {
        current(child("13961006001", "小明"));
        Activity manager = AppRun.start(ScoresManagerActivity.class);
        // The title bar's ll_sub opens the add screen.
        click(manager.findViewById(R.id.title_view).findViewById(R.id.ll_sub));
        Activity add = AppRun.next(manager);
        assertTrue(add instanceof AddScoreActivity);
        AppRun.type(add, R.id.ite_add_scores_names, "期中考试");
        click(add.findViewById(R.id.ite_add_scores_grade).findViewById(R.id.ll_ite_val));
        // Grade item 7, which the summary below shows as 初二.
        choose(7);
        click(add.findViewById(R.id.ite_add_scores_term).findViewById(R.id.ll_ite_val));
        choose(1);
        // Subjects 0 and 1 (语文 and 数学 in the summary), then 物理 and 化学 typed as custom subjects,
        // split on the full-width comma.
        click(add, R.id.ll_kemu_select);
        choose(0);
        choose(1);
        ok();
        click(add, R.id.ll_kemu_input);
        dialog().getInputEditText().setText("物理，化学");
        ok();
        AppRun.type(add, R.id.ite_add_scores_schoolname, "第一中学");
        AppRun.type(add, R.id.ite_add_scores_bjranks, "5");
        // The first ll_sub moves to step two, whose button reads 提交. The second ll_sub submits.
        click(add, R.id.ll_sub);
        assertEquals("提交", ((TextView) add.findViewById(R.id.tv_sub)).getText().toString());
        // Step two has one row per subject in the order 语文, 数学, 物理, 化学. Row 2 gets only a grade
        // letter.
        score(add, 0, R.id.et_scores, "90");
        score(add, 1, R.id.et_scores, "85.5");
        score(add, 2, R.id.et_scores_ranks, "A");
        score(add, 3, R.id.et_scores, "70");
        click(add, R.id.ll_sub);
        AppRun.idle();

        Activity suc = AppRun.next(add);
        assertTrue(suc instanceof AddScoreSucActivity);
        List<String> texts = AppRun.texts(suc);
        assertTrue(texts.contains("小明,初二,期中考试"));
        assertTrue(texts.contains("语文:90 数学:85.5 物理:A 化学:70 "));
        // the average is over the three subjects with a score; the grade-letter-only one adds nothing
        assertTrue(texts.contains("总分:245.5  平均分:81.83  班级排名:5  "));
        // The manager screen, still open below, already lists the new sheet.
        assertEquals(1, list(manager).getAdapter().getItemCount());
        // tv_add on the summary starts another add screen.
        click(suc, R.id.tv_add);
        assertEquals(AddScoreActivity.class.getName(),
                Shadows.shadowOf(suc).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void stepOneChecksItsFieldsInOrderAndStepTwoEachSubject() {
        child("13961006002", "小明");
        // With no current child, the first check is the child. choose(0) then picks the only
        // child, whose name fills the field.
        MyApplication.setCurSelectBoy(null);
        Activity add = AppRun.start(AddScoreActivity.class);
        List<String> toasts = new ArrayList<>();
        pressNext(add, toasts);
        choose(0);
        assertEquals("小明", ((IteView) add.findViewById(R.id.ite_add_scores_boy_name)).getVal());
        pressNext(add, toasts);
        AppRun.type(add, R.id.ite_add_scores_names, "月考");
        pressNext(add, toasts);
        click(add.findViewById(R.id.ite_add_scores_grade).findViewById(R.id.ll_ite_val));
        choose(0);
        pressNext(add, toasts);
        click(add.findViewById(R.id.ite_add_scores_term).findViewById(R.id.ll_ite_val));
        choose(0);
        pressNext(add, toasts);
        click(add, R.id.ll_kemu_select);
        choose(0);
        choose(1);
        ok();
        pressNext(add, toasts);
        // One character is too short. The next try is long enough but has the full-width stop,
        // which is refused.
        AppRun.type(add, R.id.ite_add_scores_schoolname, "一");
        pressNext(add, toasts);
        AppRun.type(add, R.id.ite_add_scores_schoolname, "一中。");
        pressNext(add, toasts);
        // Each pressNext records one toast, so this list also fixes the order of the checks.
        assertEquals(Arrays.asList("请选择宝贝", "请输入名称", "请选择年级", "请选择学期", "请选择或自定义科目",
                "请输入学校名称", "学校名称至少2个字", "学校名称不能包含“。”"), toasts);

        AppRun.type(add, R.id.ite_add_scores_schoolname, "一中");
        click(add, R.id.ll_sub);
        // The first tap moves to step two, and the second submits it with every score empty.
        click(add, R.id.ll_sub);
        assertEquals("请输入语文成绩", ShadowToast.getTextOfLatestToast());
        // A grade letter alone satisfies a subject, as 物理:A did above, so the next complaint is
        // about 数学.
        score(add, 0, R.id.et_scores_ranks, "B");
        click(add, R.id.ll_sub);
        assertEquals("请输入数学成绩", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFieldLastTouchedHasTheCursorWhenTheScorePageShowsAgain() {
        current(child("13961006013", "小明"));
        Activity add = AppRun.start(AddScoreActivity.class);
        AppRun.type(add, R.id.ite_add_scores_names, "月考");
        click(add.findViewById(R.id.ite_add_scores_grade).findViewById(R.id.ll_ite_val));
        choose(0);
        click(add.findViewById(R.id.ite_add_scores_term).findViewById(R.id.ll_ite_val));
        choose(0);
        click(add, R.id.ll_kemu_select);
        choose(0);
        ok();
        AppRun.type(add, R.id.ite_add_scores_schoolname, "一中");
        click(add, R.id.ll_sub);
        View max = ((ListView) add.findViewById(R.id.slv_view)).getChildAt(0).findViewById(R.id.et_max_scores);
        long t = SystemClock.uptimeMillis();
        // A touch, not setText, is what this test uses to mark the max-score field as the one last
        // touched.
        max.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        max.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        score(add, 0, R.id.et_max_scores, "100");
        // Back to step one and forward again; after idling, the focus must be on the field that
        // was touched.
        click(add, R.id.ll_back);
        click(add, R.id.ll_sub);
        AppRun.idle();
        assertEquals(R.id.et_max_scores, add.getWindow().getDecorView().findFocus().getId());
    }

    @Test
    public void aListLongerThanOnePageLoadsTheNextPageOnScrolling() {
        SelectBoyInfo boy = child("13961006003", "小明");
        current(boy);
        // 17 sheets, two more than the first page of 15.
        for (int i = 1; i <= 17; i++) {
            sheet(boy, "第" + i + "次月考", String.format("2020-03-%02d", i), "语文,90,,,,,,,,,,");
        }
        AppRun.idle();
        // The same paging checks run on the manager and on the timeline.
        for (Class<? extends Activity> screen : Arrays.asList(ScoresManagerActivity.class, ScoresTimeLineActivity.class)) {
            RecyclerView rv = list(AppRun.start(screen));
            assertEquals(15, rv.getAdapter().getItemCount());
            // Scrolling far past the end loads the remaining 2. Scrolling up and down again must
            // not load or repeat any, so the count stays 17.
            rv.scrollBy(0, 10000);
            AppRun.idle();
            assertEquals(17, rv.getAdapter().getItemCount());
            rv.scrollBy(0, -200);
            rv.scrollBy(0, 10000);
            AppRun.idle();
            assertEquals(17, rv.getAdapter().getItemCount());
        }
    }

    @Test
    public void managerSearchesRefreshesAndSwitchesChild() {
        SelectBoyInfo ming = child("13961006004", "小明");
        SelectBoyInfo hong = addChild("小红");
        // 小明 is current, so the manager shows his 2 sheets and not 小红's.
        current(ming);
        sheet(ming, "期中考试", "2020-04-20", "语文,90,,,,,,,,,,");
        sheet(ming, "期末考试", "2020-06-30", "语文,92,,,,,,,,,,");
        sheet(hong, "英语竞赛", "2020-05-10", "英语,99,,,,,,,,,,");
        AppRun.idle();
        Activity manager = AppRun.start(ScoresManagerActivity.class);
        assertEquals(2, list(manager).getAdapter().getItemCount());
        ((EditText) manager.findViewById(R.id.et_search)).setText("期末");
        click(manager, R.id.ll_search);
        AppRun.idle();
        // A row reads grade, two spaces, then term and exam name.
        assertTrue(AppRun.texts(manager).contains("初一  上学期期末考试"));
        assertEquals(1, list(manager).getAdapter().getItemCount());

        ((EditText) manager.findViewById(R.id.et_search)).setText("");
        sheet(ming, "单元测验", "2020-05-01", "数学,88,,,,,,,,,,");
        AppRun.idle();
        pullDown(manager.findViewById(R.id.refreshLayout));
        AppRun.idle();
        assertEquals(3, list(manager).getAdapter().getItemCount());

        // On the manager, ll_sub opens the child chooser.
        click(manager, R.id.ll_sub);
        Activity select = AppRun.next(manager);
        assertTrue(select instanceof SelectBoyActivity);
        // No order of children is assumed: the row index is found from where 小红 and 小明 appear in
        // the chooser's texts.
        tapRow(select, AppRun.texts(select).indexOf("小红") < AppRun.texts(select).indexOf("小明") ? 0 : 1);
        AppRun.idle();
        // tv_sub shows the chosen child, and the list reloads to 小红's single sheet.
        assertEquals("小红", ((TextView) manager.findViewById(R.id.tv_sub)).getText().toString());
        assertTrue(AppRun.texts(manager).contains("初一  上学期英语竞赛"));
        assertEquals(1, list(manager).getAdapter().getItemCount());
    }

    @Test
    public void sheetViewShowsEachSubjectWithTotalAverageAndRanks() {
        Activity detail = openSheet("13961006005");
        List<String> texts = AppRun.texts(detail);
        // The first text on the sheet view is the header: child, grade, term and exam name.
        assertEquals("小明 初一 上学期 期中考试", texts.get(0));
        // the grade-letter-only subject adds nothing to the total and is not counted in the average
        assertTrue(texts.containsAll(Arrays.asList("170分", "85分", "3", "12",
                "语文", "90分", "数学", "80分", "英语", "A")));
    }

    @Test
    public void editingTheExamInformationShowsInTheSheetView() {
        Activity detail = openSheet("13961006006");
        click(detail, R.id.iv_update_score_info);
        Activity edit = AppRun.next(detail);
        assertTrue(edit instanceof UpdateScoreInfoActivity);
        // An empty exam name is refused before anything is sent.
        AppRun.type(edit, R.id.ite_update_score_info_names, "");
        click(edit, R.id.ll_sub);
        assertEquals("请输入考试名称", ShadowToast.getTextOfLatestToast());
        AppRun.type(edit, R.id.ite_update_score_info_names, "期末考试");
        click(edit, R.id.ll_sub);
        AppRun.idle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Saving closes the info screen. The sheet view shows the new name and keeps the same
        // total and average.
        assertTrue(edit.isFinishing());
        List<String> texts = AppRun.texts(detail);
        assertEquals("小明 初一 上学期 期末考试", texts.get(0));
        assertTrue(texts.containsAll(Arrays.asList("170分", "85分")));
    }

    @Test
    public void editingOneSubjectUpdatesTheSheetAndIsViewOnlyShowsIt() {
        Activity detail = openSheet("13961006007");
        // Row 0 is 语文, whose edit screen title names the subject.
        tapRow(detail, 0);
        Activity edit = AppRun.next(detail);
        assertTrue(AppRun.texts(edit).contains("编辑语文成绩"));
        ((EditText) edit.findViewById(R.id.et_scores)).setText("");
        click(edit, R.id.ll_sub);
        assertEquals("请输入成绩", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.et_scores)).setText("95.5");
        click(edit, R.id.ll_sub);
        AppRun.idle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // 95.5 + 80 = 175.5 for the new total.
        assertTrue(AppRun.texts(detail).containsAll(Arrays.asList("175.5分", "95.5分")));

        // The same sheet is opened with the last argument true, and that copy hides the delete and
        // edit controls.
        ScoresDetailListNewActivity.actionStart(detail, (ScoresInfo) detail.getIntent().getSerializableExtra("scoresinfo"), "小明", true);
        Activity view = AppRun.next(detail);
        assertFalse(view.findViewById(R.id.ll_sub).isShown());
        assertFalse(view.findViewById(R.id.iv_update_score_info).isShown());
        tapRow(view, 0);
        Activity shown = AppRun.next(view);
        assertTrue(shown instanceof UpdateScoresActivity);
        assertTrue(AppRun.texts(shown).containsAll(Arrays.asList("成绩信息", "95.5")));
        assertFalse(shown.findViewById(R.id.ll_sub).isShown());
        // The subject screen opened from that copy shows the score but cannot be edited or saved.
        assertFalse(shown.findViewById(R.id.et_scores).isFocusable());
    }

    @Test
    public void deletesOneSheetAfterConfirming() {
        SelectBoyInfo boy = child("13961006008", "小明");
        current(boy);
        sheet(boy, "期中考试", "2020-04-20", "语文,90,,,,,,,,,,");
        sheet(boy, "期末考试", "2020-06-30", "语文,92,,,,,,,,,,");
        AppRun.idle();
        Activity manager = AppRun.start(ScoresManagerActivity.class);
        // Row 0 is 期末考试, the newer sheet, since 期中考试 is the one left after the delete.
        tapRow(manager, 0);
        Activity detail = AppRun.next(manager);
        click(detail, R.id.ll_sub);
        assertEquals("确定要删除本次成绩吗？", dialog().getContentView().getText().toString());
        ok();
        AppRun.idle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        assertEquals(1, list(manager).getAdapter().getItemCount());
        assertTrue(AppRun.texts(manager).contains("初一  上学期期中考试"));
    }

    @Test
    public void deletesSeveralSheetsInEditMode() {
        SelectBoyInfo boy = child("13961006009", "小明");
        current(boy);
        sheet(boy, "期中考试", "2020-04-20", "语文,90,,,,,,,,,,");
        sheet(boy, "期末考试", "2020-06-30", "语文,92,,,,,,,,,,");
        AppRun.idle();
        Activity manager = AppRun.start(ScoresManagerActivity.class);
        List<String> toasts = new ArrayList<>();
        // The fourth tap asks for a selection rather than saying there is nothing to edit, so by
        // then edit mode is on.
        for (int id : new int[]{R.id.tv_del, R.id.tv_select_all, R.id.tv_edit_cancle, R.id.tv_del}) {
            click(manager, id);
            toasts.add(ShadowToast.getTextOfLatestToast());
        }
        assertEquals(Arrays.asList("没有可编辑的数据", "请先点击编辑", "请先点击编辑", "请选择要删除的数据"), toasts);
        click(manager, R.id.tv_select_all);
        // Select all marks both sheets, shown as 已选2个.
        assertTrue(AppRun.texts(manager).contains("已选2个"));
        click(manager, R.id.tv_del);
        ok();
        AppRun.idle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list(manager).getAdapter().getItemCount());
        assertTrue(AppRun.texts(manager).contains("暂无数据"));
    }

    @Test
    public void exportsSelectedSheetsToATextFileAndOffersToOpenIt() throws Exception {
        SelectBoyInfo boy = child("13961006010", "小明");
        current(boy);
        sheet(boy, "期中考试", "2020-04-20", "语文,90,,,,,,,,,,;英语,,,,,,,,,,,A");
        AppRun.idle();
        Activity manager = AppRun.start(ScoresManagerActivity.class);
        click(manager, R.id.tv_export_data);
        // Only the second tap is checked: with nothing selected it asks for a selection.
        click(manager, R.id.tv_export_data);
        assertEquals("请选择要导出的数据", ShadowToast.getTextOfLatestToast());
        click(manager, R.id.tv_select_all);
        click(manager, R.id.tv_export_data);
        AppRun.idle();
        assertEquals("导出成功,是否打开文件?", dialog().getContentView().getText().toString());
        // The export writes exactly one file to the app's download folder.
        File[] files = new File(MyApplication.getDownFilePath()).listFiles();
        assertEquals(1, files.length);
        String text = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
        // Lines end in CRLF. The score is written as 90.0, and a letter-only subject has an empty
        // 成绩 line followed by its letter.
        assertTrue(text.contains("初一 期中考试(2020-04-20)\r\n"));
        assertTrue(text.contains("语文\r\n成绩:90.0\r\n"));
        assertTrue(text.contains("英语\r\n成绩:\r\n成绩等级:A\r\n"));
        ok();
        // Confirming starts an activity whose intent wraps, in EXTRA_INTENT, an ACTION_VIEW of the
        // exported file.
        Intent open = Shadows.shadowOf(manager).getNextStartedActivity();
        Intent view = open.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(files[0].getPath(), view.getData().getPath());
    }

    @Test
    public void exportTakesAtMostTenSheets() {
        SelectBoyInfo boy = child("13961006011", "小明");
        current(boy);
        // 11 sheets, one more than the export limit of 10 named in the toast.
        for (int i = 1; i <= 11; i++) {
            sheet(boy, "第" + i + "次周测", String.format("2020-09-%02d", i), "数学,80,,,,,,,,,,");
        }
        AppRun.idle();
        Activity manager = AppRun.start(ScoresManagerActivity.class);
        click(manager, R.id.tv_edit_cancle);
        click(manager, R.id.tv_select_all);
        click(manager, R.id.tv_export_data);
        assertEquals("每次导出不能超过10", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void timelineReloadsForTheChosenChildAndASheetOpensItsDetail() {
        SelectBoyInfo boy = child("13961006012", "小明");
        // With no current child, the timeline asks for one first; choose(0) picks it and the empty
        // timeline shows.
        MyApplication.setCurSelectBoy(null);
        Activity timeline = AppRun.start(ScoresTimeLineActivity.class);
        choose(0);
        AppRun.idle();
        assertTrue(AppRun.texts(timeline).containsAll(Arrays.asList("小明的成绩时间线", "暂无数据")));

        sheet(boy, "期中考试", "2020-04-20", "语文,90,,,,,,,,,,");
        AppRun.idle();
        // The timeline is started again to show the sheet saved after the first one opened.
        timeline = AppRun.start(ScoresTimeLineActivity.class);
        assertTrue(AppRun.texts(timeline).containsAll(Arrays.asList("2020-04-20", "初一  期中考试")));
        tapRow(timeline, 0);
        Activity detail = AppRun.next(timeline);
        assertTrue(detail instanceof ScoresDetailListNewActivity);
        assertEquals("小明 初一 上学期 期中考试", AppRun.texts(detail).get(0));
    }

    // ------------------------------------------------------------------ helpers

    /** A new user, logged in, with one child; the child is returned as the app lists it. */
    private static SelectBoyInfo child(String phone, String name) {
        // Each call starts the backend and logs in a new user, so the phone number must differ
        // between tests.
        AppRun.startBackend();
        AppRun.loginNewUser(phone, "abc123");
        return addChild(name);
    }

    /**
     * Adds the child for the logged-in user, then reads the children back through the score list
     * request and returns the first one with that name. It throws AssertionError with the name if
     * none is found.
     */
    private static SelectBoyInfo addChild(String name) {
        Context ctx = RuntimeEnvironment.getApplication();
        BoyInfo boy = new BoyInfo();
        boy.setNames(name);
        boy.setSex(1);
        boy.setBirth("2012-05-01");
        boy.setRemarks("");
        new CJTBoyInter(ctx).getCJTAddBoy(boy, res -> { });
        AppRun.idle();
        List<SelectBoyInfo> boys = new ArrayList<>();
        // The response data is cast unchecked to the list of children.
        new CJTScoreManangerInter(ctx).getCJTBoyGradeScoresList(res -> boys.addAll((List<SelectBoyInfo>) res.data));
        AppRun.idle();
        for (SelectBoyInfo b : boys) {
            if (b.getNames().equals(name)) {
                return b;
            }
        }
        throw new AssertionError(name);
    }

    /** Makes the child the current one, as choosing it does. */
    private static void current(SelectBoyInfo boy) {
        MyApplication.setCurSelectBoy(boy);
    }

    /** Saves a sheet (grade 初一, first term, class rank 3, grade rank 12) through the app's own request. */
    private static void sheet(SelectBoyInfo boy, String names, String examTime, String details) {
        // A fixed sheet for the child; only the name, date and subject details change between
        // calls.
        AddScoreSubmitInfo info = new AddScoreSubmitInfo();
        info.setBoynum(boy.getBoynum());
        info.setNames(names);
        info.setGrades("初一");
        info.setTerm("上学期");
        info.setExam_time(examTime);
        info.setSchoolname("第一中学");
        info.setRemarks("");
        info.setBjranks("3");
        info.setNjranks("12");
        info.setBjtotalpeoplenum("45");
        info.setNjtotalpeoplenum("600");
        info.setTotalscore_ranks("");
        // Each subject is 12 comma-separated fields: the name, the score in the second, and the
        // grade letter in the last, as in 英语,,,,,,,,,,,A. Subjects are joined by ';'.
        info.setDetails(details);
        // Nothing waits for the reply here, so callers must idle before reading the sheets back.
        new CJTScoreManangerInter(RuntimeEnvironment.getApplication()).getCJTAddScores(info, res -> { });
    }

    /** A sheet of 语文 90, 数学 80 and 英语 graded A only, opened from the manager. */
    private Activity openSheet(String phone) {
        // Sets up the user, child and sheet, then returns the sheet view opened from the manager's
        // first row.
        SelectBoyInfo boy = child(phone, "小明");
        current(boy);
        sheet(boy, "期中考试", "2020-04-20", "语文,90,,,,,,,,,,;数学,80,,,,,,,,,,;英语,,,,,,,,,,,A");
        AppRun.idle();
        Activity manager = AppRun.start(ScoresManagerActivity.class);
        tapRow(manager, 0);
        return AppRun.next(manager);
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.rv_list);
    }

    private static void tapRow(Activity activity, int position) {
        RecyclerView rv = list(activity);
        // The position must already be laid out on screen, or findViewByPosition gives null.
        click(rv.getLayoutManager().findViewByPosition(position));
    }

    private static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** A tap; the bindings' debounced listeners take the next tap only after the looper runs. */
    private static void click(View view) {
        // performClick returns false when the view has no click listener, so the assert catches
        // taps that would do nothing.
        assertTrue(view.performClick());
        ShadowLooper.idleMainLooper();
    }

    private static void pressNext(Activity add, List<String> toasts) {
        click(add, R.id.ll_sub);
        toasts.add(ShadowToast.getTextOfLatestToast());
    }

    /** Types into a field of one subject's row in step two of the add screen. */
    private static void score(Activity add, int row, int id, String text) {
        ((EditText) ((ListView) add.findViewById(R.id.slv_view)).getChildAt(row).findViewById(id)).setText(text);
    }

    private static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps an item of the list dialog on screen. */
    private static void choose(int index) {
        // The dialog's list has no size under test, so it is measured and laid out 1000 by 4000.
        // This gives it child rows for getChildAt to return.
        RecyclerView items = dialog().getRecyclerView();
        items.measure(0, 0);
        items.layout(0, 0, 1000, 4000);
        click(items.getChildAt(index));
    }

    private static void ok() {
        click(dialog().getActionButton(DialogAction.POSITIVE));
    }

    /** Pulls the list down with a finger from its top. */
    private static void pullDown(View layout) {
        long t = SystemClock.uptimeMillis();
        // Drags from y 100 down to 500 in 20 ms steps, then lifts at 500.
        float[] ys = {100, 150, 300, 500, 500};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], 100, ys[i], 0));
        }
    }
}
