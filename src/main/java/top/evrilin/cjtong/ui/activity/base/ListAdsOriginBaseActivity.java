package top.evrilin.cjtong.ui.activity.base;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.net.core.OkInter;
import top.evrilin.yzlibrary.utils.NetUtils;

/**
 * List screen base with pull-to-refresh and paging by pageIndex, on top of the two native ad
 * containers of AdsOriginBaseActivity. The layout must hold rv_list, refreshLayout, rl_ads and
 * rl_ads2.
 */
public class ListAdsOriginBaseActivity extends AdsOriginBaseActivity {
    public RecyclerView rvList;
    public SmartRefreshLayout mRefreshLayout;

    /**
     * Pages count from 1. refresh() resets this to 1, and changeUI() treats 1 as the end of a
     * refresh rather than a load-more.
     */
    protected int pageIndex = 1;
    protected BaseQuickAdapter mAdapter;
    // Subclasses request OkInter.PAGE_SIZE rows per page, so a shorter page is the last one.
    protected int pageSize = OkInter.PAGE_SIZE;
    /**
     * getList() must set this to the row count of the page just fetched. If it is left at 0,
     * changeUI() always reports no more data.
     */
    protected int curSize = 0;  //当前数据大小

    protected void initSwipe() {
        mRefreshLayout.autoRefresh();
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more is delayed 200 ms after the gesture.
                mRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMore();
                    }
                }, 200);
            }
        });
    }

    protected void refresh() {
        pageIndex = 1;
        getList();
    }

    protected void loadMore() {
        if (NetUtils.isNetworkConnected(this)) {
            // Offline, pageIndex is not advanced, so the next load-more asks for the same page
            // again.
            pageIndex++;
            getList();
        } else {
            showToast(getString(R.string.no_net));
            // This closes the load-more footer after 500 ms, so the spinner does not hang without
            // network.
            mRefreshLayout.finishLoadmore(500);
        }
    }

    /**
     * Subclasses override this to fetch page pageIndex and set curSize before calling changeUI.
     */
    protected void getList() {

    }

    /**
     * Call this once per getList() result, with curSize already set. For example, with pageSize
     * 10, a page of 7 rows ends paging. A page of 10 leaves load-more on, and the next page may
     * come back empty.
     */
    public void changeUI() {
        if (pageIndex == 1) {
            mRefreshLayout.finishRefresh(100);
            // A refresh clears the no-more flag so paging can resume.
            mRefreshLayout.resetNoMoreData();
        } else {
            mRefreshLayout.finishLoadmore(100);
        }
        // A page shorter than pageSize marks the end of the data.
        if (curSize < pageSize) {
            mRefreshLayout.finishLoadmoreWithNoMoreData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests tagged with this activity so their callbacks do not run after
        // destroy.
        OkGo.getInstance().cancelTag(this);
    }
}
