/*
 * Shows the per-subject scores of one exam record, described by a ScoresInfo passed in the Intent.
 * It can also delete the record or open editors for it, unless it was started in view-only mode.
 * onCreate fills a header with the total, average and ranks, sets up a two-column grid adapter,
 * and starts the list machinery of the base class, whose getList override fetches the subject rows
 * from the server. Two EventBus subscriptions keep the screen current: ResultEvent(109) triggers a
 * reload, and ResultScoreInfoEvent replaces the record and redraws the header. The subscription
 * stays registered from onCreate until onDestroy, which also cancels pending network calls.
 */
package top.evrilin.cjtong.ui.activity.scores;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.adapter.recyle.ScoresList2NewAdapter;
import top.evrilin.cjtong.bean.eventbus.ResultEvent;
import top.evrilin.cjtong.bean.eventbus.ResultScoreInfoEvent;
import top.evrilin.cjtong.bean.scores.ScoresDetailInfo;
import top.evrilin.cjtong.bean.scores.ScoresInfo;
import top.evrilin.cjtong.comon.UIHelper;
import top.evrilin.cjtong.net.CJTScoreManangerInter;
import top.evrilin.cjtong.net.core.OkDataCallback;
import top.evrilin.cjtong.net.core.OkRes;
import top.evrilin.cjtong.ui.activity.base.ListAdsBaseActivity;
import top.evrilin.cjtong.ui.view.common.TitleView;
import top.evrilin.cjtong.utils.BussinesUtils;
import top.evrilin.yzlibrary.utils.NetUtils;

/**
 * 项目:CJTong
 * 包名:top.evrilin.cjtong.ui.activity.scores
 * 文件描述:修改成绩界面【新界面】
 */
public class ScoresDetailListNewActivity extends ListAdsBaseActivity {
    TitleView titleView;
    TextView tvNoTitle;
    ImageView ivNot;
    RecyclerView rvList;
    View mEmptyLayout;
    SmartRefreshLayout mRefreshLayout;
    TextView tvTotalScore;
    TextView tvAvgScore;
    TextView tvBjranks;
    TextView tvNjranks;

    /**
     * The record currently shown. It is replaced when a ResultScoreInfoEvent arrives, and getList,
     * delData and the item click all read the current value.
     */
    private ScoresInfo model;
    private String boynames;
    private Boolean isView = false;
    /**
     * Stays at 1 in this class, so each successful getList clears the grid before adding rows, and
     * a reload never appends duplicate subjects.
     */
    private int pageIndex = 1;

    public static void actionStart(Context context, ScoresInfo info, String boynamestr, Boolean isView) {
        Intent intent = new Intent(context, ScoresDetailListNewActivity.class);
        intent.putExtra("scoresinfo", info);
        intent.putExtra("boynames", boynamestr);
        intent.putExtra("isView", isView);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scores_detail_list_activity);
        ButterKnife.bind(this);
        // The isRegistered check stops EventBus from throwing if this instance is already
        // subscribed.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        model = (ScoresInfo) getIntent().getSerializableExtra("scoresinfo");
        boynames = getIntent().getStringExtra("boynames");
        isView = getIntent().getBooleanExtra("isView", false);

        // In view-only mode the delete action in the title bar and the edit icon are hidden. The
        // flag is also passed on to the subject editor.
        if (isView) {
            titleView.setTvSubVisible(false);
            findViewById(R.id.iv_update_score_info).setVisibility(View.GONE);
        }
        // Deleting asks for confirmation first. Only the positive button reaches delData;
        // cancelling just closes the dialog.
        titleView.setTvSubClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new MaterialDialog.Builder(ScoresDetailListNewActivity.this)
                        .title(R.string.msg_title)
                        .content("确定要删除本次成绩吗？")
                        .positiveText(R.string.ok)
                        .negativeText(R.string.cancel)
                        .negativeColorRes(R.color.gray)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                dialog.dismiss();
                                delData();
                            }
                        }).show();

            }
        });
        // Load-more is turned off because a single request returns every subject of the record.
        mRefreshLayout.setEnableLoadmore(false);
        // initListView must run first, because it creates mAdapter, which the list loading in
        // getList writes into.
        initListView();
        initSwipe();
        initData();
    }

    /**
     * 删除数据
     */
    private void delData() {
        // The progress dialog is closed on every callback. The screen finishes only when the
        // request itself succeeded; after a failed request it stays open.
        showProgressDialog(getString(R.string.deal_ing));
        new CJTScoreManangerInter(this)
                .getDelScores(model.getScorenum(), new OkDataCallback() {
                    @Override
                    public void onDataback(OkRes okRes) {
                        closeProgressDialog();
                        if (okRes.success){
                            // The 109 broadcast goes out only when dealRtnResponse accepts the
                            // reply. This activity is itself subscribed, so it also receives that
                            // event just before it finishes.
                            if (dealRtnResponse(okRes.data.toString(), getString(R.string.del_suc), getString(R.string.del_field), true)) {
                                EventBus.getDefault().post(new ResultEvent(109));
                            }
                            finish();
                        }
                    }
                });
    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_update_score_info:
                UpdateScoreInfoActivity.actionStart(this, model, boynames);
                break;
            default:
                break;
        }
    }

    /**
     * Event 109 comes from AddScoreSucActivity and from delData. Any other result code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultEvent(ResultEvent event) {
        if (event == null)
            return;
        switch (event.result) {
            case 109:
                //刷新成绩列表数据
                refresh();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultScoreInfoEvent(ResultScoreInfoEvent event){
        if (event==null){
            return;
        }
        if (event.info==null){
            return;
        }
        model = event.info;
        initData();
    }

    /**
     * 初始化列表数据
     */
    private void initListView() {
        // The grid has two columns. The adapter receives the record as well as the row layout.
        mAdapter = new ScoresList2NewAdapter(R.layout.score_list_index_new_item, model);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rvList.setLayoutManager(gridLayoutManager);
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the subject editor with the tapped row and a copy of the record's header
                // values. The class and grade ranks are formatted with BussinesUtils.getRanksData
                // before being passed.
                UpdateScoresActivity.actionStart(ScoresDetailListNewActivity.this, (ScoresDetailInfo) mAdapter.getItem(position), boynames, model.getNames(), model.getGrades(), model.getTerm(), BussinesUtils.getRanksData(model.getBjranks()), BussinesUtils.getRanksData(model.getNjranks()), model.getRemarks(), model.getTotalscore_ranks(), model.getBjtotalpeoplenum(), model.getNjtotalpeoplenum(), model.getExam_time(), model.getSchoolname(), isView);
            }
        });
    }

    private void initData() {
        // A record with no exam name leaves the title and summary as they are in the layout.
        // getList still runs, because it checks only the score number.
        if (model == null) {
            return;
        }
        if (TextUtils.isEmpty(model.getNames()))
            return;
        // The title joins four parts with spaces, for example "Ann Grade 3 Term 1 Midterm".
        titleView.setTopTitle(boynames + " " + model.getGrades() + " " + model.getTerm() + " " + model.getNames());
        String data = BussinesUtils.getScoresData(UIHelper.getTxtScores(model.getTotalsocre(), 0, 1));
        tvTotalScore.setText(data);
        String avgData = BussinesUtils.getScoresData(UIHelper.getTxtScores(model.getAvgscore(), 0, 1));
        tvAvgScore.setText(avgData);
        tvBjranks.setText(BussinesUtils.getRanksData(model.getBjranks()));
        tvNjranks.setText(BussinesUtils.getRanksData(model.getNjranks()));
    }

    @Override
    protected void getList() {
        // Being offline only shows a toast; the request is still sent and fails through its
        // callback. A missing model or score number stops the load before any request is made.
        if (!NetUtils.isNetworkConnected(this)) {
            showToast(getString(R.string.no_net));
        }
        if (model == null || TextUtils.isEmpty(model.getScorenum())) {
            showToast(getString(R.string.entity_is_null));
            return;
        }
        new CJTScoreManangerInter(this)
                .getScoresDetaiList(model.getScorenum(), new OkDataCallback() {
                    @Override
                    public void onDataback(OkRes okRes) {
                        if (okRes.success) {
                            // The cast is unchecked and relies on getScoresDetaiList delivering a
                            // list of ScoresDetailInfo in data.
                            List<ScoresDetailInfo> list = (List<ScoresDetailInfo>) okRes.data;
                            if (pageIndex == 1) { //第一页的时候，清除上一次的数据
                                mAdapter.setNewData(null);
                            }
                            if (list != null && list.size() > 0) {
                                mAdapter.addData(list);
                                // The total that initData showed from the record is replaced by
                                // the sum of the loaded subjects. An empty or failed load keeps
                                // the earlier value.
                                dealTotalScore(list);
                            }
                        }
                        // Called whether or not the request succeeded, so the base class can
                        // update the refresh state and the empty view in both cases.
                        changeUI();
                    }
                });
    }

    //处理总成绩
    private void dealTotalScore(List<ScoresDetailInfo> list) {
        // Sum of subject scores, for example 95.5 + 88 + 72 = 255.5, formatted like the stored
        // total. A subject with only a grade letter (score -1) adds nothing.
        double totalscore = 0;
        for (int i = 0; i < list.size(); i++) {
            totalscore += Math.max(0, list.get(i).getScores());
        }
        String data = BussinesUtils.getScoresData(UIHelper.getTxtScores(totalscore, 0, 1));
        tvTotalScore.setText(data);
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops events from reaching a destroyed activity. cancelTag drops any OkGo
        // requests tagged with this activity, so their callbacks cannot touch views that are gone.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        OkGo.getInstance().cancelTag(this);
    }
}
