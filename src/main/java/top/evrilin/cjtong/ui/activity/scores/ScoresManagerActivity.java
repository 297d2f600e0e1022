/*
 * Shows the chosen child's exam score records as a paged, refreshable list, and lets the user
 * search, switch child, add, delete and export records. Paging state and helpers (mAdapter,
 * mBoyInfo, pageIndex, curSize, refresh, changeUI) come from ListAdsBaseActivity; getList fetches
 * one page through CJTScoreManangerInter and fills the adapter. Edit mode is tracked only by
 * whether tvEditCancle shows the cancel string, and it sets edit and checked flags on each
 * ScoresInfo that delete and export then read. Export builds a text report on a worker thread,
 * writes it to a file, then goes back through mHandler to offer opening it. EventBus events for a
 * new child, or result code 109, trigger a reload.
 */
package top.evrilin.cjtong.ui.activity.scores;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.adapter.recyle.ScoresManagerNewAdapter;
import top.evrilin.cjtong.bean.BoyInfo;
import top.evrilin.cjtong.bean.eventbus.BoyEvent;
import top.evrilin.cjtong.bean.eventbus.ResultEvent;
import top.evrilin.cjtong.bean.scores.ScoresDetailInfo;
import top.evrilin.cjtong.bean.scores.ScoresInfo;
import top.evrilin.cjtong.net.CJTScoreManangerInter;
import top.evrilin.cjtong.net.core.OkDataCallback;
import top.evrilin.cjtong.net.core.OkRes;
import top.evrilin.cjtong.ui.activity.base.ListAdsBaseActivity;
import top.evrilin.cjtong.ui.activity.boy.SelectBoyActivity;
import top.evrilin.cjtong.ui.view.common.TitleView;
import top.evrilin.cjtong.utils.BussinesUtils;
import top.evrilin.cjtong.utils.common.AndroidUtilsCus;
import top.evrilin.yzlibrary.utils.CalendarTool;
import top.evrilin.yzlibrary.utils.FileUtils;
import top.evrilin.yzlibrary.utils.KeyBoardUtils;
import top.evrilin.yzlibrary.utils.NetUtils;
import top.evrilin.yzlibrary.view.ClearEditTextView;

public class ScoresManagerActivity extends ListAdsBaseActivity {
    @BindView(R.id.tv_edit_cancle)
    TextView tvEditCancle;
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    @BindView(R.id.tv_select_num)
    TextView tvSelectNum;
    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.ll_oper)
    LinearLayout llOper;
    @BindView(R.id.tv_sub)
    TextView tvSub;
    @BindView(R.id.et_search)
    ClearEditTextView etSearch;
    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.iv_not)
    ImageView ivNot;
    @BindView(R.id.tv_no_title)
    TextView tvNoTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_layout)
    View mEmptyLayout;

    /**
     * File written by the last export; set on the worker thread before message 1 is posted, then
     * read by showOpenDialog when the user chooses to open it.
     */
    private String path;
    /**
     * Shared by the UI thread and the export thread. exportData sets it true and the dialog's
     * cancel button clears it. The thread checks it only after the report text is built, so
     * cancelling before that check skips both the file write and the open prompt.
     */
    private Boolean isSaveFile = true;
    /**
     * Progress dialog of the current export, kept in a field so showOpenDialog can dismiss it
     * later.
     */
    private AlertDialog dialog;

    /**
     * Created with the no-argument constructor while the activity is built, so it runs on the main
     * thread; the export thread posts what=1 here because dialogs must be shown from the main
     * thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                //延迟后显示打开文件对话框
                Handler delayHandler = new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        showOpenDialog();
                        return false;
                    }
                });
                // Waits 2000 ms before showOpenDialog; any other message value on mHandler is
                // ignored.
                delayHandler.sendEmptyMessageDelayed(0, 2000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scores_manager_activity);
        ButterKnife.bind(this);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        MobclickAgent.onEvent(this, "ScoresManagerActivity");// 统计页面

        if (MyApplication.curSelectBoy != null && !TextUtils.isEmpty(MyApplication.curSelectBoy.getBoynum())) {
            mBoyInfo = new BoyInfo();
            mBoyInfo.setBoynum(MyApplication.curSelectBoy.getBoynum());
            mBoyInfo.setNames(MyApplication.curSelectBoy.getNames());
            titleView.setTopTitle(MyApplication.curSelectBoy.getNames() + getString(R.string.community_scores));
        } else {
            getBoysList(this);
        }
        initListView();
        initSwipe();

        // The add button opens AddScoreActivity only once the login check passes.
        titleView.setTvSubClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyApplication.checkIsLogin(ScoresManagerActivity.this, 1, true)) {
                    return;
                }
                startActivity(new Intent(ScoresManagerActivity.this, AddScoreActivity.class));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBoyEvent(BoyEvent event) {
        if (event == null) {
            return;
        }
        if (event.boyInfo != null) {
            mBoyInfo = event.boyInfo;
            tvSub.setText(mBoyInfo.getNames());
            refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultEvent(ResultEvent event) {
        if (event == null) {
            return;
        }
        if (event.result == 109) {
            refresh();
        }
    }

    /**
     * Tapping a row opens the detail screen with that record, the current child's name and false.
     */
    private void initListView() {
        mAdapter = new ScoresManagerNewAdapter(R.layout.scores_manager_new_item);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ScoresInfo scoresInfo = (ScoresInfo) mAdapter.getItem(position);
                ScoresDetailListNewActivity.actionStart(ScoresManagerActivity.this, scoresInfo, mBoyInfo.getNames(), false);
            }
        });
    }

    /**
     * Puts the labels back to their non-edit text and recounts the checked items; exportData calls
     * it after clearing the flags.
     */
    private void resetOper() {
        tvEditCancle.setText(getString(R.string.edit));
        updateNum();
        tvSelectAll.setText(getString(R.string.select_all));
    }

    @Override
    protected void getList() {
        if (!NetUtils.isNetworkConnected(this)) {
            showToast(getString(R.string.no_net));
        }
        if (!MyApplication.checkIsLogin(this, 1, true)) {
            changeUI();
            return;
        }
        if (mBoyInfo == null || TextUtils.isEmpty(mBoyInfo.getBoynum())) {
            changeUI();
            return;
        }
        new CJTScoreManangerInter(this).getScoresManagerList(mBoyInfo.getBoynum(), etSearch.getText().toString().trim(), pageIndex, new OkDataCallback() {
            @Override
            public void onDataback(OkRes res) {
                if (res.success) {
                    final List<ScoresInfo> rtnList = (List<ScoresInfo>) res.data;
                    int dataSize = 0;
                    // Page 1 clears the adapter first, so a refresh replaces the list and later
                    // pages append to it. On a failed response curSize is left unchanged, but
                    // changeUI still runs.
                    if (pageIndex == 1) {
                        mAdapter.setNewData(null);
                    }
                    if (rtnList != null && rtnList.size() > 0) {
                        mAdapter.addData(rtnList);
                        dataSize = rtnList.size();
                    }
                    // changeUI treats a page shorter than pageSize, including an empty one, as the
                    // last page and switches load-more off.
                    curSize = dataSize;
                }
                changeUI();
            }
        });
    }

    @OnClick({R.id.tv_del, R.id.tv_export_data, R.id.tv_edit_cancle, R.id.tv_select_all, R.id.ll_sub, R.id.ll_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                KeyBoardUtils.closeSoftInput(etSearch, this);
                refresh();
                break;
            case R.id.ll_sub:
                goActivity(SelectBoyActivity.class);
                break;

            // Delete needs edit mode and at least one checked item. After the user confirms, rows
            // are removed locally first so the list changes at once, then the server request is
            // sent.
            case R.id.tv_del:
                if (mAdapter == null || mAdapter.getData() == null || mAdapter.getData().size() == 0) {
                    showToast(getString(R.string.no_data_edit));
                    break;
                }
                if (!tvEditCancle.getText().toString().equals(getString(R.string.cancel))) {
                    showToast(getString(R.string.no_data_edit));
                    break;
                }
                final List<ScoresInfo> selectData = getSelectData();
                if (selectData.size() == 0) {
                    showToast(getString(R.string.please_select_del_data));
                    break;
                }
                new MaterialDialog.Builder(ScoresManagerActivity.this)
                        .title(R.string.mes)
                        .content(R.string.del_select)
                        .positiveText(R.string.ok)
                        .negativeText(R.string.cancel)
                        .negativeColorRes(R.color.gray)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                delSelectData(selectData);
                                delData(selectData);
                            }
                        }).show();
                break;
            case R.id.tv_edit_cancle:
                editClick();
                break;
            // Toggles between checking every row (the label then reads cancel) and unchecking
            // every row, then recounts.
            case R.id.tv_select_all:
                if (mAdapter == null || mAdapter.getData() == null || mAdapter.getData().size() == 0) {
                    showToast(getString(R.string.no_data_edit));
                    break;
                }
                if (!tvEditCancle.getText().toString().equals(getString(R.string.cancel))) {
                    showToast(getString(R.string.not_edit));
                    break;
                }
                if (tvSelectAll.getText().toString().equals(getString(R.string.select_all))) {
                    tvSelectAll.setText(getString(R.string.cancel));
                    selectAllOrCancle(true);
                } else {
                    tvSelectAll.setText(getString(R.string.select_all));
                    selectAllOrCancle(false);
                }
                updateNum();
                break;
            // Outside edit mode the first tap only enters edit mode. A tap in edit mode exports
            // between 1 and 10 checked records; for example, 11 checked shows the limit message
            // followed by 10 and exports nothing.
            case R.id.tv_export_data:
                if (mAdapter == null || mAdapter.getData() == null || mAdapter.getData().size() == 0) {
                    showToast(getString(R.string.no_data_export));
                    break;
                }
                if (!tvEditCancle.getText().toString().equals(getString(R.string.cancel))) {
                    tvEditCancle.setText(getString(R.string.cancel));
                    editOrCancel(true);
                    break;
                }
                final List<ScoresInfo> selectedForExport = getSelectData();
                if (selectedForExport.size() == 0) {
                    showToast(getString(R.string.please_select_export_data));
                    return;
                }
                if (selectedForExport.size() > 10) {
                    showToast(getString(R.string.export_data_limit) + 10);
                    return;
                }
                exportData(selectedForExport);
                break;
        }
    }

    /**
     * Switches the edit label between edit and cancel and sets the matching row flags. Both
     * directions clear all checks, so the count then always shows zero.
     */
    private void editClick() {
        if (mAdapter == null || mAdapter.getData() == null || mAdapter.getData().size() == 0) {
            showToast(getString(R.string.no_data_edit));
            return;
        }
        if (tvEditCancle.getText().toString().equals(getString(R.string.edit))) {
            tvEditCancle.setText(getString(R.string.cancel));
            editOrCancel(true);
        } else {
            tvEditCancle.setText(getString(R.string.edit));
            editOrCancel(false);
        }
        updateNum();
    }

    /**
     * Shows a cancellable message dialog with its progress bar hidden, then builds and writes the
     * report off the main thread.
     */
    private void exportData(final List<ScoresInfo> selectData) {
        isSaveFile = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(ScoresManagerActivity.this);
        View loadingView = View.inflate(ScoresManagerActivity.this, R.layout.progress_mes, null);
        builder.setView(loadingView);
        builder.setCancelable(true);
        final TextView tvTitle = (TextView) loadingView.findViewById(R.id.tv_title);
        TextView tvCancle = (TextView) loadingView.findViewById(R.id.tv_cancle);
        tvTitle.setText(getString(R.string.export_data_ing));
        loadingView.findViewById(R.id.pb_gress).setVisibility(View.GONE);
        dialog = builder.create();
        dialog.show();
        try {
            // Cancel only clears isSaveFile and closes the dialog; it does not stop the running
            // thread.
            tvCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isSaveFile = false;
                    dialog.dismiss();
                }
            });

            // The report title is the app name, the child's name and the tab_index string. It also
            // forms the start of the file name, which ends with CalendarTool.getCurRandomDate()
            // and .txt and sits in MyApplication's download folder. Type 1 asks getExportData for
            // the extended subject lines.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String title = getString(R.string.app_name) + mBoyInfo.getNames() + getString(R.string.tab_index);
                    String data = getExportData(ScoresManagerActivity.this, selectData, title, 1);
                    if (isSaveFile) {
                        path = MyApplication.getDownFilePath() + "/" + title + CalendarTool.getCurRandomDate() + ".txt";
                        FileUtils.writeContentFromPath(path, data);
                        mHandler.sendEmptyMessage(1);
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
            showToast(e.getMessage().toString());
            dialog.dismiss();
        }
        // Edit mode is left as soon as the thread starts, not when the file is done. Checked flags
        // are cleared here, but the selected items were already passed to the thread; the labels
        // and the selected count are reset with them.
        editOrCancel(false);
        resetOper();
    }

    /**
     * Closes the export progress dialog, then asks whether to open the written file. If the user
     * says yes, the file at path is passed to AndroidUtilsCus.openFile7.
     */
    private void showOpenDialog() {
        dialog.dismiss();
        new MaterialDialog.Builder(this)
                .title(R.string.mes)
                .content(getString(R.string.export_data_suc) + "," + getString(R.string.is_open_file) + "?")
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .negativeColorRes(R.color.gray)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        AndroidUtilsCus.openFile7(ScoresManagerActivity.this, path);
                    }
                }).show();
    }

    /**
     * Builds the report with CRLF line ends: the title, a separator, one block per record, a
     * closing separator and a footer naming the app. Each block holds a heading (grades, name and
     * exam date), a summary line, a remarks line, then the subject lines. With type 1 each subject
     * takes 5 lines, otherwise 3, so a record with 2 subjects under type 1 fills 3 + 10 + 1
     * separator = 14 lines.
     */
    public static String getExportData(Context context, List<ScoresInfo> selectData, String title, int exportTpye) {
        StringBuilder sb = new StringBuilder(title + "\r\n");
        sb.append("-------------------------------------------------------------------------------\r\n");
        for (ScoresInfo info : selectData) {
            // The T between date and time in exam_time becomes a space before CalendarTool
            // reformats it to yyyy-MM-dd.
            sb.append(info.getGrades() + " " + info.getNames() + "(" + CalendarTool.getStringByFormat(info.getExam_time().replace("T", " "), "yyyy-MM-dd") + ")\r\n");
            sb.append(context.getString(R.string.total_score) + ":" + info.getTotalsocre() + "  "
                    + context.getString(R.string.avg_score) + ":" + info.getAvgscore() + "  "
                    + context.getString(R.string.bjranks) + ":" + BussinesUtils.getRanksData(info.getBjranks()) + "  "
                    + context.getString(R.string.bj_total_people_num) + ":" + (TextUtils.isEmpty(info.getBjtotalpeoplenum()) ? "" : info.getBjtotalpeoplenum()) + "  "
                    + context.getString(R.string.njranks) + ":" + BussinesUtils.getRanksData(info.getNjranks()) + "  "
                    + context.getString(R.string.total_score_ranks) + ":" + info.getTotalscore_ranks() + "  "
                    + context.getString(R.string.nj_total_people_num) + ":" + (TextUtils.isEmpty(info.getNjtotalpeoplenum()) ? "" : info.getNjtotalpeoplenum()) + "\r\n"
                    + context.getString(R.string.remarks) + ":" + (TextUtils.isEmpty(info.getRemarks()) ? "" : info.getRemarks()) + "\r\n");

            // Each subject prints its name, score and rank. A score of -1 prints as an empty
            // value, and the same rule applies to the max and min fields below.
            for (ScoresDetailInfo detailInfo : info.getDetaillist()) {
                sb.append(detailInfo.getKemunames() + "\r\n");
                sb.append(context.getString(R.string.scores3) + ":" + ((detailInfo.getScores() == -1) ? "" : detailInfo.getScores()) + "\r\n");
                sb.append(context.getString(R.string.scores_ranks) + ":" + detailInfo.getScores_ranks() + "\r\n");
                // Only type 1 adds class and grade max/min, subject ranks, averages and remarks;
                // any other type stops at name, score and rank.
                if (exportTpye == 1) {
                    sb.append(context.getString(R.string.max_scores2) + ":" + ((detailInfo.getMaxscores() == -1) ? "" : detailInfo.getMaxscores()) + "  ");
                    sb.append(context.getString(R.string.min_scores2) + ":" + ((detailInfo.getMinscores() == -1) ? "" : detailInfo.getMinscores()) + "  ");
                    sb.append(context.getString(R.string.njmax_scores2) + ":" + ((detailInfo.getNjmaxscores() == -1) ? "" : detailInfo.getNjmaxscores()) + "  ");
                    sb.append(context.getString(R.string.njmin_scores2) + ":" + ((detailInfo.getNjminscores() == -1) ? "" : detailInfo.getNjminscores()) + "\r\n");
                    sb.append(context.getString(R.string.bjranks) + ":" + detailInfo.getKemu_bj_ranks() + "  ");
                    sb.append(context.getString(R.string.njranks) + ":" + detailInfo.getKemu_nj_ranks() + "  ");
                    sb.append(context.getString(R.string.bj_avg_scores) + ":" + detailInfo.getKemu_bj_avgscores() + "  ");
                    sb.append(context.getString(R.string.nj_avg_scores) + ":" + detailInfo.getKemu_nj_avgscores() + "  ");
                    sb.append(context.getString(R.string.remarks) + ":" + (TextUtils.isEmpty(detailInfo.getRemarks()) ? "" : detailInfo.getRemarks()) + "\r\n");
                }
            }

            sb.append("-------------------------------------------------------------------------------\r\n");
        }
        sb.append("-------------------------------------------------------------------------------\r\n");
        sb.append(context.getString(R.string.app_name) + " " + context.getString(R.string.app_mark) + ",http://downloads.example/app");
        return sb.toString();
    }

    /**
     * Compares each adapter row with each selected record by scorenum and removes matches from the
     * adapter's own data list. It then redraws the list and recounts before the server call runs.
     */
    private void delSelectData(List<ScoresInfo> selectData) {
        List<ScoresInfo> newList = mAdapter.getData();
        for (int index = 0; index < newList.size(); index++) {
            for (int index2 = 0; index2 < selectData.size(); index2++) {
                if (newList.get(index).getScorenum().equals(selectData.get(index2).getScorenum())) {
                    mAdapter.getData().remove(index);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        updateNum();
    }

    /**
     * Sends the selected scorenums joined by commas, each one followed by a comma; records 5, 8
     * and 9 give "5,8,9,". Nothing is sent when the login check fails.
     */
    private void delData(List<ScoresInfo> selectData) {
        if (!MyApplication.checkIsLogin(this, 1, true)) {
            return;
        }
        StringBuffer delIdBuf = new StringBuffer();
        for (int index = 0; index < selectData.size(); index++) {
            delIdBuf.append(selectData.get(index).getScorenum() + ",");
        }
        showProgressDialog(getString(R.string.deal_ing));
        new CJTScoreManangerInter(this).getDelScores(delIdBuf.toString(), new OkDataCallback() {
            @Override
            public void onDataback(OkRes res) {
                // The progress dialog closes before the success check, so it also closes when the
                // request fails.
                closeProgressDialog();
                if (res.success) {
                    // dealRtnResponse reads the server reply and returns whether the delete
                    // succeeded; only then is the list reloaded. ResultEvent 100 is posted on any
                    // successful response, whatever that flag says.
                    boolean isSuc = dealRtnResponse(res.data.toString(), getString(R.string.del_suc), getString(R.string.del_field), true);
                    if (isSuc) {
                        refresh();
                    }
                    EventBus.getDefault().post(new ResultEvent(100));
                }
            }
        });

    }

    /**
     * Recomputes the number of checked rows from the adapter for the count label; it is called
     * after every change to the checks.
     */
    private void updateNum() {
        List<ScoresInfo> selectData = getSelectData();
        tvSelectNum.setText("已选" + selectData.size() + "个");
    }

    /**
     * Both branches clear every checked flag, so entering or leaving edit mode always starts with
     * nothing selected; only the edit flag differs. It does nothing when the adapter is empty.
     */
    private void editOrCancel(boolean edit) {
        if (mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() > 0) {
            List<ScoresInfo> newList = mAdapter.getData();
            if (edit) {
                for (int index = 0; index < newList.size(); index++) {
                    newList.get(index).setEdit(true);
                    newList.get(index).setChecked(false);
                }
            } else {
                for (int index = 0; index < newList.size(); index++) {
                    newList.get(index).setEdit(false);
                    newList.get(index).setChecked(false);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets the checked flag on every row and redraws. It leaves tvSelectAll's label and the count
     * to the caller.
     */
    private void selectAllOrCancle(boolean isCheck) {
        if (mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() > 0) {
            List<ScoresInfo> newList = mAdapter.getData();
            for (int index = 0; index < newList.size(); index++) {
                newList.get(index).setChecked(isCheck);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns a new list, in adapter order, of the rows whose checked flag is true; a null flag
     * counts as unchecked. It returns an empty list when there is no data.
     */
    private List<ScoresInfo> getSelectData() {
        List<ScoresInfo> list = new ArrayList<>();
        if (mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() > 0) {
            List<ScoresInfo> newList = mAdapter.getData();
            for (int index = 0; index < newList.size(); index++) {
                if (newList.get(index).getChecked() != null && newList.get(index).getChecked()) {
                    list.add(newList.get(index));
                }
            }
        }
        return list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        OkGo.getInstance().cancelTag(this);
    }


}
