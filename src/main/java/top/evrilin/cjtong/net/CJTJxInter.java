/*
 * Sends award requests for a child of the current user: a paged list filtered by child number and
 * search text, a delete by jxnum, an add and an update. Every request is a signed OkGo call tagged
 * with the held context and carries the current user's usernum. The list reply is read as a Gson
 * list of JXInfo. Delete, add and update pass on dealRtn's result, with the raw body as data on
 * success and a toast on failure. Each path hands the inherited res field to the single
 * OkDataCallback, and toasts cast the context to Activity.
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
import top.evrilin.cjtong.bean.JXInfo;
import top.evrilin.cjtong.net.core.OkDataCallback;
import top.evrilin.cjtong.net.core.OkInter;
import top.evrilin.cjtong.utils.common.sign.SignCusUtil;

/**
 * @Description 奖项相关网络请求接口
 */
public class CJTJxInter extends OkInter {

    /**
     * The context tags the requests and is cast to Activity for toasts, so it must be an Activity
     * for failures to be shown without a ClassCastException.
     */
    public CJTJxInter(Context context) {
        super(context);
    }

    /**
     * 获取奖项的列表
     *
     * @param boyNum     小孩编号
     * @param search     查询的内容
     * @param pageIndex  页数
     * @param okCallback 唯一回调
     */
    public void getCJTJXList(String boyNum, String search, int pageIndex, final OkDataCallback okCallback) {
        String url = ApiHelper.getInstance().getCJTJXListURL();
        // Unlike getDayList, this method takes no page-size argument. The inherited pageSize field
        // is sent instead, so every list request from one instance uses that field's current
        // value.
        OkGo.<String>get(url)
                .tag(mContext)   //请求的 tag, 主要用于取消对应的请求
                .headers("x_signature", SignCusUtil.getHeaderSign())
                .params("usernum", MyApplication.app.getCurUser().getUsernum())
                .params("boynum", boyNum)
                .params("pageSize", pageSize)
                .params("pageIndex", pageIndex + "")
                .params("search", search)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        // StringCallback's own error handling runs before the error result is
                        // built.
                        super.onError(response);
                        res = createErrorRes(response);
                        // The caller is notified before the toast, so it gets the error result
                        // even if showing the toast fails.
                        okCallback.onDataback(res);
                        MyApplication.cusToast((Activity) mContext, res.emsg, Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The TypeToken subclass preserves List<JXInfo> for Gson, since the
                        // generic element type would otherwise be erased.
                        Type type = new TypeToken<List<JXInfo>>() {
                        }.getType();
                        // The parse result reaches the caller only through the inherited res field
                        // passed on next.
                        JsonReadArray(response, type);
                        okCallback.onDataback(res);
                    }
                });
    }

    /**
     * 删除某条奖项
     *
     * @param jxNum 需要删除的编号
     * @param okCallback 唯一回调
     */
    public void getCJTDelJX(String jxNum, final OkDataCallback okCallback) {
        String url = ApiHelper.getInstance().getCJTDelJXURL();
        // The delete is a GET keyed by jxnum, with usernum sent alongside it.
        OkGo.<String>get(url)
                .tag(mContext)
                .headers("x_signature", SignCusUtil.getHeaderSign())
                .params("usernum", MyApplication.app.getCurUser().getUsernum())
                .params("jxnum", jxNum)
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
                        // dealRtn turns the reply into a success flag and emsg. Only a successful
                        // reply replaces data, with the full body string.
                        res = dealRtn(response);
                        if (res.success) {
                            res.data = response.body().toString();
                        } else
                            MyApplication.cusToast((Activity) mContext, res.emsg, Toast.LENGTH_SHORT);
                        // The callback runs on both outcomes, and only after the toast on the
                        // failure branch.
                        okCallback.onDataback(res);
                    }
                });
    }

    /**
     * 添加一条奖项
     *
     * @param info 奖项的实体
     * @param okCallback 唯一回调
     */
    public void getCJTAddJX(JXInfo info, final OkDataCallback okCallback) {
        String url = ApiHelper.getInstance().getCJTAddJXURL();

        // This POST carries every editable award field, including boynum to attach the award to a
        // child. jxnum is omitted, and it is the one extra field the update sends.
        OkGo.<String>post(url)
                .tag(mContext)
                .headers("x_signature", SignCusUtil.getHeaderSign())
                .params("usernum", MyApplication.app.getCurUser().getUsernum())
                .params("boynum", info.getBoynum())
                .params("jxtypes", info.getJxtypes())
                .params("jxnames", info.getJxnames())
                .params("grades", info.getGrades())
                .params("jxtimes", info.getJxtimes())
                .params("jxremarks", info.getJxremarks())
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
                        } else {
                            MyApplication.cusToast((Activity) mContext, res.emsg, Toast.LENGTH_SHORT);
                        }
                        // The callback runs last, so the caller sees data already set on success.
                        okCallback.onDataback(res);
                    }
                });
    }

    /**
     * 更新一条奖项
     *
     * @param info 奖项的实体
     * @param okCallback 唯一回调
     */
    public void getCJTUpdateJX(JXInfo info, final OkDataCallback okCallback) {
        String url = ApiHelper.getInstance().getCJTUpdateJXURL();

        // Same form as the add plus jxnum, which selects the record. The values are copied out of
        // info while the request is built.
        OkGo.<String>post(url)
                .tag(mContext)
                .headers("x_signature", SignCusUtil.getHeaderSign())
                .params("usernum", MyApplication.app.getCurUser().getUsernum())
                .params("jxnum", info.getJxnum())
                .params("boynum", info.getBoynum())
                .params("jxtypes", info.getJxtypes())
                .params("jxnames", info.getJxnames())
                .params("grades", info.getGrades())
                .params("jxtimes", info.getJxtimes())
                .params("jxremarks", info.getJxremarks())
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
                        } else {
                            MyApplication.cusToast((Activity) mContext, res.emsg, Toast.LENGTH_SHORT);
                        }
                        // The success and failure handling is identical to the add.
                        okCallback.onDataback(res);
                    }
                });
    }
}
