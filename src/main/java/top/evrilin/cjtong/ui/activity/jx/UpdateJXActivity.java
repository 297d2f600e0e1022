/*
 * Edits or deletes one JXInfo record passed in through the "jxinfo" intent extra, prefilling the
 * form from it and sending changes through CJTJxInter. The grade comes from a single-choice list
 * dialog, the date from a date picker, and the type from a two-state switch that flips between the
 * jiang and cheng strings. Submit copies the form back into the same JXInfo object before the
 * update request; delete first asks for confirmation. A successful delete, or an update judged
 * successful, posts ResultEvent(111). EventBus registration in onCreate is paired with
 * unregistering, and with cancelling OkGo requests tagged with this activity, in onDestroy.
 */
package top.evrilin.cjtong.ui.activity.jx;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lzy.okgo.OkGo;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.bean.JXInfo;
import top.evrilin.cjtong.bean.eventbus.ResultEvent;
import top.evrilin.cjtong.net.CJTJxInter;
import top.evrilin.cjtong.net.core.OkDataCallback;
import top.evrilin.cjtong.net.core.OkRes;
import top.evrilin.cjtong.ui.activity.base.AdsOriginBaseActivity;
import top.evrilin.cjtong.ui.view.IteView;
import top.evrilin.cjtong.ui.view.common.TitleView;
import top.evrilin.yzlibrary.utils.KeyBoardUtils;

public class UpdateJXActivity extends AdsOriginBaseActivity {
    /**
     * These view fields are filled by the binding class when ButterKnife.bind runs in onCreate and
     * reset to null by its unbind, so they are only usable between those two points.
     */
    TextView tvJxTypes;
    ImageView ivSwitch;
    TitleView titleView;
    IteView iteAddJxGrade;
    IteView iteAddJxNames;
    IteView iteAddJxTimes;
    IteView iteAddJxRemarks;

    /**
     * Loaded from R.array.grade, the same array the grade dialog lists, so the dialog's selection
     * index maps straight into it.
     */
    String[] mGradeStrs;
    /**
     * Tracks the switch state: true shows switch_on with the jiang label, false shows switch_off
     * with the cheng label, and update turns it back into the jxtypes string.
     */
    Boolean isJiang = true;
    int gradeIndex = 0;

    /**
     * Never null after onCreate, because a blank JXInfo replaces a missing extra; update and
     * delData write to and read from it in place.
     */
    JXInfo mJxInfo;

    /**
     * The record travels as a Serializable extra under the key "jxinfo", the same key onCreate
     * reads back.
     */
    public static void actionStart(Context context, JXInfo jxInfo) {
        Intent intent = new Intent(context, UpdateJXActivity.class);
        intent.putExtra("jxinfo", jxInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_jx_activity);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // With no selected boy, getBoysList is called, and the title is filled in later when a
        // ResultEvent with code 109 arrives in onResultEvent.
        if (MyApplication.curSelectBoy != null) {
            titleView.setTopTitle(MyApplication.curSelectBoy.getNames() + getString(R.string.update_jx));
        } else {
            getBoysList(this);
        }

        titleView.setTvSubVisible(true);
        mGradeStrs = getResources().getStringArray(R.array.grade);

        mJxInfo = (JXInfo) getIntent().getSerializableExtra("jxinfo");
        if (mJxInfo == null) {
            mJxInfo = new JXInfo();
        }
        // Must run after bind, because initData writes straight into the bound views.
        initData();

        initEvent();
    }

    private void initEvent() {
        iteAddJxGrade.setSelectClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeSoftInput(UpdateJXActivity.this);
                showGrades();
            }
        });

        iteAddJxTimes.setSelectClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeSoftInput(UpdateJXActivity.this);
                showSelectTimes();
            }
        });
    }

    /**
     * The form is prefilled only when boynames is non-empty, so a blank record leaves every field
     * empty and the switch at its default jiang state; any jxtypes other than the jiang string
     * shows as cheng.
     */
    private void initData() {
        if (mJxInfo != null && !TextUtils.isEmpty(mJxInfo.getBoynames())) {
            isJiang = mJxInfo.getJxtypes().equals(getString(R.string.jx_types_jiang));
            if (isJiang) {
                ivSwitch.setImageDrawable(getResources().getDrawable(R.drawable.switch_on));
                tvJxTypes.setText(getString(R.string.jx_types_jiang));

            } else {
                ivSwitch.setImageDrawable(getResources().getDrawable(R.drawable.switch_off));
                tvJxTypes.setText(getString(R.string.jx_types_cheng));
            }
            iteAddJxGrade.setInputSelectTxt(mJxInfo.getGrades());
            iteAddJxNames.setInputSelectTxt(mJxInfo.getJxnames());
            // Times and remarks are written only when non-empty, so an empty stored value does not
            // overwrite what the field already shows.
            if (!TextUtils.isEmpty(mJxInfo.getJxtimes())) {
                iteAddJxTimes.setInputSelectTxt(mJxInfo.getJxtimes());
            }
            if (!TextUtils.isEmpty(mJxInfo.getJxremarks())) {
                iteAddJxRemarks.setInputSelectTxt(mJxInfo.getJxremarks());
            }
        }
    }

    /**
     * Delivered on the main thread because it touches the title view; only code 109 is acted on,
     * so the 111 events this activity posts are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultEvent(ResultEvent resultEvent) {
        if (resultEvent == null) {
            return;
        }
        if (resultEvent.result == 109) {
            titleView.setTopTitle(MyApplication.curSelectBoy.getNames() + getString(R.string.update_jx));
        }
    }


    /**
     * The binding class routes clicks on iv_switch, btn_submit and ll_sub here through debouncing
     * listeners.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_switch://类型
                // Icon, label and flag are flipped together so the switch shown always matches
                // what update will save.
                if (isJiang) {
                    ivSwitch.setImageDrawable(getResources().getDrawable(R.drawable.switch_off));
                    tvJxTypes.setText(getString(R.string.jx_types_cheng));
                    isJiang = false;
                } else {
                    ivSwitch.setImageDrawable(getResources().getDrawable(R.drawable.switch_on));
                    tvJxTypes.setText(getString(R.string.jx_types_jiang));
                    isJiang = true;
                }
                break;
            case R.id.btn_submit:
                update();
                break;
            case R.id.ll_sub:
                del();
                break;
        }
    }

    /**
     * The delete request is sent only from the dialog's positive button; cancelling leaves the
     * record untouched.
     */
    private void del() {
        new MaterialDialog.Builder(this)
                .title(R.string.del)
                .content(R.string.del_confirm)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .negativeColorRes(R.color.gray)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        delData();
                    }
                })
                .show();
    }

    private void delData() {
        // When checkIsLogin returns false, no progress dialog is shown and no request is sent.
        if (!MyApplication.checkIsLogin(this, 1, true)) {
            return;
        }
        showProgressDialog(getString(R.string.deal_ing));
        new CJTJxInter(this).getCJTDelJX(mJxInfo.getJxnum(), new OkDataCallback() {
            @Override
            public void onDataback(OkRes okRes) {
                closeProgressDialog();
                // A delete counts as successful only when okRes.success holds and the data, with
                // double quotes removed, is exactly "1", so a quoted "1" also passes; for any
                // other response the progress dialog closes and the screen stays open.
                if (okRes.success && okRes.data.toString().replace("\"", "").equals("1")) {
                    showToast(getString(R.string.del_suc));
                    EventBus.getDefault().post(new ResultEvent(111));
                    finish();
                }
            }
        });
    }

    /**
     * An initial selection of -1 means no item is preselected, and returning true from onSelection
     * accepts the tap.
     */
    private void showGrades() {
        new MaterialDialog.Builder(this)
                .title(R.string.select_grade)
                .items(R.array.grade)
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        iteAddJxGrade.setInputSelectTxt(mGradeStrs[which]);
                        gradeIndex = which;
                        return true;
                    }
                })
                .show();
    }

    /**
     * Grade and names are required and checked in that order, each stopping with its own toast;
     * times and remarks are optional and saved as they are, even when empty.
     */
    private void update() {
        final String grade = iteAddJxGrade.getVal();
        if (TextUtils.isEmpty(grade)) {
            showToast(getString(R.string.please_select_grade));
            return;
        }

        final String names = iteAddJxNames.getVal();
        if (TextUtils.isEmpty(names)) {
            showToast(getString(R.string.please_input_names));
            return;
        }

        showProgressDialog(getString(R.string.deal_ing));
        // This relies on MyApplication.curSelectBoy being set by now; the record is tied to that
        // boy's boynum, whatever boy it came with.
        mJxInfo.setBoynum(MyApplication.curSelectBoy.getBoynum());
        mJxInfo.setJxtypes(getString(isJiang ? R.string.jx_types_jiang : R.string.jx_types_cheng));
        mJxInfo.setJxnames(names);
        mJxInfo.setGrades(grade);
        mJxInfo.setJxtimes(iteAddJxTimes.getVal());
        mJxInfo.setJxremarks(iteAddJxRemarks.getVal());

        new CJTJxInter(this).getCJTUpdateJX(mJxInfo, new OkDataCallback() {
            @Override
            public void onDataback(OkRes okRes) {
                closeProgressDialog();
                if (okRes.success) {
                    // dealRtnResponse judges the response data; the message it is given is built
                    // from grade, boy name, names and the save-success text, joined by spaces.
                    boolean isSuc = dealRtnResponse(okRes.data.toString(),
                            grade + " " + MyApplication.curSelectBoy.getNames() + " " + names + " " + getString(R.string.save_data_suc),
                            "", "", true);
                    if (isSuc) {
                        // Unlike the delete path, the activity is not finished here after a
                        // successful update.
                        EventBus.getDefault().post(new ResultEvent(111));
                    }
                }
            }
        });
    }

    private void showSelectTimes() {
        // The calendar starts at the current date, so the picker opens on today; onDateSet then
        // reuses it to format the chosen day as yyyy-MM-dd.
        final Calendar mCalendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        // monthOfYear is zero-based, as Calendar expects, so the first month
                        // formats as "01".
                        mCalendar.set(year, monthOfYear, dayOfMonth);
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        iteAddJxTimes.setInputSelectTxt(format.format(mCalendar.getTime()));
                    }
                },
                mCalendar.get(Calendar.YEAR),
                mCalendar.get(Calendar.MONTH),
                mCalendar.get(Calendar.DAY_OF_MONTH)
        );
        datePickerDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register call in onCreate, and cancelTag stops OkGo
        // requests tagged with this activity so their callbacks do not run against a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
        OkGo.getInstance().cancelTag(this);
    }
}
