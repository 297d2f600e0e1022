/*
 * Form screen for adding one award record for the child held in MyApplication.curSelectBoy.
 * onCreate binds the views, registers with EventBus and wires the grade and date pickers. The
 * pickers and the type switch fill the form, and the submit button runs add(). add() validates the
 * form, sends a JXInfo through CJTJxInter and, when the reply is accepted, clears the form and
 * posts ResultEvent 111. The list screen subscribes to 111 and reloads, so the two screens stay in
 * step without holding references to each other.
 */
package top.evrilin.cjtong.ui.activity.jx;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lzy.okgo.OkGo;
import com.umeng.analytics.MobclickAgent;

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

/**
 * 添加奖项
 * */
public class AddJXActivity extends AdsOriginBaseActivity {
    //标题
    TitleView titleView;

    //年级
    IteView iteAddJxGrade;
    /**
     * Grade labels, filled in onCreate from R.array.grade. The picker dialog lists the same array,
     * so the index it reports points at the matching entry here.
     */
    String[] mGradeStrs;

    //奖项类型名称
    TextView tvJxTypes;

    //奖项类型选项
    ImageView ivSwitch;
    /**
     * State of the type switch: true stands for the jx_types_jiang label and false for
     * jx_types_cheng. add() sends the text of whichever label is current as the award type.
     */
    Boolean isJiang = true;

    //奖项名称
    IteView iteAddJxNames;

    //获奖时间
    IteView iteAddJxTimes;

    //内容
    IteView iteAddJxRemarks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_jx_activity);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        MobclickAgent.onEvent(this, "AddJXActivity");

        // Must be loaded before the grade picker can open, since showGrades indexes this array
        // with the chosen position.
        mGradeStrs = getResources().getStringArray(R.array.grade);
        // When no child is selected yet, the title is left unset here and getBoysList is called;
        // onResultEvent sets the title when result 109 arrives.
        if (MyApplication.curSelectBoy != null) {
            titleView.setTopTitle(MyApplication.curSelectBoy.getNames() + getString(R.string.add_jx));
        } else {
            getBoysList(this);
        }


        initEvent();
    }

    private void initEvent() {
        iteAddJxGrade.setSelectClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The soft keyboard is closed before the picker opens so it does not stay over the
                // dialog while a text field still has focus.
                KeyBoardUtils.closeSoftInput(AddJXActivity.this);
                showGrades();
            }
        });

        iteAddJxTimes.setSelectClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeSoftInput(AddJXActivity.this);
                showSelectTimes();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultEvent(ResultEvent resultEvent) {
        if (resultEvent == null) return;

        // Only code 109 is handled here. Other results, including the 111 this screen posts after
        // an add, reach this subscriber too and are ignored.
        if (resultEvent.result == 109) {
            titleView.setTopTitle(MyApplication.curSelectBoy.getNames() + getString(R.string.add_jx));
        }
    }


    /**
     * Click handler that the view binding attaches to iv_switch and btn_submit; any other id falls
     * through the switch and does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_switch:
                // The icon, the label and the flag change together, so the label on screen always
                // matches the type add() will send.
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
                KeyBoardUtils.closeSoftInput(AddJXActivity.this);
                add();
                break;
        }
    }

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

    int gradeIndex = 0;


    private void add() {
        // The login check runs first; if it fails, nothing is validated or sent.
        if (!MyApplication.checkIsLogin(this, 1, true)) return;


        // Grade and award name are required. Date and remarks are optional and go out as whatever
        // the fields hold, which may be empty.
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

        // The progress dialog is shown only after validation passes; the callback closes it
        // whether or not the request succeeds.
        showProgressDialog(getString(R.string.deal_ing));

        JXInfo jxInfo = new JXInfo();
        jxInfo.setBoynum(MyApplication.curSelectBoy.getBoynum());
        jxInfo.setJxtypes(getString(isJiang ? R.string.jx_types_jiang : R.string.jx_types_cheng));
        jxInfo.setJxnames(names);
        jxInfo.setGrades(grade);
        jxInfo.setJxtimes(iteAddJxTimes.getVal());
        jxInfo.setJxremarks(iteAddJxRemarks.getVal());

        new CJTJxInter(this).getCJTAddJX(jxInfo, new OkDataCallback() {
            @Override
            public void onDataback(OkRes okRes) {
                closeProgressDialog();
                if (okRes.success) {
                    // dealRtnResponse reads the server reply and shows one of the messages built
                    // here. For example, grade "G", child "C" and award "A" give "G C A " followed
                    // by the add_data_suc text, or by data_is_repeat for a duplicate. Its boolean
                    // decides whether the form is reset.
                    boolean isAdded = dealRtnResponse(okRes.data.toString(),
                            grade + " " + MyApplication.curSelectBoy.getNames() + " " + names + " " + getString(R.string.add_data_suc),
                            "",
                            grade + " " + MyApplication.curSelectBoy.getNames() + " " + names + " " + getString(R.string.data_is_repeat),
                            true);
                    // Fields are cleared only when the add is accepted, so after a failure or
                    // duplicate the user keeps the input and can retry.
                    if (isAdded) {
                        iteAddJxGrade.setInputSelectTxt("");
                        iteAddJxNames.setInputSelectTxt("");
                        iteAddJxTimes.setInputSelectTxt("");
                        iteAddJxRemarks.setInputSelectTxt("");

                        // The list screen refreshes on 111, so the new record appears there.
                        EventBus.getDefault().post(new ResultEvent(111));
                    }
                }
            }
        });
    }

    private void showSelectTimes() {
        final Calendar mCalendar = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker reports a zero-based month, the same as Calendar, so it is passed on
                // unchanged. Month 2 is stored as March and formats as "03" under the yyyy-MM-dd
                // pattern.
                mCalendar.set(year, month, dayOfMonth);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                iteAddJxTimes.setInputSelectTxt(sdf.format(mCalendar.getTime()));
            }
        }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH))
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate, so a destroyed screen no longer receives events.
        EventBus.getDefault().unregister(this);
        // Cancels OkGo requests tagged with this activity, so late replies are not delivered to a
        // destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }
}
