/*
 * Runs a two-step screen for entering one exam's scores for a child and sending them to the
 * server. Step one (llOne) takes the child, exam name, date, grade, term, school and subject
 * names; step two (llTwo) lists one AddScores entry per subject in mScoresList for per-subject
 * input. The tvSub label tells the shared onClick which step it is on: "next" runs next() to
 * validate and switch panels, "sub" runs add() to total the scores and submit. The subject dialogs
 * fill strSelectKemu and strInputKemu, and wrapperKemu merges both into mScoresList. EventBus
 * events keep the chosen child in sync with MyApplication.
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

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lzy.okgo.OkGo;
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
import top.evrilin.cjtong.bean.BoyInfo;
import top.evrilin.cjtong.bean.SelectBoyInfo;
import top.evrilin.cjtong.bean.eventbus.BoyEvent;
import top.evrilin.cjtong.bean.eventbus.ResultEvent;
import top.evrilin.cjtong.bean.scores.AddScoreSubmitInfo;
import top.evrilin.cjtong.bean.scores.AddScores;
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
import top.evrilin.yzlibrary.utils.CalendarTool;
import top.evrilin.yzlibrary.utils.KeyBoardUtils;
import top.evrilin.yzlibrary.utils.StringUtils;
import top.evrilin.yzlibrary.view.ScrollListView;

/**
 * 成绩单录入页
 *
 */

public class AddScoreActivity extends AdsBannerBaseActivity implements CommonNewAdapter.Callback {
    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.ite_add_scores_boy_name)
    IteView iteAddScoresBoyName;
    @BindView(R.id.ite_kemu)
    IteView iteKemu;
    @BindView(R.id.tv_sub)
    TextView tvSub;
    @BindView(R.id.ite_add_scores_names)
    IteView iteAddScoresNames;
    @BindView(R.id.ite_add_scores_exam_time)
    IteView iteAddScoresExamTime;
    @BindView(R.id.ite_add_scores_grade)
    IteView iteAddScoresGrade;
    @BindView(R.id.ite_term)
    IteView iteTerm;
    @BindView(R.id.ite_add_scores_bjranks)
    IteView iteAddScoresBjranks;
    @BindView(R.id.ite_add_scores_njranks)
    IteView iteAddScoresNjranks;
    @BindView(R.id.ite_add_scores_bj_totalpeoplenum)
    IteView iteAddScoresBjTotalPeopleNum;
    @BindView(R.id.ite_add_scores_nj_totalpeoplenum)
    IteView iteAddScoresNjTotalPeopleNum;
    @BindView(R.id.ite_add_scores_remarks)
    IteView iteAddScoresRemarks;
    @BindView(R.id.ll_one)
    LinearLayout llOne;
    @BindView(R.id.slv_view)
    ScrollListView slvView;
    @BindView(R.id.ll_two)
    LinearLayout llTwo;
    @BindView(R.id.line_view)
    LineView lvIte;
    @BindView(R.id.ite_total_score_ranks)
    IteView iteTotalScoreRanks;
    @BindView(R.id.ite_add_scores_schoolname)
    IteView iteAddScoresSchoolname;


    /**
     * Comma-joined names ticked in the subject picker, with a trailing comma, such as "A,B,";
     * reset to empty by Cancel or the clear icon.
     */
    private String strSelectKemu = "";
    /**
     * Last text typed in the custom-subject dialog; it is kept after use, so wrapperKemu sees it
     * again on later calls.
     */
    private String strInputKemu = "";
    /**
     * Subjects chosen so far, without duplicate names; next() hands it to the step-two adapter.
     */
    private List<AddScores> mScoresList = new ArrayList<>();
    private AddScoresAdapter mScoreAdapter;
    /**
     * Grade and term labels, read from the same arrays the pickers show, so a picker index maps
     * directly to a label.
     */
    private String[] mGradeStrs;
    private String[] mTermsStrs;
    private String[] mKeMuStrs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_score_activity);
        ButterKnife.bind(this);


        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        MobclickAgent.onEvent(this, "AddScoreActivity");
        mGradeStrs = getResources().getStringArray(R.array.grade);
        mTermsStrs = getResources().getStringArray(R.array.term);

        mScoreAdapter = new AddScoresAdapter(this);

        // With an app-wide current child that has a number, that child is used as is and the name
        // row is hidden, leaving only the title to show the name.
        if (MyApplication.curSelectBoy != null && !TextUtils.isEmpty(MyApplication.curSelectBoy.getBoynum())) {
            if (MyApplication.curSelectBoy != null) {
                titleView.setTopTitle(MyApplication.curSelectBoy.getNames() + getString(R.string.add_score));
            }
            mBoyInfo = new BoyInfo();
            mBoyInfo.setBoynum(MyApplication.curSelectBoy.getBoynum());
            mBoyInfo.setNames(MyApplication.curSelectBoy.getNames());
            iteAddScoresBoyName.setInputSelectTxt(mBoyInfo.getNames());
            iteAddScoresBoyName.setVisibility(View.GONE);
        } else {
            getBoysList(this);
        }
        initEvent();
        // Class and grade ranks and head counts are whole numbers, so these fields get a numeric
        // keyboard.
        iteAddScoresBjranks.setEtInputType(InputType.TYPE_CLASS_NUMBER);
        iteAddScoresNjranks.setEtInputType(InputType.TYPE_CLASS_NUMBER);
        iteAddScoresBjTotalPeopleNum.setEtInputType(InputType.TYPE_CLASS_NUMBER);
        iteAddScoresNjTotalPeopleNum.setEtInputType(InputType.TYPE_CLASS_NUMBER);
        initData();

    }

    /**
     * Wires the title back button, the pickers and the subject clear icon.
     */
    private void initEvent() {
        titleView.setBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On step two, Back returns to step one instead of closing. The adapter is cleared
                // because next() adds mScoresList to it again on each pass, which would list
                // subjects twice otherwise.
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
            public void onClick(View v) {
                KeyBoardUtils.closeSoftInput(AddScoreActivity.this);
                goActivity(SelectBoyActivity.class);
            }
        });
        iteAddScoresGrade.setSelectClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeSoftInput(AddScoreActivity.this);
                showGrades();
            }
        });
        iteTerm.setSelectClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeSoftInput(AddScoreActivity.this);
                showTerm();
            }
        });
        iteAddScoresExamTime.setSelectClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectExamTimeDialog();
            }
        });
        // The clear icon drops every chosen subject and both buffers, so the next pick starts from
        // an empty list.
        iteKemu.setPicsClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iteKemu.setInputSelectTxt("");
                strSelectKemu = "";
                strInputKemu = "";
                mScoresList = new ArrayList<>();
                iteKemu.setPicsVisible(false);
            }
        });
    }

    /**
     * Prefills the form: the subject choices come from one fixed array, and the exam date defaults
     * to seven days before today as yyyy-MM-dd.
     */
    private void initData() {

        mKeMuStrs = getResources().getStringArray(R.array.kemu_small_middle_high);
        iteAddScoresExamTime.setInputSelectTxt(CalendarTool.getCurrentDateByOffset("yyyy-MM-dd", Calendar.DAY_OF_MONTH, -7));
        if (!TextUtils.isEmpty(MyApplication.curGrade)) {
            iteAddScoresGrade.setInputSelectTxt(MyApplication.curGrade);
        }
        if (!TextUtils.isEmpty(MyApplication.curSchoolName)) {
            iteAddScoresSchoolname.setInputSelectTxt(MyApplication.curSchoolName);
        }
    }

    /**
     * The picker always opens on today's date, not on the date already in the field. Calendar
     * months are zero-based on both sides, so picking 5 March gives month 2 and the text
     * "yyyy-03-05".
     */
    private void showSelectExamTimeDialog() {
        final Calendar mCalendar = Calendar.getInstance();
        final DatePickerDialog dateDlg = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
                mCalendar.set(year, month, dayOfMonth);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                iteAddScoresExamTime.setInputSelectTxt(sdf.format(mCalendar.getTime()));
            }

        }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH),
                mCalendar.get(Calendar.DATE));
        dateDlg.show();
    }


    /**
     * Handles the subject input, subject select and submit rows by view id. The submit row's
     * action depends on the current tvSub label.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_kemu_input:
                showKeMusInput();
                break;
            case R.id.ll_kemu_select:
                KeyBoardUtils.closeSoftInput(this);
                showKeMusSelect();
                break;
            case R.id.ll_sub:
                KeyBoardUtils.closeSoftInput(this);
                String strSub = tvSub.getText().toString();
                // The label decides the step, so tvSub must be set to one of these two strings
                // whenever the panels switch.
                if (strSub.equals(getString(R.string.next))) {
                    next();
                } else if (strSub.equals(getString(R.string.sub))) {
                    add();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBoyEvent(BoyEvent info) {
        if (null == info) {
            return;
        }

        // A child chosen from the list replaces the inherited mBoyInfo and is shown. It is copied
        // into a SelectBoyInfo and set as the app-wide current child, and ResultEvent 169 is
        // posted for others.
        if (info.boyInfo != null) {
            mBoyInfo = info.boyInfo;
            iteAddScoresBoyName.setInputSelectTxt(mBoyInfo.getNames());
            SelectBoyInfo selectBoyInfo = new SelectBoyInfo();
            selectBoyInfo.setBoynum(mBoyInfo.getBoynum());
            selectBoyInfo.setNames(mBoyInfo.getNames());
            selectBoyInfo.setBirth(mBoyInfo.getBirth());
            MyApplication.setCurSelectBoy(selectBoyInfo);
            EventBus.getDefault().post(new ResultEvent(169));//更新全局数据
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultEvent(ResultEvent info) {
        if (null == info) {
            return;
        }
        // Result 109 follows getBoysList, which has set the inherited mBoyInfo to the chosen child;
        // it is shown and made the app-wide current child.
        if (info.result == 109) {
            iteAddScoresBoyName.setInputSelectTxt(mBoyInfo.getNames());
            SelectBoyInfo selectBoyInfo = new SelectBoyInfo();
            selectBoyInfo.setBoynum(mBoyInfo.getBoynum());
            selectBoyInfo.setNames(mBoyInfo.getNames());
            selectBoyInfo.setBirth(mBoyInfo.getBirth());
            MyApplication.setCurSelectBoy(selectBoyInfo);
            EventBus.getDefault().post(new ResultEvent(169));//更新全局数据
        }
    }

    /**
     * Checks the step-one fields in screen order and stops at the first empty or bad one with a
     * toast. It switches to step two only when all of them pass.
     */
    private void next() {
        String strBoyName = iteAddScoresBoyName.getVal().toString();
        if (TextUtils.isEmpty(strBoyName)) {
            showToast(getString(R.string.please_select_names));
            return;
        }
        String strNames = iteAddScoresNames.getVal().toString();
        if (TextUtils.isEmpty(strNames)) {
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
        // Only the subject row's text is checked; wrapperKemu fills that text from mScoresList, so
        // non-empty text means at least one subject.
        if (TextUtils.isEmpty(iteKemu.getVal().toString())) {
            showToast(getString(R.string.please_select_or_cus));
            return;
        }
        String strSchoolName = iteAddScoresSchoolname.getVal().toString();
        if (TextUtils.isEmpty(strSchoolName)) {
            showToast(getString(R.string.please_input_schoolname));
            return;
        }
        // A school name needs at least two characters and may not contain the ideographic full
        // stop.
        if (strSchoolName.length() < 2) {
            showToast(getString(R.string.input_schoolname_limit_length));
            return;
        }
        if (strSchoolName.contains("。")) {
            showToast(getString(R.string.input_schoolname_limit_char));
            return;
        }
        tvSub.setText(getString(R.string.sub));
        llOne.setVisibility(View.GONE);
        llTwo.setVisibility(View.VISIBLE);
        // The chosen subjects go into the adapter before it is attached, so the list shows one row
        // per subject.
        if (mScoresList.size() > 0) {
            mScoreAdapter.addItem(mScoresList);
        }
        slvView.setAdapter(mScoreAdapter);
        // The inherited ad banner is hidden on step two.
        flAds.setVisibility(View.GONE);

    }


    /**
     * Builds the submission from the adapter's entries and the step-one fields. A network call
     * follows; on success the summary screen opens and this one closes.
     */
    private void add() {
        // The child number, not the shown name, is what gets sent, so a name without a number is
        // refused.
        if (null == mBoyInfo || TextUtils.isEmpty(mBoyInfo.getBoynum())) {
            showToast(getString(R.string.please_select_boy));
            return;
        }
        String strBjranks = iteAddScoresBjranks.getVal();
        String strNjranks = iteAddScoresNjranks.getVal();
        if (mScoreAdapter.getDatas().size() == 0) {
            showToast(getString(R.string.please_select_kemus));
            return;
        }

        // sbScore becomes the readable summary, such as "A:90(rank) B:80 ". sbInput becomes the
        // details string: per subject, twelve comma-separated fields, with ";" between subjects.
        AddScores info;
        StringBuffer sbInput = new StringBuffer();
        StringBuffer sbScore = new StringBuffer();
        String strShowScore;
        double totalSocre = 0; //总成绩

        int kemus = 0;


        String noInputScoreKemuName = "";
        // The loop stops at the first subject with neither a score nor rank text, and the toast
        // after the loop names that subject.
        for (int i = 0; i < mScoreAdapter.getDatas().size(); i++) {
            info = mScoreAdapter.getDatas().get(i);
            if (info.getScores() == -1 && TextUtils.isEmpty(info.getScores_ranks())) {
                noInputScoreKemuName = info.getKemunames();
                break;
            }

            // Entries reaching here always have a score above -1 or rank text; kemus counts only
            // the subjects with a score, the ones that make up the total and the average.
            if (info.getScores() > -1 || !TextUtils.isEmpty(info.getScores_ranks())) {
                if (info.getScores() > -1) {
                    kemus++;
                }
                // A rank-only subject has score -1, which rounds to -1.0 and is clamped to 0 so it
                // adds nothing to the total.
                double dCurSocre = StringUtils.getDoubleXS(info.getScores() + "", 2);
                if (dCurSocre < 0) {
                    dCurSocre = 0;
                }

                totalSocre += dCurSocre;

                String strScores = UIHelper.getScores(info.getScores());
                String strMaxScores = UIHelper.getScores(info.getMaxscores());
                String strMinScores = UIHelper.getScores(info.getMinscores());
                String strNjmaxscores = UIHelper.getScores(info.getNjmaxscores());
                String strNjminscores = UIHelper.getScores(info.getNjminscores());
                String strKemu_bj_ranks = UIHelper.getScores(info.getKemu_bj_ranks());
                String strKemu_nj_ranks = UIHelper.getScores(info.getKemu_nj_ranks());
                String strKemu_bj_avgscores = UIHelper.getScores(info.getKemu_bj_avgscores());
                String strKemu_nj_avgscores = UIHelper.getScores(info.getKemu_nj_avgscores());

                // The shown text is the score with the rank text in brackets. When the score text
                // is empty, the rank text is shown alone.
                strShowScore = strScores;
                if (!TextUtils.isEmpty(strScores)) {
                    if (!TextUtils.isEmpty(info.getScores_ranks())) {
                        strShowScore += "(" + info.getScores_ranks() + ")";
                    }
                } else {
                    if (!TextUtils.isEmpty(info.getScores_ranks())) {
                        strShowScore = info.getScores_ranks();
                    } else {
                        strShowScore = "";
                    }
                }
                strShowScore += " ";
                if (!TextUtils.isEmpty(strShowScore)) {
                    sbScore.append(info.getKemunames() + ":" + strShowScore);
                }
                // Field order: name, score, class max, class min, grade max, grade min, class
                // rank, grade rank, class average, grade average, remarks, rank text. Unset
                // numbers pass through UIHelper.getScores from their -1 values.
                sbInput.append(info.getKemunames() +
                        "," + strScores +
                        "," + strMaxScores +
                        "," + strMinScores +
                        "," + strNjmaxscores +
                        "," + strNjminscores +
                        "," + strKemu_bj_ranks +
                        "," + strKemu_nj_ranks +
                        "," + strKemu_bj_avgscores +
                        "," + strKemu_nj_avgscores +
                        "," + info.getRemarks() + "," + info.getScores_ranks());

                // No ";" is written after the last entry, so "A,…;B,…" has exactly one separator
                // between two subjects.
                if (i != (mScoreAdapter.getDatas().size() - 1)) {
                    sbInput.append(";");
                }
            }
        }

        if (!TextUtils.isEmpty(noInputScoreKemuName)) {
            showToast(getString(R.string.please_input_scores, noInputScoreKemuName));
            return;
        }


        if (StringUtils.isEmpty(sbInput.toString())) {
            showToast(getString(R.string.not_input_kemus_scores));
            return;
        }

        // kemus is 0 when every subject has only rank text; the average is then 0. Example:
        // scores 90 and 80 and a rank-only subject give total 170, kemus 2, average 85.0.
        float avgscore = (float) (1.0 * (totalSocre) / Math.max(kemus, 1));

        // The progress dialog stays open until the callback closes it on any result.
        showProgressDialog(getString(R.string.data_submit_ing));
        if (totalSocre < 0) {
            totalSocre = 0;
        }
        // The request takes raw field text for ranks and head counts, and the total and average as
        // decimal strings.
        AddScoreSubmitInfo scoreSetInfo = new AddScoreSubmitInfo();
        scoreSetInfo.setBoynum(mBoyInfo.getBoynum());
        scoreSetInfo.setNames(iteAddScoresNames.getVal());
        scoreSetInfo.setGrades(iteAddScoresGrade.getVal());
        scoreSetInfo.setTerm(iteTerm.getVal());
        scoreSetInfo.setExam_time(iteAddScoresExamTime.getVal());
        scoreSetInfo.setRemarks(iteAddScoresRemarks.getVal());
        scoreSetInfo.setSchoolname(iteAddScoresSchoolname.getVal());
        scoreSetInfo.setBjranks(strBjranks);
        scoreSetInfo.setBjtotalpeoplenum(iteAddScoresBjTotalPeopleNum.getVal());
        scoreSetInfo.setNjtotalpeoplenum(iteAddScoresNjTotalPeopleNum.getVal());
        scoreSetInfo.setNjranks(strNjranks);
        scoreSetInfo.setTotalscore_ranks(iteTotalScoreRanks.getVal());
        scoreSetInfo.setTotalsocre(totalSocre + "");
        scoreSetInfo.setAvgscore(avgscore + "");
        scoreSetInfo.setDetails(sbInput.toString());
        // The anonymous callback can capture only effectively final locals, and totalSocre is
        // reassigned above, so a final copy is taken for it.
        final double finalTotalsocre = totalSocre;
        new CJTScoreManangerInter(this).getCJTAddScores(scoreSetInfo, new OkDataCallback() {
            @Override
            public void onDataback(OkRes res) {
                closeProgressDialog();
                // Failed calls and successful calls with no ScoresInfo only close the dialog and
                // leave the form open with its input.
                if (res.success) {
                    ScoresInfo scoresInfo = (ScoresInfo) res.data;
                    if (null != scoresInfo) {
                        // ResultEvent 100 is posted before the success screen opens, so
                        // subscribers see the new record.
                        EventBus.getDefault().post(new ResultEvent(100));
                        // The description reads child name, grade and exam name, comma-separated.
                        String strDesc = mBoyInfo.getNames()
                                + "," + iteAddScoresGrade.getVal() + "," + scoreSetInfo.getNames();
                        String strSocre;
                        if (!TextUtils.isEmpty(iteTotalScoreRanks.getVal())) {
                            strSocre = getString(R.string.total_score_ranks) + ":" + iteTotalScoreRanks.getVal() + " ";
                        }else{
                            strSocre = "";
                        }
                        strSocre += sbScore.toString();
                        String strAvgSocre= UIHelper.getTxtScores(avgscore, 0);
                        String strTotalScores = "";
                        // The total is shown only when above zero, so a form with only rank texts
                        // shows no total.
                        if(finalTotalsocre>0) {
                            strTotalScores = getString(R.string.total_score) + ":" + finalTotalsocre + "  ";
                        }
                        if(!TextUtils.isEmpty(strAvgSocre)){
                            strTotalScores += getString(R.string.avg_score) + ":" + strAvgSocre + "  ";
                        }
                        // A rank left empty or entered as "0" is not shown.
                        if (!TextUtils.isEmpty(strBjranks) && !strBjranks.equals("0")) {
                            strTotalScores += getString(R.string.bjranks) + ":" + strBjranks + "  ";
                        }
                        if (!TextUtils.isEmpty(strNjranks) && !strNjranks.equals("0")) {
                            strTotalScores += getString(R.string.njranks) + ":" + strNjranks + "  ";
                        }
                        // The success screen gets the description, the subject summary, the totals
                        // line, the new record's number and the school line. finish() then removes
                        // this form from the back stack.
                        AddScoreSucActivity.actionStart(AddScoreActivity.this, strDesc, strSocre, strTotalScores, scoresInfo.getScorenum(), getString(R.string.schoolname)+":"+iteAddScoresSchoolname.getVal());
                        finish();
                    }

                }
            }

        });
    }

    /**
     * Single-choice grade picker with nothing preselected. Returning true accepts the tap, and the
     * label comes from mGradeStrs at the tapped index.
     */
    private void showGrades() {
        new MaterialDialog.Builder(this)
                .title(R.string.select_grade)
                .items(R.array.grade)
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        iteAddScoresGrade.setInputSelectTxt(mGradeStrs[which]);
                        return true;
                    }
                })
                .show();

    }

    private void showTerm() {
        new MaterialDialog.Builder(this)
                .title(R.string.select_term)
                .items(R.array.term)
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        iteTerm.setInputSelectTxt(mTermsStrs[which]);
                        return true;
                    }
                })
                .show();
    }

    /**
     * Multi-choice subject picker. Because the callback runs on every tick, strSelectKemu always
     * holds the current ticks in list order. Only OK merges them into the list.
     */
    private void showKeMusSelect() {
        new MaterialDialog.Builder(this)
                .title(R.string.please_select_kemus)
                .items(mKeMuStrs)
                .itemsCallbackMultiChoice(null, new MaterialDialog.ListCallbackMultiChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                        // Each ticked name is followed by a comma, so ticking A and B gives
                        // "A,B,"; wrapperKemu drops the empty piece after the last comma.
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
                // Cancel drops the ticks, so a later typed subject does not bring them in.
                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        strSelectKemu = "";
                    }
                })
                .alwaysCallMultiChoiceCallback() // the callback will always be called, to check if selection is still allowed
                .positiveText(R.string.ok)
                .autoDismiss(true)
                .neutralText(R.string.cancel)
                .show();
    }

    /**
     * Asks for 1 to 25 characters of subject text, with the counter in red when out of range.
     * Several subjects can be entered at once, separated by ASCII or full-width commas.
     */
    private void showKeMusInput() {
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
                })
                .show();
    }

    /**
     * Merges ticked and typed subjects into mScoresList and refreshes the subject row. Example:
     * "A,B," plus "C，B" gives "A,B,,C，B", then "A,B,,C,B" after comma normalising; the split
     * yields A, B, "", C, B. The empty piece and the second B are skipped, so an empty list
     * becomes A, B, C.
     */
    private void wrapperKemu() {
        // With both buffers empty there is nothing to add, and the row text is left as it is.
        if (TextUtils.isEmpty(strSelectKemu) && TextUtils.isEmpty(strInputKemu)) return;
        String strKemus = strSelectKemu + "," + strInputKemu;

        if (strKemus.contains("，")) {
            strKemus = strKemus.replace("，", ",");
        }
        String[] arrKemu = strKemus.split(",");
        AddScores info;
        for (int i = 0; i < arrKemu.length; i++) {
            // Because names already in the list are skipped, running this again with the same
            // buffers adds nothing.
            if (!TextUtils.isEmpty(arrKemu[i]) && !checkIsHaveKemu(arrKemu[i])) {
                info = getAddScoresModel(arrKemu[i]);
                mScoresList.add(info);
            }
        }
        iteKemu.setInputSelectTxt(getKemu());
        iteKemu.setPicsVisible(true);
    }

    /**
     * Tests by exact, case-sensitive name match whether a subject is already listed. A null list
     * is replaced by an empty one first.
     */
    private Boolean checkIsHaveKemu(String kemu) {
        Boolean isExit = false;
        if (null == mScoresList) {
            mScoresList = new ArrayList<>();
        }
        for (int i = 0; i < mScoresList.size(); i++) {
            if (mScoresList.get(i).getKemunames().equals(kemu)) {
                isExit = true;
                break;
            }
        }
        return isExit;
    }

    /**
     * Joins the listed subject names with commas and no trailing comma, giving "" for an empty
     * list. Example: A, B, C gives "A,B,C".
     */
    private String getKemu() {
        StringBuffer sbKemu = new StringBuffer("");
        if (mScoresList != null && mScoresList.size() > 0) {
            for (int i = 0; i < mScoresList.size(); i++) {
                if (i == (mScoresList.size() - 1)) {
                    sbKemu.append(mScoresList.get(i).getKemunames());
                } else {
                    sbKemu.append(mScoresList.get(i).getKemunames() + ",");
                }
            }
        }
        return sbKemu.toString();
    }

    /**
     * Creates a subject entry with its name and every number set to -1. add() reads a score of -1
     * as not entered, and one with no rank text makes add() stop and name that subject.
     */
    private AddScores getAddScoresModel(String kemunames) {
        AddScores info = new AddScores();
        info.setScores(-1f);
        info.setMaxscores(-1f);
        info.setMinscores(-1f);
        info.setNjmaxscores(-1f);
        info.setNjminscores(-1f);
        info.setKemu_bj_ranks(-1);
        info.setKemu_nj_ranks(-1);
        info.setKemu_bj_avgscores(-1f);
        info.setKemu_nj_avgscores(-1f);
        info.setKemunames(kemunames);
        return info;
    }

    /**
     * Returns the device clock's current time.
     */
    @Override
    public Date getSystemTime() {
        return new Date();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
