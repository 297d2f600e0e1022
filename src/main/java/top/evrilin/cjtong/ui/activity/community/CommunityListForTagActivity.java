/*
 * Shows a paged list of community posts filtered by a text value and a numeric kind taken from the
 * launching intent, and opens a post's detail screen on tap. onCreate reads the extras, sets the
 * title and builds the list before initSwipe. The inherited paging then calls getList with the
 * current pageIndex. getList asks CJTCommunityInter for that page and, on success, replaces or
 * extends the adapter's data before changeUI runs.
 */
package top.evrilin.cjtong.ui.activity.community;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.adapter.recyle.CommunityPic2Adapter;
import top.evrilin.cjtong.bean.Community;
import top.evrilin.cjtong.net.CJTCommunityInter;
import top.evrilin.cjtong.net.core.OkDataCallback;
import top.evrilin.cjtong.net.core.OkRes;
import top.evrilin.cjtong.ui.activity.base.ListAdsBaseActivity;

/**
 * 类描述：按标签获取信息列表界面
 */
public class CommunityListForTagActivity extends ListAdsBaseActivity {
    /**
     * Filter value sent to the server and shown in the title; it is null when the intent lacks the
     * extra, and the default title then stays.
     */
    private String field;
    /**
     * Kind sent along with the filter; it stays 1 unless the intent supplies another int.
     */
    private int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_list_for_tag_activity);
        ButterKnife.bind(this);
        field = getIntent().getStringExtra("field");
        type = getIntent().getIntExtra("type", 1);
        if (!TextUtils.isEmpty(field)) {
            titleView.setTopTitle(field + "-" + getString(R.string.tab_community));
        }
        initListView();
        initSwipe();
    }

    /**
     * A row tap and taps on two of the row's child views all open CommunityDetailActivity with
     * that row's Community as an extra under Community.Serial_Name.
     */
    private void initListView() {
        mAdapter = new CommunityPic2Adapter(R.layout.community_pics_item2);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_line5));
        rvList.addItemDecoration(divider);
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CommunityListForTagActivity.this, CommunityDetailActivity.class);
                intent.putExtra(Community.Serial_Name, (Community) mAdapter.getItem(position));
                startActivity(intent);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The comment-count and view-count areas lead to the same detail screen as a row
                // tap; taps on any other child id do nothing.
                switch (view.getId()) {
                    case R.id.ll_community_list_pics_item_comment_num:
                        Intent intent1 = new Intent(CommunityListForTagActivity.this, CommunityDetailActivity.class);
                        intent1.putExtra(Community.Serial_Name, (Community) mAdapter.getItem(position));
                        startActivity(intent1);
                        break;
                    case R.id.ll_community_list_pics_item_view_num:
                        Intent intent = new Intent(CommunityListForTagActivity.this, CommunityDetailActivity.class);
                        intent.putExtra(Community.Serial_Name, (Community) mAdapter.getItem(position));
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    protected void getList() {
        new CJTCommunityInter(this).getCommunityListByField(field, type, pageIndex, new OkDataCallback() {
            @Override
            public void onDataback(OkRes res) {
                if (res.success) {
                    List<Community> datas = (List<Community>) res.data;
                    // A missing data list counts as an empty page, so the null check below always
                    // passes and only the size matters.
                    if (datas == null) {
                        datas = new ArrayList<>();
                    }
                    // curSize records how many items this response added, for the shared paging
                    // logic. It is reset only on success, so a failed request leaves the previous
                    // value. Example: page 1 with 10 items clears the list, adds 10 and sets
                    // curSize to 10; a later page with none adds nothing and sets it to 0.
                    curSize = 0;
                    if (pageIndex == 1) {
                        mAdapter.setNewData(null);
                    }
                    if (datas != null && datas.size() > 0) {
                        mAdapter.addData(datas);
                        curSize = datas.size();
                    }
                }
                // Runs whether or not the request succeeded.
                changeUI();
            }
        });
    }
}
