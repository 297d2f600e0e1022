/*
 * Shows a paged list of the community posts of one user, chosen by a user number from the
 * launching intent, and opens a post's detail screen on tap. It reuses the tag list layout.
 * onCreate sets the title from the nickname extra, then sets up the list and swipe, and the
 * inherited paging calls getList with the current pageIndex. A successful response replaces the
 * list on page 1 or appends to it on later pages, and changeUI follows every response.
 */
package top.evrilin.cjtong.ui.activity.community;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.adapter.recyle.CommunityPic2Adapter;
import top.evrilin.cjtong.bean.Community;
import top.evrilin.cjtong.net.CJTCommunityInter;
import top.evrilin.cjtong.net.core.OkDataCallback;
import top.evrilin.cjtong.net.core.OkRes;
import top.evrilin.cjtong.ui.activity.base.ListAdsBaseActivity;

public class CommunityListForUserActivity extends ListAdsBaseActivity {
    /**
     * User number sent to the server and compared with the signed-in user's number.
     */
    private String usernum;
    private String nick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.community_list_for_tag_activity);
        ButterKnife.bind(this);
        usernum = getIntent().getStringExtra("usernum");
        // nick goes straight into the title, so a missing extra shows as the text null before the
        // dash.
        nick = getIntent().getStringExtra("nick");
        titleView.setTopTitle(nick + "-" + getString(R.string.tab_community));
        // curUser is read only after the login check passes; if its number matches usernum, the
        // title switches to the "my" form instead of the nickname.
        if (MyApplication.checkIsLogin(this, 2, false)) {
            // equals is called on the signed-in user's number, so a null usernum extra simply
            // fails the match.
            if (MyApplication.app.curUser.getUsernum().equals(usernum)) {
                titleView.setTopTitle("我的" + getString(R.string.tab_community));
            }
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
                Intent intent = new Intent(CommunityListForUserActivity.this, CommunityDetailActivity.class);
                intent.putExtra(Community.Serial_Name, (Community) mAdapter.getItem(position));
                startActivity(intent);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The comment-count and view-count areas act like a row tap; other child ids fall
                // through with no effect.
                switch (view.getId()) {
                    case R.id.ll_community_list_pics_item_comment_num:
                        Intent intent1 = new Intent(CommunityListForUserActivity.this, CommunityDetailActivity.class);
                        intent1.putExtra(Community.Serial_Name, (Community) mAdapter.getItem(position));
                        startActivity(intent1);
                        break;

                    case R.id.ll_community_list_pics_item_view_num:
                        Intent intent = new Intent(CommunityListForUserActivity.this, CommunityDetailActivity.class);
                        intent.putExtra(Community.Serial_Name, (Community) mAdapter.getItem(position));
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    protected void getList() {
        new CJTCommunityInter(this).getCommunityListByUserNum(usernum, pageIndex, new OkDataCallback() {
            @Override
            public void onDataback(OkRes res) {
                if (res.success) {
                    List<Community> datas = (List<Community>) res.data;
                    // A missing data list counts as an empty page, so the null check below always
                    // passes.
                    if (datas == null) {
                        datas = new ArrayList<>();
                    }
                    // curSize holds the count this page added and is reset only on success.
                    // Example: page 1 with 8 items clears the old list, adds 8 and sets curSize to
                    // 8; page 2 returning nothing leaves the 8 shown and sets 0.
                    curSize = 0;
                    if (pageIndex == 1) {
                        mAdapter.setNewData(null);
                    }
                    if (datas != null && datas.size() > 0) {
                        mAdapter.addData(datas);
                        curSize = datas.size();
                    }
                }
                // Called whether or not the request succeeded.
                changeUI();
            }
        });
    }
}
