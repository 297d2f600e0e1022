/*
 * Lets the user edit the general details of an existing exam score record and saves them to the
 * server. actionStart puts the record into the Intent under "scoresinfo", and onCreate reads it
 * back, binds the views, loads the grade and term lists and fills the form from the record. Exam
 * time, grade and term are picked through dialogs that write into their fields; the other fields
 * are typed. Tapping the submit view runs update, which checks the required fields, builds a new
 * ScoresInfo from the form and the passed record, and sends it. After a confirmed save it posts
 * two EventBus events and closes.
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

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lzy.okgo.OkGo;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.bean.eventbus.ResultEvent;
import top.evrilin.cjtong.bean.eventbus.ResultScoreInfoEvent;
import top.evrilin.cjtong.bean.scores.ScoresInfo;
import top.evrilin.cjtong.net.CJTScoreManangerInter;
import top.evrilin.cjtong.net.core.OkDataCallback;
import top.evrilin.cjtong.net.core.OkRes;
import top.evrilin.cjtong.ui.activity.base.AdsBannerBaseActivity;
import top.evrilin.cjtong.ui.view.IteView;
import top.evrilin.yzlibrary.utils.CalendarTool;

public class UpdateScoreInfoActivity extends AdsBannerBaseActivity {

    /**
     * These IteView fields are set by UpdateScoreInfoActivity_ViewBinding when ButterKnife.bind
     * runs and are null before that; they are package-private so that class can assign them.
     */
    IteView iteName;
    IteView iteSchoolName;
    IteView iteExamTime;
    IteView iteGrade;
    IteView iteTerm;
    IteView iteBjRanks;
    IteView iteBjTotalPeopleNum;
    IteView iteNjRanks;
    IteView iteNjTotalPeopleNum;
    IteView iteTotalScoreRanks;
    IteView iteRemarks;

    /**
     * The record being edited, as passed through the Intent; it is null when the activity is
     * started without that extra.
     */
    private ScoresInfo model;
    private String boynames;
    /**
     * Loaded from the same array resources the pick dialogs list, so a dialog's selected index
     * maps straight to an entry here.
     */
    private String[] mGradeStrs;
    private String[] mTermsStrs;

    /**
     * Passes the record under the key "scoresinfo", which onCreate reads back with
     * getSerializableExtra; the two keys must stay equal.
     */
    public static void actionStart(Context context, ScoresInfo model, String boynames) {
        Intent intent = new Intent(context, UpdateScoreInfoActivity.class);
        intent.putExtra("scoresinfo", model);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because the binding finds the views
        // inside the content view and throws if they are missing.
        setContentView(R.layout.update_score_info_activity);
        ButterKnife.bind(this);
        // Reports an analytics event under this fixed name each time the activity is created.
        MobclickAgent.onEvent(this, "UpdateScoresActivity");
        model = (ScoresInfo) getIntent().getSerializableExtra("scoresinfo");
        boynames = getIntent().getStringExtra("boynames");
        mGradeStrs = getResources().getStringArray(R.array.grade);
        mTermsStrs = getResources().getStringArray(R.array.term);
        // initUI comes after the reads above because it fills the form from model.
        initUI();
        // Only iteNjRanks and iteNjTotalPeopleNum are switched to numeric input here; iteBjRanks
        // and iteBjTotalPeopleNum keep whatever input type IteView and the layout give them.
        iteNjRanks.setEtInputType(InputType.TYPE_CLASS_NUMBER);
        iteNjTotalPeopleNum.setEtInputType(InputType.TYPE_CLASS_NUMBER);
    }

    private void initUI() {
        // Exam time, grade and term are chosen rather than typed; each select click opens the
        // matching picker, which writes its result back into the same field.
        iteExamTime.setSelectClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectExamTimeDialog();
            }
        });
        iteGrade.setSelectClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGrades();
            }
        });
        iteTerm.setSelectClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTerm();
            }
        });

        // The form is prefilled only for a record with a non-empty name; otherwise it stays blank.
        if (model != null && !TextUtils.isEmpty(model.getNames())) {
            iteName.setInputSelectTxt(model.getNames());
            iteSchoolName.setInputSelectTxt(model.getSchoolname());
            // The stored time has a 'T' between the date and the clock time; it is replaced with a
            // space before CalendarTool reformats the value to the "yyyy-MM-dd" pattern that the
            // date picker also writes.
            iteExamTime.setInputSelectTxt(CalendarTool.getStringByFormat(model.getExam_time().replace("T", " "), "yyyy-MM-dd"));
            iteGrade.setInputSelectTxt(model.getGrades());
            iteTerm.setInputSelectTxt(model.getTerm());
            // A rank of 0 counts as not set and leaves the field empty, while the people counts
            // are objects and are skipped only when null.
            if (model.getNjranks() != 0) {
                iteNjRanks.setInputSelectTxt(model.getNjranks() + "");
            }
            if (model.getNjtotalpeoplenum() != null) {
                iteNjTotalPeopleNum.setInputSelectTxt(model.getNjtotalpeoplenum() + "");
            }
            if (model.getBjranks() != 0) {
                iteBjRanks.setInputSelectTxt(model.getBjranks() + "");
            }
            if (model.getBjtotalpeoplenum() != null) {
                iteBjTotalPeopleNum.setInputSelectTxt(model.getBjtotalpeoplenum() + "");
            }

            iteTotalScoreRanks.setInputSelectTxt(model.getTotalscore_ranks());
            iteRemarks.setInputSelectTxt(model.getRemarks());
        }
    }

    /**
     * Called through the binding's listener on ll_sub; any other id falls through the switch and
     * does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_sub:
                update();
                break;
        }
    }

    private void update() {
        // The checks run in this order and stop at the first empty field with a toast, before any
        // dialog or request. The rank, people-count, total-score-rank and remark fields may be
        // left empty.
        if (TextUtils.isEmpty(iteName.getVal())) {
            showToast("请输入考试名称");
            return;
        }
        if (TextUtils.isEmpty(iteSchoolName.getVal())) {
            showToast(getString(R.string.please_input_schoolname));
            return;
        }
        if (TextUtils.isEmpty(iteExamTime.getVal().toString())) {
            showToast(getString(R.string.please_input_exam_time));
            return;
        }

        if (TextUtils.isEmpty(iteGrade.getVal().toString())) {
            showToast(getString(R.string.please_select_grade));
            return;
        }

        if (TextUtils.isEmpty(iteTerm.getVal().toString())) {
            showToast(getString(R.string.please_select_term));
            return;
        }

        // This dialog is closed only inside the request callback below.
        showProgressDialog();

        // A new record is built from the form. scorenum, so the server can tell which record to
        // update, and the total and average, which this form does not edit, come from the record
        // that was passed in.
        final ScoresInfo item = new ScoresInfo();
        item.setNames(iteName.getVal());
        item.setSchoolname(iteSchoolName.getVal());
        item.setExam_time(iteExamTime.getVal());
        item.setGrades(iteGrade.getVal());
        item.setTerm(iteTerm.getVal());
        item.setTotalscore_ranks(iteTotalScoreRanks.getVal());
        // Integer.parseInt throws on empty or non-numeric text and the exception is dropped, so
        // "12" sets 12 while "" leaves the rank at the value a new ScoresInfo starts with.
        try {
            item.setBjranks(Integer.parseInt(iteBjRanks.getVal()));
        } catch (Exception e) {
        }
        // The people counts are passed on as raw text, without parsing.
        item.setBjtotalpeoplenum(iteBjTotalPeopleNum.getVal());
        try {
            item.setNjranks(Integer.parseInt(iteNjRanks.getVal()));
        } catch (Exception e) {
        }
        item.setNjtotalpeoplenum(iteNjTotalPeopleNum.getVal());
        item.setRemarks(iteRemarks.getVal());
        item.setScorenum(model.getScorenum());
        item.setTotalsocre(model.getTotalsocre());
        item.setAvgscore(model.getAvgscore());

        // The request runs asynchronously: update returns at once, and everything after the send
        // happens in onDataback.
        new CJTScoreManangerInter(this).getCJTUpdateScoreInfo(item, new OkDataCallback() {
            @Override
            public void onDataback(OkRes res) {
                closeProgressDialog();
                // When res.success is false, the callback only closes the progress dialog and
                // shows no message.
                if (res.success) {
                    // The events are posted and the screen closed only when dealRtnResponse
                    // accepts the reply text; otherwise a save-failed toast is shown.
                    if (dealRtnResponse(res.data.toString(), getString(R.string.save_data_suc), "", "", true)) {
                        // The event carries the new item, so listeners receive the edited values
                        // rather than the passed record; the ResultEvent with code 109 follows
                        // right after.
                        EventBus.getDefault().post(new ResultScoreInfoEvent(item));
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
        // Cancels the OkGo requests registered under this activity as tag once the activity is
        // destroyed.
        OkGo.getInstance().cancelTag(this);
    }

    private void showSelectExamTimeDialog() {

        // Starts at the current date, which is also the picker's initial selection; each pick
        // overwrites it.
        final Calendar mCalendar = Calendar.getInstance();

        DatePickerDialog dateDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based like Calendar.MONTH, so it is passed on unchanged; a
                // pick in March arrives as 2.
                mCalendar.set(year, monthOfYear, dayOfMonth);
                // The text uses the same "yyyy-MM-dd" form as the prefilled value, so both paths
                // put the same shape of text in the field.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                iteExamTime.setInputSelectTxt(format.format(mCalendar.getTime()));
            }
        }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
        dateDialog.show();
    }

    private void showGrades() {
        new MaterialDialog.Builder(this)
                .title(R.string.select_grade)
                .items(R.array.grade)
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        iteGrade.setInputSelectTxt(mGradeStrs[which]);
                        // Returning true accepts the choice.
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
                        // which indexes R.array.term, the array mTermsStrs was loaded from in
                        // onCreate, so the two stay aligned.
                        iteTerm.setInputSelectTxt(mTermsStrs[which]);
                        return true;
                    }
                })
                .show();
    }
}
