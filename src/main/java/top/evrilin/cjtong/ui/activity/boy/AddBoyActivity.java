/*
 * Screen that collects a child's name, sex, birth date and remarks and sends them to the server as
 * a new record. onCreate binds the views, loads the sex labels and shows the first label as the
 * default. initEvent wires the sex and birth fields to a list dialog and a date picker, which
 * write the chosen values back into those fields and, for sex, into the sex index. The submit
 * button runs add, which checks login and the required fields, posts a BoyInfo and, on an accepted
 * response, clears the inputs and posts two ResultEvent codes on EventBus. OkGo requests tagged
 * with this activity are cancelled in onDestroy.
 */
package top.evrilin.cjtong.ui.activity.boy;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lzy.okgo.OkGo;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.bean.BoyInfo;
import top.evrilin.cjtong.bean.eventbus.ResultEvent;
import top.evrilin.cjtong.net.CJTBoyInter;
import top.evrilin.cjtong.net.core.OkDataCallback;
import top.evrilin.cjtong.net.core.OkRes;
import top.evrilin.cjtong.ui.activity.base.AdsOriginBaseActivity;
import top.evrilin.cjtong.ui.view.IteView;
import top.evrilin.cjtong.ui.view.common.TitleView;
import top.evrilin.yzlibrary.utils.KeyBoardUtils;

public class AddBoyActivity extends AdsOriginBaseActivity {

    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.ite_add_boy_names)
    IteView iteAddBoyNames;
    @BindView(R.id.ite_add_boy_sex)
    IteView iteAddBoySex;
    @BindView(R.id.ite_add_boy_birth)
    IteView iteAddBoyBirth;
    @BindView(R.id.ite_add_boy_remarks)
    IteView iteAddBoyRemarks;

    /**
     * 0 男 1 女
     */
    int sex = 0;
    /**
     * Labels from R.array.sex; showSex lists the same array resource, so a dialog index is also a
     * valid index here and is the value stored in sex.
     */
    String[] sexarr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_boy_activity);
        ButterKnife.bind(this);
        //友盟统计 页面统计
        MobclickAgent.onEvent(this, "AddBoyActivity");
        // Showing sexarr[0] matches the default sex = 0, so the sex field is never blank before
        // the user picks; the array must hold at least one entry.
        sexarr = getResources().getStringArray(R.array.sex);
        iteAddBoySex.setInputSelectTxt(sexarr[0]);
        initEvent();
    }

    private void initEvent() {
        iteAddBoySex.setSelectClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the soft keyboard before the dialog opens so it is not left covering the
                // screen.
                KeyBoardUtils.closeSoftInput(AddBoyActivity.this);
                showSex();
            }
        });
        iteAddBoyBirth.setSelectClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyBoardUtils.closeSoftInput(AddBoyActivity.this);
                showBirth();
            }
        });
    }

    /**
     * ButterKnife routes only btn_submit here, so the switch has a single case.
     */
    @OnClick(R.id.btn_submit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                KeyBoardUtils.closeSoftInput(AddBoyActivity.this);
                add();
                break;
        }
    }

    private void add() {
        // The name is not trimmed, so a name of only spaces passes the empty check below.
        final String names = iteAddBoyNames.getVal().toString();
        // Nothing is validated or sent when checkIsLogin returns false.
        if (!MyApplication.checkIsLogin(this, 1, true)) return;

        if (TextUtils.isEmpty(names)) {
            showToast(getString(R.string.names_is_empty));
            return;
        }

        // Normally non-empty because onCreate fills in a default label and the field is never
        // cleared.
        if (TextUtils.isEmpty(iteAddBoySex.getVal().toString().trim())) {
            showToast(getString(R.string.please_select_sex));
            return;
        }
        // Holds whatever showBirth wrote, in yyyy-MM-dd form, or empty if no date was picked.
        String birth = iteAddBoyBirth.getVal();
        if (TextUtils.isEmpty(birth)) {
            showToast(getString(R.string.please_select_birth));
            return;
        }
        BoyInfo boyinfo = new BoyInfo();
        boyinfo.setNames(names);
        // Sends the index chosen in showSex, 0 if the user never changed it.
        boyinfo.setSex(sex);
        boyinfo.setBirth(birth);
        boyinfo.setRemarks(iteAddBoyRemarks.getVal());
        // The dialog is closed at the start of the callback, whether or not the request succeeded.
        showProgressDialog(this.getString(R.string.deal_ing));
        new CJTBoyInter(this).getCJTAddBoy(boyinfo, new OkDataCallback() {
            @Override
            public void onDataback(OkRes okRes) {
                closeProgressDialog();
                if (okRes.success) {
                    String data = okRes.data.toString();
                    // The success text is the name followed by add_data_suc, and the duplicate
                    // text is the name followed by names_is_repeat; the inputs are cleared only
                    // when dealRtnResponse returns true.
                    if (dealRtnResponse(data, names + " " + getString(R.string.add_data_suc), "", names + " " + getString(R.string.names_is_repeat), true)) {
                        // The sex field and the sex index are left as they are, so the next entry
                        // starts with the last chosen sex.
                        iteAddBoyNames.setInputSelectTxt("");
                        iteAddBoyBirth.setInputSelectTxt("");
                        iteAddBoyRemarks.setInputSelectTxt("");

                        // Codes 100 and 102 are posted in that order for subscribers elsewhere in
                        // the app.
                        EventBus.getDefault().post(new ResultEvent(100));
                        EventBus.getDefault().post(new ResultEvent(102));
                    }

                }

            }
        });
    }

    /**
     * A preselected index of -1 leaves no item checked, even after a previous choice.
     */
    private void showSex() {
        new MaterialDialog.Builder(this)
                .title(R.string.select_sex)
                .items(R.array.sex)
                .itemsCallbackSingleChoice(
                        -1,
                        new MaterialDialog.ListCallbackSingleChoice() {

                            public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                iteAddBoySex.setInputSelectTxt(sexarr[which]);
                                sex = which;
                                return true;
                            }
                        }).show();
    }

    /**
     * Opens on today's date each time, not on the last chosen date.
     */
    private void showBirth() {
        final Calendar mCalendar = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // DatePicker months and Calendar months are both zero-based, so they pass straight
                // through; for example 2015, 2, 7 formats as 2015-03-07.
                mCalendar.set(year, monthOfYear, dayOfMonth);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                iteAddBoyBirth.setInputSelectTxt(format.format(mCalendar.getTime()));
            }
        }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }
}
