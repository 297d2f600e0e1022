/*
 * Base for paged list screens that also show banner ads. initSwipe runs after the views are bound;
 * it applies the flag fields to the refresh layout and optionally hides or shows the title bar as
 * the list scrolls. refresh resets pageIndex to 1 and loadMore advances it, and both call getList,
 * an empty hook that subclasses fill to fetch a page. changeUI compares curSize with pageSize to
 * end the refresh or load-more and to set or clear the no-more-data state. Scroll events reach the
 * title bar on the main thread through a Timer and MyHandler.
 */
package top.evrilin.cjtong.ui.activity.base;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.net.core.OkInter;
import top.evrilin.cjtong.ui.view.common.EmptyRecyclerView;
import top.evrilin.cjtong.ui.view.common.TitleView;
import top.evrilin.yzlibrary.utils.NetUtils;

public class ListAdsBaseActivity extends AdsBannerBaseActivity {
    public EmptyRecyclerView rvList;
    public View mEmptyLayout;//为空时的预留
    public SmartRefreshLayout mRefreshLayout;
    public TitleView titleView;

    /**
     * These flags are read only inside initSwipe, so a subclass must set them before calling it.
     */
    protected Boolean isAutoRefresh = true;
    protected Boolean isSupportLoadMore = true;
    protected Boolean isSupportRefresh = true;
    protected Boolean isSupportScroolLinten = false;
    protected int pageIndex = 1;
    /**
     * Built while the activity is constructed, so the handler uses the main thread's looper and
     * its messages run on the UI thread.
     */
    private final MyHandler myHandler = new MyHandler(this);
    protected BaseQuickAdapter mAdapter;
    protected int pageSize = OkInter.PAGE_SIZE;
    protected int curSize = 0;  //当前数据大小
    protected  Boolean isFirst=true;
    private Timer timer;


    public void hideTitleView() {
        titleView.setVisibility(View.GONE);
    }

    public void showTitleView() {
        titleView.setVisibility(View.VISIBLE);
    }

    /**
     * Must run after rvList, mRefreshLayout and titleView are bound, because it uses all three.
     */
    protected void initSwipe() {
        //RecyclerView 滚动监听
        if (isSupportScroolLinten) {
            timer = new Timer();
            rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Scroll events are ignored at the top or bottom edge; only a list that can
                    // still scroll both ways changes the title bar.
                    if (recyclerView.canScrollVertically(-1) && recyclerView.canScrollVertically(1)) {
                    } else {
                        return;
                    }
                    if (dy < 0) {  //向上增加
                        // Each scroll event schedules a task on the screen's one Timer thread.
                        // The message goes through the handler so the view is changed on the
                        // main thread, two seconds later.
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                Message msg = new Message();
                                msg.what = 2;
                                myHandler.sendMessage(msg);
                            }
                        }, 2000);

                    } else if (dy > 0) {//向下减少
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                Message msg = new Message();
                                msg.what = 3;
                                myHandler.sendMessage(msg);
                            }
                        }, 2000);
                    }
                }
            });
        }
        if (isAutoRefresh) {
            // Starts the refresh as the screen opens, so the first page loads without the user
            // pulling.
            mRefreshLayout.autoRefresh();
        }
        if (!isSupportRefresh) {
            mRefreshLayout.setEnableRefresh(false);
        }
        if (!isSupportLoadMore) {
            mRefreshLayout.setEnableLoadmore(false);
        }
        mRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The load-more request is started 200 ms later on the layout's view.
                mRefreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMore();
                    }
                }, 200);
            }

        });
    }

    /**
     * Restarts at page 1; changeUI later sees pageIndex 1 and ends this refresh rather than a
     * load-more.
     */
    protected void refresh() {
        pageIndex = 1;
        mRefreshLayout.autoRefresh(100);
        getList();
    }

    /**
     * With no network the page index is left unchanged and the footer closes after 500 ms, so a
     * later load-more asks for the same page.
     */
    protected void loadMore() {
        if (NetUtils.isNetworkConnected(this)) {
            pageIndex++;
            getList();
        } else {
            showToast(getString(R.string.no_net));
            mRefreshLayout.finishLoadmore(500);
        }
    }
    /**
     * Empty here. Subclasses fetch page pageIndex and afterwards set curSize and call changeUI.
     */
    protected void getList() {

    }
    public void changeUI() {
        // The empty view is turned on here, once a result has been handled.
        rvList.setIsShowEmpty(true);
        // A page shorter than pageSize, the page size the list requests ask for (OkInter.PAGE_SIZE),
        // marks the end of the data.
        if (curSize < pageSize) {
            mRefreshLayout.finishLoadmoreWithNoMoreData();
        }
        // Any exception from the layout calls is printed and ignored, so changeUI never throws
        // from here.
        try {
            if (pageIndex == 1) {
                mRefreshLayout.finishRefresh(100);
                // A full first page clears the no-more flag so paging can resume.
                if (curSize >= pageSize) {
                    mRefreshLayout.resetNoMoreData();
                }
            } else {
                mRefreshLayout.finishLoadmore(100);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the OkGo requests tagged with this activity and stops the Timer, so no title-bar
        // tasks remain queued.
        OkGo.getInstance().cancelTag(this);
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Holds the activity only weakly, so a pending message does not keep a destroyed screen alive;
     * if it has been collected, the message is dropped. Message 2 shows the title bar and 3 hides
     * it.
     */
    static class MyHandler extends Handler {
        private final WeakReference<ListAdsBaseActivity> weakReference;

        MyHandler(ListAdsBaseActivity activity) {
            weakReference = new WeakReference<ListAdsBaseActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final ListAdsBaseActivity softRef = weakReference.get();
            if (softRef != null) {
                if (msg.what == 2) {//显示操作标题栏
                    softRef.showTitleView();
                }
                if (msg.what == 3) { //隐藏操作标题栏
                    softRef.hideTitleView();
                }
            }
        }
    }
}
