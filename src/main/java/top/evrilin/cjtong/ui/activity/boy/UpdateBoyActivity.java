/*
 * Edits or deletes one child record, passed in as a serializable "BoyInfo" extra, using the
 * add-child layout with another title. onCreate fills the form from the record. Sex and birth date
 * are picked through dialogs that set both the shown text and the value that is sent. Saving
 * validates the form, copies it into mBoyInfo and sends it through CJTBoyInter; deleting asks for
 * confirmation first. On success both paths post ResultEvent 100 and 102, so SelectBoyActivity
 * reloads. A delete also clears MyApplication's current child and list and closes the screen.
 */
package top.evrilin.cjtong.ui.activity.boy;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lzy.okgo.OkGo;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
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

/**
 * 修改小孩信息
 */
public class UpdateBoyActivity extends AdsOriginBaseActivity {

    /**
     * update() writes the form values into this same object before sending, so they stay in it
     * even if the request fails.
     */
    BoyInfo mBoyInfo;

    /**
     * Row index into R.array.sex, 0 by default. When loading, 0 is shown as "男" and any other
     * value as "女".
     */
    int sex = 0;
    String[] sexarr;//性别
    TitleView titleView;
    IteView iteAddBoyNames, iteAddBoySex, iteAddBoyBirth, iteAddBoyRemarks;

    public static void actionStart(Context context, BoyInfo boyInfo) {
        Intent intent = new Intent(context, UpdateBoyActivity.class);
        intent.putExtra("BoyInfo", boyInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_boy_activity);
        ButterKnife.bind(this);

        MobclickAgent.onEvent(this, "UpdateBoyActivity");

        titleView.setTopTitle(getString(R.string.update_boy));//标题
        titleView.setTvSubVisible(true);

        //加载string.xml定义的字符串数组
        sexarr = getResources().getStringArray(R.array.sex);
        // A missing extra gives an empty BoyInfo, which initData leaves unfilled because it has no
        // boynum.
        mBoyInfo = (BoyInfo) getIntent().getSerializableExtra("BoyInfo");
        if (mBoyInfo == null) {
            mBoyInfo = new BoyInfo();
        }

        initEvent();
        initData();
    }

    private void initEvent() {
        iteAddBoySex.setSelectClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeSoftInput(UpdateBoyActivity.this);
                showSex();
            }
        });

        iteAddBoyBirth.setSelectClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeSoftInput(UpdateBoyActivity.this);
                showBirth();
            }
        });
    }

    private void initData() {
        if (mBoyInfo == null || TextUtils.isEmpty(mBoyInfo.getBoynum())) {
            return;
        }

        try {//如果失败,不予处理
            // The name from before editing is kept in oldnames, because update() later overwrites
            // names with the edited value.
            mBoyInfo.setOldnames(mBoyInfo.getNames());
            iteAddBoyNames.setInputSelectTxt(mBoyInfo.getNames());
            // Exceptions are caught so onCreate still completes; rows after a failing one stay
            // empty.
            iteAddBoySex.setInputSelectTxt(mBoyInfo.getSex() == 0 ? "男" : "女");
            sex = mBoyInfo.getSex();
            iteAddBoyBirth.setInputSelectTxt(mBoyInfo.getBirth());
            iteAddBoyRemarks.setInputSelectTxt(mBoyInfo.getRemarks());
        } catch (Exception e) {
        }
    }

    /**
     * Called through UpdateBoyActivity_ViewBinding: ll_sub starts the delete flow and btn_submit
     * starts the save.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_sub:
                del();
                break;
            case R.id.btn_submit:
                update();
                break;
        }
    }

    /**
     * 修改
     */
    private void update() {
        final String names = iteAddBoyNames.getVal().toString();
        // Login is checked before validation. Each failed check shows a toast and returns before
        // mBoyInfo is changed.
        if (!MyApplication.checkIsLogin(this, 1, true))
            return;
        //验证
        if (TextUtils.isEmpty(names)) {
            showToast(getString(R.string.names_is_empty));
            return;
        }
        // Checks the shown text; the sex field itself holds whatever initData or the last pick
        // set.
        if (TextUtils.isEmpty(iteAddBoySex.getVal().toString().trim())) {
            showToast(getString(R.string.please_select_sex));
            return;
        }
        String birth = iteAddBoyBirth.getVal();
        if (TextUtils.isEmpty(birth)) {
            showToast(getString(R.string.please_select_birth));
            return;
        }

        mBoyInfo.setNames(names);
        mBoyInfo.setSex(sex);
        mBoyInfo.setBirth(birth);
        mBoyInfo.setRemarks(iteAddBoyRemarks.getVal());

        showProgressDialog(getString(R.string.deal_ing));
        CJTBoyInter boyInter = new CJTBoyInter(UpdateBoyActivity.this);
        boyInter.getCJTUpdateBoy(mBoyInfo, new OkDataCallback() {
            @Override
            public void onDataback(OkRes result) {
                closeProgressDialog();
                if (result.success) {//提交成功
                    // dealRtnResponse gets texts built from the new name; both events are posted
                    // only when it returns true.
                    if (dealRtnResponse(result.data.toString(), names + " " + getString(R.string.save_data_suc), "",
                            names + " " + getString(R.string.names_is_repeat), true)) {
                        EventBus.getDefault().post(new ResultEvent(100));
                        EventBus.getDefault().post(new ResultEvent(102));//管理页刷新
                    }
                }
            }
        });
    }

    /**
     * 选择性别
     */
    private void showSex() {
        new MaterialDialog.Builder(this)
                .title(R.string.select_sex)
                .items(R.array.sex)
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // which is the row in R.array.sex, the same array sexarr was loaded from,
                        // so the text and the value match. For example, picking row 1 shows
                        // sexarr[1] and sets sex to 1. The list opens with no row preselected
                        // (-1).
                        iteAddBoySex.setInputSelectTxt(sexarr[which]);
                        sex = which;
                        return true;
                    }
                })
                .show();
    }

    /**
     * 选择日期
     */
    private void showBirth() {
        // The picker opens on today's date, not on the saved birth date.
        Calendar mCalendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months are zero-based like Calendar's, so they pass straight through.
                // The pattern pads month and day to two digits.
                mCalendar.set(year, monthOfYear, dayOfMonth);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                iteAddBoyBirth.setInputSelectTxt(format.format(mCalendar.getTime()));
            }
        }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * 删除前确认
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
                        // Runs only from the positive button; cancelling just closes the dialog.
                        delData();
                    }
                })
                .show();
    }

    /**
     * 删除数据
     */
    private void delData() {
        if (!MyApplication.checkIsLogin(this, 1, true))
            return;

        showProgressDialog(getString(R.string.deal_ing));
        CJTBoyInter boyInter = new CJTBoyInter(UpdateBoyActivity.this);
        boyInter.getDelBoy(mBoyInfo.getBoynum(), new OkDataCallback() {
            @Override
            public void onDataback(OkRes result) {
                closeProgressDialog();
                if (result.success) {//提交成功
                    // Quotes are stripped before the reply is shown and compared, so a quoted
                    // reply such as "\"删除成功\"" matches. Any other text is only shown, and the
                    // screen stays open.
                    String message = result.data.toString().replace("\"", "");
                    showToast(message);
                    if (message.equals("删除成功")) {
                        // Clearing the current child lets the reload in SelectBoyActivity, driven
                        // by event 102, make the first remaining child current.
                        MyApplication.setCurSelectBoy(null);
                        MyApplication.setCurBoyList(new ArrayList<>());
                        EventBus.getDefault().post(new ResultEvent(100));
                        EventBus.getDefault().post(new ResultEvent(102));//管理页刷新
                        finish();
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkGo requests tagged with this activity.
        OkGo.getInstance().cancelTag(this);
    }
}
