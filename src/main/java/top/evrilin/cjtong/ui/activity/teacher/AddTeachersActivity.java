/*
 * Shows a form for adding a teacher to the child held in MyApplication.curSelectBoy and sends it
 * to the server. onCreate binds the views, registers on EventBus and titles the screen from the
 * selected child, or calls getBoysList(this) when there is none; a later ResultEvent 109 sets the
 * title. The sex and subject dialogs write their picks into the form, and the sex index is kept in
 * the sex field. add checks login and each input, then calls CJTTeacherInter.getCJTAddTeacher; an
 * accepted reply clears the form and posts ResultEvent 121 so a listening teacher list reloads.
 * onDestroy unregisters and cancels OkGo requests tagged with this activity.
 */
package top.evrilin.cjtong.ui.activity.teacher;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lzy.okgo.OkGo;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.bean.TeachersInfo;
import top.evrilin.cjtong.bean.eventbus.ResultEvent;
import top.evrilin.cjtong.net.CJTTeacherInter;
import top.evrilin.cjtong.net.core.OkDataCallback;
import top.evrilin.cjtong.net.core.OkRes;
import top.evrilin.cjtong.ui.activity.base.AdsOriginBaseActivity;
import top.evrilin.cjtong.ui.view.IteView;
import top.evrilin.cjtong.ui.view.common.TitleView;
import top.evrilin.yzlibrary.utils.CheckUtils;
import top.evrilin.yzlibrary.utils.KeyBoardUtils;

/**
 * 添加老师
 */
public class AddTeachersActivity extends AdsOriginBaseActivity {

    //<editor-fold desc="控件">
    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.ite_add_teacher_names)
    IteView iteAddTeacherNames;
    @BindView(R.id.ite_add_teacher_sex)
    IteView iteAddTeacherSex;
    @BindView(R.id.ite_add_teacher_mobile)
    IteView iteAddTeacherMobile;
    @BindView(R.id.ite_add_teacher_shouke)
    IteView iteAddTeacherShouke;
    @BindView(R.id.ite_add_teacher_remarks)
    IteView iteAddTeacherRemarks;
    //</editor-fold>

    //<editor-fold desc="Field">
    int sex = 0;
    /**
     * Sex labels from R.array.sex; the index picked in showSex indexes this array and is also
     * stored in sex, whose initial 0 matches the sexarr[0] label that onCreate shows.
     */
    String[] sexarr;
    /**
     * Subject labels from R.array.kemu_small_middle_high; here only its length is read, to size
     * shoukeselected.
     */
    String[] shoukearr;
    /**
     * One flag per subject, rebuilt all false by set() in onCreate and after each accepted add.
     */
    boolean[] shoukeselected;
    //</editor-fold>

    //<editor-fold desc="生命周期">

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_teachers_activity);
        ButterKnife.bind(this);
        // Needed for onResultEvent to receive events; balanced by the unregister in onDestroy.
        EventBus.getDefault().register(this);
        MobclickAgent.onEvent(this, "AddTeachersActivity");

        if (MyApplication.curSelectBoy != null) {
            titleView.setTopTitle(MyApplication.curSelectBoy.getNames() + getString(R.string.add_teacher));
        } else {
            // With no child selected the title keeps its layout text until onResultEvent sees code
            // 109.
            getBoysList(this);
        }
        // Both arrays must be loaded before set(), which reads shoukearr.length, and before
        // sexarr[0] is read just below.
        sexarr = getResources().getStringArray(R.array.sex);
        shoukearr = getResources().getStringArray(R.array.kemu_small_middle_high);
        set();
        // Preselecting the first label means the sex field is not empty at submit even if the
        // dialog is never opened.
        iteAddTeacherSex.setInputSelectTxt(sexarr[0]);
        iteAddTeacherMobile.setEtInputType(InputType.TYPE_CLASS_NUMBER);

        initEvent();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultEvent(ResultEvent res) {
        if (res == null) {
            return;
        }
        if (res.result == 109) {
            titleView.setTopTitle(MyApplication.curSelectBoy.getNames() + getString(R.string.add_teacher));
        }
    }

    private void initEvent() {
        // The keyboard is closed first so it does not cover the picker dialog.
        iteAddTeacherSex.setSelectClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeSoftInput(AddTeachersActivity.this);
                showSex();
            }
        });
        iteAddTeacherShouke.setSelectClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeSoftInput(AddTeachersActivity.this);
                showShouKe();
            }
        });
    }

    //    Btn事件
    @OnClick({R.id.btn_submit})
    public void onClick(View view) {
        // Only btn_submit is bound to this handler.
        switch (view.getId()) {
            //    添加事件
            case R.id.btn_submit:
                KeyBoardUtils.closeSoftInput(this);
                add();
                break;
        }
    }
    //</editor-fold>

    //<editor-fold desc="业务方法">

    private void add() {
        //        判断是否登陆
        if (!MyApplication.checkIsLogin(this, 1, true)) {
            return;
        }
        //        判断数据
        final String names = iteAddTeacherNames.getVal().toString();
        // Checks run in a fixed order: login, name, sex, empty mobile, mobile format, then
        // selected child. The first failure shows one toast and stops, so nothing is sent until
        // all pass.
        if (TextUtils.isEmpty(names)) {
            showToast(getString(R.string.names_is_empty));
            return;
        }
        // Because onCreate preselects sexarr[0], this fails only if that label is itself empty.
        if (TextUtils.isEmpty(iteAddTeacherSex.getVal().toString())) {
            showToast(getString(R.string.please_select_sex));
            return;
        }

        final String mobile = iteAddTeacherMobile.getVal().toString();
        if (TextUtils.isEmpty(mobile)) {
            showToast(getString(R.string.mobile_is_empty));
            return;
        }
        if (!CheckUtils.isMobileNo(mobile)) {
            showToast(getString(R.string.mobile_is_not_correct));
            return;
        }
        // Until the child list has loaded and a child is chosen, there is no child to add to.
        if (MyApplication.curSelectBoy == null) {
            showToast(getString(R.string.please_select_boy));
            return;
        }
        // sex is the dialog index, so picking the second item sends 1. Kemulist is the joined
        // subject text from showShouKe, for example "A,B", or empty when none is picked.
        TeachersInfo teachersInfo = new TeachersInfo();
        teachersInfo.setNames(names);
        teachersInfo.setSex(sex);
        teachersInfo.setMobile(mobile);
        teachersInfo.setBoynum(MyApplication.curSelectBoy.getBoynum());
        teachersInfo.setKemulist(iteAddTeacherShouke.getVal());
        teachersInfo.setRemarks(iteAddTeacherRemarks.getVal());
        // The dialog is closed first in the callback, whatever the outcome.
        showProgressDialog(getString(R.string.deal_ing));
        new CJTTeacherInter(AddTeachersActivity.this).getCJTAddTeacher(teachersInfo, new OkDataCallback() {
            @Override
            public void onDataback(OkRes okres) {
                closeProgressDialog();
                // When success is false nothing else happens, so the form keeps its input.
                if (okres.success) {
                    // rejected is true when dealRtnResponse rejects the reply, for example a
                    // duplicate mobile; in that case the form keeps its input so it can be corrected.
                    boolean rejected = !dealRtnResponse(okres.data.toString(), names + " " + getString(R.string.add_data_suc), "", mobile + " " + getString(R.string.mobile_is_repeat), true);
                    if (rejected) {
                        return;
                    }
                    // The sex field is not cleared; it and the sex value keep the last pick for
                    // the next entry.
                    iteAddTeacherNames.setInputSelectTxt("");
                    iteAddTeacherMobile.setInputSelectTxt("");
                    iteAddTeacherShouke.setInputSelectTxt("");
                    iteAddTeacherRemarks.setInputSelectTxt("");
                    set();
                    // SelectTeacherActivity reloads its list when it receives code 121.
                    EventBus.getDefault().post(new ResultEvent(121));
                }
            }
        });
    }

    /**
     * Marks every subject as unselected.
     */
    private void set() {
        shoukeselected = new boolean[shoukearr.length];
        for (int i = 0; i < shoukearr.length; i++) {
            shoukeselected[i] = false;
        }
    }

    private void showSex() {
        new MaterialDialog.Builder(this)
                .title(R.string.select_sex)
                .items(R.array.sex)
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        iteAddTeacherSex.setInputSelectTxt(sexarr[which]);
                        sex = which;
                        return true;
                    }
                })
                .show();
    }

    private void showShouKe() {
        new MaterialDialog.Builder(this)
                .title(R.string.select_shouke)
                .items(R.array.kemu_small_middle_high)
                .itemsCallbackMultiChoice(null, new MaterialDialog.ListCallbackMultiChoice() {
                    // With alwaysCallMultiChoiceCallback this runs on each toggle, so the field
                    // follows the ticks before OK is pressed. text[i] pairs with which[i]; picking
                    // "A" and "B" builds "A,B," and the last comma is dropped, giving "A,B".
                    @Override
                    public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                        StringBuilder vals = new StringBuilder();
                        for (int i = 0; i < which.length; i++) {
                            vals.append(text[i] + ",");
                        }
                        // 去掉末尾的逗号，未选中任何项时为空
                        iteAddTeacherShouke.setInputSelectTxt(vals.length() > 0 ? vals.toString().substring(0, vals.length() - 1) : "");
                        return true;
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    // Nothing extra is done on OK; autoDismiss closes the dialog and the field
                    // already holds the picks.
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                    }
                })
                .alwaysCallMultiChoiceCallback() // the callback will always be called, to check if selection is still allowed
                .positiveText(R.string.ok)
                .autoDismiss(true)
                .neutralText(R.string.cancel)
                .show();
    }

    //</editor-fold>

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels requests still running for this screen so their callbacks do not touch views
        // that are gone.
        OkGo.getInstance().cancelTag(this);
    }
}
