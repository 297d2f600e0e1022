/*
 * Form screen that creates a new important day from a title, a rank picked from a list dialog and
 * a date picked from a date dialog. The pickers store their choice in the IteView fields and in
 * ranksIndex. add reads these values back, checks them and sends an ImportantDayInfo through
 * CJTImportantDayInter. After a confirmed save the screen closes and posts ResultEvent 102, so the
 * list screen reloads.
 */
package top.evrilin.cjtong.ui.activity.day;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lzy.okgo.OkGo;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.bean.ImportantDayInfo;
import top.evrilin.cjtong.bean.eventbus.ResultEvent;
import top.evrilin.cjtong.net.CJTImportantDayInter;
import top.evrilin.cjtong.net.core.OkDataCallback;
import top.evrilin.cjtong.net.core.OkRes;
import top.evrilin.cjtong.ui.activity.base.AdsOriginBaseActivity;
import top.evrilin.cjtong.ui.view.IteView;
import top.evrilin.cjtong.ui.view.common.TitleView;
import top.evrilin.yzlibrary.utils.KeyBoardUtils;

public class ImportantDayAddActivity extends AdsOriginBaseActivity {


    TitleView titleView;
    IteView iteAddTitles;
    IteView iteAddRanks;
    IteView iteAddTimes;
    Button btnDel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.important_day_add_activity);
        ButterKnife.bind(this);
        initEvent();
    }

    /**
     * Zero-based position of the chosen rank in R.array.day_ranks; -1 means none has been picked
     * yet, which blocks add.
     */
    int ranksIndex = -1;

    private void initEvent() {
        // The keyboard is closed before each picker opens so it does not cover the dialog.
        iteAddRanks.setSelectClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeSoftInput(ImportantDayAddActivity.this);
                showRanks();
            }
        });
        iteAddTimes.setSelectClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeSoftInput(ImportantDayAddActivity.this);
                showTimes();
            }
        });

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_sub:
                KeyBoardUtils.closeSoftInput(this);
                add();
                break;

        }
    }

    private void add() {
        // The title is read before the login check but only used once every check passes.
        final String names = iteAddTitles.getVal().toString();
        if (!MyApplication.checkIsLogin(this, 1, true)) {
            return;
        }
        // The checks run in order: login, rank, title, date. The first one that fails shows its
        // toast and stops, so only one message appears per tap.
        if (ranksIndex == -1) {
            showToast(getString(R.string.input_day_ranks_select));
            return;
        }
        if (TextUtils.isEmpty(names)) {
            showToast(getString(R.string.input_day_title_hint));
            return;
        }

        String times = iteAddTimes.getVal();
        if (TextUtils.isEmpty(times)) {
            showToast(getString(R.string.input_day_time_select));
            return;
        }
        ImportantDayInfo info = new ImportantDayInfo();
        info.setTitles(names);
        // The picker gives only yyyy-MM-dd, so a fixed noon time is appended to form yyyy-MM-dd
        // 12:00:00.
        info.setTimes(times + " 12:00:00");
        // The rank travels in remarks as its index written in decimal; the second list entry
        // becomes "1". ImportantDayUpdateActivity reads these strings back.
        info.setRemarks(ranksIndex + "");

        showProgressDialog(getString(R.string.deal_ing));
        CJTImportantDayInter mNet = new CJTImportantDayInter(this);
        mNet.getCJTAddDay(info, new OkDataCallback() {
            @Override
            public void onDataback(OkRes okRes) {
                closeProgressDialog();
                if (okRes.success) {
                    // The screen only closes and posts the event when dealRtnResponse returns
                    // true. Otherwise the form stays open with its input kept.
                    if (dealRtnResponse(okRes.data.toString(), names + " " + getString(R.string.add_data_suc), "添加失败，请重试", "", true)) {
                        finish();
                        // Posting 102 makes ImportantDayActivity, which stays registered while
                        // this screen is in front, reload its list from page 1.
                        EventBus.getDefault().post(new ResultEvent(102));
                    }
                }
            }
        });
    }

    private void showRanks() {
        new MaterialDialog.Builder(this)
                .title(R.string.input_day_ranks)
                .items(R.array.day_ranks)
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        iteAddRanks.setInputSelectTxt(text.toString());
                        // which is zero-based and matches the order of R.array.day_ranks. Choosing
                        // again simply overwrites the earlier pick.
                        ranksIndex = which;
                        return true;
                    }
                })
                .show();
    }

    private void showTimes() {
        //创建日期期选对话框
        Calendar mCalendar = Calendar.getInstance();
        DatePickerDialog dpd = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The picker and Calendar both count months from zero, so monthOfYear is passed
                // through unchanged before formatting as yyyy-MM-dd.
                mCalendar.set(year, monthOfYear, dayOfMonth);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                iteAddTimes.setInputSelectTxt(sdf.format(mCalendar.getTime()));
            }
        }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar
                .get(Calendar.DAY_OF_MONTH));
        // A new Calendar is taken on every open, so the dialog always starts on today's date, not
        // on the last one picked.
        dpd.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending OkGo requests tagged with this activity so the add callback does not run
        // after the screen is gone.
        OkGo.getInstance().cancelTag(this);
    }
}
