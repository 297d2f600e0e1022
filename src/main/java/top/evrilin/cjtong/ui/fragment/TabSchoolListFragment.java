/*
 * Shows two school lists with pull-to-refresh and paged load-more: a horizontal header of the
 * current user's schools and a vertical list of all schools, fetched 50 per page. loadData calls
 * autoRefresh, whose onRefresh resets pageIndex to 1 and reloads both lists. onLoadmore only
 * advances pageIndex and fetches the next page of the full list. Both network callbacks check a
 * bound view for null first, so a reply arriving after onDestroyView's unbind touches no view.
 */
package top.evrilin.cjtong.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.List;

import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.adapter.recyle.StringModelAdapter;
import top.evrilin.cjtong.adapter.recyle.UserSchoolAdapter;
import top.evrilin.cjtong.bean.StringModel;
import top.evrilin.cjtong.net.CJTCommunityInter;
import top.evrilin.cjtong.net.core.OkDataCallback;
import top.evrilin.cjtong.net.core.OkRes;
import top.evrilin.cjtong.ui.activity.community.CommunityListForTagActivity;

/**
 * 社区-学校：顶部是当前用户的学校，下面是全部学校（带帖子数），点击学校查看与它有关的帖子
 */
public class TabSchoolListFragment extends LazyBaseFragment {
    TextView tvNoTitle;
    ImageView ivNot;
    RecyclerView rvList;
    View mEmptyLayout;
    SmartRefreshLayout refreshLayout;
    RecyclerView rvHeaderList;

    /**
     * Page of the full list to request next; 1 is the first page, whose reply replaces the list
     * instead of appending to it.
     */
    private int pageIndex = 1;
    private Unbinder unbinder;
    private StringModelAdapter mAdapter;
    private UserSchoolAdapter headerAdapter;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_school_list_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        headerAdapter = new UserSchoolAdapter(R.layout.item_school_name);
        rvHeaderList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvHeaderList.setAdapter(headerAdapter);
        mAdapter = new StringModelAdapter(R.layout.item_string_model, true);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(mAdapter);
        // One listener serves both adapters, so every item in either must be a StringModel whose
        // getStrs() becomes the field extra.
        BaseQuickAdapter.OnItemClickListener openSchool = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // type 1：按学校查找帖子
                Intent intent = new Intent(getActivity(), CommunityListForTagActivity.class);
                intent.putExtra("field", ((StringModel) adapter.getItem(position)).getStrs());
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        };
        headerAdapter.setOnItemClickListener(openSchool);
        mAdapter.setOnItemClickListener(openSchool);

        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting pageIndex before getList makes its reply clear the old rows before
                // adding the first page.
                pageIndex = 1;
                getUserSchools();
                getList();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // getList reads pageIndex again when the reply arrives, so the value set here must
                // not change until that reply is handled.
                pageIndex++;
                getList();
            }
        });
    }

    protected void loadData() {
        refreshLayout.autoRefresh();
    }

    /**
     * 当前用户的学校（未登录时不显示）
     */
    private void getUserSchools() {
        // checkIsLogin is called with false as its last argument, where the menu screens pass
        // true; when it returns false, the header is hidden and no request is made.
        if (!MyApplication.checkIsLogin(getActivity(), 2, false)) {
            rvHeaderList.setVisibility(View.GONE);
            return;
        }
        new CJTCommunityInter(getActivity()).getSchoolListByUser(MyApplication.app.getCurUser().getUsernum(), 1, new OkDataCallback() {
            @Override
            public void onDataback(OkRes res) {
                if (res.success && rvHeaderList != null) {
                    headerAdapter.setNewData((List<StringModel>) res.data);
                    // The header is shown only when the server returned at least one school; an
                    // empty reply hides it again.
                    rvHeaderList.setVisibility(headerAdapter.getData().size() > 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    /**
     * 全部学校，每页50个
     */
    private void getList() {
        new CJTCommunityInter(getActivity()).getSchoolList("", pageIndex, new OkDataCallback() {
            @Override
            public void onDataback(OkRes res) {
                if (refreshLayout == null) {
                    return;
                }
                // listSize stays 0 when the request fails or data is null, which the check below
                // also treats as a short page.
                int listSize = 0;
                if (res.success) {
                    List<StringModel> data = (List<StringModel>) res.data;
                    if (pageIndex == 1) {
                        // On the first page the old rows are cleared even if data is null, so a
                        // refresh with no data leaves the list empty.
                        mAdapter.setNewData(null);
                    }
                    if (data != null) {
                        mAdapter.addData(data);
                        listSize = data.size();
                    }
                }
                changeUIFinish(pageIndex, refreshLayout, mAdapter, mEmptyLayout, tvNoTitle, ivNot);
                // A page shorter than 50 marks the end: after 50 rows a further load-more is
                // allowed, after 20 it is switched off.
                if (listSize < 50) {
                    refreshLayout.finishLoadmoreWithNoMoreData();
                }
            }
        });
    }

    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
