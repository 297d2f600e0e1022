/*
 * Edit screen for one existing important day, passed in by ImportantDayActivity as a Serializable
 * extra. It reuses the add form's layout. initData fills that form from the item, and the same
 * rank and date pickers as the add screen change the values. update writes the checked values back
 * into the item and sends it through CJTImportantDayInter. After a confirmed save the screen
 * closes and posts ResultEvent 102 so the list reloads.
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

public class ImportantDayUpdateActivity extends AdsOriginBaseActivity {

    TitleView titleView;
    IteView iteAddTitles;
    IteView iteAddRanks;
    IteView iteAddTimes;
    Button btnDel;

    /**
     * The record being edited. update writes the new values into this same object before sending
     * it.
     */
    ImportantDayInfo item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the add screen's layout, so the same view ids and binding fields apply here.
        setContentView(R.layout.important_day_add_activity);
        ButterKnife.bind(this);

        // Without the extra there is nothing to edit, so the screen closes before initEvent and
        // initData, which both rely on item.
        item = (ImportantDayInfo) getIntent().getSerializableExtra("ImportantDayInfo");
        if (item == null) {
            showToast(getString(R.string.data_has_wrong));
            finish();
            return;
        }

        initEvent();
        initData();
    }

    /**
     * Starts at -1 and is set by initData or showRanks. If it is still -1 when update runs, the
     * save is blocked.
     */
    int ranksIndex = -1;

    private void initEvent() {
        iteAddRanks.setSelectClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeSoftInput(ImportantDayUpdateActivity.this);
                showRanks();
            }
        });
        iteAddTimes.setSelectClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeSoftInput(ImportantDayUpdateActivity.this);
                showTimes();
            }
        });

    }

    private void initData() {
        // remarks holds the rank index written by the add screen ("0", "1" or "2"). Any other
        // value shows the default label but leaves ranksIndex at -1, so the user must pick a rank
        // before saving.
        String remarkIndex = item.getRemarks();
        String ranks = "一级";
        switch (remarkIndex){
            case "0":
                ranks = "一级";
                ranksIndex  = 0;
                break;
            case "1":
                ranks = "二级";
                ranksIndex  = 1;
                break;
            case "2":
                ranks = "三级";
                ranksIndex  = 2;
                break;
        }
        iteAddRanks.setInputSelectTxt(ranks);
        iteAddTitles.setInputSelectTxt(item.getTitles());
        // Keeps the first 10 characters, so a stored yyyy-MM-dd HH:mm:ss shows as yyyy-MM-dd, the
        // same form the date picker writes. A value shorter than 10 characters would throw here.
        iteAddTimes.setInputSelectTxt(item.getTimes().substring(0,10));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_sub:
                KeyBoardUtils.closeSoftInput(this);
                update();
                break;

        }
    }

    private void update() {
        // The checks run in the same order as on the add screen: login, rank, title, date. The
        // first one that fails shows its toast and stops.
        final String names = iteAddTitles.getVal().toString();
        if (!MyApplication.checkIsLogin(this, 1, true)) {
            return;
        }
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

        // The fields are set on item before the request. If the request fails, item already holds
        // the edited values. The date is stored as the field holds it, with no time appended.
        item.setTitles(names);
        item.setTimes(times);
        item.setRemarks(ranksIndex + "");

        showProgressDialog(getString(R.string.deal_ing));
        CJTImportantDayInter mNet = new CJTImportantDayInter(this);
        mNet.getCJTUpdateDay(item, new OkDataCallback() {
            @Override
            public void onDataback(OkRes okRes) {
                closeProgressDialog();
                if (okRes.success) {
                    // The screen only closes and posts the event when dealRtnResponse returns
                    // true. Otherwise the form stays open for another try.
                    if (dealRtnResponse(okRes.data.toString(), names + " " + getString(R.string.update_data_suc), "修改失败，请重试", "", true)) {
                        finish();
                        // ImportantDayActivity is still registered while this screen is in front,
                        // so 102 makes it reload from page 1 and show the edit.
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
                        // which is zero-based and matches the "0", "1", "2" codes that initData
                        // maps back to labels.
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
                // Months are zero-based in both the picker and Calendar, so monthOfYear is passed
                // through unchanged before formatting as yyyy-MM-dd.
                mCalendar.set(year, monthOfYear, dayOfMonth);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                iteAddTimes.setInputSelectTxt(sdf.format(mCalendar.getTime()));
            }
        }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar
                .get(Calendar.DAY_OF_MONTH));
        dpd.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending OkGo requests tagged with this activity so the update callback does not
        // run after the screen is gone.
        OkGo.getInstance().cancelTag(this);
    }
}
