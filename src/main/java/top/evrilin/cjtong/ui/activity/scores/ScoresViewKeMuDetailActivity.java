/*
 * Shows one subject's score detail as a read-only form, reusing the update_scores_activity layout
 * with every input made non-editable. actionStart packs a ScoresDetailInfo and eleven strings into
 * Intent extras. onCreate reads them back under the same keys and calls initUI, which first
 * disables editing and then fills the form only when the model has a non-empty scoredetailnum.
 * getScores forwards to UpdateScoresActivity.
 */
package top.evrilin.cjtong.ui.activity.scores;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.bean.scores.ScoresDetailInfo;
import top.evrilin.cjtong.comon.UIHelper;
import top.evrilin.cjtong.ui.activity.base.AdsBannerBaseActivity;
import top.evrilin.cjtong.ui.view.IteView;
import top.evrilin.cjtong.ui.view.common.TitleView;
import top.evrilin.yzlibrary.utils.CalendarTool;
import top.evrilin.yzlibrary.utils.StringUtils;

/**
 * 查看成绩详情
 */

public class ScoresViewKeMuDetailActivity extends AdsBannerBaseActivity {


    /**
     * These fields are package-private so ButterKnife.bind in onCreate can assign them.
     */
    TitleView titleView;
    TextView tvBoyGradeScorenameKeMu;
    IteView iteExamtime;
    IteView iteUpdateScoresSchoolname;
    IteView iteUpdateScoresZBjranks;
    IteView iteUpdateScoresZNjranks;
    IteView iteUpdateScoresRemarks;
    IteView iteTotalscoreRanks;
    IteView iteUpdateScoresBjTotalPeopleNum;
    IteView iteUpdateScoresNjTotalPeopleNum;
    EditText etScores;
    EditText etScoresRanks;
    EditText etBjranks;
    EditText etNjranks;
    EditText etBjAvgScores;
    EditText etNjAvgScores;
    EditText etMaxScores;
    EditText etNjMaxScores;
    EditText etMinScores;
    EditText etNjMinScores;
    TextView tvRed;
    EditText etKemuRemark;
    LinearLayout llOtherFiled;


    /**
     * Holds the subject detail passed in the Intent. It is null if the extra was absent, and
     * initUI then leaves the form empty.
     */
    private ScoresDetailInfo model;
    /**
     * These are copies of the string extras. Any of them is null if the caller passed null.
     */
    private String boynames, scoresnames, grades, zbjranks,
            znjranks, remarks, totalscore_ranks, BJTotalPeopleNum, NJTotalPeopleNum, exam_time, schoolname;

    /**
     * The extra keys must match those read in onCreate. zbjranks goes under "bjranks", znjranks
     * under "njranks" and scoresnmaes under "scoresnames", so renaming a parameter does not change
     * its key.
     */
    public static void actionStart(Context context, ScoresDetailInfo model, final String boynames, String scoresnmaes, String grade, String zbjranks,
                                   String znjranks, String remarks, String totalscore_ranks, String BJTotalPeopleNum, String NJTotalPeopleNum, String exam_time, String schoolname) {
        Intent intent = new Intent(context, ScoresViewKeMuDetailActivity.class);
        intent.putExtra("scoresdetailinfo", model);
        intent.putExtra("boynames", boynames);
        intent.putExtra("scoresnames", scoresnmaes);
        intent.putExtra("grades", grade);
        intent.putExtra("bjranks", zbjranks);
        intent.putExtra("njranks", znjranks);
        intent.putExtra("remarks", remarks);
        intent.putExtra("totalscore_ranks", totalscore_ranks);
        intent.putExtra("BJTotalPeopleNum", BJTotalPeopleNum);
        intent.putExtra("NJTotalPeopleNum", NJTotalPeopleNum);
        intent.putExtra("exam_time", exam_time);
        intent.putExtra("schoolname", schoolname);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_scores_activity);
        ButterKnife.bind(this);


        titleView.setTvSubVisible(false);
        titleView.setTopTitle(getString(R.string.view_scores_detail));

        // getSerializableExtra is used because the model was stored through the Serializable
        // overload of putExtra.
        model = (ScoresDetailInfo) getIntent().getSerializableExtra("scoresdetailinfo");
        boynames = getIntent().getStringExtra("boynames");
        scoresnames = getIntent().getStringExtra("scoresnames");
        grades = getIntent().getStringExtra("grades");
        zbjranks = getIntent().getStringExtra("bjranks");
        znjranks = getIntent().getStringExtra("njranks");
        remarks = getIntent().getStringExtra("remarks");
        totalscore_ranks = getIntent().getStringExtra("totalscore_ranks");
        BJTotalPeopleNum = getIntent().getStringExtra("BJTotalPeopleNum");
        NJTotalPeopleNum = getIntent().getStringExtra("NJTotalPeopleNum");
        exam_time = getIntent().getStringExtra("exam_time");
        schoolname = getIntent().getStringExtra("schoolname");
        initUI();
    }

    private void initUI() {
        //考试时间
        iteExamtime.setType(1);
        iteExamtime.setIsRequired(false);
        iteExamtime.setIsEdit(false);

        iteTotalscoreRanks.setIsEdit(false);

        iteUpdateScoresZBjranks.setIsEdit(false);

        iteUpdateScoresBjTotalPeopleNum.setIsEdit(false);

        iteUpdateScoresZNjranks.setIsEdit(false);

        iteUpdateScoresNjTotalPeopleNum.setIsEdit(false);

        iteUpdateScoresRemarks.setIsEdit(false);

        //学校
        iteUpdateScoresSchoolname.setIsEdit(false);
        iteUpdateScoresSchoolname.setIsRequired(false);

        // Turning off focus keeps the EditTexts from taking input or raising the keyboard, so they
        // only display values.
        etScores.setFocusable(false);
        etScoresRanks.setFocusable(false);
        etBjranks.setFocusable(false);
        etNjranks.setFocusable(false);
        etBjAvgScores.setFocusable(false);
        etNjAvgScores.setFocusable(false);
        etMaxScores.setFocusable(false);
        etNjMaxScores.setFocusable(false);
        etMinScores.setFocusable(false);
        etNjMinScores.setFocusable(false);
        etKemuRemark.setFocusable(false);

        // All values are filled only for a model with a detail number; otherwise the form keeps
        // just the non-editable setup above.
        if (model != null && !TextUtils.isEmpty(model.getScoredetailnum())
                ) {
            // The header joins the child, grade, exam and subject names with spaces. Java string
            // concatenation writes a null extra as the text "null".
            tvBoyGradeScorenameKeMu.setText(boynames + " " + grades + " " + scoresnames + " " + model.getKemunames());
            iteUpdateScoresZBjranks.setInputSelectTxt(zbjranks);
            iteUpdateScoresZNjranks.setInputSelectTxt(znjranks);
            iteUpdateScoresSchoolname.setInputSelectTxt(schoolname);
            iteUpdateScoresRemarks.setInputSelectTxt(remarks);
            iteTotalscoreRanks.setInputSelectTxt(totalscore_ranks);
            iteUpdateScoresBjTotalPeopleNum.setInputSelectTxt(BJTotalPeopleNum);
            iteUpdateScoresNjTotalPeopleNum.setInputSelectTxt(NJTotalPeopleNum);
            // exam_time must be non-null here. A value with a T between its date and time parts
            // becomes space-separated, then is reformatted to yyyy-MM-dd.
            iteExamtime.setInputSelectTxt(CalendarTool.getStringByFormat(exam_time.replace("T", " "), "yyyy-MM-dd"));
            // Scores and averages pass -1 as the second argument to getTxtScores2, and the class
            // and grade ranks pass 0.
            etScores.setText(UIHelper.getTxtScores2(model.getScores(), -1));
            etBjranks.setText(UIHelper.getTxtScores2(model.getKemu_bj_ranks(), 0));
            etNjranks.setText(UIHelper.getTxtScores2(model.getKemu_nj_ranks(), 0));
            etBjAvgScores.setText((UIHelper.getTxtScores2(model.getKemu_bj_avgscores(),-1)));
            etNjAvgScores.setText(UIHelper.getTxtScores2(model.getKemu_nj_avgscores(), -1));
            etMaxScores.setText(UIHelper.getTxtScores2(model.getMaxscores(), -1));
            etMinScores.setText(UIHelper.getTxtScores2(model.getMinscores(), -1));
            etNjMaxScores.setText(UIHelper.getTxtScores2(model.getNjmaxscores(), -1));
            etNjMinScores.setText(UIHelper.getTxtScores2(model.getNjminscores(), -1));
            etKemuRemark.setText(StringUtils.parseEmpty(model.getRemarks()));
            // The score rank is set as it comes from the model, without the getTxtScores2
            // formatting used by the other fields.
            etScoresRanks.setText(model.getScores_ranks());
        }
    }

    /**
     * Delegates to UpdateScoresActivity.getScores, so both screens format a score string the same
     * way.
     */
    public static String getScores(String scores) {
        return UpdateScoresActivity.getScores(scores);
    }
}
