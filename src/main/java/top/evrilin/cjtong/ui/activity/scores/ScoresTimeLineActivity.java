/*
 * Shows a paged timeline of score records for the selected child, using mBoyInfo from the base
 * activity and a ScoresTimelineAdapter inside a SmartRefreshLayout. onCreate binds the views,
 * registers with EventBus and sets the title, then initSwipe starts an automatic refresh. refresh
 * sets pageIndex to 1 and loadMore raises it; both call getList, whose callback fills the adapter
 * and calls changeUI to stop the refresh or load-more animation and switch the empty view.
 * pageIndex is shared between the request and its callback. A ResultEvent with code 109 sets the
 * title again and reloads.
 */
package top.evrilin.cjtong.ui.activity.scores;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.adapter.recyle.ScoresTimelineAdapter;
import top.evrilin.cjtong.bean.eventbus.ResultEvent;
import top.evrilin.cjtong.bean.scores.ScoresInfo;
import top.evrilin.cjtong.net.CJTScoreManangerInter;
import top.evrilin.cjtong.net.core.OkDataCallback;
import top.evrilin.cjtong.net.core.OkInter;
import top.evrilin.cjtong.net.core.OkRes;
import top.evrilin.cjtong.ui.activity.base.AdsBannerBaseActivity;
import top.evrilin.cjtong.ui.view.common.TitleView;
import top.evrilin.yzlibrary.utils.NetUtils;

/**
 * 时间线
 */

public class ScoresTimeLineActivity extends AdsBannerBaseActivity {

    /**
     * These fields are package-private because ButterKnife.bind assigns them through
     * ScoresTimeLineActivity_ViewBinding.
     */
    TitleView titleView;
    TextView tvNoTitle;
    ImageView ivNot;
    RecyclerView rvList;
    View mEmptyLayout;
    SmartRefreshLayout mRefreshLayout;


    //---------- private vals ----------//
    private ScoresTimelineAdapter mAdapter;
    /**
     * This is the 1-based page requested next. A value of 1 tells the callback and changeUI to
     * replace the list rather than append to it.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scores_time_line_activity);
        ButterKnife.bind(this);
        // EventBus throws if an object registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        MobclickAgent.onEvent(this, "ScoresTimeLineActivity");
        // With no child selected yet, getBoysList is called and the title is left for the 109
        // event handled below.
        if (MyApplication.curSelectBoy != null && !TextUtils.isEmpty(MyApplication.curSelectBoy.getBoynum())) {
            titleView.setTopTitle(MyApplication.curSelectBoy.getNames() + getString(R.string.timeline));
        } else {
            getBoysList(this);
        }
        initListView();
        initSwipe();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultEvent(ResultEvent event) {
        if (event == null) {
            return;
        }
        // The handler reads curSelectBoy without a null check, so it relies on a child being
        // selected before code 109 is posted.
        if (event.result == 109) {
            titleView.setTopTitle(MyApplication.curSelectBoy.getNames() + getString(R.string.timeline));
            refresh();
        }
    }

    private void initListView() {
        mAdapter = new ScoresTimelineAdapter(R.layout.scores_timeline_item);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ScoresInfo info = mAdapter.getItem(position);
                // The clicked record opens in the detail screen, using the name of the child now
                // held in mBoyInfo.
                ScoresDetailListNewActivity.actionStart(ScoresTimeLineActivity.this, info, mBoyInfo.getNames(), false);
            }
        });
    }

    private void initSwipe() {
        // This triggers the first page-1 load, which comes through the onRefresh callback
        // registered just below.
        mRefreshLayout.autoRefresh();
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The load-more request starts one second after the gesture, on the refresh
                // layout's view.
                mRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMore();
                    }
                }, 1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
    }

    private void refresh() {
        try {
            // pageIndex must be reset before getList, because the callback clears the old list
            // only when it sees page 1.
            pageIndex = 1;
            getList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadMore() {
        if (NetUtils.isNetworkConnected(this)) {
            // The page is raised only when online. When offline, the footer is closed at once and
            // pageIndex is left unchanged.
            pageIndex++;
            getList();
        } else {
            showToast(getString(R.string.no_net));
            mRefreshLayout.finishLoadmore(500);
        }
    }

    private void getList() {
        // This only warns when offline; the request below is still attempted.
        if (!NetUtils.isNetworkConnected(this)) {
            showToast(getString(R.string.no_net));
        }
        if (!MyApplication.checkIsLogin(this, 1, true)) {
            // The early returns still call changeUI, so a running refresh or load-more animation
            // is stopped.
            changeUI();
            return;
        }
        if (mBoyInfo == null || TextUtils.isEmpty(mBoyInfo.getBoynum())) {
            showToast(getString(R.string.please_select_boy));
            changeUI();
            return;
        }
        new CJTScoreManangerInter(this).getScoresManagerList(mBoyInfo.getBoynum(), "", pageIndex, new OkDataCallback() {
            @Override
            public void onDataback(OkRes okRes) {
                if (okRes.success) {
                    List<ScoresInfo> list = (List<ScoresInfo>) okRes.data;
                    int size = 0;
                    // The old list is cleared inside the callback, so it stays visible until the
                    // page-1 response arrives.
                    if (pageIndex == 1) {
                        mAdapter.setNewData(null);
                    }
                    if (list != null && list.size() > 0
                        ) {
                        mAdapter.addData(list);
                        size = list.size();
                    }
                    // A page shorter than the requests' page size, including an empty one, is
                    // treated as the last page.
                    if (size < OkInter.PAGE_SIZE) {
                        mRefreshLayout.finishLoadmoreWithNoMoreData();
                    }
                }
                // changeUI runs for failed responses too, so the animation always ends.
                changeUI();
            }
        });
    }

    /**
     * Ends the animation that matches the current page, then shows the empty view when the adapter
     * has no rows. Offline, the empty view shows the no-network text and icon; online, it shows
     * the no-data text with the icon hidden. The try/catch means a failure here only prints a
     * stack trace.
     */
    private void changeUI() {
        try {
            if (pageIndex == 1) {
                mRefreshLayout.finishRefresh(200);
                // A fresh page-1 load clears the no-more-data state left by an earlier short page,
                // unless it is short itself.
                if (mAdapter.getData().size() >= OkInter.PAGE_SIZE) {
                    mRefreshLayout.resetNoMoreData();
                }
            } else {
                mRefreshLayout.finishLoadmore(200);
            }
            // The empty view is shown only when the adapter holds no data.
            if (mAdapter != null) {
                if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                    mEmptyLayout.setVisibility(View.GONE);
                } else {
                    if (NetUtils.isNetworkConnected(this)) {
                        tvNoTitle.setText(getString(R.string.no_data));
                        ivNot.setVisibility(View.GONE);
                    } else {
                        tvNoTitle.setText(getString(R.string.no_net2));
                        ivNot.setVisibility(View.VISIBLE);
                    }
                    mEmptyLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Requests tagged with this activity are cancelled, so no callback arrives after its views
        // are gone.
        OkGo.getInstance().cancelTag(this);
    }

}
