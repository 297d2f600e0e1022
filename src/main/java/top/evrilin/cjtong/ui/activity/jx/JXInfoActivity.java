/*
 * List screen for the selected child's award records, with a search box and a button that opens
 * AddJXActivity. ListAdsBaseActivity drives paging through pageIndex, curSize, mAdapter, refresh()
 * and changeUI(); this class supplies the page load in getList. Tapping a row opens
 * UpdateJXActivity for that record. A ResultEvent 111, which AddJXActivity posts after a
 * successful add, triggers a reload. delData removes a batch of records in one OkGo post and
 * reloads when the server accepts it.
 */
package top.evrilin.cjtong.ui.activity.jx;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.adapter.recyle.JXInfoAdapter;
import top.evrilin.cjtong.api.ApiHelper;
import top.evrilin.cjtong.bean.JXInfo;
import top.evrilin.cjtong.bean.eventbus.ResultEvent;
import top.evrilin.cjtong.comon.UIHelper;
import top.evrilin.cjtong.net.CJTJxInter;
import top.evrilin.cjtong.net.core.OkDataCallback;
import top.evrilin.cjtong.net.core.OkRes;
import top.evrilin.cjtong.ui.activity.base.ListAdsBaseActivity;
import top.evrilin.cjtong.ui.view.common.TitleView;
import top.evrilin.yzlibrary.adapter.CommonNewAdapter;
import top.evrilin.yzlibrary.utils.KeyBoardUtils;
import top.evrilin.yzlibrary.utils.NetUtils;
import top.evrilin.yzlibrary.utils.ULog;
import top.evrilin.yzlibrary.view.ClearEditTextView;
import top.evrilin.yzlibrary.view.progressdialog.ProgressDialogCI;

/**
 * 奖项列表
 */
public class JXInfoActivity extends ListAdsBaseActivity implements CommonNewAdapter.Callback {
    TitleView titleView;

    TextView tvNoTitle;
    ImageView ivNot;

    RecyclerView rvList;

    View mEmptyLayout;
    SmartRefreshLayout mRefreshLayout;

    ClearEditTextView etSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jx_info_activity);
        ButterKnife.bind(this);
        // EventBus throws if the same subscriber registers twice, so registration is guarded here
        // and in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        MobclickAgent.onEvent(this, "JXInfoActivity");

        // If no child is selected, the title keeps its layout default.
        if (MyApplication.curSelectBoy != null) {
            titleView.setTopTitle(MyApplication.curSelectBoy.getNames() + getString(R.string.jx));
        }

        initListView();
        initSwipe();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultEvent(ResultEvent resultEvent) {
        if (resultEvent == null) return;

        // 111 is posted by AddJXActivity after an add is accepted; refresh() reloads from the
        // first page.
        if (resultEvent.result == 111) {
            refresh();
        }
    }

    private void initListView() {
        // mAdapter is the field shared with the base list activity; each row uses the jx_item
        // layout.
        mAdapter = new JXInfoAdapter(R.layout.jx_item);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecorationV = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecorationV.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_line));
        rvList.addItemDecoration(itemDecorationV);
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read at the clicked position and passed to the update screen.
                JXInfo jxInfo = (JXInfo) mAdapter.getItem(position);
                UpdateJXActivity.actionStart(JXInfoActivity.this, jxInfo);
            }
        });
    }

    /**
     * Page-load hook for the base list activity. It reads pageIndex and writes curSize, which the
     * base class uses for its paging state.
     */
    @Override
    protected void getList() {
        if (!NetUtils.isNetworkConnected(this)) {
            showToast(getString(R.string.no_net));
        }

        // changeUI is still called when the login check fails, so the list's refresh state is
        // updated even though no request is made.
        if (!MyApplication.checkIsLogin(this, 1, true)) {
            changeUI();
            return;
        }

        // The current search text goes out as the filter on every page request, including an empty
        // string.
        new CJTJxInter(this).getCJTJXList(MyApplication.curSelectBoy.getBoynum(),
                etSearch.getText().toString(),
                pageIndex,
                new OkDataCallback() {
                    @Override
                    public void onDataback(OkRes okRes) {
                        if (okRes.success) {
                            List<JXInfo> jxInfos = (List<JXInfo>) okRes.data;
                            // curSize becomes the size of the page just received. For example,
                            // page 1 with 10 items clears the list, adds 10 and sets curSize to
                            // 10; a following page 2 with no items adds nothing and leaves curSize
                            // at 0.
                            curSize = 0;
                            if (pageIndex == 1) {
                                mAdapter.setNewData(null);
                            }
                            if (jxInfos != null && jxInfos.size() > 0) {
                                mAdapter.addData(jxInfos);
                                curSize = jxInfos.size();
                            }
                        }
                        // Runs on success and failure alike, so the base activity can update the
                        // refresh and empty states either way.
                        changeUI();
                    }
                });
    }

    /**
     * ll_search closes the keyboard and reloads from page 1 with the current search text; ll_sub
     * opens the add screen.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                KeyBoardUtils.closeSoftInput(etSearch, this);
                refresh();
                break;

            case R.id.ll_sub:
                goActivity(AddJXActivity.class);
                break;
        }
    }

    /**
     * Sends every record's jxnum in one request. Each number is followed by a comma, so records
     * "a" and "b" become "a,b,", and an empty list sends an empty string.
     */
    private void delData(final List<JXInfo> jxInfos) {
        if (!MyApplication.checkIsLogin(this, 1, true)) return;

        StringBuffer jxnumlist = new StringBuffer();
        for (int i = 0; i < jxInfos.size(); i++) {
            jxnumlist.append(jxInfos.get(i).getJxnum() + ",");
        }

        // The progress dialog is held locally and dismissed in onFinish, which OkGo calls after
        // either onSuccess or onError.
        final ProgressDialogCI pd = new ProgressDialogCI(JXInfoActivity.this, getString(R.string.deal_ing));
        pd.show();

        // Tagged with this activity, so the cancelTag call in onDestroy also stops this request.
        OkGo.<String>post(ApiHelper.getInstance().getDelJX2())
                .tag(this)
                .params("usernum", MyApplication.app.getCurUser().getUsernum())
                .params("jxnumlist", jxnumlist.toString())
                .execute(new StringCallback() {


                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ULog.e("getDelJX2,error=" + response);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // If UIHelper.dealRtn rejects the response, handling stops here;
                            // onFinish still closes the dialog.
                            if (!UIHelper.dealRtn(JXInfoActivity.this, response, true)) return;

                            // The list is reloaded only when dealRtnResponse reports that the
                            // delete succeeded.
                            boolean isDel = dealRtnResponse(response.body(), getString(R.string.del_suc), getString(R.string.del_field), true);
                            if (isDel) {
                                refresh();
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        pd.dismiss();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * CommonNewAdapter.Callback implementation; returns the device's current time.
     */
    @Override
    public Date getSystemTime() {
        return new Date();
    }

    /**
     * Second Callback method; returns this activity as the context.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
