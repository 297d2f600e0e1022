/*
 * Shows one exam's score report that arrives through an Intent, and lets the user share it, post
 * it to the community or export it. actionStart packs every string and the serialized per-subject
 * list into extras. onCreate binds the views, then initData reads the same keys back, fills the
 * header and feeds the list to a three-column grid. onClick routes the buttons: shareToCommunity
 * builds four text blocks for CommunityAddDataActivity, while exportData wraps the fields in a
 * single ScoresInfo and writes a text file on a background thread. That thread then posts message
 * 1 so mHandler can offer, on the main thread, to open the file.
 */
package top.evrilin.cjtong.ui.activity.scores;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.adapter.recyle.KeMuScoresAdapter;
import top.evrilin.cjtong.bean.scores.ScoresDetailInfo;
import top.evrilin.cjtong.bean.scores.ScoresDetailInfo2;
import top.evrilin.cjtong.bean.scores.ScoresInfo;
import top.evrilin.cjtong.comon.UIHelper;
import top.evrilin.cjtong.ui.activity.base.AdsBannerBaseActivity;
import top.evrilin.cjtong.ui.activity.community.CommunityAddDataActivity;
import top.evrilin.cjtong.utils.common.AndroidUtilsCus;
import top.evrilin.yzlibrary.utils.CalendarTool;
import top.evrilin.yzlibrary.utils.FileUtils;
import top.evrilin.yzlibrary.utils.SettingUtils;

public class ScoresFormVersion2Activity extends AdsBannerBaseActivity {

    LinearLayout llTopBg;
    TextView tvTotalScore;
    TextView tvBoyName;
    TextView tvScoresNames;
    TextView tvBjranks;
    TextView tvNjranks;
    TextView tvBjTotalPeopleNum;
    TextView tvNjTotalPeopleNum;
    ScrollView scrollView;
    RecyclerView rvList;

    /**
     * Raw strings copied from the launching Intent. Ranks and totals stay as text until exportData
     * parses them. path is set by the export thread before it signals mHandler.
     */
    private String mBoyName, mGrades, mTerm, mTotalScores, mAvgScores, mNJRanks, mBJRanks,
            mScoresName, totalscore_ranks, mSchoolname, BJTotalPeopleNum, NJTotalPeopleNum,
            mScoresNum, exam_time, path;
    /**
     * Per-subject rows read back from the Serializable extra; they are drawn in the grid, joined
     * into the community text and converted to ScoresDetailInfo for export.
     */
    private List<ScoresDetailInfo2> mScoresDetailList;
    // Message 1: export finished, offer to open the written file
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 is handled, and it is sent only after FileUtils has written the file,
            // so path already names that file when the positive button passes it to
            // AndroidUtilsCus.openFile7.
            if (msg.what == 1) {
                new MaterialDialog.Builder(ScoresFormVersion2Activity.this)
                        .title(R.string.mes)
                        .content(getString(R.string.export_data_suc) + "," + getString(R.string.is_open_file) + "?")
                        .positiveText(R.string.ok)
                        .negativeText(R.string.cancel)
                        .negativeColorRes(R.color.gray)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                AndroidUtilsCus.openFile7(ScoresFormVersion2Activity.this, path);
                            }
                        })
                        .show();
            }

        }
    };

    /**
     * The extra keys here must match the ones initData reads, including the mixed-case
     * BJTotalPeopleNum and NJTotalPeopleNum. The detail list is cast to Serializable, so the
     * caller's List implementation must be serializable, as ArrayList is.
     */
    public static void actionStart(Context context, String boyName, String grades, String term,
                                   String totalscore_ranks, String totalscores, String avgscores,
                                   String scoresName, String bjranks, String njranks,
                                   List<ScoresDetailInfo2> scoresDetailList, String BJTotalPeopleNum,
                                   String NJTotalPeopleNum, String exam_time, String scoresNum,
                                   String schoolname) {
        Intent intent = new Intent(context, ScoresFormVersion2Activity.class);
        intent.putExtra("boyname", boyName);
        intent.putExtra("grades", grades);
        intent.putExtra("term", term);
        intent.putExtra("totalscore_ranks", totalscore_ranks);
        intent.putExtra("totalscores", totalscores);
        intent.putExtra("avgscores", avgscores);
        intent.putExtra("scoresname", scoresName);
        intent.putExtra("bjranks", bjranks);
        intent.putExtra("njranks", njranks);
        intent.putExtra("scoresdetailist", (Serializable) scoresDetailList);
        intent.putExtra("BJTotalPeopleNum", BJTotalPeopleNum);
        intent.putExtra("NJTotalPeopleNum", NJTotalPeopleNum);
        intent.putExtra("exam_time", exam_time);
        intent.putExtra("scoresnum", scoresNum);
        intent.putExtra("schoolname", schoolname);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scores_form_version2_activity);
        // ButterKnife.bind fills the view fields through ScoresFormVersion2Activity_ViewBinding,
        // so it has to run before any of those fields is used below.
        ButterKnife.bind(this);

        llTopBg.setBackgroundResource(colorArrs[colorIndex]);
        // Starts at the top and keeps the RecyclerView from taking focus, so the grid inside the
        // ScrollView does not pull the page down when it is filled.
        scrollView.smoothScrollTo(0, 0);
        rvList.setFocusable(false);
        initData();
    }

    private void initData() {
        // Any exception, such as a null extra reaching mScoresName.contains, is printed and
        // swallowed, and the views after the failing step stay unfilled.
        try {
            mBoyName = getIntent().getStringExtra("boyname");
            mGrades = getIntent().getStringExtra("grades");
            mTerm = getIntent().getStringExtra("term");
            totalscore_ranks = getIntent().getStringExtra("totalscore_ranks");
            mTotalScores = getIntent().getStringExtra("totalscores");
            mAvgScores = getIntent().getStringExtra("avgscores");
            mScoresName = getIntent().getStringExtra("scoresname");
            mBJRanks = getIntent().getStringExtra("bjranks");
            mNJRanks = getIntent().getStringExtra("njranks");
            BJTotalPeopleNum = getIntent().getStringExtra("BJTotalPeopleNum");
            NJTotalPeopleNum = getIntent().getStringExtra("NJTotalPeopleNum");
            exam_time = getIntent().getStringExtra("exam_time");
            mScoresNum = getIntent().getStringExtra("scoresnum");
            mSchoolname = getIntent().getStringExtra("schoolname");
            mScoresDetailList = (List<ScoresDetailInfo2>) getIntent().getSerializableExtra("scoresdetailist");

            // Shows the total with the rank in parentheses when a rank exists. For example,
            // "532.5" with rank "12" gives "532.5(12)", while an empty rank leaves just "532.5".
            tvTotalScore.setText(mTotalScores + "" + (!TextUtils.isEmpty(totalscore_ranks) ? ("(" + totalscore_ranks + ")") : ""));
            tvBoyName.setText(mBoyName);
            // The term is inserted only when the exam name does not already contain it, so it
            // never appears twice in the title.
            if (mScoresName.contains(mTerm)) {
                tvScoresNames.setText(mSchoolname + mGrades + mScoresName + getString(R.string.scores_titles));
            } else {
                tvScoresNames.setText(mSchoolname + mGrades + mTerm + mScoresName + getString(R.string.scores_titles));
            }
            tvBjranks.setText(mBJRanks);
            tvNjranks.setText(mNJRanks);
            // Empty or missing head counts are displayed as "0" rather than left blank.
            tvBjTotalPeopleNum.setText(TextUtils.isEmpty(BJTotalPeopleNum) ? "0" : BJTotalPeopleNum);
            tvNjTotalPeopleNum.setText(TextUtils.isEmpty(NJTotalPeopleNum) ? "0" : NJTotalPeopleNum);

            KeMuScoresAdapter adapter = new KeMuScoresAdapter(R.layout.score_kemu_item);
            rvList.setLayoutManager(new GridLayoutManager(this, 3));
            rvList.setAdapter(adapter);
            adapter.addData(mScoresDetailList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * iv_export and tv_scores_form_save run the same export. The listeners that call this method
     * are attached in the view-binding class.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                SettingUtils.systemShareText(this, getString(R.string.share_info) + "  http://downloads.example/app" + "  【" + getString(R.string.app_name) + "】",
                        getString(R.string.invit_frd));
                break;
            case R.id.iv_export:
                exportData();
                break;
            case R.id.tv_scores_form_save:
                exportData();
                break;
            case R.id.tv_scores_form_share_to_community:
                shareToCommunity();
                break;
        }
    }

    /**
     * 分享到社区
     */
    private void shareToCommunity() {
        // The first block holds the hashtag, student, grade and exam name, and appends the
        // total-score rank only when one is present.
        String shareOne = "#成绩分享# 同学" + mBoyName + "," + mGrades + "," + mScoresName +
                (TextUtils.isEmpty(totalscore_ranks) ? "" : " " + getString(R.string.total_score_ranks) + ":" + totalscore_ranks);
        Intent intent = new Intent(this, CommunityAddDataActivity.class);
        StringBuffer detailScore = new StringBuffer();
        for (int i = 0; i < mScoresDetailList.size(); i++) {
            String scores;
            ScoresDetailInfo2 info = mScoresDetailList.get(i);
            // Each subject shows its formatted score with the rank in parentheses when both exist,
            // and the rank alone when the score formats to empty. If getScores yields "88" and the
            // rank is "5", the entry reads name:88(5) followed by two spaces.
            scores = UIHelper.getScores(info.getScore());
            if (TextUtils.isEmpty(scores)) {
                if (!TextUtils.isEmpty(info.getScores_ranks())) {
                    scores = info.getScores_ranks();
                }
            } else {
                if (!TextUtils.isEmpty(info.getScores_ranks())) {
                    scores = scores + "(" + info.getScores_ranks() + ")";
                }
            }
            detailScore.append(info.getKemunames() + ":" + scores + "  ");
        }

        // mAvgScores must parse as a double. Each summary item is left out when it holds the value
        // the code treats as absent: a total of "0.0", an empty formatted average, or a rank of
        // "0".
        String txtScores = UIHelper.getTxtScores(Double.parseDouble(mAvgScores), 0);
        String shareThree = "";
        if (!mTotalScores.equals("0.0"))
            shareThree += getString(R.string.total_score)
                    + ":" + mTotalScores + "  ";
        if (!TextUtils.isEmpty(txtScores))
            shareThree += getString(R.string.avg_score) + ":"
                    + txtScores + "  ";
        if (!mBJRanks.equals("0"))
            shareThree += getString(R.string.bjranks) + ":"
                    + mBJRanks + "  ";
        if (!mNJRanks.equals("0"))
            shareThree += getString(R.string.njranks) + ":"
                    + mNJRanks + "  ";

        // Extras one to four plus scorenum are the keys CommunityAddDataActivity receives.
        intent.putExtra("one", shareOne);
        intent.putExtra("two", detailScore.toString());
        intent.putExtra("three", shareThree);
        intent.putExtra("four", getString(R.string.schoolname) + ":" + mSchoolname);
        intent.putExtra("scorenum", mScoresNum);
        goActivity(intent);
    }

    /**
     * 导出数据
     */
    private void exportData() {
        // getExportData is handed a list that holds only this one exam.
        List<ScoresInfo> selectData = new ArrayList<>();
        ScoresInfo info = new ScoresInfo();
        info.setGrades(mGrades);
        info.setNames(mScoresName);
        info.setTotalsocre(Float.parseFloat(mTotalScores));
        info.setTotalscore_ranks(totalscore_ranks);
        info.setAvgscore(Float.parseFloat(mAvgScores));
        // Ranks of "--" become "0" before parsing. Because the fields themselves are overwritten,
        // a later community share sees "0" and omits those ranks.
        if (mBJRanks.equals("--")) {
            mBJRanks = "0";
        }
        info.setBjranks(Integer.parseInt(mBJRanks));
        if (mNJRanks.equals("--")) {
            mNJRanks = "0";
        }
        info.setNjranks(Integer.parseInt(mNJRanks));
        info.setExam_time(exam_time);
        List<ScoresDetailInfo> list1 = new ArrayList<>();
        // Each ScoresDetailInfo2 row is copied field by field into the ScoresDetailInfo type that
        // ScoresInfo carries.
        for (ScoresDetailInfo2 detailInfo : mScoresDetailList) {
            ScoresDetailInfo info1 = new ScoresDetailInfo();
            info1.setKemunames(detailInfo.getKemunames());
            info1.setScores(detailInfo.getScore());
            info1.setScores_ranks(detailInfo.getScores_ranks());
            list1.add(info1);
        }
        info.setDetaillist(list1);

        selectData.add(info);

        // File writing runs off the main thread, and the Handler message brings the outcome back
        // so the dialog is built on the UI thread.
        Thread thread = new Thread(new Runnable() {
            public void run() {
                String title = getString(R.string.app_name) + mBoyName + getString(R.string.tab_index);
                String content = ScoresManagerActivity.getExportData(ScoresFormVersion2Activity.this, selectData, title, 2);
                // The file name is the title plus CalendarTool.getCurRandomDate() and ".txt",
                // placed under MyApplication.getDownFilePath().
                path = MyApplication.getDownFilePath() + "/" + title + CalendarTool.getCurRandomDate() + ".txt";
                FileUtils.writeContentFromPath(path, content);
                mHandler.sendEmptyMessage(1);
            }
        });
        thread.start();
    }
}
