/*
 * Shows one subject's score record for a student in a form that either only displays it or lets
 * the user edit and resubmit it. actionStart packs the record and its context strings into Intent
 * extras, and onCreate reads them back under the same keys and sets the screen mode. initUI then
 * copies those values into the rows and text fields. Tapping the submit area calls update, which
 * checks the input, normalizes the numeric fields through getScores, builds an
 * UpdateScoreSubmitInfo and sends it; when the save succeeds it posts an event and finishes.
 * onDestroy cancels pending OkGo requests tagged with this activity.
 */
package top.evrilin.cjtong.ui.activity.scores;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.bean.UpdateScoreSubmitInfo;
import top.evrilin.cjtong.bean.eventbus.ResultEvent;
import top.evrilin.cjtong.bean.scores.ScoresDetailInfo;
import top.evrilin.cjtong.comon.UIHelper;
import top.evrilin.cjtong.net.CJTScoreManangerInter;
import top.evrilin.cjtong.net.core.OkDataCallback;
import top.evrilin.cjtong.net.core.OkRes;
import top.evrilin.cjtong.ui.activity.base.AdsOriginAndBannerBaseActivity;
import top.evrilin.cjtong.ui.view.IteView;
import top.evrilin.cjtong.ui.view.common.TitleView;
import top.evrilin.yzlibrary.utils.CalendarTool;
import top.evrilin.yzlibrary.utils.StringUtils;

public class UpdateScoresActivity extends AdsOriginAndBannerBaseActivity {

    @BindView(R.id.ite_update_scores_schoolname)
    IteView iteUpdateScoresSchoolname;

    @BindView(R.id.tv_boy_grade_scorename_kemu)
    TextView tvBoyGradeScorenameKeMu;
    @BindView(R.id.tv_red)
    TextView tvRed;
    @BindView(R.id.et_scores)
    EditText etScores;
    @BindView(R.id.et_bj_avg_scores)
    EditText etBjAvgScores;
    @BindView(R.id.et_nj_avg_scores)
    EditText etNjAvgScores;
    @BindView(R.id.et_max_scores)
    EditText etMaxScores;
    @BindView(R.id.et_min_scores)
    EditText etMinScores;
    @BindView(R.id.et_nj_max_scores)
    EditText etNjMaxScores;
    @BindView(R.id.et_nj_min_scores)
    EditText etNjMinScores;
    @BindView(R.id.et_bjranks)
    EditText etBjranks;
    @BindView(R.id.et_njranks)
    EditText etNjranks;
    @BindView(R.id.et_kemu_remarks)
    EditText etKemuRemark;
    @BindView(R.id.ite_update_scores_totalscore_ranks)
    IteView iteTotalscoreRanks;
    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.ite_update_scores_exam_time)
    IteView iteExamtime;
    @BindView(R.id.ite_update_scores_z_bjranks)
    IteView iteUpdateScoresZBjranks;
    @BindView(R.id.ite_update_scores_bj_total_people_num)
    IteView iteUpdateScoresBjTotalPeopleNum;
    @BindView(R.id.ite_update_scores_z_njranks)
    IteView iteUpdateScoresZNjranks;
    @BindView(R.id.ite_update_scores_nj_total_people_num)
    IteView iteUpdateScoresNjTotalPeopleNum;
    @BindView(R.id.ite_update_scores_remarks)
    IteView iteUpdateScoresRemarks;

    @BindView(R.id.ll_other_filed)
    LinearLayout llOtherFiled;
    @BindView(R.id.et_scores_ranks)
    EditText etScoresRanks;


    /**
     * Record passed in by actionStart; initUI fills the form from it only when its scoredetailnum
     * is non-empty, and update sends its scorenum and scoredetailnum back so the save targets the
     * same record.
     */
    private ScoresDetailInfo model;

    /**
     * Display and prefill strings read from the Intent in onCreate, each under the key actionStart
     * writes; zbjranks and znjranks come from the "bjranks" and "njranks" extras.
     */
    private String boynames;
    private String scoresnames;
    private String grades;
    private String term;
    private String zbjranks;
    private String znjranks;
    private String remarks;
    private String totalscore_ranks;
    private String BJTotalPeopleNum;
    private String NJTotalPeopleNum;
    private String exam_time;
    private String schoolname;
    /**
     * True puts the screen in read-only mode; it defaults to false when the extra is absent.
     */
    private Boolean isView = false;

    /**
     * Every key written here must match the one read in onCreate, or that field arrives as null
     * (false for isView). The record goes in as a Serializable extra and is cast back on read.
     */
    public static void actionStart(Context context, ScoresDetailInfo item, String boynames, String scoresnames, String grades, String term, String bjranks, String njranks, String remarks, String totalscore_ranks, String bjTotalPeopleNum, String njTotalPeopleNum, String exam_time, String schoolname, Boolean isView) {
        Intent intent = new Intent(context, UpdateScoresActivity.class);
        intent.putExtra("scoresdetailinfo", item);
        intent.putExtra("boynames", boynames);
        intent.putExtra("scoresnames", scoresnames);
        intent.putExtra("grades", grades);
        intent.putExtra("term", term);
        intent.putExtra("bjranks", bjranks);
        intent.putExtra("njranks", njranks);
        intent.putExtra("remarks", remarks);
        intent.putExtra("totalscore_ranks", totalscore_ranks);
        intent.putExtra("BJTotalPeopleNum", bjTotalPeopleNum);
        intent.putExtra("NJTotalPeopleNum", njTotalPeopleNum);
        intent.putExtra("exam_time", exam_time);
        intent.putExtra("schoolname", schoolname);
        intent.putExtra("isView", isView);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_scores_activity);
        ButterKnife.bind(this);

        // Logs an analytics event named after this screen each time it is created.
        MobclickAgent.onEvent(this, "UpdateScoresActivity");
        model = (ScoresDetailInfo) getIntent().getSerializableExtra("scoresdetailinfo");
        boynames = getIntent().getStringExtra("boynames");
        scoresnames = getIntent().getStringExtra("scoresnames");
        grades = getIntent().getStringExtra("grades");
        term = getIntent().getStringExtra("term");
        zbjranks = getIntent().getStringExtra("bjranks");
        znjranks = getIntent().getStringExtra("njranks");
        remarks = getIntent().getStringExtra("remarks");
        totalscore_ranks = getIntent().getStringExtra("totalscore_ranks");
        BJTotalPeopleNum = getIntent().getStringExtra("BJTotalPeopleNum");
        NJTotalPeopleNum = getIntent().getStringExtra("NJTotalPeopleNum");
        exam_time = getIntent().getStringExtra("exam_time");
        schoolname = getIntent().getStringExtra("schoolname");
        isView = getIntent().getBooleanExtra("isView", false);

        // In view mode the title changes and the score EditTexts stop taking focus, so their text
        // can be read but not typed into.
        if (isView) {
            titleView.setTopTitle("成绩信息");
            titleView.setTvSubVisible(false);

            etScores.setFocusable(false);
            etScoresRanks.setFocusable(false);
            etBjranks.setFocusable(false);
            etNjranks.setFocusable(false);
            etBjAvgScores.setFocusable(false);
            etNjAvgScores.setFocusable(false);
            etMaxScores.setFocusable(false);
            etMinScores.setFocusable(false);
            etNjMaxScores.setFocusable(false);
            etNjMinScores.setFocusable(false);
            etKemuRemark.setFocusable(false);
        } else {
            titleView.setTopTitle("编辑" + model.getKemunames() + "成绩");
        }

        // initUI runs before the numeric input types are set on the rank and headcount rows, which
        // only changes the keyboard offered, not the text already filled in.
        initUI();
        iteUpdateScoresZBjranks.setEtInputType(InputType.TYPE_CLASS_NUMBER);
        iteUpdateScoresZNjranks.setEtInputType(InputType.TYPE_CLASS_NUMBER);
        iteUpdateScoresBjTotalPeopleNum.setEtInputType(InputType.TYPE_CLASS_NUMBER);
        iteUpdateScoresNjTotalPeopleNum.setEtInputType(InputType.TYPE_CLASS_NUMBER);
    }

    private void initUI() {
        // Tapping the exam-time row opens a date picker instead of taking typed input.
        iteExamtime.setSelectClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectExamTimeDialog();
            }
        });

        if (model != null && !TextUtils.isEmpty(model.getScoredetailnum())) {
            // Avoids repeating the term in the heading. For example, with term "Term1" and exam
            // name "Term1 Midterm", the heading uses the exam name alone; with exam name
            // "Midterm", it becomes "Term1Midterm".
            if (scoresnames.contains(term)) {
                tvBoyGradeScorenameKeMu.setText(boynames + " " + grades + " " + scoresnames + " " + model.getKemunames());
            } else {
                tvBoyGradeScorenameKeMu.setText(boynames + " " + grades + " " + term + scoresnames + " " + model.getKemunames());
            }
            iteUpdateScoresZBjranks.setInputSelectTxt(zbjranks);
            iteUpdateScoresZNjranks.setInputSelectTxt(znjranks);
            iteUpdateScoresRemarks.setInputSelectTxt(remarks);
            iteTotalscoreRanks.setInputSelectTxt(totalscore_ranks);
            iteUpdateScoresBjTotalPeopleNum.setInputSelectTxt(BJTotalPeopleNum);
            iteUpdateScoresNjTotalPeopleNum.setInputSelectTxt(NJTotalPeopleNum);
            iteUpdateScoresSchoolname.setInputSelectTxt(schoolname);
            // exam_time holds a date and a time joined by 'T'; the 'T' is replaced with a space
            // before the value is reformatted to yyyy-MM-dd, so only the date is shown.
            iteExamtime.setInputSelectTxt(CalendarTool.getStringByFormat(exam_time.replace("T", " "), "yyyy-MM-dd"));

            // Scores and averages are formatted with a second argument of -1, while the two
            // subject ranks below use 0.
            etScores.setText(UIHelper.getTxtScores2(model.getScores(), -1));
            etScoresRanks.setText(model.getScores_ranks());
            etBjranks.setText(UIHelper.getTxtScores2(model.getKemu_bj_ranks(), 0));
            etNjranks.setText(UIHelper.getTxtScores2(model.getKemu_nj_ranks(), 0));
            etBjAvgScores.setText(UIHelper.getTxtScores2(model.getKemu_bj_avgscores(), -1));
            etNjAvgScores.setText(UIHelper.getTxtScores2(model.getKemu_nj_avgscores(), -1));
            etMaxScores.setText(UIHelper.getTxtScores2(model.getMaxscores(), -1));
            etMinScores.setText(UIHelper.getTxtScores2(model.getMinscores(), -1));
            etNjMaxScores.setText(UIHelper.getTxtScores2(model.getNjmaxscores(), -1));
            etNjMinScores.setText(UIHelper.getTxtScores2(model.getNjminscores(), -1));
            etKemuRemark.setText(StringUtils.parseEmpty(model.getRemarks()));
        }
    }


    /**
     * ll_sub is the only id bound here, so every click routes to update.
     */
    @OnClick({R.id.ll_sub})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_sub:
                update();
                break;
        }
    }

    /**
     * Normalizes a typed number before submit; empty or null input returns an empty string, so
     * blank optional fields are sent as "".
     */
    public static String getScores(String score) {
        if (!TextUtils.isEmpty(score)) {
            String result = "";
            result += StringUtils.getDoubleXS(score, 2);
            // result is the text of a double, which has a single point, so a whole number such as
            // "100.0" or "20.0" only loses its ".0"; a number with decimals ends in another digit
            // and is kept as it is.
            if (result.endsWith(".0")) {
                result = result.replace(".0", "");
            } else if (result.endsWith(".00")) {
                result = result.replace(".00", "");
            } else if (result.endsWith("0")) {
                result = result.replace("0", "");
            }
            return result;
        }
        return "";
    }

    /**
     * 提交修改后的成绩
     */
    private void update() {
        // Stops without submitting when the login check fails.
        if (!MyApplication.checkIsLogin(this, 2, false))
            return;
        // These locals shadow the fields of the same name and take the values as currently shown
        // in the rows, including any user edits.
        String zbjranks = iteUpdateScoresZBjranks.getVal();
        String znjranks = iteUpdateScoresZNjranks.getVal();

        // Checks run in order (exam time, then school name, then score), so only the first missing
        // item is reported.
        if (TextUtils.isEmpty(iteExamtime.getVal().toString())) {
            showToast(getString(R.string.please_input_exam_time));
            return;
        }
        if (TextUtils.isEmpty(iteUpdateScoresSchoolname.getVal())) {
            showToast(getString(R.string.please_input_schoolname));
            return;
        }

        // Either a score or a score rank is enough; the request is refused only when both are
        // empty.
        if (StringUtils.isEmpty(etScores.getText().toString()) && StringUtils.isEmpty(etScoresRanks.getText().toString())) {
            showToast(getString(R.string.please_input_scores, ""));
            return;
        }

        String scores = getScores(etScores.getText().toString());

        String maxscores = getScores(etMaxScores.getText().toString());
        String minscores = getScores(etMinScores.getText().toString());
        String njmaxscores = getScores(etNjMaxScores.getText().toString());
        String njminscores = getScores(etNjMinScores.getText().toString());

        String sBjranks = getScores(etBjranks.getText().toString());
        String sNjranks = getScores(etNjranks.getText().toString());
        String sBjavgscores = getScores(etBjAvgScores.getText().toString());
        String sNjavgscores = getScores(etNjAvgScores.getText().toString());

        // The progress dialog is shown only after every early return, so no return path leaves it
        // open; the callback closes it.
        showProgressDialog();

        UpdateScoreSubmitInfo updateScoreSubmitInfo = new UpdateScoreSubmitInfo();
        updateScoreSubmitInfo.setTotalscore_ranks(iteTotalscoreRanks.getVal());
        updateScoreSubmitInfo.setSchoolname(iteUpdateScoresSchoolname.getVal());
        updateScoreSubmitInfo.setExam_time(iteExamtime.getVal());
        // "--" in the rank rows is a placeholder for no rank and is sent as "0"; any other text,
        // including an empty string, is sent unchanged.
        updateScoreSubmitInfo.setBjranks(zbjranks.equals("--") ? "0" : zbjranks);
        updateScoreSubmitInfo.setNjranks(znjranks.equals("--") ? "0" : znjranks);
        updateScoreSubmitInfo.setBjtotalpeoplenum(iteUpdateScoresBjTotalPeopleNum.getVal().toString());
        updateScoreSubmitInfo.setNjtotalpeoplenum(iteUpdateScoresNjTotalPeopleNum.getVal().toString());
        updateScoreSubmitInfo.setRemarks(iteUpdateScoresRemarks.getVal().toString());
        updateScoreSubmitInfo.setScorenum(model.getScorenum());
        updateScoreSubmitInfo.setScoredetailnum(model.getScoredetailnum());

        updateScoreSubmitInfo.setScores(scores);
        // Unlike the numeric score fields, the score rank is sent exactly as typed, without
        // passing through getScores.
        updateScoreSubmitInfo.setScores_ranks(etScoresRanks.getText().toString());
        updateScoreSubmitInfo.setMaxscores(maxscores);
        updateScoreSubmitInfo.setMinscores(minscores);
        updateScoreSubmitInfo.setNjmaxscores(njmaxscores);
        updateScoreSubmitInfo.setNjminscores(njminscores);
        updateScoreSubmitInfo.setKemu_bj_ranks(sBjranks);
        updateScoreSubmitInfo.setKemu_nj_ranks(sNjranks);
        updateScoreSubmitInfo.setKemu_bj_avgscores(sBjavgscores);
        updateScoreSubmitInfo.setKemu_nj_avgscores(sNjavgscores);
        updateScoreSubmitInfo.setKemuremarks(etKemuRemark.getText().toString());
        // The request is asynchronous; the callback runs later, and after onDestroy's cancelTag it
        // may not run at all.
        new CJTScoreManangerInter(this).getUpdateScores(updateScoreSubmitInfo, new OkDataCallback() {
            @Override
            public void onDataback(OkRes okRes) {
                closeProgressDialog();
                // When the request itself fails, the dialog is closed and nothing else happens
                // here.
                if (okRes.success) {
                    // Only when dealRtnResponse accepts the returned data is a ResultEvent with
                    // code 109 posted for subscribers and the screen closed; otherwise a
                    // save-failed toast is shown and the form stays open.
                    if (dealRtnResponse(okRes.data.toString(), getString(R.string.save_data_suc), "", "", true)) {
                        EventBus.getDefault().post(new ResultEvent(109));
                        finish();
                    } else {
                        showToast(getString(R.string.save_failed));
                    }
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity so their callbacks do not touch views after
        // the activity is gone.
        OkGo.getInstance().cancelTag(this);
    }

    //选择考试日期
    private void showSelectExamTimeDialog() {
        // The picker opens on the current date. DatePickerDialog and Calendar both use zero-based
        // months, so the values pass between them without adjustment.
        final Calendar mCalendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                mCalendar.set(year, month, dayOfMonth);
                // Produces the same yyyy-MM-dd shape that initUI prefills, so update submits one
                // format whether the date was picked or loaded.
                SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
                iteExamtime.setInputSelectTxt(myFormat.format(mCalendar.getTime()));
            }
        }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }
}
