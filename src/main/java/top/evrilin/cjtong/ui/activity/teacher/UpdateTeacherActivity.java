/*
 * Shows an edit form for one teacher record passed in through the launching Intent. It lets the
 * user change name, sex, mobile, subjects and remarks, then either saves the record or deletes it
 * from the currently selected child. onCreate loads the record and the sex and subject arrays,
 * then initData fills the form and turns the stored subject list into dialog indices. The sex and
 * subject dialogs write back to the form and to the sex and shoukeselectedIndex fields, which
 * update() reads when it copies the form into the record. Save and delete each post a ResultEvent
 * with code 121 on success, while this activity itself reacts only to code 109, by refreshing its
 * title.
 */
package top.evrilin.cjtong.ui.activity.teacher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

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

public class UpdateTeacherActivity extends AdsOriginBaseActivity {

    /**
     * Assigned by the generated view binding during ButterKnife.bind in onCreate; these fields are
     * null before that call and after unbind.
     */
    TitleView titleView;
    IteView iteAddTeacherNames;
    IteView iteAddTeacherSex;
    IteView iteAddTeacherMobile;
    IteView iteAddTeacherShouke;
    IteView iteAddTeacherRemarks;

    /**
     * Record being edited; it is never null after onCreate, and update() writes the form values
     * into it in place before sending it.
     */
    TeachersInfo mTeacherInfo;
    /**
     * Index into R.array.sex; it stays 0 until initData loads a record or the sex dialog sets it.
     */
    int sex=0;

    /**
     * Both arrays are loaded in onCreate before initData runs, because initData needs shoukearr to
     * match the stored subjects.
     */
    String[] sexarr;
    String[] shoukearr;

    /**
     * The key "TeachersInfo" must match the getSerializableExtra call in onCreate, which casts the
     * extra back to TeachersInfo.
     */
    public static void actionStart(Context context, TeachersInfo teachersInfo) {
        Intent intent = new Intent(context, UpdateTeacherActivity.class);
        intent.putExtra("TeachersInfo", teachersInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, since the binding looks up every field and click
        // target by id and throws if one is absent.
        setContentView(R.layout.add_teachers_activity);
        ButterKnife.bind(this);
        // Unregistered in onDestroy; without that the default bus would keep a reference to this
        // finished activity.
        EventBus.getDefault().register(this);

        // With no child selected yet, the title is left unset here and getBoysList is called
        // instead; onResultEvent sets the title when a code 109 event arrives.
        if(MyApplication.curSelectBoy!=null) {
            titleView.setTopTitle(MyApplication.curSelectBoy.getNames() + getString(R.string.update_teacher));
        }else{
            getBoysList(this);
        }

        titleView.setTvSubVisible(true);
        mTeacherInfo = (TeachersInfo)getIntent().getSerializableExtra("TeachersInfo");
        // A missing extra yields an empty record, whose empty teachernum makes initData leave the
        // form blank.
        if(mTeacherInfo==null)mTeacherInfo=new TeachersInfo();
        MobclickAgent.onEvent(this, "UpdateTeacherActivity");
        sexarr=getResources().getStringArray(R.array.sex);
        shoukearr=getResources().getStringArray(R.array.kemu_small_middle_high);
        initData();
        initEvent();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultEvent(ResultEvent eventResult){
        if(eventResult==null)return;
        if(eventResult.result==109){
            titleView.setTopTitle(MyApplication.curSelectBoy.getNames() + getString(R.string.update_teacher));
        }
    }

    private void initEvent() {
        // Both selection rows close the soft keyboard before opening their dialog.
        iteAddTeacherSex.setSelectClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeSoftInput(UpdateTeacherActivity.this);
                showSex();
            }
        });
        iteAddTeacherShouke.setSelectClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeSoftInput(UpdateTeacherActivity.this);
                showShouKe();
            }
        });
    }

    /**
     * Fills the form only for a record with a teacher number; otherwise the fields and the subject
     * preselection keep their defaults.
     */
    private void initData() {
        if(mTeacherInfo!=null && !TextUtils.isEmpty(mTeacherInfo.getTeachernum())) {
            iteAddTeacherNames.setInputSelectTxt(mTeacherInfo.getNames());
            // Keeps the mobile as loaded, so after update() overwrites mobile the record sent to
            // the server still carries the previous number as well.
            mTeacherInfo.setOldmobile(mTeacherInfo.getMobile());
            // Sex 0 shows the first label and any other value shows the second; sex is then copied
            // from the record, so a save without reopening the dialog keeps it.
            iteAddTeacherSex.setInputSelectTxt(mTeacherInfo.getSex()==0?"男":"女");
            sex=mTeacherInfo.getSex();
            iteAddTeacherMobile.setInputSelectTxt(""+mTeacherInfo.getMobile());
            iteAddTeacherShouke.setInputSelectTxt(mTeacherInfo.getKemulist());
            iteAddTeacherRemarks.setInputSelectTxt(mTeacherInfo.getRemarks());

            // map the stored subject names back to their indices in the subject array
            StringBuffer buffer=new StringBuffer();
            if(!TextUtils.isEmpty(mTeacherInfo.getKemulist())){
                String[]kemus=mTeacherInfo.getKemulist().split(",");
                // The outer loop walks the subject array, so indices come out in array order
                // whatever the stored order. Stored names absent from the array are dropped, and a
                // name stored twice yields its index twice.
                for(int j=0;j<shoukearr.length;j++){
                    for(int k=0;k<kemus.length;k++){
                        if(shoukearr[j].equals(kemus[k]))
                            buffer.append(j+",");
                    }
                }
                // Drops the trailing comma, then turns the matched positions into the preselected
                // indices for the subject dialog. Example: stored "语文,数学" matching array positions
                // 0 and 2 gives buffer "0,2," and indices {0, 2}; no match gives no index.
                String[] shoukeselArr=buffer.length()>0?buffer.toString().substring(0,buffer.length()-1).split(","):new String[0];
                shoukeselectedIndex=new Integer[shoukeselArr.length];
                for(int i=0;i<shoukeselArr.length;i++){
                    shoukeselectedIndex[i]=Integer.parseInt(shoukeselArr[i]);
                }
            }
        }
    }


    /**
     * Target of the debounced click listeners that the view binding installs on ll_sub and
     * btn_submit; any other id does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_sub:
                del();
                break;
            case R.id.btn_submit:
                update();
                break;
        }
    }

    /**
     * Checks run in order (login, name, sex text, mobile present, mobile format), and the first
     * failure shows a toast and returns before the record or the network is touched.
     */
    private void update() {
        if(!MyApplication.checkIsLogin(this,1,true))return;
        final String names = iteAddTeacherNames.getVal().toString();
        if (TextUtils.isEmpty(names)) {
            showToast(getString(R.string.names_is_empty));
            return;
        }
        // Tests the shown text rather than the sex field, because sex is 0 by default even when
        // nothing was chosen.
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
        // The record is changed before the request, so it keeps the edited values even if the save
        // fails.
        mTeacherInfo.setNames(names);
        mTeacherInfo.setSex(sex);
        mTeacherInfo.setMobile(mobile);
        mTeacherInfo.setKemulist(iteAddTeacherShouke.getVal());
        mTeacherInfo.setRemarks(iteAddTeacherRemarks.getVal());

        showProgressDialog(getString(R.string.deal_ing));
        new CJTTeacherInter(this).getCJTUpdateTeacher(mTeacherInfo, new OkDataCallback() {
            @Override
            public void onDataback(OkRes okRes) {
                // Closed for every response, so the progress dialog never stays up; a failed
                // response does nothing more.
                closeProgressDialog();
                if (okRes.success) {
                    // Only a response that dealRtnResponse accepts gets the success toast and the
                    // event; the activity stays open either way.
                    boolean isSaved = dealRtnResponse(okRes.data.toString(), "", "", true);
                    if (isSaved) {
                        showToast(names + " " + getString(R.string.save_data_suc));

                        EventBus.getDefault().post(new ResultEvent(121));
                    }
                }
            }
        });
    }

    private void showSex() {
        // Opens with no item checked (-1). Picking one sets both the shown label and sex from the
        // same array index, and returning true keeps the choice.
        new MaterialDialog.Builder(this)
                .title(R.string.select_sex)
                .items(R.array.sex)
                .itemsCallbackSingleChoice(
                        -1,
                        new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(
                                    MaterialDialog dialog, View view,
                                    int which, CharSequence text) {
                                iteAddTeacherSex.setInputSelectTxt(sexarr[which]);
                                sex=which;
                                return true;
                            }
                        }).show();
    }

    /**
     * Shared by initData, which seeds it from the stored subjects, and the subject dialog, which
     * opens with these indices checked and replaces the array on each change.
     */
    private Integer[] shoukeselectedIndex=new Integer[0];
    private void showShouKe() {
        // alwaysCallMultiChoiceCallback makes the callback run on every check change instead of
        // only on confirm, so the field tracks the dialog live. The positive handler is empty, and
        // autoDismiss closes the dialog.
        new MaterialDialog.Builder(this)
                .title(R.string.select_shouke)
                .items(R.array.kemu_small_middle_high)
                .itemsCallbackMultiChoice(shoukeselectedIndex, new MaterialDialog.ListCallbackMultiChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                        shoukeselectedIndex=which;
                        // Joins the chosen names with commas (语文 and 数学 give "语文,数学"), the format
                        // initData later splits; with nothing checked the field becomes empty.
                        StringBuilder stringBuilder=new StringBuilder();
                        for(int i=0;i<which.length;i++){
                            stringBuilder.append(text[i]+",");
                        }
                        iteAddTeacherShouke.setInputSelectTxt(stringBuilder.length()>0
                                ?stringBuilder.toString().substring(0,stringBuilder.length()-1):"");
                        return true;
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                    }
                })
                .alwaysCallMultiChoiceCallback()
                .positiveText(R.string.ok)
                .autoDismiss(true)
                .neutralText(R.string.cancel)
                .show();
    }

    private void del() {
        // Asks for confirmation; only the positive button goes on to delData.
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
        if(!MyApplication.checkIsLogin(this,1,true))return;
        // Until the child list has loaded and a child is chosen, there is no child to delete from.
        if(MyApplication.curSelectBoy==null){
            showToast(getString(R.string.please_select_boy));
            return;
        }
        showProgressDialog(getString(R.string.deal_ing));
        // The delete is keyed by this record's teacher number together with the selected child's
        // number.
        new CJTTeacherInter(this).getCJTDelTeacher(mTeacherInfo.getTeachernum(),
                MyApplication.curSelectBoy.getBoynum(), new OkDataCallback() {
                    @Override
                    public void onDataback(OkRes okRes) {
                        closeProgressDialog();
                        if (okRes.success) {
                            // Quotes are stripped so both a bare 1 and a JSON string "1" count as
                            // success; any other reply leaves the activity open with no message.
                            if (okRes.data.toString().replace("\"","").equals("1")) {
                                showToast(getString(R.string.del_suc));
                                EventBus.getDefault().post(new ResultEvent(121));
                                finish();
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Besides leaving the bus, any OkGo requests tagged with this activity are cancelled.
        EventBus.getDefault().unregister(this);
        OkGo.getInstance().cancelTag(this);
    }
}
