package top.evrilin.cjtong;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import top.evrilin.cjtong.ui.activity.SelectPeroidActivity;

/**
 * The start command (README): starts the app under Robolectric from its launcher, against the
 * backend stand-in, prints what each screen shows and writes a screenshot of the last one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /**
     * The test runs through JUnit so the Robolectric runner sets up Android. The exit code is 0
     * only when it passes.
     */
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Start.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        AppRun.startBackend();
        // The welcome screen starts the next screen itself. That one is taken as the first real
        // screen.
        Activity screen = AppRun.next(AppRun.start(WelComeActivity2.class));
        show(screen);
        // This screen comes only when no study period is saved, as StartTest shows by saving one.
        if (screen instanceof SelectPeroidActivity) {
            // First run: the study period is asked for once; the first one is picked here.
            SelectPeroidActivity period = (SelectPeroidActivity) screen;
            android.support.v7.widget.RecyclerView list = period.findViewById(R.id.select_peroid_rv_list);
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            screen = AppRun.next(period);
            show(screen);
        }
        // The path is relative to the working directory.
        File png = new File("target/screen.png");
        AppRun.screenshot(screen, png);
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static void show(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        for (String text : AppRun.texts(screen)) {
            System.out.println("  " + text);
        }
    }
}
