/*
 * Tests the main screen's home tab and the my-tab entries. Covered are the dated header and its
 * per-day cache, the day screen it opens, the companion-app grid, and results and replies that
 * arrive while the home tab has no view. Also covered are the two ad slots with their timed reload
 * and the entries that start other screens. Each test starts the backend through AppRun first.
 * Today's calendar is kept in SPUtils under "date_show_" plus the yyyy-MM-dd date, and some tests
 * read this key or seed it before MainActivity starts.
 */
package top.evrilin.cjtong.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import com.qq.e.ads.nativ.NativeExpressADView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import top.evrilin.cjtong.AppRun;
import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.bean.eventbus.ResultEvent;
import top.evrilin.cjtong.ui.activity.MainActivity;
import top.evrilin.cjtong.ui.activity.boy.SelectBoyActivity;
import top.evrilin.cjtong.ui.activity.chart.ScoresFenXiActivity;
import top.evrilin.cjtong.ui.activity.common.CommonDateActivity;
import top.evrilin.cjtong.ui.activity.jx.JXInfoActivity;
import top.evrilin.cjtong.ui.activity.scores.ScoresManagerActivity;
import top.evrilin.cjtong.ui.activity.teacher.SelectTeacherActivity;
import top.evrilin.cjtong.ui.activity.user.SetActivity;
import top.evrilin.cjtong.ui.activity.user.UserActivity;
import top.evrilin.cjtong.ui.fragment.TabIndexFragment;
import top.evrilin.yzlibrary.utils.SPUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Formats the current time in the default locale with the given SimpleDateFormat pattern.
     */
    private static String today(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    @Test
    public void headerShowsTodayAndTheMottoAndOpensTheDayWithItsAlmanac() {
        AppRun.startBackend();
        MainActivity main = AppRun.start(MainActivity.class);
        String line = ((TextView) main.findViewById(R.id.tab_index_tv_time)).getText().toString();
        // The expected header is the Chinese-format date, then a one-character year animal with
        // "年", then the weekday, then optional extra text such as a holiday.
        assertTrue(line, line.matches(today("yyyy年MM月dd日") + " .年 星期.( .+)?"));
        // The motto message starts with the text stored under "motto_contents".
        String motto = (String) SPUtils.get(main, "motto_contents", "");
        assertTrue(((TextView) main.findViewById(R.id.tab_index_tv_msg)).getText().toString().startsWith(motto));
        // Loading the header also caches today's calendar under the date key.
        assertTrue(!((String) SPUtils.get(main, "date_show_" + today("yyyy-MM-dd"), "")).isEmpty());

        main.findViewById(R.id.ll_header).performClick();
        Activity date = AppRun.next(main);
        assertTrue(date instanceof CommonDateActivity);
        List<String> texts = AppRun.texts(date);
        // AppRun.texts returns texts in view order. The fourth text holds the lunar year and month
        // line.
        assertTrue(texts.toString(), texts.contains(today("dd")) && texts.get(3).matches("..年 .年 .+月.+"));
        // The fifth text is the almanac block of three lines: the five-element entry, the clash
        // line and the taboo line.
        assertTrue(texts.toString(), texts.get(4).matches("五行  ...\n冲煞  冲.\\(..\\)煞.\n彭祖百忌  .+"));
    }

    @Test
    public void theDaysCalendarIsTakenFromItsCacheWhileTheDayLasts() {
        AppRun.startBackend();
        // With today's calendar already cached, the header is built from its animalsYear, weekday
        // and holiday fields joined by spaces. No reply from the backend is needed.
        SPUtils.put(org.robolectric.RuntimeEnvironment.getApplication(), "date_show_" + today("yyyy-MM-dd"),
                "{\"animalsYear\":\"龙年\",\"weekday\":\"星期一\",\"holiday\":\"元宵节\"}");
        MainActivity main = AppRun.start(MainActivity.class);
        assertEquals(today("yyyy年MM月dd日") + " 龙年 星期一 元宵节",
                ((TextView) main.findViewById(R.id.tab_index_tv_time)).getText().toString());
    }

    @Test
    public void companionAppsOpenWhenInstalledElseTheirPage() {
        AppRun.startBackend();
        MainActivity main = AppRun.start(MainActivity.class);
        RecyclerView grid = main.findViewById(R.id.app_fragment_rv_list);
        // The companion grid lists five apps.
        assertEquals(5, grid.getAdapter().getItemCount());
        View birds = grid.findViewHolderForAdapterPosition(0).itemView;
        View self = grid.findViewHolderForAdapterPosition(1).itemView;
        // An app that is not installed shows the add label. This app itself, at position 1, is
        // installed and shows the open label.
        assertEquals("鸟叫声 添加", name(birds) + " " + ((TextView) birds.findViewById(R.id.tv_oper)).getText());
        assertEquals("cjtong 打开", name(self) + " " + ((TextView) self.findViewById(R.id.tv_oper)).getText());

        // Tapping an uninstalled app starts an ACTION_VIEW intent for its page.
        birds.performClick();
        Intent page = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://apps.example/voicebirds", page.getDataString());
        // Tapping an installed app starts its launcher intent within its own package.
        self.performClick();
        Intent open = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(main.getPackageName(), open.getComponent().getPackageName());
        assertTrue(open.hasCategory(Intent.CATEGORY_LAUNCHER));
    }

    @Test
    public void repliesAndResultsWhileTheHomeTabHasNoViewAreLeftToItsNextView() {
        AppRun.startBackend();
        AppRun.loginNewUser("13910100002", "123456");
        MainActivity main = AppRun.start(MainActivity.class);
        TabIndexFragment home = homeTab(main);
        // Detaching removes the home tab's view. The ResultEvent posted in the meantime must still
        // show once a new view exists, so the empty-day view is visible after attach.
        main.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        EventBus.getDefault().post(new ResultEvent(101));
        AppRun.idle();
        main.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        AppRun.idle();
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.tv_day_emtpy).getVisibility());

        // A new view asks for the day's calendar, and is gone before the reply comes.
        SPUtils.put(main, "date_show_" + today("yyyy-MM-dd"), "");
        // Attaching starts a request for the cleared calendar. Detaching before idling means its
        // reply arrives while there is no view, and the next view must still get a header starting
        // with today's date.
        main.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        main.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        AppRun.idle();
        main.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        String line = ((TextView) home.getView().findViewById(R.id.tab_index_tv_time)).getText().toString();
        assertTrue(line, line.startsWith(today("yyyy年MM月dd日")));
    }

    @Test
    public void homeAdsKeepOneViewPerSlotAndOneReloadPerShowing() {
        AppRun.startBackend();
        // Forces ads to show, so both slots are filled.
        MyApplication.app.isAlwaysShowAds = true;
        MainActivity main = AppRun.start(MainActivity.class);
        TabIndexFragment home = homeTab(main);
        // After two loads, each slot holds exactly one child, so the second load replaced the
        // first view instead of adding to it.
        List<NativeExpressADView> ads = AppRun.loadTwoAdsTwice(home, main);
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.rl_ads)).getChildCount());
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.rl_ads_2)).getChildCount());

        // The count of "AdsLoad-GDT onNoAD" log lines is the baseline for counting reloads.
        int loads = AppRun.logged("AdsLoad-GDT onNoAD");
        home.onADExposure(ads.get(0));
        home.onADExposure(ads.get(1));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // Two exposures during the same showing schedule one reload. Idling 61 seconds runs it,
        // giving exactly one more load.
        assertEquals(loads + 1, AppRun.logged("AdsLoad-GDT onNoAD"));

        // A reload still pending when the view goes is dropped; a new view loads its own ads.
        home.onADExposure(ads.get(0));
        main.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(loads + 1, AppRun.logged("AdsLoad-GDT onNoAD"));
    }

    /**
     * Finds the home tab among the activity's fragments, and throws AssertionError if there is
     * none so the test fails plainly.
     */
    private static TabIndexFragment homeTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TabIndexFragment) {
                return (TabIndexFragment) f;
            }
        }
        throw new AssertionError("no home tab");
    }

    private static String name(View item) {
        return ((TextView) item.findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void myTabEntriesOpenTheirScreens() {
        AppRun.startBackend();
        AppRun.loginNewUser("13910100001", "123456");
        MainActivity main = AppRun.start(MainActivity.class);
        // ids and screens are parallel arrays: tapping ids[i] must start screens[i]. The four
        // analysis entries all open ScoresFenXiActivity.
        int[] ids = {R.id.my_tab_set, R.id.my_tab_scores_manager, R.id.my_tab_total_fenxi,
                R.id.my_tab_single_kemu_fenxi, R.id.my_tab_duo_kemu_fenxi, R.id.my_tab_ranks_fenxi,
                R.id.my_tab_user_info, R.id.my_tab_boy_list, R.id.my_tab_jx_info, R.id.my_tab_teacher_list};
        Class<?>[] screens = {SetActivity.class, ScoresManagerActivity.class, ScoresFenXiActivity.class,
                ScoresFenXiActivity.class, ScoresFenXiActivity.class, ScoresFenXiActivity.class,
                UserActivity.class, SelectBoyActivity.class, JXInfoActivity.class, SelectTeacherActivity.class};
        for (int i = 0; i < ids.length; i++) {
            main.findViewById(ids[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass reads only the
            // intent from its own tap.
            Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
        }
    }
}
