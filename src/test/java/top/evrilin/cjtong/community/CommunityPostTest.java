/*
 * Exercises the community feed and the post form in Robolectric against a backend that is started
 * before every test. Each test logs in with its own phone number, creates data either through
 * CommunityRun's direct requests or by driving the add screen, and then checks feed rows, toasts
 * and the screens that get started. The two text helpers read a TextView by id, either from a view
 * or from an activity's whole window. shareScore walks from the score success screen to a
 * published post and returns that post's detail screen; the last two tests both use it.
 */
package top.evrilin.cjtong.community;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lzy.ninegrid.NineGridView;


import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import top.evrilin.cjtong.AppRun;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.bean.Community;
import top.evrilin.cjtong.ui.activity.MainActivity;
import top.evrilin.cjtong.ui.activity.community.CommunityAddDataActivity;
import top.evrilin.cjtong.ui.activity.scores.AddScoreSucActivity;
import top.evrilin.cjtong.ui.activity.scores.ScoresDetailListNewActivity;
import top.evrilin.cjtong.bean.scores.ScoresInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static top.evrilin.cjtong.community.CommunityRun.pick;
import static top.evrilin.cjtong.community.CommunityRun.row;

/** The feed, posting with pictures, sharing a score sheet and opening it from the post. */
@RunWith(RobolectricTestRunner.class)
public class CommunityPostTest {

    /**
     * Runs before every test, because every test logs in and sends requests that need the backend
     * up.
     */
    @Before
    public void setUp() {
        AppRun.startBackend();
    }

    /**
     * The cast assumes the id names a TextView. A missing id or a different view type throws,
     * which fails the test at that point.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Searches the decor view, so any id in the window can be read, not just ids inside the
     * content layout.
     */
    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    @Test
    public void feedShowsPagesOfPostsWithPicturesRefreshesAndLoadsMore() throws Exception {
        // A fresh user and a fresh phone number per test keep one test's posts and counts apart
        // from another's.
        AppRun.loginNewUser("13909090001", "abc123");
        MainActivity main = CommunityRun.communityTab();
        RecyclerView feed = CommunityRun.page(main, 0);
        // Sixteen posts are made and only the 16th has three pictures. Because the feed lists
        // newest first, the top row can be identified by its picture count.
        for (int i = 1; i <= 16; i++) {
            CommunityRun.post(main, "分页测试的第" + i + "篇帖子", "", i == 16 ? 3 : 1, "");
        }
        // The refresh layout is the RecyclerView's parent, so pulling it down reloads the first
        // page.
        CommunityRun.pull((View) feed.getParent(), true);
        // Sixteen posts give 15 rows, so the first page holds 15 posts.
        assertEquals(15, feed.getAdapter().getItemCount());
        View top = row(feed, 0);
        assertEquals("分页测试的第16篇帖子", text(top, R.id.tv_community_item_titles));
        assertEquals(3, ((ViewGroup) top.findViewById(R.id.gv_pics)).getChildCount());

        // Loading more appends the next page. Row 15 is then the oldest post, the first one
        // created.
        CommunityRun.pull((View) feed.getParent(), false);
        assertTrue(feed.getAdapter().getItemCount() > 15);
        assertEquals("分页测试的第1篇帖子", text(row(feed, 15), R.id.tv_community_item_titles));
    }

    @Test
    public void postWithPicturesFromTheAddSheetOpensTheNewPost() throws Exception {
        AppRun.loginNewUser("13909090002", "abc123");
        MainActivity main = CommunityRun.communityTab();
        // The add button opens a bottom dialog. settle lets it show before its community entry is
        // tapped.
        main.findViewById(R.id.ll_main_add).performClick();
        CommunityRun.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_bottom_add_community).performClick();
        Activity add = AppRun.next(main);
        AppRun.type(add, R.id.ite_communit_add_title, "周末带孩子去了科技馆");
        AppRun.type(add, R.id.ite_communit_add_tags, "科技馆");
        AppRun.type(add, R.id.et_community_add_remarks, "孩子玩得很开心");
        // Two pictures are chosen through the form's first grid cell, so the post should show two.
        pick(add, 2);
        add.findViewById(R.id.ll_sub).performClick();
        // A full idle is needed here: the upload and the post requests must both reply before the
        // screen finishes.
        AppRun.idle();

        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        // After finishing, the add screen starts the new post's detail screen, which this reads.
        Activity detail = AppRun.next(add);
        assertTrue(AppRun.texts(detail).containsAll(java.util.Arrays.asList("周末带孩子去了科技馆", "#科技馆#", "孩子玩得很开心")));
        NineGridView grid = detail.findViewById(R.id.gv_pics);
        assertEquals(2, grid.getChildCount());
        // The picture is kept by the backend and served at the URL the post shows.
        String url = ((Community) detail.getIntent().getSerializableExtra(Community.Serial_Name)).getPics().split(",")[0];
        // CommunityRun.picture writes an 8-byte file, so reading 8 bytes from the base URL plus
        // the first path in the comma-separated pics shows the stored file matches the upload.
        assertEquals(8, new OkHttpClient().newCall(new Request.Builder()
                .url(top.evrilin.cjtong.api.ApiHelper.getInstance().getBaseURL() + url).build()).execute().body().bytes().length);
        // The feed refreshes with the new post on top.
        assertEquals("周末带孩子去了科技馆", text(row(CommunityRun.page(main, 0), 0), R.id.tv_community_item_titles));
    }

    @Test
    public void addFormRefusesBadTitleTagsWordsAndMissingOrTooManyPictures() throws Exception {
        AppRun.loginNewUser("13909090003", "abc123");
        Activity add = AppRun.start(CommunityAddDataActivity.class);
        View submit = add.findViewById(R.id.ll_sub);
        // Each row holds a title, tags, an unused third column and the expected toast. The rows
        // run in order, each fixing the previous failure: a 6-character title fails the length
        // limit, a 9-character title passes, and then a 21-character tag fails the tag length
        // check.
        String[][] cases = {
                {"", "", "", add.getString(R.string.input_title)},
                {"六个字的标题", "", "", add.getString(R.string.community_add_title_limit)},
                {"这里有人卖毒品和大麻", "", "", "包含敏感词2个"},
                {"七个字以上的好标题", "一二三四五六七八九十一二三四五六七八九十一", "", add.getString(R.string.community_tags_length_wrong)},
                {"七个字以上的好标题", "赌博", "", add.getString(R.string.community_tags_is_illegal)},
                {"七个字以上的好标题", "七个字", "", "嗯，没有图片的话，这件事有点难办~"},
        };
        // Title and tags are retyped on every pass. Remarks stay empty until after the loop, so
        // only the title and tag checks are reached here.
        for (String[] c : cases) {
            AppRun.type(add, R.id.ite_communit_add_title, c[0]);
            AppRun.type(add, R.id.ite_communit_add_tags, c[1]);
            submit.performClick();
            CommunityRun.settle();
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // Six pictures at most: the picker offers six, a seventh tap is refused.
        pick(add, 7);
        assertEquals(7, ((RecyclerView) add.findViewById(R.id.rv_community_add_list)).getAdapter().getItemCount());
        // Once the grid is full, one more pick only shows the pic_limit toast and leaves the
        // adapter at 7 items.
        pick(add, 1);
        assertEquals(add.getString(R.string.pic_limit), ShadowToast.getTextOfLatestToast());
        assertEquals(7, ((RecyclerView) add.findViewById(R.id.rv_community_add_list)).getAdapter().getItemCount());
        // Sensitive words in the remarks are only reported once title, tags and pictures all pass.
        // One match gives the count 1.
        AppRun.type(add, R.id.et_community_add_remarks, "有没有刷单的");
        submit.performClick();
        CommunityRun.settle();
        assertEquals("包含敏感词1个", ShadowToast.getTextOfLatestToast());
        // No screen was started, so none of the refusals published anything.
        assertNull(Shadows.shadowOf(add).getNextStartedActivity());
    }

    /** From the success screen after recording a test, as AddScoreActivity opens it. */
    private Activity shareScore(String phone, boolean agree) throws Exception {
        // Builds a child and a sheet from 实验中学 first, so the post can link to a real score number.
        AppRun.loginNewUser(phone, "abc123");
        Activity main = AppRun.start(MainActivity.class);
        String scorenum = CommunityRun.scoreSheet(main, "小明", "实验中学");
        // These summary lines are what the shared post's title is built from. The next test
        // expects them as summary, total, subjects, then school.
        AddScoreSucActivity.actionStart(main, "小明,初一,期中考试", "语文:95 ", "总分:95.0  ", scorenum, "学校:实验中学");
        Activity suc = AppRun.next(main);
        suc.findViewById(R.id.tv_add_score_suc_to_community).performClick();
        Activity add = AppRun.next(suc);
        // A score share hides the tags field and the title input, so the title comes only from the
        // sheet.
        assertFalse(add.findViewById(R.id.ite_communit_add_tags).isShown());
        assertFalse(add.findViewById(R.id.ite_communit_add_title).findViewById(R.id.et_ite_val).isShown());
        // The switch starts on agree. One tap turns it to disagree, which readers see as a hidden
        // view-scores link.
        if (!agree) {
            add.findViewById(R.id.iv_switch).performClick();
            assertEquals(add.getString(R.string.disagree), text(add, R.id.tv_community_add_is_view_scores_detail));
        }
        pick(add, 1);
        add.findViewById(R.id.ll_sub).performClick();
        AppRun.idle();
        return AppRun.next(add);
    }

    @Test
    public void sharedScoreSheetCarriesTheSheetAndTheSwitchDecidesIfReadersMayOpenIt() throws Exception {
        // With the switch left on, the detail screen shows the sheet text and the link to open it.
        Activity detail = shareScore("13909090004", true);
        assertEquals("#成绩分享# 同学小明,初一,期中考试\n总分:95.0 \n语文:95 \n学校:实验中学",
                text(detail, R.id.tv_community_detail_titles).trim());
        assertTrue(detail.findViewById(R.id.tv_community_detail_view_scores).isShown());

        // A second user shares with the switch off, and the same link stays hidden.
        detail = shareScore("13909090005", false);
        assertFalse(detail.findViewById(R.id.tv_community_detail_view_scores).isShown());
    }

    @Test
    public void readerOpensTheSheetAttachedToAPostReadOnly() throws Exception {
        Activity detail = shareScore("13909090006", true);
        detail.findViewById(R.id.tv_community_detail_view_scores).performClick();
        AppRun.idle();
        Activity sheet = AppRun.next(detail);
        assertTrue(sheet instanceof ScoresDetailListNewActivity);
        // The sheet opens read-only: isView is true, and 期中考试 is the name CommunityRun.scoreSheet
        // gave the sheet.
        assertTrue(sheet.getIntent().getBooleanExtra("isView", false));
        assertEquals("期中考试", ((ScoresInfo) sheet.getIntent().getSerializableExtra("scoresinfo")).getNames());
        assertTrue(AppRun.texts(sheet).contains("语文"));
    }
}
