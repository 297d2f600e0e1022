package top.evrilin.cjtong.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.ui.activity.community.CommunityListForUserActivity;
import top.evrilin.cjtong.ui.view.BottomAddDialog;
import top.evrilin.cjtong.ui.view.common.PagerAdapter;

/**
 * Community tab: a tab strip over a pager of feed pages, an add button that opens the add sheet
 * and a button that lists the current user's own posts.
 */
public class TabCommunityFragment extends BaseFragment {
    /**
     * Used from onActivityCreated, so they must be bound by the time initPages runs.
     */
    TabLayout tabCommunityFragment;
    ViewPager vpCommunityFragment;

    Unbinder bind;

    public static TabCommunityFragment newInstance() {
        return new TabCommunityFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.community_tab_fragment, container, false);
        // Kept so onDestroyView can release the views bound here.
        bind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the pager and tab strip already exist.
        initPages();
    }

    /**
     * The feed pages, each with its tab title at the same index.
     */
    private void initPages() {
        // fragments and titles are built in step; tab i shows titles[i], so add to both or
        // neither.
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // Page 0 (is_selected 0) is the feed that ResultEvent(111) refreshes.
        fragments.add(TabCommunityListFragment.newInstance(0));
        titles.add(getString(R.string.community_tab_new));
        fragments.add(TabCommunityListFragment.newInstance(1));
        titles.add(getString(R.string.community_tab_selected));
        fragments.add(new TabSchoolListFragment());
        titles.add(getString(R.string.community_tab_school));

        // Child fragments, so the pages live and die with this tab.
        vpCommunityFragment.setOffscreenPageLimit(Math.max(1, fragments.size()));
        // With the limit above equal to the page count, all three pages stay alive when switching
        // tabs; ViewPager treats a limit below 1 as 1.
        vpCommunityFragment.setAdapter(new PagerAdapter(getChildFragmentManager(), fragments, titles.toArray(new String[titles.size()])));
        // Must follow setAdapter, since the tabs are built from the pager's adapter.
        tabCommunityFragment.setupWithViewPager(vpCommunityFragment);
    }

    /**
     * Called through the binding for ll_main_add and ll_main_community_manager.
     */
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ll_main_add:
                new BottomAddDialog(getActivity()).show();
                break;
            case R.id.ll_main_community_manager:
                // The user's own posts; a logged-out user is sent to login first.
                if (MyApplication.checkIsLogin(getActivity(), 1, true)) {
                    Intent intent = new Intent(getActivity(), CommunityListForUserActivity.class);
                    // Reached only after checkIsLogin returned true, which is what getCurUser()
                    // here relies on.
                    intent.putExtra("usernum", MyApplication.app.getCurUser().getUsernum());
                    intent.putExtra("nick", MyApplication.app.getCurUser().getNick());
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bind.unbind();
    }
}
