/*
 * Shows one community post list, chosen by the is_selected argument, in a pull-to-refresh
 * RecyclerView with paging. On creation it fills the adapter from a JSON copy of the last first
 * page cached in shared preferences; loadData then triggers autoRefresh, which fetches page 1
 * through CJTCommunityInter, and load-more appends later pages, with pageIndex as the shared
 * cursor each response reads. EventBus events refresh the list, patch like and comment counts on a
 * matching post, or start a native ad load whose result is inserted into the adapter as a post
 * with datatype 1. EventBus registration happens in onStart and is removed in onDestroy.
 */
package top.evrilin.cjtong.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.adapter.recyle.CommunityPic2Adapter;
import top.evrilin.cjtong.bean.Community;
import top.evrilin.cjtong.bean.CommunityResultEvent;
import top.evrilin.cjtong.bean.eventbus.ResultEvent;
import top.evrilin.cjtong.comon.UIHelper;
import top.evrilin.cjtong.net.CJTCommunityInter;
import top.evrilin.cjtong.net.core.OkDataCallback;
import top.evrilin.cjtong.net.core.OkInter;
import top.evrilin.cjtong.net.core.OkRes;
import top.evrilin.cjtong.ui.activity.community.CommunityDetailActivity;
import top.evrilin.yzlibrary.utils.NetUtils;
import top.evrilin.yzlibrary.utils.SPUtils;
import top.evrilin.yzlibrary.utils.ULog;

/**
 * The fragment is its own ad listener and is passed as this to NativeExpressAD, so ad results
 * arrive in the callbacks at the end.
 */
public class TabCommunityListFragment extends LazyBaseFragment implements NativeExpressAD.NativeExpressADListener {
    @BindView(R.id.iv_not)
    ImageView ivNot;
    @BindView(R.id.tv_no_title)
    TextView tvNoTitle;
    @BindView(R.id.empty)
    View mEmptyLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Selects which list is requested and is part of the cache key community_data_ plus its value,
     * so each list caches its own first page.
     */
    private int is_selected = 0;//默认0
    /**
     * One-based page cursor: refresh resets it to 1, loadMore raises it, and getList lowers it
     * again when a later page fails.
     */
    private int pageIndex = 1;
    Unbinder unbinder;
    private CommunityPic2Adapter mAdapter;
    private NativeExpressAD nativeExpressAD;
    /**
     * Holds the most recent ad view received in onADLoaded.
     */
    private NativeExpressADView nativeExpressADView;

    public TabCommunityListFragment() {
    }

    public static TabCommunityListFragment newInstance(int is_selected) {
        TabCommunityListFragment fragment = new TabCommunityListFragment();
        Bundle args = new Bundle();
        args.putInt("is_selected", is_selected);
        fragment.setArguments(args);
        return fragment;
    }


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created through newInstance, which puts is_selected in the
        // arguments read here.
        is_selected = getArguments().getInt("is_selected");
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_community_list_fragment, container, false);
        // The Unbinder is kept for onDestroyView, where the bound view fields are released.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public void onStart() {
        super.onStart();
        // The isRegistered check lets onStart run repeatedly without registering twice;
        // unregistering waits until onDestroy, so events still arrive while the fragment is
        // stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultEvent(ResultEvent event) {
        if (event == null) {
            return;
        }
        // Result 111 refreshes only the list whose is_selected is 0; result 235 starts an ad load
        // in every instance that receives it.
        if (event.result == 111 && is_selected == 0) {
            refresh();
        }
        if (event.result == 235) {
            initAds();
        }
    }

    //鸟啼点赞、评论更新事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBirdsCommunityResultEvent(CommunityResultEvent event) {
        if (event == null) {
            return;
        }
        if (event.item != null) {
            updateItem(event.item);
        }
    }

    //社区
    private void updateItem(Community item) {
        if (item == null) {
            return;
        }
        // Nothing to patch before the adapter exists or while it holds no rows.
        if (mAdapter == null || mAdapter.getData() == null || mAdapter.getData().size() == 0) {
            return;
        }
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            // Every row with a matching id is patched, not just the first; only the comment and
            // like counts are copied, the rest of the row stays as loaded.
            if (mAdapter.getData().get(i).getId().equals(item.getId())) {
                //评论的
                mAdapter.getData().get(i).setComment_num(item.getComment_num());
                //喜欢的
                mAdapter.getData().get(i).setLike_num(item.getLike_num());
                // notifyItemChanged redraws just this row instead of the whole list.
                mAdapter.notifyItemChanged(i);
            }
        }
    }

    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initListView creates mAdapter, which the list callback and the event handlers use, and
        // initSwipe attaches the refresh and load-more listeners.
        initListView();
        initSwipe();
    }

    /**
     * 初始化 下拉刷新 上拉更多
     * 初始化
     */
    private void initSwipe() {
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // loadMore runs 1000 ms after the load-more gesture, posted on the refresh
                // layout's view.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMore();
                    }
                }, 1000);
            }
        });
    }

    protected void loadData() {
        super.loadData();
        // autoRefresh starts the refresh animation and fires the onRefresh listener set in
        // initSwipe, which calls refresh.
        refreshLayout.autoRefresh();
    }

    private void refresh() {
        pageIndex = 1;
        getList();
    }

    private void loadMore() {
        // Without a network the page number is not advanced; the load-more spinner is closed after
        // 500 ms and a no-network toast is shown.
        if (NetUtils.isNetworkConnected(getActivity())) {
            pageIndex++;
            getList();
        } else {
            showToast(getString(R.string.no_net));
            refreshLayout.finishLoadmore(500);
        }
    }

    /**
     * 初始化列表项目
     */
    private void initListView() {
        //创建适配器
        mAdapter = new CommunityPic2Adapter(R.layout.community_pics_item2);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        //添加Android自带的分割线
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.shape_line5));
        rvList.addItemDecoration(divider);
        rvList.setAdapter(mAdapter);

        //点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), CommunityDetailActivity.class);
                // The tapped Community is passed to the detail screen under Community.Serial_Name.
                intent.putExtra(Community.Serial_Name, mAdapter.getItem(position));
                startActivity(intent);
            }
        });
        //点击事件
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both the comment-count and view-count areas open the same detail screen as a tap
                // on the row itself.
                switch (view.getId()) {
                    case R.id.ll_community_list_pics_item_comment_num:
                        Intent intent = new Intent(getActivity(), CommunityDetailActivity.class);
                        intent.putExtra(Community.Serial_Name, mAdapter.getItem(position));
                        startActivity(intent);
                        break;
                    case R.id.ll_community_list_pics_item_view_num:
                        Intent intent2 = new Intent(getActivity(), CommunityDetailActivity.class);
                        intent2.putExtra(Community.Serial_Name, mAdapter.getItem(position));
                        startActivity(intent2);
                        break;
                }
            }
        });

        // Reads the first page that getList cached as JSON for this list; when nothing is cached,
        // list comes back null or empty and the adapter stays empty until the first response.
        String json = (String) SPUtils.get(getActivity(), "community_data_" + is_selected, "");
        List<Community> list = MyApplication.createGson().fromJson(json, new TypeToken<List<Community>>() {
        }.getType());
        if (list != null && list.size() > 0) {
            mAdapter.setNewData(list);
        }
    }

    /**
     * 获取数据
     */
    private void getList() {
        CJTCommunityInter cjtCommunityInter = new CJTCommunityInter(getActivity());
        cjtCommunityInter.getCommunityList(is_selected, pageIndex, new OkDataCallback() {
            @Override
            public void onDataback(OkRes res) {
                // On failure the rows are left as they were; only changeUI and the page rollback
                // below run.
                if (res.success) {
                    try {
                        List<Community> data = (List<Community>) res.data;
                        // A null page is treated as an empty one, so a first page still clears the
                        // rows and the cache and closes load-more.
                        if (data == null) {
                            data = new ArrayList<>();
                        }
                        int listSize = 0;
                        // Page 1 replaces the list and the cached first screen; later pages
                        // append to the list.
                        if (pageIndex == 1) {
                            // Clearing first and then calling addData makes a first-page response
                            // replace every row, including any ad row.
                            mAdapter.setNewData(null);
                            SPUtils.put(getActivity(), "community_data_" + is_selected, MyApplication.createGson().toJson(data));
                        }
                        if (data != null && data.size() > 0) {
                            mAdapter.addData(data);
                            listSize = data.size();
                        }
                        // A page shorter than OkInter.PAGE_SIZE is taken as the last one; e.g. if
                        // PAGE_SIZE were 10, a response of 7 posts stops further load-more.
                        if (listSize < OkInter.PAGE_SIZE) {
                            refreshLayout.finishLoadmoreWithNoMoreData();
                        }
                    } catch (Exception e) {
                    }
                }
                // changeUI runs for success and failure alike and sees pageIndex before any
                // rollback.
                changeUI();
                // A failed load-more is asked for again with the same page number.
                if (!res.success && pageIndex > 1) {
                    pageIndex--;
                }
            }
        });
    }

    private void changeUI() {
        // Hands pageIndex together with the list, refresh and empty-state views to the base
        // fragment's changeUIFinish.
        changeUIFinish(pageIndex, refreshLayout, mAdapter, mEmptyLayout, tvNoTitle, ivNot);
    }


    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields bound in onCreateView.
        unbinder.unbind();
    }

    private void initAds() {
        // Ads are wanted when the server setting for this slot reports getIsOpen() equal to 0 and
        // the banner check passes; the two app flags then override that, with isAlwaysHiddenAds
        // checked last so it wins over isAlwaysShowAds.
        Boolean isShowAds = UIHelper.checkIsShowAds(getActivity(), "ads_is_show_server_xinxiliu_listview", -1).getIsOpen() == 0 && UIHelper.checkIsShowBannerAds(getActivity());
        if (MyApplication.app.isAlwaysShowAds) {
            isShowAds = true;
        }
        if (MyApplication.app.isAlwaysHiddenAds) {
            isShowAds = false;
        }
        if (isShowAds) {
            initNativeExpressAD();
        }
    }

    private void initNativeExpressAD() {
        // The server and banner checks are repeated here; the always-show flag passes them, as in
        // initAds.
        Boolean isShowAds = UIHelper.checkIsShowAds(getActivity(), "ads_is_show_server_xinxiliu_listview", -1).getIsOpen() == 0 && UIHelper.checkIsShowBannerAds(getActivity());
        if (isShowAds || MyApplication.app.isAlwaysShowAds) {
            // Full width with automatic height; since the listener is this fragment, the result
            // comes back in onADLoaded or onNoAD.
            nativeExpressAD = new NativeExpressAD(getActivity(), new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), "YOUR_GDT_APP_ID", "YOUR_GDT_PLACEMENT_ID", this);
            // Requests a single ad, matching the one ad row inserted in onADLoaded.
            nativeExpressAD.loadAD(1);
        }
    }

    /**
     * 广告
     *
     * @param adError
     */
    @Override
    public void onNoAD(AdError adError) {
        // A missing ad is only logged; the list is left without an ad row.
        ULog.e("GDT-Ads-" + String.format("onNoAD, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg()));
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        ULog.e("GDT-Ads-" + "onADLoaded: " + list.size());
        if (list == null || list.size() == 0) {
            return;
        }
        // Only the first ad view is used, and it is kept in nativeExpressADView.
        nativeExpressADView = list.get(0);
        try {
            // The ad travels through the adapter as a Community with datatype 1, which sets it
            // apart from ordinary posts.
            Community community = new Community();
            community.setDatatype(1);
            community.setNativeExpressADView(nativeExpressADView);
            ULog.e("data:" + mAdapter.getData().size());
            // Ad rows from an earlier load are removed before the new one is added.
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (mAdapter.getData().get(i).getDatatype() == 1) {
                    mAdapter.getData().remove(i);
                }
            }
            mAdapter.notifyDataSetChanged();
            // With 2 or fewer rows the ad goes to the top; otherwise it goes at index 1, after the
            // first post, e.g. 5 posts give post, ad, then the other 4.
            if (mAdapter.getData().size() <= 2) {//广告位在第一位
                mAdapter.addData(0, community);
            } else {
                mAdapter.addData(1, community);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        ULog.e("GDT-Ads-" + "onRenderFail: " + nativeExpressADView.toString());
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        ULog.e("GDT-Ads-" + "onRenderSuccess: " + nativeExpressADView.toString());
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        ULog.e("GDT-Ads-" + "onADExposure: " + nativeExpressADView.toString());
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        ULog.e("GDT-Ads-" + "onADClicked: " + nativeExpressADView.toString());
        // Besides logging, a click shows the ads_click_msg toast.
        showToast(getString(R.string.ads_click_msg) );
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        ULog.e("GDT-Ads-" + "onADClosed: " + nativeExpressADView.toString());
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
        ULog.e("GDT-Ads-" + "onADLeftApplication: " + nativeExpressADView.toString());
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
        ULog.e("GDT-Ads-" + "onADOpenOverlay: " + nativeExpressADView.toString());
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
    }
}
