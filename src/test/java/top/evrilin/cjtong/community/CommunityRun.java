package top.evrilin.cjtong.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.picker.Phoenix;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import top.evrilin.cjtong.AppRun;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.bean.BoyInfo;
import top.evrilin.cjtong.bean.Community;
import top.evrilin.cjtong.bean.ListRtnInfo;
import top.evrilin.cjtong.bean.scores.AddScoreSubmitInfo;
import top.evrilin.cjtong.bean.scores.ScoresInfo;
import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.net.CJTBoyInter;
import top.evrilin.cjtong.net.CJTCommunityInter;
import top.evrilin.cjtong.net.CJTScoreManangerInter;
import top.evrilin.cjtong.net.core.OkDataCallback;
import top.evrilin.cjtong.net.core.OkRes;
import top.evrilin.cjtong.ui.activity.MainActivity;
import top.evrilin.cjtong.ui.activity.community.CommunityDetailActivity;

/** What the community tests share: posts made through the app's requests, taps, pulls and typing. */
class CommunityRun {

    /**
     * An 8-byte temp file. CommunityPostTest checks that the served picture is 8 bytes long.
     */
    static File picture() throws Exception {
        File f = File.createTempFile("pic", ".png");
        f.deleteOnExit();
        Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        return f;
    }

    /** Posts as the logged-in user, the way the add screen does: upload the pictures, then the post. */
    static Community post(Activity ctx, String title, String tags, int pics, String businessData) throws Exception {
        // Mirrors the add screen. Pictures are uploaded first, and the post is sent only from the
        // upload's reply, carrying the paths it returned.
        List<File> files = new ArrayList<>();
        for (int i = 0; i < pics; i++) {
            files.add(picture());
        }
        final Community item = new Community();
        item.setTitles(title);
        item.setTags(tags);
        item.setRemarks("");
        item.setBusiness_data(businessData);
        item.setUsernum(MyApplication.app.getCurUser().getUsernum());
        item.setUsernick(MyApplication.app.getCurUser().getNick());
        item.setUserpics("");
        final OkRes[] res = new OkRes[1];
        final CJTCommunityInter inter = new CJTCommunityInter(ctx);
        inter.uploadCommunity(files, new OkDataCallback() {
            @Override
            public void onDataback(OkRes r) {
                item.setPics(MyApplication.createGson().fromJson(r.data.toString(), ListRtnInfo.class).getData().toString());
                inter.getAddCommunity("", item, new OkDataCallback() {
                    @Override
                    public void onDataback(OkRes r2) {
                        res[0] = r2;
                    }
                });
            }
        });
        // If either reply never comes, res[0] stays null and reading .data below throws.
        await(res);
        return (Community) res[0].data;
    }

    /** Runs the main looper until the reply is in (quicker than a full AppRun.idle for setting up data). */
    static void await(Object[] reply) {
        // At most 500 rounds of 50 ms looper time each, with a short real sleep so replies made on
        // other threads can reach the main looper. It gives up after that, or on interrupt, and
        // leaves reply[0] null for the caller to trip on.
        for (int i = 0; i < 500 && reply[0] == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** A child and one score sheet from the given school, through the app's own requests; the sheet's number. */
    static String scoreSheet(Activity ctx, String boy, String school) {
        BoyInfo b = new BoyInfo();
        b.setNames(boy);
        b.setBirth("2012-05-01");
        b.setRemarks("");
        final List<?>[] boys = new List[1];
        final CJTBoyInter inter = new CJTBoyInter(ctx);
        inter.getCJTAddBoy(b, new OkDataCallback() {
            @Override
            public void onDataback(OkRes r) {
                // The child list is asked for only after the add has replied, so it includes the
                // new child.
                inter.getCJTBoyList("", 1, new OkDataCallback() {
                    @Override
                    public void onDataback(OkRes r2) {
                        boys[0] = (List<?>) r2.data;
                    }
                });
            }
        });
        await(boys);
        AddScoreSubmitInfo info = new AddScoreSubmitInfo();
        // The user is freshly signed up, so the first child listed is the one just added.
        info.setBoynum(((BoyInfo) boys[0].get(0)).getBoynum());
        info.setNames("期中考试");
        info.setGrades("初一");
        info.setSchoolname(school);
        info.setDetails("语文,95,100,60,100,50,1,2,80,75,,");
        final String[] num = new String[1];
        new CJTScoreManangerInter(ctx).getCJTAddScores(info, new OkDataCallback() {
            @Override
            public void onDataback(OkRes r) {
                num[0] = ((ScoresInfo) r.data).getScorenum();
            }
        });
        await(num);
        return num[0];
    }

    /** A comment by the logged-in user, through the app's request. */
    static void comment(Activity ctx, String communitynum, String text) {
        final Object[] reply = new Object[1];
        new CJTCommunityInter(ctx).getPostAddCommunityComment(communitynum, MyApplication.app.getCurUser(), text, new OkDataCallback() {
            @Override
            public void onDataback(OkRes r) {
                reply[0] = r;
            }
        });
        await(reply);
    }

    /** The posts of one user as the backend has them now. */
    static List<Community> postsOf(Activity ctx, String usernum) {
        final List<?>[] reply = new List[1];
        new CJTCommunityInter(ctx).getCommunityListByUserNum(usernum, 1, new OkDataCallback() {
            @Override
            public void onDataback(OkRes r) {
                reply[0] = (List<?>) r.data;
            }
        });
        await(reply);
        return (List<Community>) reply[0];
    }

    /** A bare screen to make the app's requests from while setting up data. */
    static Activity host() {
        // A plain Activity, not one of the app's screens, used only as the requests' context.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A post's screen, opened as the feed's rows open it. */
    static CommunityDetailActivity detail(Community c) {
        return AppRun.start(new Intent(RuntimeEnvironment.getApplication(), CommunityDetailActivity.class)
                .putExtra(Community.Serial_Name, c));
    }

    /** The main screen on its community tab, chosen from the bottom bar. */
    static MainActivity communityTab() {
        MainActivity main = AppRun.start(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.tab_bottom)).getChildAt(1).performClick();
        AppRun.idle();
        return main;
    }

    static RecyclerView page(Activity main, int index) {
        ViewPager vp = main.findViewById(R.id.vp_community_fragment);
        vp.setCurrentItem(index);
        // Idling lets the chosen page's fragment build its view before it is read.
        AppRun.idle();
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(index).getView().findViewById(R.id.rv_list);
    }

    /** Lets the screen lay itself out when no reply from the backend is awaited (quicker than AppRun.idle). */
    static void settle() {
        for (int i = 0; i < 10; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    static View row(RecyclerView rv, int position) {
        // Scrolling first gets the row bound. Otherwise findViewHolderForAdapterPosition returns
        // null and itemView throws.
        rv.scrollToPosition(position);
        settle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Drags the refresh layout's content down (refresh) or up at the list's end (load more). */
    static void pull(View refreshLayout, boolean down) {
        View content = ((ViewGroup) refreshLayout).getChildAt(0);
        // For load more, the list is brought to its last row first so the layout treats an upward
        // drag as loading more.
        if (!down && content instanceof RecyclerView) {
            ((RecyclerView) content).scrollToPosition(((RecyclerView) content).getAdapter().getItemCount() - 1);
        } else if (!down) {
            // Content that is not a list is scrolled far enough to reach its end.
            content.scrollTo(0, 1000000);
        }
        settle();
        long t = SystemClock.uptimeMillis();
        // Refresh drags from 100 down to 700, and load more drags from 700 up to 100. The midpoint
        // 400 gives one step in between, each event 10 ms apart.
        float y = down ? 100 : 700, to = down ? 700 : 100;
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, (y + to) / 2, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, to, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, to, 0));
        AppRun.idle();
    }

    /** Picks the pictures through the Phoenix stand-in from the add screen's first grid cell. */
    static void pick(Activity add, int count) throws Exception {
        List<MediaEntity> media = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            media.add(new MediaEntity(picture().getPath(), ""));
        }
        // The next time the picker is opened it hands back these pictures. Opening it is a tap on
        // the first cell of the add screen's grid.
        Phoenix.setNextPick(media);
        row((RecyclerView) add.findViewById(R.id.rv_community_add_list), 0).performClick();
        settle();
    }
}
