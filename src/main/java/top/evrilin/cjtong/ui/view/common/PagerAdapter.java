/*
 * Feeds a ViewPager from the given fragment list: the pager asks getCount for the page count,
 * getItem for each page's fragment and getPageTitle for the tab labels.
 */
package top.evrilin.cjtong.ui.view.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a fixed list of fragments, titled by the matching entry of titles.
 */
public class PagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments;
    private final String[] mTitles;

    public PagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are optional: a null array or a position past its end gives a null title instead
        // of throwing, so titles may be shorter than the fragments.
        return mTitles != null && position < mTitles.length ? mTitles[position] : null;
    }
}
