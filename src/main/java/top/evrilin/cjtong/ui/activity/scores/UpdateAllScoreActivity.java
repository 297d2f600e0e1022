/*
 * Lets the user edit an existing score record passed in the intent under "scoresinfo", in two
 * steps on one screen: first the exam details and the list of subjects, then the per-subject
 * scores shown through AddScoresAdapter. onCreate fills the form from the record, and the label of
 * tvSub tells which step is showing, so the ll_sub click either validates step one or submits.
 * Subjects come from a fixed resource list or free text; wrapperKemu merges both into mScoresList,
 * reusing the stored values of any subject the record already had. add() flattens the adapter's
 * rows into one delimited details string plus a total and an average, sends it through
 * CJTScoreManangerInter, and on success opens AddScoreSucActivity and finishes.
 */
package top.evrilin.cjtong.ui.activity.scores;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.adapter.scores.AddScoresAdapter;
import top.evrilin.cjtong.bean.eventbus.ResultEvent;
import top.evrilin.cjtong.bean.scores.AddScoreSubmitInfo;
import top.evrilin.cjtong.bean.scores.AddScores;
import top.evrilin.cjtong.bean.scores.ScoresDetailInfo;
import top.evrilin.cjtong.bean.scores.ScoresInfo;
import top.evrilin.cjtong.comon.UIHelper;
import top.evrilin.cjtong.net.CJTScoreManangerInter;
import top.evrilin.cjtong.net.core.OkDataCallback;
import top.evrilin.cjtong.net.core.OkRes;
import top.evrilin.cjtong.ui.activity.base.AdsBannerBaseActivity;
import top.evrilin.cjtong.ui.activity.boy.SelectBoyActivity;
import top.evrilin.cjtong.ui.view.IteView;
import top.evrilin.cjtong.ui.view.common.LineView;
import top.evrilin.cjtong.ui.view.common.TitleView;
import top.evrilin.yzlibrary.adapter.CommonNewAdapter;
import top.evrilin.yzlibrary.utils.KeyBoardUtils;
import top.evrilin.yzlibrary.utils.StringUtils;
import top.evrilin.yzlibrary.view.ScrollListView;

/**
 * 成绩主要信息
 */

public class UpdateAllScoreActivity extends AdsBannerBaseActivity implements CommonNewAdapter.Callback {
    // 视图
    // 输入学生姓名
    @BindView(R.id.ite_add_scores_names)
    IteView iteAddScoresNames;
    // 输入考试时间
    @BindView(R.id.ite_add_scores_exam_time)
    IteView iteAddScoresExamTime;
    // 选择学生
    @BindView(R.id.ite_add_scores_boy_name)
    IteView iteAddScoresBoyName;
    // 选择或者自定义科目
    @BindView(R.id.ite_kemu)
    IteView iteKemu;
    // 选择年级
    @BindView(R.id.ite_add_scores_grade)
    IteView iteAddScoresGrade;
    // 选择学期
    @BindView(R.id.ite_term)
    IteView iteTerm;
    @BindView(R.id.ite_add_scores_remarks)
    IteView iteAddScoresRemarks;
    @BindView(R.id.iteAddScoresSchoolname)
    IteView iteAddScoresSchoolname;
    // 成绩班排
    @BindView(R.id.iteAddScoresBjranks)
    IteView iteAddScoresBjranks;
    // 成绩年排
    @BindView(R.id.iteAddScoresNjranks)
    IteView iteAddScoresNjranks;
    // 班级年级人数
    @BindView(R.id.iteAddScoresBjTotalPeopleNum)
    IteView iteAddScoresBjTotalPeopleNum;
    @BindView(R.id.iteAddScoresNjTotalPeopleNum)
    IteView iteAddScoresNjTotalPeopleNum;
    // 成绩总分排
    @BindView(R.id.iteTotalScoreRanks)
    IteView iteTotalScoreRanks;
    // Title
    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.iteLvIte)
    LineView lvIte;
    /**
     * llOne holds the step-one form and llTwo the score list; next() and the back button switch
     * which of the two is visible.
     */
    @BindView(R.id.ll_one)
    LinearLayout llOne;
    @BindView(R.id.ll_two)
    LinearLayout llTwo;
    @BindView(R.id.slvView)
    ScrollListView slvView;
    // 年级数组
    private String[] mGradeStrs;
    // 学期
    private String[] mTermsStrs;
    // 科目数组
    private String[] mKeMuStrs;

    /**
     * Working list of chosen subjects: initData seeds it from the record, wrapperKemu appends to
     * it without duplicates, the reset icon replaces it with an empty list, and next() hands it to
     * the adapter.
     */
    private List<AddScores> mScoresList = new ArrayList<>();
    /**
     * The label of this view doubles as the step flag: onClick compares it with the next and sub
     * strings to decide what the ll_sub click does.
     */
    @BindView(R.id.tv_sub)
    TextView tvSub;

    private AddScoresAdapter mScoreAdapter;

    /**
     * The record being edited, read once from the intent; initData fills the form from it,
     * getAddScoresModel looks up stored subject values in it, and add() copies its scorenum into
     * the request.
     */
    private ScoresInfo submitInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_score_activity);
        ButterKnife.bind(this);
        // Registration happens before the early return below, so the unregister in onDestroy
        // always has a matching registration.
        EventBus.getDefault().register(this);

        submitInfo = (ScoresInfo) getIntent().getSerializableExtra("scoresinfo");
        // Without a record nothing else is set up: no arrays, adapter or listeners, and the form
        // stays empty.
        if (submitInfo == null) {
            return;
        }
        MobclickAgent.onEvent(this, "UpdateScoresActivity");

        mGradeStrs = getResources().getStringArray(R.array.grade);
        mTermsStrs = getResources().getStringArray(R.array.term);

        mScoreAdapter = new AddScoresAdapter(this);

        // When a child is already selected application-wide, the title shows that name and the
        // child picker row is hidden; otherwise getBoysList is called.
        if (MyApplication.curSelectBoy != null && !TextUtils.isEmpty(MyApplication.curSelectBoy.getBoynum())) {
            titleView.setTopTitle((MyApplication.curSelectBoy.getNames()) + getString(R.string.update_scores));
            iteAddScoresBoyName.setInputSelectTxt(mBoyInfo.getNames());
            iteAddScoresBoyName.setVisibility(View.GONE);
        } else {
            getBoysList(this);
        }

        // The adapter already exists at this point, which the back handler relies on when it
        // clears it.
        initEvent();

        // 班排，级排
        iteAddScoresBjranks.setEtInputType(InputType.TYPE_CLASS_NUMBER);
        iteAddScoresNjranks.setEtInputType(InputType.TYPE_CLASS_NUMBER);
        // 班级人数
        iteAddScoresBjTotalPeopleNum.setEtInputType(InputType.TYPE_CLASS_NUMBER);
        //  年级人数
        iteAddScoresNjTotalPeopleNum.setEtInputType(InputType.TYPE_CLASS_NUMBER);

        // initData runs last and loads the subject array itself before checkIsHasKemu reads it.
        initData();
    }

    /**
     * 绑定事件
     */
    private void initEvent() {

        // In step two the back button returns to step one and clears the adapter, so the next call
        // to next() rebuilds the rows from mScoresList; in step one it closes the screen.
        titleView.setBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (llOne.getVisibility() == View.GONE) {

                    mScoreAdapter.clear();
                    llOne.setVisibility(View.VISIBLE);
                    llTwo.setVisibility(View.GONE);
                    tvSub.setText(getString(R.string.next));

                } else {
                    finish();
                }

            }
        });

        iteAddScoresBoyName.setSelectClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyBoardUtils.closeSoftInput(UpdateAllScoreActivity.this);
                goActivity(SelectBoyActivity.class);
            }
        });

        // 选择年级
        iteAddScoresGrade.setSelectClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeSoftInput(UpdateAllScoreActivity.this);
                showGrades();
            }
        });

        // 选择学期
        iteTerm.setSelectClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyBoardUtils.closeSoftInput(UpdateAllScoreActivity.this);
                showTerm();
            }
        });

        iteAddScoresExamTime.setSelectClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectExamTimeDialog();
            }
        });
        // 重置
        iteKemu.setPicsClick(new View.OnClickListener() {
            // Resetting empties the subject text, both pending selection strings and mScoresList;
            // since submitInfo is untouched, a subject picked again later gets its stored values
            // back through getAddScoresModel.
            @Override
            public void onClick(View view) {
                iteKemu.setInputSelectTxt("");
                strSelectKemu = "";
                strInputKemu = "";
                mScoresList = new ArrayList<AddScores>();
                iteKemu.setPicsVisible(false);

            }
        });

    }

    /**
     * SocreDetailInfo  转   AddScores
     *
     * @param info
     * @return
     */
    private AddScores getAddScores(ScoresDetailInfo info) {
        // Every field of the stored subject goes into a new AddScores row, separate from the
        // detail object in submitInfo.
        AddScores addScores = new AddScores();
        addScores.setKemunames(info.getKemunames());
        addScores.setScores(info.getScores());
        addScores.setMaxscores(info.getMaxscores());
        addScores.setMinscores(info.getMinscores());
        addScores.setNjmaxscores(info.getNjmaxscores());
        addScores.setNjminscores(info.getNjminscores());
        addScores.setKemu_bj_ranks(info.getKemu_bj_ranks());
        addScores.setKemu_nj_ranks(info.getKemu_nj_ranks());
        addScores.setKemu_bj_avgscores(info.getKemu_bj_avgscores());
        addScores.setKemu_nj_avgscores(info.getKemu_nj_avgscores());
        addScores.setRemarks(info.getRemarks());
        addScores.setScores_ranks(info.getScores_ranks());
        return addScores;
    }

    /**
     * Fills step one from submitInfo and rebuilds mScoresList from its detail list, one row per
     * stored subject in stored order.
     */
    private void initData() {
        mKeMuStrs = getResources().getStringArray(R.array.kemu_small_middle_high);
        iteAddScoresNames.setInputSelectTxt(submitInfo.getNames());
        // The stored time carries a T00:00:00 suffix that is cut off, leaving the yyyy-MM-dd form
        // the date picker also writes.
        iteAddScoresExamTime.setInputSelectTxt(submitInfo.getExam_time().replace("T00:00:00", ""));
        iteAddScoresGrade.setInputSelectTxt(submitInfo.getGrades());
        iteTerm.setInputSelectTxt(submitInfo.getTerm());
        List<ScoresDetailInfo> detaillist = submitInfo.getDetaillist();
        if (detaillist != null) {
            if (detaillist.size() > 0) {
                // 存储选择的科目最终极集合
                StringBuffer bufferKS = new StringBuffer();
                // 选择的科目
                StringBuffer bufferS = new StringBuffer();
                // 自定义的科目
                StringBuffer bufferI = new StringBuffer();
                mScoresList = new ArrayList<>();
                for (int i = 0; i < detaillist.size(); i++) {
                    ScoresDetailInfo scoreInfo = detaillist.get(i);
                    bufferKS.append(scoreInfo.getKemunames()+",");
                    mScoresList.add(getAddScores(scoreInfo));

                    // Each stored subject is also sorted into predefined (found in mKeMuStrs) or
                    // custom, which seeds strSelectKemu and strInputKemu for later merges.
                    if(checkIsHasKemu(scoreInfo.getKemunames())){
                        bufferS.append(scoreInfo.getKemunames()+",");
                    }else{
                        bufferI.append(scoreInfo.getKemunames()+",");
                    }
                }

                // Each buffer ends with a comma, so the last character is cut; e.g. stored Math
                // and Art with only Math predefined give Math,Art on screen, strSelectKemu Math
                // and strInputKemu Art.
                if (bufferKS.toString().contains(",")) {
                    iteKemu.setInputSelectTxt(bufferKS.toString().substring(0, bufferKS.toString().length() - 1));
                    iteKemu.setPicsVisible(true);
                }

                if(bufferS.toString().contains(",")){
                    strSelectKemu = bufferS.toString().substring(0, bufferS.toString().length() - 1);
                }

                if(bufferI.toString().contains(",")){
                    strInputKemu = bufferI.toString().substring(0, bufferI.toString().length() - 1);
                }
            }
        }
        iteAddScoresSchoolname.setInputSelectTxt(submitInfo.getSchoolname());
        iteAddScoresRemarks.setInputSelectTxt(submitInfo.getRemarks());
        // Appending an empty string turns the stored rank into text for the field.
        iteAddScoresBjranks.setInputSelectTxt(submitInfo.getBjranks() + "");
        iteAddScoresBjTotalPeopleNum.setInputSelectTxt(submitInfo.getBjtotalpeoplenum());
        iteAddScoresNjranks.setInputSelectTxt(submitInfo.getNjranks() + "");
        iteAddScoresNjTotalPeopleNum.setInputSelectTxt(submitInfo.getNjtotalpeoplenum());
        iteTotalScoreRanks.setInputSelectTxt(submitInfo.getTotalscore_ranks());
    }

    /**
     * 是否当前科目在请求回来的数据包含
     *
     * @param kemuName
     */
    private AddScores checkIsHasKemuInDetailKemus(String kemuName) {
        // Scans the stored detail list by exact name and returns a fresh row for the match, or
        // null when there is no record, no list or no match; the loop does not stop at a hit, so
        // with repeated names the last one wins.
        AddScores addScores = null;
        if (submitInfo != null) {
            List<ScoresDetailInfo> detailsKemus = submitInfo.getDetaillist();
            if (detailsKemus != null) {
                if (detailsKemus.size() > 0) {
                    for (int i = 0; i < detailsKemus.size(); i++) {
                        ScoresDetailInfo detailsKemu = detailsKemus.get(i);
                        if (detailsKemu.getKemunames().equals(kemuName)) {
                            addScores = new AddScores();
                            addScores.setScores(detailsKemu.getScores());
                            addScores.setMaxscores(detailsKemu.getMaxscores());
                            addScores.setMinscores(detailsKemu.getMinscores());
                            addScores.setNjmaxscores(detailsKemu.getNjmaxscores());
                            addScores.setNjminscores(detailsKemu.getNjminscores());
                            addScores.setKemu_bj_ranks(detailsKemu.getKemu_bj_ranks());
                            addScores.setKemu_nj_ranks(detailsKemu.getKemu_nj_ranks());
                            addScores.setKemu_bj_avgscores(detailsKemu.getKemu_bj_avgscores());
                            addScores.setKemu_nj_avgscores(detailsKemu.getKemu_nj_avgscores());
                            addScores.setRemarks(detailsKemu.getRemarks());
                            addScores.setScores_ranks(detailsKemu.getScores_ranks());
                            addScores.setKemunames(kemuName);
                        }
                    }
                }
            }
        }
        return addScores;
    }

    /**
     * True only for an exact match in the predefined subject array; mKeMuStrs must be loaded
     * first, which initData does.
     */
    private boolean checkIsHasKemu(String kemuName) {
        Boolean isHasKemu = false;
        for (int i = 0; i < mKeMuStrs.length; i++) {
            String kemu = mKeMuStrs[i];
            if (kemu.equals(kemuName)) {
                isHasKemu = true;
                break;
            }

        }

        return isHasKemu;
    }

    /**
     * 显示考试时间dialog
     */
    private void showSelectExamTimeDialog() {
        // The picker opens on today's date; monthOfYear is zero-based like Calendar's month, so it
        // is passed to set unchanged.
        final Calendar mCalendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                mCalendar.set(year, monthOfYear, dayOfMonth);
                SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                iteAddScoresExamTime.setInputSelectTxt(mSimpleDateFormat.format(mCalendar.getTime()));
            }
        }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    @OnClick({R.id.ll_kemu_input, R.id.ll_kemu_select, R.id.ll_sub})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_kemu_input:
                showKeMusInput();
                break;
            case R.id.ll_kemu_select:
                KeyBoardUtils.closeSoftInput(this);
                showKeMusSelect();
                break;
            // next validates step one and sub submits; any other label makes this click do
            // nothing.
            case R.id.ll_sub:
                KeyBoardUtils.closeSoftInput(this);
                String strSub = tvSub.getText().toString();
                if (strSub.equals(getString(R.string.next))) {
                    next();
                } else if (strSub.equals(getString(R.string.sub))) {
                    add();
                }
                break;
        }
    }

    private void next() {
        // The six required step-one fields are checked in order, stopping at the first empty one
        // with its own message; the child is not checked here but in add().
        if (TextUtils.isEmpty(iteAddScoresNames.getVal().toString())) {
            showToast(getString(R.string.please_input_names));
            return;
        }

        if (TextUtils.isEmpty(iteAddScoresExamTime.getVal().toString())) {
            showToast(getString(R.string.please_input_exam_time));
            return;
        }

        if (TextUtils.isEmpty(iteAddScoresGrade.getVal().toString())) {
            showToast(getString(R.string.please_select_grade));
            return;
        }

        if (TextUtils.isEmpty(iteTerm.getVal().toString())) {
            showToast(getString(R.string.please_select_term));
            return;
        }

        if (TextUtils.isEmpty(iteAddScoresSchoolname.getVal().toString())) {
            showToast(getString(R.string.please_input_schoolname));
            return;
        }

        if (TextUtils.isEmpty(iteKemu.getVal().toString())) {
            showToast(getString(R.string.please_select_or_cus));
            return;
        }
        // Switching to step two: the button becomes submit, and the mScoresList rows are handed to
        // the adapter only when there are any.
        tvSub.setText(getString(R.string.sub));
        llOne.setVisibility(View.GONE);
        llTwo.setVisibility(View.VISIBLE);
        if (mScoresList.size() > 0) {
            mScoreAdapter.addItem(mScoresList);
        }

        slvView.setAdapter(mScoreAdapter);

        // The ad banner is hidden once the score list is shown.
        flAds.setVisibility(View.GONE);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the title can be set directly; only result code 109 is
     * handled, refreshing the title from MyApplication.curSelectBoy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultEvent(ResultEvent event) {
        if (event == null)
            return;

        if (event.result == 109) {
            titleView.setTopTitle((MyApplication.curSelectBoy.getNames()) + getString(R.string.update_scores));
        }
    }

    /**
     * Validates the child and the subject rows, flattens each row into the details string, sums
     * the scores and sends the update; the request is only sent when no row lacks both a score and
     * a grade.
     */
    private void add() {

        if (mBoyInfo == null || TextUtils.isEmpty(mBoyInfo.getBoynum())) {
            showToast(getString(R.string.please_select_boy));
            return;
        }

        String bjranks = iteAddScoresBjranks.getVal();
        String njranks = iteAddScoresNjranks.getVal();

        if (mScoreAdapter.getDatas().size() == 0) {
            showToast(getString(R.string.please_select_kemus));
            return;
        }

        StringBuffer buffer = new StringBuffer();
        StringBuffer sbScore = new StringBuffer();

        double totalSocre = 0f;
        String curNullScoreKeMuNames = "";
        int hasScoreSize = 0;
        // The loop stops at the first row with neither a score (-1) nor a grade; its name goes
        // into the toast below and nothing is sent.
        for (int i = 0; i < mScoreAdapter.getDatas().size(); i++) {

            AddScores addScores = mScoreAdapter.getDatas().get(i);

            // 判断当前科目成绩是否有值,通过成绩和等级判断
            if (addScores.getScores() == -1 && TextUtils.isEmpty(addScores.getScores_ranks())) {
                curNullScoreKeMuNames = addScores.getKemunames();
                break;
            } else {

                if (addScores.getScores() > -1 || !TextUtils.isEmpty(addScores.getScores_ranks())) {

                    // Only the subjects with a score make up the total and the average.
                    if (addScores.getScores() > -1) {
                        hasScoreSize++;
                    }

                    // The score is rounded to two decimals, and a -1 score, which means grade
                    // only, is clamped to 0 before summing. A grade-only subject therefore adds 0
                    // to the total and does not count toward the average.
                    double scores = StringUtils.getDoubleXS(addScores.getScores() + "", 2);
                    if (scores < 0) {
                        scores = 0;
                    }
                    totalSocre += scores;
                    String sScores = UIHelper.getScores(addScores.getScores());
                    String maxscores = UIHelper.getScores(addScores.getMaxscores());
                    String minscores = UIHelper.getScores(addScores.getMinscores());
                    String njmaxscores = UIHelper.getScores(addScores.getNjmaxscores());
                    String njminscores = UIHelper.getScores(addScores.getNjminscores());
                    String kemu_bj_ranks = UIHelper.getScores(addScores.getKemu_bj_ranks());
                    String kemu_nj_ranks = UIHelper.getScores(addScores.getKemu_nj_ranks());
                    String kemu_bj_avgscores = UIHelper.getScores(addScores.getKemu_bj_avgscores());
                    String kemu_nj_avgscores = UIHelper.getScores(addScores.getKemu_nj_avgscores());


                    // Builds the readable text per subject: score with the grade in brackets, or
                    // either alone, then a space; e.g. a score of 95 with grade A gives Math:95(A)
                    // in sbScore.
                    String curSocre = "";
                    if (!TextUtils.isEmpty(sScores)) {
                        if (!TextUtils.isEmpty(addScores.getScores_ranks())) {
                            curSocre = sScores + "(" + addScores.getScores_ranks() + ")";
                        } else {
                            curSocre = sScores;
                        }
                    } else {
                        if (!TextUtils.isEmpty(addScores.getScores_ranks())) {
                            curSocre = addScores.getScores_ranks();
                        }
                    }
                    curSocre += " ";

                    if (!TextUtils.isEmpty(curSocre)) {
                        sbScore.append(addScores.getKemunames() + ":" + curSocre);
                    }


                    // Each row becomes twelve comma-separated values in the order kemunames,
                    // scores, maxscores, minscores, njmaxscores, njminscores, kemu_bj_ranks,
                    // kemu_nj_ranks, kemu_bj_avgscores, kemu_nj_avgscores, remarks and
                    // scores_ranks; rows are joined by semicolons with none after the last.
                    buffer.append(addScores.getKemunames() + ","
                            + sScores + ","
                            + maxscores + ","
                            + minscores + ","
                            + njmaxscores + ","
                            + njminscores + ","
                            + kemu_bj_ranks + ","
                            + kemu_nj_ranks + ","
                            + kemu_bj_avgscores + ","
                            + kemu_nj_avgscores + ","
                            + addScores.getRemarks() + ","
                            + addScores.getScores_ranks());

                    if (i != mScoreAdapter.getDatas().size() - 1) {
                        buffer.append(";");
                    }
                }
            }


        }


        if (!TextUtils.isEmpty(curNullScoreKeMuNames)) {
            showToast(getString(R.string.please_input_scores, curNullScoreKeMuNames));
            return;
        }

        if (StringUtils.isEmpty(buffer.toString())) {
            showToast(getString(R.string.not_input_kemus_scores));
            return;
        }


        // 计算平均分
        float avgscore = (float) (1.0 * totalSocre / Math.max(hasScoreSize, 1));
        // The average above divides by at least 1, so rows that are all grade-only give 0 instead
        // of dividing by zero; e.g. 90 and 80 plus one grade-only subject give total 170 over two
        // scored rows, average 85.
        showProgressDialog(getString(R.string.data_submit_ing));
        if (totalSocre < 0)
            totalSocre = 0;

        final AddScoreSubmitInfo item = new AddScoreSubmitInfo();
        // scorenum is the request value taken from the loaded record rather than from the form or
        // the child.
        item.setScorenum(submitInfo.getScorenum());
        item.setBoynum(mBoyInfo.getBoynum());
        item.setNames(iteAddScoresNames.getVal());
        item.setGrades(iteAddScoresGrade.getVal());
        item.setTerm(iteTerm.getVal());
        item.setExam_time(iteAddScoresExamTime.getVal());
        item.setRemarks(iteAddScoresRemarks.getVal());
        item.setSchoolname(iteAddScoresSchoolname.getVal());
        item.setBjranks(bjranks);
        item.setBjtotalpeoplenum(iteAddScoresBjTotalPeopleNum.getVal());
        item.setNjtotalpeoplenum(iteAddScoresNjTotalPeopleNum.getVal());
        item.setNjranks(njranks);
        item.setTotalscore_ranks(iteTotalScoreRanks.getVal());
        item.setTotalsocre(totalSocre + "");
        item.setAvgscore(avgscore + "");
        item.setDetails(buffer.toString());

        // A final copy is needed because the callback below can only capture effectively final
        // locals, and totalSocre is reassigned above.
        final double finalTotalsocre = totalSocre;
        new CJTScoreManangerInter(UpdateAllScoreActivity.this).getCJTAddScores(item, new OkDataCallback() {
            @Override
            public void onDataback(OkRes okRes) {
                closeProgressDialog();
                // On failure or empty data only the progress dialog closes and the form stays as
                // it is; on success result code 100 is posted before the summary is built.
                if (okRes.success) {
                    ScoresInfo scoresInfo = (ScoresInfo) okRes.data;
                    if (scoresInfo != null) {
                        EventBus.getDefault().post(new ResultEvent(100));

                        // 传过去基本信息
                        String baseInfo = mBoyInfo.getNames() + "," + iteAddScoresGrade.getVal() + "," + item.getNames();

                        // 传过去成绩信息
                        StringBuffer strBufferScores = new StringBuffer();

                        // The summary starts with the total rank when one was entered, followed by
                        // the per-subject text gathered in sbScore.
                        if (!TextUtils.isEmpty(iteTotalScoreRanks.getVal())) {
                            strBufferScores.append(getString(R.string.total_score_ranks) + ":"
                                    + iteTotalScoreRanks.getVal() + " ");
                        }
                        strBufferScores.append(sbScore.toString());

                        String avg = UIHelper.getTxtScores(avgscore, 0);
                        StringBuffer otherInfo = new StringBuffer();
                        // The total appears only when above 0, and each rank only when it is not
                        // the text 0.
                        if (finalTotalsocre > 0) {
                            otherInfo.append(getString(R.string.total_score) + ":" + finalTotalsocre + "  ");
                        }
                        if (!TextUtils.isEmpty(avg)) {
                            otherInfo.append(getString(R.string.avg_score) + ":" + avg + "  ");
                        }
                        if (!bjranks.equals("0")) {
                            otherInfo.append(getString(R.string.bjranks) + ":" + bjranks + "  ");
                        }

                        if (!njranks.equals("0")) {
                            otherInfo.append(getString(R.string.njranks) + ":" + njranks + "  ");
                        }

                        // The summary screen gets the scorenum from the server response, not from
                        // submitInfo, and this screen then closes.
                        AddScoreSucActivity.actionStart(UpdateAllScoreActivity.this, baseInfo, strBufferScores.toString(),
                                otherInfo.toString(), scoresInfo.getScorenum(),
                                getString(R.string.schoolname) + ":" + iteAddScoresSchoolname.getVal());
                        finish();
                    }
                }
            }
        });
    }

    // 用户选择年级
    private void showGrades() {
        // Items come from the same grade array resource that fills mGradeStrs, so the chosen index
        // maps straight into it; -1 opens with nothing preselected and returning true accepts the
        // choice.
        new MaterialDialog.Builder(this)
                .title(R.string.select_grade)
                .items(R.array.grade)
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        iteAddScoresGrade.setInputSelectTxt(mGradeStrs[which]);
                        return true;
                    }
                })
                .show();
    }

    // 选择学期
    private void showTerm() {
        // Same pattern as showGrades, indexing mTermsStrs with the position from the term array
        // resource.
        new MaterialDialog.Builder(this)
                .title(R.string.select_term)
                .items(R.array.term)
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        iteTerm.setInputSelectTxt(mTermsStrs[which]);
                        return true;
                    }
                })
                .show();
    }

    /**
     * Pending subject names as comma-separated text: strSelectKemu from the multi-choice list,
     * strInputKemu from free input; wrapperKemu merges both.
     */
    private String strSelectKemu = "", strInputKemu = "";

    /**
     * 科目多选
     */
    private void showKeMusSelect() {
        // alwaysCallMultiChoiceCallback runs the callback after each check change, so
        // strSelectKemu follows the current checks with a trailing comma, and only the positive
        // button merges them. Nothing is prechecked on opening, and cancelling leaves
        // strSelectKemu as last checked, to be merged by a later free-text entry.
        new MaterialDialog.Builder(this)
                .title(R.string.please_select_kemus)
                .items(mKeMuStrs)
                .itemsCallbackMultiChoice(null, new MaterialDialog.ListCallbackMultiChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                        StringBuilder sb = new StringBuilder("");
                        for (int i = 0; i < which.length; i++) {
                            sb.append(text[i] + ",");
                        }
                        strSelectKemu = sb.toString();
                        return true;
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        wrapperKemu();
                    }
                })
                .alwaysCallMultiChoiceCallback()
                .positiveText(R.string.ok)
                .autoDismiss(true)
                .neutralText(R.string.cancel)
                .show();
    }

    private void showKeMusInput() {
        // Accepts 1 to 25 characters, marking the limit in red, and merges the entry as soon as it
        // is confirmed.
        new MaterialDialog.Builder(this)
                .title(R.string.please_input_kemu)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .inputRange(1, 25, getResources().getColor(R.color.red))
                .input(null, null, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        strInputKemu = input.toString();
                        wrapperKemu();
                    }
                }).show();
    }

    /**
     * Returns early when both pending strings are empty. Full-width commas become ASCII ones, so a
     * free entry like A，B yields two subjects; empty pieces are skipped, e.g. Math,English, plus
     * Art gives Math,English,,Art and adds Math, English and Art. Names already in mScoresList are
     * not added again, and unchecked names are never removed; only the reset icon clears the list.
     */
    private void wrapperKemu() {
        if (TextUtils.isEmpty(strSelectKemu) && TextUtils.isEmpty(strInputKemu)) {
            return;
        }

        String allKeMusStr = strSelectKemu + "," + strInputKemu;

        // 包含中文逗号，将中文逗号  转   英文 逗号
        if (allKeMusStr.contains("，")) {
            allKeMusStr = allKeMusStr.replace("，", ",");
        }

        String[] allKeMusStrs = allKeMusStr.split(",");

        for (int i = 0; i < allKeMusStrs.length; i++) {
            if (!TextUtils.isEmpty(allKeMusStrs[i])) {
                if (!checkIsHaveKemu(allKeMusStrs[i])) {
                    mScoresList.add(getAddScoresModel(allKeMusStrs[i]));
                }
            }
        }

        iteKemu.setInputSelectTxt(getKemu());
        iteKemu.setPicsVisible(true);
    }

    /**
     * 判断是否存在这个科目
     *
     * @param kemuNames
     * @return
     */
    private Boolean checkIsHaveKemu(String kemuNames) {

        // Exact, case-sensitive name match; mScoresList is recreated when null so callers can add
        // to it afterwards.
        Boolean isHaveKemu = false;
        if (mScoresList == null) {
            mScoresList = new ArrayList<AddScores>();
        }

        for (int i = 0; i < mScoresList.size(); i++) {
            AddScores addScores = mScoresList.get(i);
            if (addScores.getKemunames().equals(kemuNames)) {
                isHaveKemu = true;
                break;
            }
        }

        return isHaveKemu;
    }

    /**
     * 返回科目拼接字符串
     */
    private String getKemu() {
        
        // Joins subject names with commas and no trailing comma; an empty or null list gives an
        // empty string.
        StringBuffer stringBuffer = new StringBuffer("");
        if (mScoresList != null) {
            if (mScoresList.size() > 0) {
                for (int j = 0; j < mScoresList.size(); j++) {
                    if (j == mScoresList.size() - 1) {
                        stringBuffer.append(mScoresList.get(j).getKemunames());
                    } else {
                        stringBuffer.append(mScoresList.get(j).getKemunames() + ",");
                    }
                }
            }
        }

        return stringBuffer.toString();
    }

    /**
     * Kemu    to  Socre
     *
     * @param kemuName
     * @return
     */
    private AddScores getAddScoresModel(String kemuName) {
        // Reuses the stored values of a subject the record already has; a new subject gets -1 in
        // every numeric field, which add() reads as no score entered.
        AddScores addScores = checkIsHasKemuInDetailKemus(kemuName);
        if (addScores == null) {
            addScores = new AddScores();
            addScores.setScores(-1);
            addScores.setMaxscores(-1);
            addScores.setMinscores(-1);
            addScores.setNjmaxscores(-1);
            addScores.setNjminscores(-1);
            addScores.setKemu_bj_ranks(-1);
            addScores.setKemu_nj_ranks(-1);
            addScores.setKemu_bj_avgscores(-1);
            addScores.setKemu_nj_avgscores(-1);
            addScores.setKemunames(kemuName);
        }


        return addScores;
    }

    /**
     * CommonNewAdapter.Callback hooks: the current device time here and this activity as the
     * context below.
     */
    @Override
    public Date getSystemTime() {
        return new Date();
    }

    @Override
    public Context getContext() {
        return UpdateAllScoreActivity.this;
    }
}
