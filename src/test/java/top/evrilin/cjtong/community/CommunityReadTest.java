/*
 * Exercises reading and acting on posts in Robolectric against a backend started before each test.
 * Each test logs in fresh users and creates posts and comments through CommunityRun's requests. It
 * then opens screens the way the app does and checks rows, toasts, started intents and counts
 * re-read from the backend with CommunityRun.postsOf. menu opens a post's title-bar menu and
 * returns its item titles; choose taps an item in the latest such dialog. Because choose acts on
 * the most recent dialog, menu must be called before each choose.
 */
package top.evrilin.cjtong.community;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import top.evrilin.cjtong.AppRun;
import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.bean.Community;
import top.evrilin.cjtong.ui.activity.MainActivity;
import top.evrilin.cjtong.ui.activity.community.CommunityDetailActivity;
import top.evrilin.cjtong.ui.activity.community.CommunityListForTagActivity;
import top.evrilin.cjtong.ui.activity.community.CommunityListForUserActivity;
import top.evrilin.cjtong.ui.activity.img.ImageGalleryActivity;
import top.evrilin.cjtong.ui.activity.user.UserHomeActivity;
import top.evrilin.yzlibrary.utils.SPUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static top.evrilin.cjtong.community.CommunityRun.detail;
import static top.evrilin.cjtong.community.CommunityRun.page;
import static top.evrilin.cjtong.community.CommunityRun.post;
import static top.evrilin.cjtong.community.CommunityRun.pull;
import static top.evrilin.cjtong.community.CommunityRun.row;

/** Reading, commenting, liking, sharing, deleting and moderating posts; tags, profiles and schools. */
@RunWith(RobolectricTestRunner.class)
public class CommunityReadTest {

    /**
     * Every test sends requests, so the backend must be running before each one.
     */
    @Before
    public void setUp() {
        AppRun.startBackend();
    }

    /**
     * Throws if the id is absent or is not a TextView, which fails the test at that point.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The items of the post's menu (title bar button), as shown. */
    private static List<String> menu(Activity detail) {
        // Taps the title-bar button and settles so the bottom dialog exists before
        // ShadowDialog.getLatestDialog is read.
        detail.findViewById(R.id.ll_iv_right).performClick();
        CommunityRun.settle();
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog_bottom_layout_list);
        List<String> out = new ArrayList<>();
        // Each row is scrolled into view through row, so items past the visible ones are read as
        // well.
        for (int i = 0; i < items.getAdapter().getItemCount(); i++) {
            out.add(text(row(items, i), R.id.tv_title));
        }
        return out;
    }

    /**
     * Indexes follow the order menu returned. For example, for an author, 0 is share and 1 is
     * delete.
     */
    private static void choose(int item) {
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog_bottom_layout_list);
        row(items, item).performClick();
        // Idles fully because some items send requests or open further dialogs.
        AppRun.idle();
    }

    @Test
    public void readerSeesThePostItsPicturesAndPagedCommentsAndLeavingCountsAView() throws Exception {
        AppRun.loginNewUser("13909090011", "abc123");
        MainActivity main = CommunityRun.communityTab();
        Community c = post(main, "读帖测试：两张图片的帖子", "读书", 2, "");
        // Sixteen comments are made through the request helper, so the detail screen's first page
        // is full and one comment is left for loading more.
        for (int i = 1; i <= 16; i++) {
            CommunityRun.comment(main, c.getCommunitynum(), "第" + i + "条评论");
        }
        RecyclerView feed = page(main, 0);
        pull((View) feed.getParent(), true);
        row(feed, 0).performClick();
        // The click only records the intent. The detail screen is built from that intent so its
        // lifecycle can be driven by hand later.
        Intent open = Shadows.shadowOf(main).getNextStartedActivity();
        ActivityController<CommunityDetailActivity> screen = Robolectric.buildActivity(CommunityDetailActivity.class, open).setup();
        AppRun.idle();
        CommunityDetailActivity d = screen.get();
        // The view count still reads 0 while the post is open. It is only counted when the screen
        // is left.
        assertTrue(AppRun.texts(d).containsAll(Arrays.asList("读帖测试：两张图片的帖子", "#读书#", "浏览 0")));

        RecyclerView comments = d.findViewById(R.id.rv_list);
        // Of the 16 comments, 15 appear first, newest on top; loading more brings the total to 16.
        assertEquals(15, comments.getAdapter().getItemCount());
        assertEquals("第16条评论", text(row(comments, 0), R.id.tv_birds_comment_item_content));
        pull(d.findViewById(R.id.refreshLayout), false);
        assertEquals(16, comments.getAdapter().getItemCount());

        ((ViewGroup) d.findViewById(R.id.gv_pics)).getChildAt(1).performClick();
        // Tapping the second picture opens the gallery with both image paths, shown as 2/2.
        Activity gallery = AppRun.next(d);
        assertTrue(gallery instanceof ImageGalleryActivity);
        assertEquals(2, gallery.getIntent().getStringArrayExtra("images").length);
        assertTrue(AppRun.texts(gallery).contains("2/2"));

        // Pausing, stopping and destroying the screen is what records the view. A fresh read from
        // the backend then shows a scan count of 1.
        screen.pause().stop().destroy();
        AppRun.idle();
        assertEquals(1, CommunityRun.postsOf(main, c.getUsernum()).get(0).getScan_num());
    }

    @Test
    public void commentAndReplyAreAddedOnTopAndEmptyOrSensitiveTextIsRefused() throws Exception {
        AppRun.loginNewUser("13909090012", "abc123");
        CommunityDetailActivity d = detail(post(CommunityRun.host(), "评论测试的一篇帖子", "", 1, ""));
        d.findViewById(R.id.fab_add).performClick();
        CommunityRun.settle();
        Dialog box = ShadowDialog.getLatestDialog();
        EditText input = box.findViewById(R.id.et_dialog_bottom_comment_content);
        View send = box.findViewById(R.id.tv_dialog_bottom_comment_submit);
        // Sending empty text is refused with input_comment_require, and nothing is sent.
        send.performClick();
        assertEquals(d.getString(R.string.input_comment_require), ShadowToast.getTextOfLatestToast());
        input.setText("哪里有卖冰毒的");
        send.performClick();
        // One sensitive match in the comment is reported as a count of 1.
        assertEquals("包含敏感词1个", ShadowToast.getTextOfLatestToast());
        input.setText("写得真好");
        send.performClick();
        AppRun.idle();
        // A successful send closes the dialog and puts the new comment at the top of the list.
        assertFalse(box.isShowing());
        RecyclerView comments = d.findViewById(R.id.rv_list);
        assertEquals("写得真好", text(row(comments, 0), R.id.tv_birds_comment_item_content));

        row(comments, 0).performClick();
        CommunityRun.settle();
        input = ShadowDialog.getLatestDialog().findViewById(R.id.et_dialog_bottom_comment_content);
        // Tapping a comment opens a reply prefilled with @, the author's masked number and a
        // full-width comma. The typed text is appended after it.
        assertEquals("@139****0012，", input.getText().toString());
        input.append("谢谢");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_bottom_comment_submit).performClick();
        AppRun.idle();
        // The reply is a new top comment, so the list grows from 1 to 2.
        assertEquals(2, comments.getAdapter().getItemCount());
        assertEquals("@139****0012，谢谢", text(row(comments, 0), R.id.tv_birds_comment_item_content));
    }

    @Test
    public void likingAPostCountsOnceFromTheFeedAndOnceFromThePost() throws Exception {
        AppRun.loginNewUser("13909090013", "abc123");
        MainActivity main = CommunityRun.communityTab();
        Community c = post(main, "点赞测试的一篇帖子", "", 1, "");
        RecyclerView feed = page(main, 0);
        pull((View) feed.getParent(), true);
        // The first tap waits for the like request. The second tap only settles and does not raise
        // the count, so both the row and the backend show 1.
        row(feed, 0).findViewById(R.id.ll_community_list_pics_item_like_num).performClick();
        AppRun.idle();
        row(feed, 0).findViewById(R.id.ll_community_list_pics_item_like_num).performClick();
        CommunityRun.settle();
        assertEquals("1", text(row(feed, 0), R.id.tv_community_list_pics_item_like_num));
        assertEquals(1, CommunityRun.postsOf(main, c.getUsernum()).get(0).getLike_num());

        // The post is re-read so the detail screen starts from the backend's count of 1. A
        // separate like from the detail screen then makes it 2, again only once.
        CommunityDetailActivity d = detail(CommunityRun.postsOf(main, c.getUsernum()).get(0));
        d.findViewById(R.id.iv_community_detail_like).performClick();
        AppRun.idle();
        d.findViewById(R.id.iv_community_detail_like).performClick();
        CommunityRun.settle();
        assertEquals("2", text(d.getWindow().getDecorView(), R.id.tv_community_detail_like_num));
        assertEquals(2, CommunityRun.postsOf(main, c.getUsernum()).get(0).getLike_num());
        // The feed's row follows the post's count.
        assertEquals("2", text(row(feed, 0), R.id.tv_community_list_pics_item_like_num));
    }

    @Test
    public void likingACommentCountsOnce() throws Exception {
        AppRun.loginNewUser("13909090014", "abc123");
        Activity host = CommunityRun.host();
        Community c = post(host, "评论点赞测试的帖子", "", 1, "");
        CommunityRun.comment(host, c.getCommunitynum(), "一条值得点赞的评论");
        CommunityDetailActivity d = detail(c);
        RecyclerView comments = d.findViewById(R.id.rv_list);
        // Same rule for comments: two taps give one like. Reopening the post confirms the backend
        // kept 1.
        row(comments, 0).findViewById(R.id.ll_birds_comment_like).performClick();
        AppRun.idle();
        row(comments, 0).findViewById(R.id.ll_birds_comment_like).performClick();
        CommunityRun.settle();
        assertEquals("1", text(row(comments, 0), R.id.tv_birds_comment_item_like_num));
        comments = detail(c).findViewById(R.id.rv_list);
        assertEquals("1", text(row(comments, 0), R.id.tv_birds_comment_item_like_num));
    }

    @Test
    public void readerWhoIsNotLoggedInSharesAPostThroughTheSystemShareSheet() throws Exception {
        AppRun.loginNewUser("13909090015", "abc123");
        Community c = post(CommunityRun.host(), "分享测试的一篇帖子", "", 1, "");
        // Logged out, as UserActivity.loginOut leaves it.
        SPUtils.put(RuntimeEnvironment.getApplication(), "pwd2", "");
        MyApplication.app.setCurUser(null);
        CommunityDetailActivity d = detail(c);
        assertEquals(Arrays.asList(d.getString(R.string.share)), menu(d));
        choose(0);
        Intent chooser = Shadows.shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share starts a chooser whose wrapped intent carries text that begins with the post title
        // and names the app.
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared.startsWith("分享测试的一篇帖子"));
        assertTrue(shared.contains(d.getString(R.string.app_name)));
    }

    @Test
    public void onlyTheAuthorDeletesAPostAndTheFeedDropsIt() throws Exception {
        AppRun.loginNewUser("13909090016", "abc123");
        Community c = post(CommunityRun.host(), "删除测试的一篇帖子", "", 1, "");
        // A second user sees a single menu item, so delete is missing for anyone but the author.
        AppRun.loginNewUser("13909090017", "abc123");
        CommunityDetailActivity d = detail(c);
        assertEquals(1, menu(d).size());

        AppRun.loginNewUser("13909090016", "abc123");
        // The author's feed is loaded before deleting, so its adapter data can be checked
        // afterwards for the removed post.
        MainActivity main = CommunityRun.communityTab();
        RecyclerView feed = page(main, 0);
        pull((View) feed.getParent(), true);
        d = detail(c);
        assertEquals(Arrays.asList(d.getString(R.string.share), d.getString(R.string.delete)), menu(d));
        // Delete asks first in a MaterialDialog. Only its positive button sends the request, after
        // which the screen finishes.
        choose(1);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        AppRun.idle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isFinishing());
        // The backend returns no posts for the author, and the feed's loaded data no longer holds
        // the post's number.
        assertTrue(CommunityRun.postsOf(main, c.getUsernum()).isEmpty());
        for (Object o : ((com.chad.library.adapter.base.BaseQuickAdapter) feed.getAdapter()).getData()) {
            assertFalse(c.getCommunitynum().equals(((Community) o).getCommunitynum()));
        }
    }

    @Test
    public void adminSetsAndClearsFeaturedAndRefreshesCommunityData() throws Exception {
        AppRun.loginNewUser("13909090018", "abc123");
        Community c = post(CommunityRun.host(), "请管理员推荐这篇好帖子", "", 1, "");
        // Logging in as the admin account adds two more items, so the menu has four: share,
        // delete, featured toggle and refresh.
        AppRun.loginNewUser("13800000000", "admin888");
        MainActivity main = CommunityRun.communityTab();
        CommunityDetailActivity d = detail(c);
        assertEquals(Arrays.asList(d.getString(R.string.share), d.getString(R.string.delete),
                d.getString(R.string.community_set_is_hot), "更新社区数据"), menu(d));
        choose(2);
        assertEquals("已设为精选", ShadowToast.getTextOfLatestToast());

        RecyclerView featured = page(main, 1);
        // The featured page, index 1, is refreshed so the newly featured post is its first item.
        pull((View) featured.getParent(), true);
        Community hot = (Community) ((com.chad.library.adapter.base.BaseQuickAdapter) featured.getAdapter()).getItem(0);
        assertEquals(c.getCommunitynum(), hot.getCommunitynum());
        // The third item's title flips to the cancel wording, and choosing it again clears the
        // flag.
        assertEquals(d.getString(R.string.community_set_is_hot_cancel), menu(d).get(2));
        choose(2);
        assertEquals("已取消精选", ShadowToast.getTextOfLatestToast());
        // menu is called again because choose acts on the latest dialog, which the previous choice
        // used up.
        menu(d);
        choose(3);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("已更新"));
    }

    @Test
    public void tagOfAFeedRowListsThePostsWithThatTagInPages() throws Exception {
        AppRun.loginNewUser("13909090019", "abc123");
        MainActivity main = CommunityRun.communityTab();
        post(main, "跳绳比赛拿了第一名啦", "跳绳比赛", 1, "");
        // Sixteen posts share the tag and one later post has another, so row 0 is the other tag
        // and row 1 is a tagged post.
        for (int i = 2; i <= 16; i++) {
            post(main, "跳绳比赛的第" + i + "篇帖子", "跳绳比赛", 1, "");
        }
        post(main, "另一个话题的一篇帖子", "画画", 1, "");
        RecyclerView feed = page(main, 0);
        pull((View) feed.getParent(), true);
        row(feed, 1).findViewById(R.id.tv_community_list_pics_item_view_tag).performClick();
        Activity list = AppRun.next(main);
        assertTrue(list instanceof CommunityListForTagActivity);
        assertTrue(AppRun.texts(list).contains("跳绳比赛-" + list.getString(R.string.tab_community)));
        RecyclerView rows = list.findViewById(R.id.rv_list);
        // The tag list pages like the feed: 15 rows, then 16 after loading more. The last row is
        // the first post created.
        assertEquals(15, rows.getAdapter().getItemCount());
        pull(list.findViewById(R.id.refreshLayout), false);
        assertEquals(16, rows.getAdapter().getItemCount());
        assertEquals("跳绳比赛拿了第一名啦", text(row(rows, 15), R.id.tv_community_item_titles));
    }

    @Test
    public void profileFromAFeedRowShowsCountsAndListsTheUsersPosts() throws Exception {
        AppRun.loginNewUser("13909090020", "abc123");
        MainActivity main = CommunityRun.communityTab();
        post(main, "我的第一篇帖子发布啦", "", 1, "");
        RecyclerView feed = page(main, 0);
        pull((View) feed.getParent(), true);
        row(feed, 0).findViewById(R.id.rl_communit_item_user).performClick();
        Activity home = AppRun.next(main);
        assertTrue(home instanceof UserHomeActivity);
        View v = home.getWindow().getDecorView();
        // The profile shows the masked phone number, one published post, and a registration date
        // from today, which gives 0 days.
        assertEquals("139****0020", text(v, R.id.tv_user_home_usernick));
        assertEquals("1", text(v, R.id.tv_user_home_publishCommunitNum));
        assertTrue(text(v, R.id.tv_user_home_registion_time).endsWith("日注册"));
        assertEquals("0天", text(v, R.id.tv_user_home_registion_time_day));

        // Tapping the published count opens the user's post list with the title 我的 plus the
        // community tab name.
        home.findViewById(R.id.rl_user_home_publish_community).performClick();
        Activity list = AppRun.next(home);
        assertTrue(list instanceof CommunityListForUserActivity);
        assertTrue(AppRun.texts(list).containsAll(Arrays.asList("我的" + list.getString(R.string.tab_community), "我的第一篇帖子发布啦")));
        // The community tab's "my posts" button opens the same list.
        main.findViewById(R.id.ll_main_community_manager).performClick();
        assertTrue(AppRun.texts(AppRun.next(main)).contains("我的第一篇帖子发布啦"));
    }

    @Test
    public void schoolsPageListsTheUsersSchoolsAndAllSchoolsWithPostCounts() throws Exception {
        AppRun.loginNewUser("13909090021", "abc123");
        Activity host = CommunityRun.host();
        CommunityRun.scoreSheet(host, "小红", "清华大学");
        post(host, "清华大学的校园真美啊", "", 1, "");
        MainActivity main = CommunityRun.communityTab();
        RecyclerView schools = page(main, 2);
        // The user's schools header sits three levels above the list in the layout. It shows the
        // school from the score sheet with its post count of 1.
        RecyclerView mine = ((View) schools.getParent().getParent().getParent()).findViewById(R.id.tab_school_name_header_rv);
        assertEquals("# 清华大学(1)", text(row(mine, 0), R.id.item_school_name_tv_title));
        // The all-schools list has at least 16 entries. Row 1 carries this school with the same
        // count.
        assertTrue(schools.getAdapter().getItemCount() >= 16);
        assertEquals("# 清华大学(1)", text(row(schools, 1), R.id.tv_title));

        // Opening the school lists posts that mention it, including the one just made.
        row(schools, 1).performClick();
        Activity list = AppRun.next(main);
        assertTrue(AppRun.texts(list).contains("清华大学的校园真美啊"));
    }
}
