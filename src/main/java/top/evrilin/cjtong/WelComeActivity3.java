/*
 * Shows a three-page swipeable intro. Each page takes its title, description and background colour
 * from the same index of three parallel arrays. A button appears only on the last page; it brings
 * up MainActivity and closes this screen.
 */
package top.evrilin.cjtong;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import top.evrilin.cjtong.ui.activity.MainActivity;
import top.evrilin.cjtong.ui.activity.base.BaseActivity;

/**
 * Welcome pages, swiped through; the button on the last page goes on to MainActivity.
 */
public class WelComeActivity3 extends BaseActivity {
    /**
     * `TITLES`, `DESCS` and `BG_COLORS` are indexed by page position together, so all three must
     * keep the same length; the page count is taken from `TITLES`.
     */
    private static final int[] TITLES = {R.string.welcome_page1_title, R.string.welcome_page2_title, R.string.welcome_page3_title};
    private static final int[] DESCS = {R.string.welcome_page1_desc, R.string.welcome_page2_desc, R.string.welcome_page3_desc};
    private static final int[] BG_COLORS = {Color.parseColor("#4CAF50"), Color.parseColor("#2196F3"), Color.parseColor("#FF9800")};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.welcome_activity3);
        ViewPager vpPages = findViewById(R.id.welcome_vp_pages);
        vpPages.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // `instantiateItem` returns the page view itself, so each view is its own key
                // object.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // attachToRoot is false because the page is added to the container explicitly
                // below; passing the container still gives it matching layout params.
                View page = LayoutInflater.from(WelComeActivity3.this).inflate(R.layout.welcome_page_item, container, false);
                page.setBackgroundColor(BG_COLORS[position]);
                ((TextView) page.findViewById(R.id.welcome_page_tv_title)).setText(TITLES[position]);
                ((TextView) page.findViewById(R.id.welcome_page_tv_desc)).setText(DESCS[position]);
                View btnStart = page.findViewById(R.id.welcome_page_btn_start);
                // Only the last page gets a visible button and a click handler; other pages keep
                // the layout's own visibility for it.
                if (position == TITLES.length - 1) {
                    btnStart.setVisibility(View.VISIBLE);
                    btnStart.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goMain();
                        }
                    });
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The pager calls this for pages that are far from the current one and rebuilds
                // them later through `instantiateItem`.
                container.removeView((View) object);
            }
        });
    }

    /**
     * Brings back the MainActivity already open (when the pages were replayed from the settings)
     * instead of stacking a second one.
     */
    private void goMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP removes activities above an existing MainActivity, and SINGLE_TOP makes that
        // instance receive the intent instead of being recreated. Without an existing one, a new
        // MainActivity starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        goActivity(intent);
        // Finishing keeps back navigation from MainActivity from returning to the intro.
        finish();
    }
}
