/*
 * Checks that a start from the launcher screen reaches the main screen with its four tabs once the
 * first-run choice is already saved.
 */
package top.evrilin.cjtong;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import top.evrilin.cjtong.ui.activity.MainActivity;
import top.evrilin.yzlibrary.utils.SPUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensMainScreenWithFourTabsAfterTheFirstRun() {
        AppRun.startBackend();
        // A saved study period marks the first run as done, so the launcher skips the period
        // picker and goes to the main screen.
        SPUtils.put(RuntimeEnvironment.getApplication(), "study_peroid", "初中");
        Activity screen = AppRun.next(AppRun.start(WelComeActivity2.class));
        assertTrue(screen instanceof MainActivity);
        assertTrue(AppRun.texts(screen).containsAll(Arrays.asList(screen.getString(R.string.tab_index),
                screen.getString(R.string.tab_community), screen.getString(R.string.tab_my),
                screen.getString(R.string.tab_app))));
        // The pager holds one page per tab, so the four tab labels found above must match four
        // pages.
        assertEquals(4, ((ViewPager) screen.findViewById(R.id.vp_data)).getAdapter().getCount());
    }
}
