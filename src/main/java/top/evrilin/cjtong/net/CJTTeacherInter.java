/*
 * Wraps four teacher-management HTTP calls (list, delete, add and update) made through OkGo. Each
 * request carries the x_signature header from SignCusUtil and the current user's usernum, and is
 * tagged with mContext. Each response is turned into the inherited res object by an OkInter helper
 * and then handed to the caller's OkDataCallback. Errors and failed server results are also shown
 * as a toast, which casts mContext to Activity.
 */
package top.evrilin.cjtong.net;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.api.ApiHelper;
import top.evrilin.cjtong.bean.TeachersInfo;
import top.evrilin.cjtong.net.core.OkDataCallback;
import top.evrilin.cjtong.net.core.OkInter;
import top.evrilin.cjtong.utils.common.sign.SignCusUtil;

/**
 * 成绩通
 */
public class CJTTeacherInter extends OkInter {

    /**
     * The context goes to OkInter and comes back as mContext, which is used as the request tag and
     * cast to Activity for toasts, so callers should pass an Activity.
     */
    public CJTTeacherInter(Context context) {
        super(context);
    }

    /**
     * 获取成绩通老师列表
     *
     * @param boynum
     */
    public void getCJTTeacherList(String boynum, String search, int page, final OkDataCallback
            okCallback) {
        // pageSize is an inherited field, so callers choose only the page index, not the page
        // size. The index is sent as text, for example page 3 becomes "3".
        OkGo.<String>get(ApiHelper.getInstance().getCJTTeacherListURL())
                .tag(mContext)
                .headers("x_signature", SignCusUtil.getHeaderSign())
                .params("usernum", MyApplication.app.getCurUser().getUsernum())
                .params("boynum", boynum)
                .params("pageSize", pageSize)
                .params("pageIndex", "" + page)
                .params("search", search)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        res = createErrorRes(response);
                        // The callback runs before the toast. If mContext is not an Activity, the
                        // cast on the next line throws only after the caller has already received
                        // the error.
                        okCallback.onDataback(res);

                        MyApplication.cusToast((Activity) mContext, res.emsg, Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {

                        // TypeToken keeps the List<TeachersInfo> element type, which erasure would
                        // otherwise lose, so the JSON array can be read into typed objects. Unlike
                        // the other three methods, res is not assigned from dealRtn here and no
                        // toast is shown for a failed result. The callback gets res as it stands
                        // after this call.
                        JsonReadArray(response, new TypeToken<List<TeachersInfo>>() {
                        }.getType());
                        okCallback.onDataback(res);
                    }
                });
    }

    /**
     * 删除老师
     *
     * @param teacherNumList
     */
    public void getCJTDelTeacher(String teacherNumList, String boynum, final OkDataCallback
            okCallback) {
        // GET request that passes the teacher numbers as one teachernumlist string together with
        // boynum.
        OkGo.<String>get(ApiHelper.getInstance().getCJTDelTeacherURL())
                .tag(mContext)
                .headers("x_signature", SignCusUtil.getHeaderSign())
                .params("usernum", MyApplication.app.getCurUser().getUsernum())
                .params("boynum", boynum)
                .params("teachernumlist", teacherNumList)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        res = createErrorRes(response);
                        okCallback.onDataback(res);

                        MyApplication.cusToast((Activity) mContext, res.emsg, Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {

                        // dealRtn decides success. On success, data holds the raw body string, so
                        // the caller must parse it. On failure, res.emsg is shown as a toast.
                        // Either way the callback runs exactly once.
                        res = dealRtn(response);
                        if (res.success) {
                            res.data = response.body().toString();
                        } else {
                            MyApplication.cusToast((Activity) mContext, res.emsg, Toast.LENGTH_SHORT);
                        }
                        okCallback.onDataback(res);
                    }
                });
    }

    /**
     * 添加老师
     *
     * @param teachersInfo
     */
    public void getCJTAddTeacher(TeachersInfo teachersInfo, final OkDataCallback okCallback) {
        // POST form built from TeachersInfo. An added teacher is tied to boynum, and no teachernum
        // is sent, since the new teacher has none yet.
        OkGo.<String>post(ApiHelper.getInstance().getCJTAddTeacherURL())
                .tag(mContext)
                .headers("x_signature", SignCusUtil.getHeaderSign())
                .params("usernum", MyApplication.app.getCurUser().getUsernum())
                .params("boynum", teachersInfo.getBoynum())
                .params("names", teachersInfo.getNames())
                .params("sex", teachersInfo.getSex())
                .params("mobile", teachersInfo.getMobile())
                .params("kemulist", teachersInfo.getKemulist())
                .params("remarks", teachersInfo.getRemarks())
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        res = createErrorRes(response);
                        okCallback.onDataback(res);

                        MyApplication.cusToast((Activity) mContext, res.emsg, Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {

                        // Same result handling as delete: on success the raw body goes into
                        // res.data, on failure res.emsg is shown as a toast, and the callback runs
                        // in both branches.
                        res = dealRtn(response);
                        if (res.success) {
                            res.data = response.body().toString();
                        } else {
                            MyApplication.cusToast((Activity) mContext, res.emsg, Toast.LENGTH_SHORT);
                        }
                        okCallback.onDataback(res);
                    }
                });
    }

    /**
     * 修改老师
     *
     * @param teachersInfo
     */
    public void getCJTUpdateTeacher(TeachersInfo teachersInfo, final OkDataCallback okCallback) {
        // The update targets a teacher by teachernum and sends no boynum. oldmobile goes along
        // with the new mobile, so both the previous and the changed phone number reach the server.
        OkGo.<String>post(ApiHelper.getInstance().getCJTUpdateTeacherURL())
                .tag(mContext)
                .headers("x_signature", SignCusUtil.getHeaderSign())
                .params("usernum", MyApplication.app.getCurUser().getUsernum())
                .params("teachernum", teachersInfo.getTeachernum())
                .params("names", teachersInfo.getNames())
                .params("oldmobile", teachersInfo.getOldmobile())
                .params("sex", teachersInfo.getSex())
                .params("mobile", teachersInfo.getMobile())
                .params("kemulist", teachersInfo.getKemulist())
                .params("remarks", teachersInfo.getRemarks())
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Same error path as the other methods: the error result reaches the
                        // caller before the Activity cast for the toast.
                        res = createErrorRes(response);
                        okCallback.onDataback(res);

                        MyApplication.cusToast((Activity) mContext, res.emsg, Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {

                        // The raw body goes into res.data only on success. Otherwise res.emsg is
                        // shown as a toast, and the callback runs in both cases.
                        res = dealRtn(response);
                        if (res.success) {
                            res.data = response.body().toString();
                        } else {
                            MyApplication.cusToast((Activity) mContext, res.emsg, Toast.LENGTH_SHORT);
                        }
                        okCallback.onDataback(res);
                    }
                });
    }
}
