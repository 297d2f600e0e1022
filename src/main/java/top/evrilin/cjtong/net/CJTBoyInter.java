/*
 * Wraps the server calls for the current user's boy records: paged search, full list, delete, add
 * and update. Each method builds an OkGo request tagged with the context, signs it with an
 * x_signature header, adds the current user's usernum, and reports back through OkDataCallback.
 * Both branches of each callback put their outcome in the inherited res field and then pass that
 * field on. Network errors are shown as a toast, and so are server-side failures of the three
 * write calls, so the context must be an Activity for those casts to work.
 */
package top.evrilin.cjtong.net;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Type;
import java.util.List;

import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.api.ApiHelper;
import top.evrilin.cjtong.bean.BoyInfo;
import top.evrilin.cjtong.net.core.OkDataCallback;
import top.evrilin.cjtong.net.core.OkInter;
import top.evrilin.cjtong.utils.common.sign.SignCusUtil;

/**
 * Tagging each request with mContext lets OkGo cancel the outstanding requests by that tag.
 */
public class CJTBoyInter extends OkInter {
    public CJTBoyInter(Context context) {
        super(context);
    }

    /**
     * Requests one page of the boy list, filtered by search. The page size comes from the
     * inherited pageSize field, and pageindex is sent as text, so 2 becomes "2".
     */
    public void getCJTBoyList(String search, int pageindex, final OkDataCallback okCallback) {
        OkGo.<String>get(ApiHelper.getInstance().getCJTBoyListURL()).tag(mContext)
                .headers("x_signature", SignCusUtil.getHeaderSign())
                .params("pageSize", pageSize)
                .params("pageIndex", pageindex + "")
                .params("usernum", MyApplication.app.getCurUser().getUsernum())
                .params("search", search)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        // On a transport or HTTP failure, createErrorRes builds res from the
                        // response. The callback is told first, and then res.emsg is shown as a
                        // short toast.
                        super.onError(response);
                        res = createErrorRes(response);
                        okCallback.onDataback(res);
                        MyApplication.cusToast((Activity) mContext, res.emsg, Toast.LENGTH_SHORT);
                    }
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The anonymous TypeToken subclass keeps the generic List<BoyInfo> type at
                        // runtime, so JsonReadArray can parse the body as a list. The callback is
                        // then given res as it stands after that call.
                        Type type = new TypeToken<List<BoyInfo>>() {}.getType();
                        JsonReadArray(response, type);
                        okCallback.onDataback(res);
                    }
                });
    }

    /**
     * Works like the paged call but sends no paging or search parameters, so it asks for all of
     * the current user's boys.
     */
    public void getCJTAllBoyList(final OkDataCallback okCallback) {
        OkGo.<String>get(ApiHelper.getInstance().getCJTAllBoyListURL()).tag(mContext)
                .headers("x_signature", SignCusUtil.getHeaderSign())
                .params("usernum", MyApplication.app.getCurUser().getUsernum())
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
                        Type type = new TypeToken<List<BoyInfo>>() {}.getType();
                        JsonReadArray(response, type);
                        okCallback.onDataback(res);
                    }
                });
    }

    /**
     * Deletes the boy with the given boynum through a GET request. The reply is read with dealRtn,
     * not as a list.
     */
    public void getDelBoy(String boynum,final OkDataCallback okCallback) {
        OkGo.<String>get(ApiHelper.getInstance().getDelBoyURL()).tag(mContext)
                .headers("x_signature", SignCusUtil.getHeaderSign())
                .params("usernum", MyApplication.app.getCurUser().getUsernum())
                .params("boynum", boynum)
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
                        // dealRtn decides success from the reply. On success res.data is set to
                        // the raw body string; otherwise the server's emsg is toasted. In both
                        // cases the callback still runs last.
                        res = dealRtn(response);
                        if (res.success) {
                            res.data = response.body().toString();
                        }else{
                            MyApplication.cusToast((Activity) mContext, res.emsg, Toast.LENGTH_SHORT);
                        }
                        okCallback.onDataback(res);
                    }
                });

    }

    /**
     * Creates a boy by posting its names, sex, birth and remarks. No boynum is sent, unlike in the
     * update call.
     */
    public void getCJTAddBoy(BoyInfo boyInfo, final OkDataCallback okCallback) {
        OkGo.<String>post(ApiHelper.getInstance().getCJTAddBoyURL()).tag(mContext)
                .headers("x_signature", SignCusUtil.getHeaderSign())
                .params("usernum", MyApplication.app.getCurUser().getUsernum())
                .params("names", boyInfo.getNames())
                .params("sex", boyInfo.getSex())
                .params("birth", boyInfo.getBirth())
                .params("remarks", boyInfo.getRemarks())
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
                        // Handled the same way as the delete result: the raw body becomes data on
                        // success, and a toast is shown on failure.
                        res = dealRtn(response);
                        if (res.success) {
                            res.data = response.body().toString();
                        }else{
                            MyApplication.cusToast((Activity) mContext, res.emsg, Toast.LENGTH_SHORT);
                        }
                        okCallback.onDataback(res);
                    }
                });
    }

    /**
     * Updates the boy identified by boynum, sending both the new names and oldnames along with the
     * other fields.
     */
    public void getCJTUpdateBoy(BoyInfo boyInfo, final OkDataCallback okCallback) {
        OkGo.<String>post(ApiHelper.getInstance().getCJTUpdateBoyURL()).tag(mContext)
                .headers("x_signature", SignCusUtil.getHeaderSign())
                .params("usernum", MyApplication.app.getCurUser().getUsernum())
                .params("boynum", boyInfo.getBoynum())
                .params("names", boyInfo.getNames())
                .params("oldnames", boyInfo.getOldnames())
                .params("sex", boyInfo.getSex())
                .params("birth", boyInfo.getBirth())
                .params("remarks", boyInfo.getRemarks())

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
                        res = dealRtn(response);
                        if (res.success) {
                            res.data = response.body().toString();
                        }else{
                            MyApplication.cusToast((Activity) mContext, res.emsg, Toast.LENGTH_SHORT);
                        }
                        okCallback.onDataback(res);
                    }
                });
    }

}
