package top.evrilin.cjtong;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import top.evrilin.cjtong.comon.UIHelper;
import top.evrilin.cjtong.ui.activity.MainActivity;
import top.evrilin.cjtong.ui.activity.SelectPeroidActivity;
import top.evrilin.cjtong.ui.activity.base.BaseActivity;
import top.evrilin.yzlibrary.utils.SPUtils;

/**
 * Launcher splash. After a short pause it goes on to SelectPeroidActivity when no study period
 * has been saved yet (the first run; that screen then opens MainActivity), else to MainActivity.
 */
public class WelComeActivity2 extends BaseActivity {
    /**
     * Milliseconds before goNext runs.
     */
    private static final int SPLASH_TIME = 2000;

    private final Handler handler = new Handler();
    private final Runnable goNext = new Runnable() {
        @Override
        public void run() {
            if (TextUtils.isEmpty((String) SPUtils.get(WelComeActivity2.this, "study_peroid", ""))) {
                goActivity(SelectPeroidActivity.class);
            } else {
                goActivity(MainActivity.class);
            }
            // Finished, so back from the next screen does not return to the splash.
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the window feature request fails.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.welcome_activity2);
        // The server ad switches, fetched at most once an hour.
        UIHelper.getServerAdsList(this);
        handler.postDelayed(goNext, SPLASH_TIME);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash with back must not open the next screen afterwards.
        handler.removeCallbacks(goNext);
    }
}
