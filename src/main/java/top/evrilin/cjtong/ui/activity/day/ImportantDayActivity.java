/*
 * Shows the signed-in user's important days as a searchable, paged list and opens the add or
 * update screens from it. getList asks CJTImportantDayInter for 20 items at a time, using the
 * trimmed search text. The result either replaces the adapter contents (page 1) or is appended to
 * them, and changeUI then updates the list state. The activity listens on EventBus for ResultEvent
 * 102, which the add and update screens post after a successful save, and reloads from the first
 * page when it arrives.
 */
package top.evrilin.cjtong.ui.activity.day;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.adapter.recyle.ImportantDayAdapter;
import top.evrilin.cjtong.bean.ImportantDayInfo;
import top.evrilin.cjtong.bean.eventbus.ResultEvent;
import top.evrilin.cjtong.net.CJTImportantDayInter;
import top.evrilin.cjtong.net.core.OkDataCallback;
import top.evrilin.cjtong.net.core.OkRes;
import top.evrilin.cjtong.ui.activity.base.ListAdsBaseActivity;
import top.evrilin.yzlibrary.utils.NetUtils;
import top.evrilin.yzlibrary.view.ClearEditTextView;

public class ImportantDayActivity extends ListAdsBaseActivity {

    /**
     * Search box bound by ImportantDayActivity_ViewBinding; its trimmed text is sent as the
     * keyword on every page request, so paging keeps the same filter.
     */
    ClearEditTextView etSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.important_day_activity);
        ButterKnife.bind(this);

        initListView();
        initSwipe();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the screen comes back to the front, so the check stops a second
        // registration. The subscription is only removed in onDestroy, so events posted while the
        // add or update screen is on top still arrive here.
        if (!EventBus.getDefault().isRegistered(this)) {   //加上判断
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultEvent(ResultEvent event) {
        if (event == null)
            return;
        // 102 is the code posted by ImportantDayAddActivity and ImportantDayUpdateActivity after a
        // save; other result codes are ignored.
        if (event.result == 102) {
            refresh();
        }

    }

    private void initListView() {
        mAdapter = new ImportantDayAdapter(R.layout.important_day_item);//创建Adapter
        DividerItemDecoration mDivider = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        mDivider.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_line));

        rvList.addItemDecoration(mDivider);
        rvList.setLayoutManager(new LinearLayoutManager(this));//创建布局管理

        rvList.setAdapter(mAdapter);//设置Adapter
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped ImportantDayInfo is passed whole as a Serializable extra under the
                // key ImportantDayUpdateActivity reads back.
                ImportantDayInfo info = (ImportantDayInfo) mAdapter.getItem(position);
                Intent intent = new Intent(ImportantDayActivity.this, ImportantDayUpdateActivity.class);
                intent.putExtra("ImportantDayInfo", info);
                startActivity(intent);
            }

        });
    }

    @Override
    protected void getList() {
        // Being offline only shows a toast; the login check and the request below still run.
        if (!NetUtils.isNetworkConnected(this))
            showToast(getString(R.string.no_net));

        // When the user is not logged in, changeUI still runs so the list state is updated even
        // though no request is made.
        if (!MyApplication.checkIsLogin(this, 1, true)) {
            changeUI();
            return;
        }

        CJTImportantDayInter mNet = new CJTImportantDayInter(this);
        mNet.getDayList(etSearch.getText().toString().trim(), pageIndex, 20, new OkDataCallback() {
            @Override
            public void onDataback(OkRes okRes) {
                // curSize is reset first so a failed or empty response leaves it at 0; a page with
                // items sets it to that page's count, at most the 20 asked for.
                curSize = 0;
                if (okRes.success) {
                    List<ImportantDayInfo> infoList = (List<ImportantDayInfo>) okRes.data;
                    // On page 1 the old rows are cleared before adding, so a refresh replaces the
                    // list while later pages append to it.
                    if (pageIndex == 1) {
                        mAdapter.setNewData(null);
                    }
                    if (infoList != null && infoList.size() > 0) {
                        mAdapter.addData(infoList);
                        curSize = infoList.size();
                    }

                }
                // Runs on success, failure and empty results alike, so the list state is updated
                // after every response.
                changeUI();
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_search:  //查询
                refresh();
                break;
            case R.id.ll_sub: //添加
                goActivity(ImportantDayAddActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {   //加上判断
            EventBus.getDefault().unregister(this);
        }
        // Cancels OkGo requests tagged with this activity, so their callbacks do not touch a
        // destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }
}
