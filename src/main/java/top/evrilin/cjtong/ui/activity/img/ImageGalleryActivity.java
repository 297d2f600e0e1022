/*
 * Pages through the given picture URLs in a ViewPager. Each page is a new ImageView that Glide
 * fills, and it is removed from the container when the pager discards it. A counter label shows
 * the current page and the total. It is set once after the start page is chosen and again on each
 * page change.
 */
package top.evrilin.cjtong.ui.activity.img;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.ui.activity.base.BaseActivity;

/**
 * Swipeable full-screen pictures. Extras: "images" (the picture URLs) and "position" (the one
 * shown first). A tap on a picture closes the screen.
 */
public class ImageGalleryActivity extends BaseActivity {
    private String[] images;
    private TextView tvIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_gallery_activity);
        images = getIntent().getStringArrayExtra("images");
        // A missing extra becomes an empty array, so getCount returns 0 and the pager stays empty.
        if (images == null) {
            images = new String[0];
        }
        // Defaults to the first picture when no position is given.
        int position = getIntent().getIntExtra("position", 0);

        tvIndex = findViewById(R.id.image_gallery_tv_index);
        ViewPager vpImages = findViewById(R.id.image_gallery_vp);
        vpImages.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is its own ImageView, so identity is enough to match a view to
                // its page.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImageGalleryActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Here position is the page being built, which shadows the start position in
                // onCreate. dontAnimate() shows the picture without a fade.
                Glide.with(ImageGalleryActivity.this).load(images[position]).dontAnimate().into(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removing the view lets the pager drop pages that are off screen. Swiping back
                // calls instantiateItem again, which builds a new ImageView and reloads the
                // picture.
                container.removeView((View) object);
            }
        });
        vpImages.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // ViewPager clamps an out-of-range start position to the last page.
        vpImages.setCurrentItem(position);
        // Reads back the pager's actual item rather than the extra, so a clamped position still
        // gets the right label even if onPageSelected does not fire here.
        showIndex(vpImages.getCurrentItem());
    }

    private void showIndex(int position) {
        // Shows a 1-based index next to the total. For example, page 2 of 5 gives the format the
        // values 3 and 5.
        tvIndex.setText(getString(R.string.image_gallery_index, position + 1, images.length));
    }
}
