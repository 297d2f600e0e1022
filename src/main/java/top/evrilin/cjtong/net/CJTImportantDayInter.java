/*
 * Sends the current user's important-day requests to the server through OkGo: a paged list, a
 * delete, an add and an update. Each method gets its URL from the ApiHelper singleton and signs
 * the request with a freshly computed x_signature header. It tags the request with the held
 * context, so the request can be cancelled by that tag, and adds the current user's usernum.
 * Results arrive asynchronously through the single OkDataCallback, which receives the res field
 * inherited from OkInter. On the error paths, and on failed replies for delete, add and update,
 * the message is also toasted, which casts the context to Activity.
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
import top.evrilin.cjtong.bean.ImportantDayInfo;
import top.evrilin.cjtong.net.core.OkDataCallback;
import top.evrilin.cjtong.net.core.OkInter;
import top.evrilin.cjtong.utils.common.sign.SignCusUtil;

/**
 * @Description 重要日子相关网络请求接口
 */
public class CJTImportantDayInter extends OkInter {

    /**
     * The context is stored by OkInter. It serves as the request tag, and it is cast to Activity
     * whenever a toast is shown, so a non-Activity context would throw ClassCastException on those
     * paths.
     */
    public CJTImportantDayInter(Context context) {
        super(context);
    }

    /**
     * 获取重要日子列表
     *
     * @param search     查询的内容
     * @param pageIndex  页数
     * @param pageSize   每页条数
     * @param okCallback 唯一回调
     */
    public void getDayList(String search, int pageIndex, int pageSize, final OkDataCallback okCallback) {
        String url = ApiHelper.getInstance().getDayListURL();
        // This is a GET with query parameters. pageIndex is turned into a string, while pageSize
        // is the int passed in. usernum is read from the current user when the request is built,
        // not when the reply arrives.
        OkGo.<String>get(url)
                .tag(mContext)   //请求的 tag, 主要用于取消对应的请求
                .headers("x_signature", SignCusUtil.getHeaderSign())
                .params("pageSize", pageSize)
                .params("pageIndex", pageIndex + "")
                .params("usernum", MyApplication.app.getCurUser().getUsernum())
                .params("search", search)
                .execute(new StringCallback() {
                    // This runs for transport or HTTP failures rather than for replies that the
                    // server marks as failed.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // createErrorRes builds the result whose emsg is shown below.
                        res = createErrorRes(response);
                        okCallback.onDataback(res);
                        // The toast comes only after the caller has been notified.
                        MyApplication.cusToast((Activity) mContext, res.emsg, Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The anonymous TypeToken subclass keeps the generic
                        // List<ImportantDayInfo> at run time, which Gson needs in order to read a
                        // list of beans rather than untyped maps.
                        Type type = new TypeToken<List<ImportantDayInfo>>() {
                        }.getType();
                        // Any return value is discarded. Only the inherited res field is passed on
                        // next.
                        JsonReadArray(response, type);
                        okCallback.onDataback(res);
                    }
                });
    }

    /**
     * 删除某个重要日子
     *
     * @param dayNum 需要删除的编号
     * @param okCallback 唯一回调
     */
    public void getDelDay(String dayNum, final OkDataCallback okCallback) {
        String url = ApiHelper.getInstance().getDelDayURL();
        // The delete is a plain GET identified by daynum together with usernum. It has no paging
        // and no body.
        OkGo.<String>get(url)
                .tag(mContext)
                .headers("x_signature", SignCusUtil.getHeaderSign())
                .params("usernum", MyApplication.app.getCurUser().getUsernum())
                .params("daynum", dayNum)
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
                        // dealRtn decides success from the reply. On success, data is replaced by
                        // the whole reply text, because body() is already a String and toString
                        // returns it unchanged.
                        res = dealRtn(response);
                        if (res.success) {
                            res.data = response.body().toString();
                        } else
                            MyApplication.cusToast((Activity) mContext, res.emsg, Toast.LENGTH_SHORT);
                        // The caller is notified in both branches. Here the toast comes first,
                        // whereas onError notifies the caller before toasting.
                        okCallback.onDataback(res);
                    }
                });
    }

    /**
     * 新增一个重要日子
     *
     * @param info 重要日子的实体
     * @param okCallback 唯一回调
     */
    public void getCJTAddDay(ImportantDayInfo info, final OkDataCallback okCallback) {
        String url = ApiHelper.getInstance().getCJTAddDayURL();

        // The add sends POST form fields. No daynum is sent, which is what sets it apart from
        // getCJTUpdateDay.
        OkGo.<String>post(url)
                .tag(mContext)
                .headers("x_signature", SignCusUtil.getHeaderSign())
                .params("usernum", MyApplication.app.getCurUser().getUsernum())
                .params("titles", info.getTitles())
                .params("times", info.getTimes())
                .params("remarks", info.getRemarks())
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
                        // The result handling matches getDelDay: the raw body on success, and a
                        // toast followed by the callback on failure.
                        okCallback.onDataback(res);
                    }
                });
    }

    /**
     * 更新一个重要日子
     *
     * @param info 重要日子的实体
     * @param okCallback 唯一回调
     */
    public void getCJTUpdateDay(ImportantDayInfo info, final OkDataCallback okCallback) {
        String url = ApiHelper.getInstance().getCJTUpdateDayURL();

        // These are the same fields as the add plus daynum, which names the record to change.
        // Every value is read from info while the request is built, so later edits to info do not
        // alter what is sent.
        OkGo.<String>post(url)
                .tag(mContext)
                .headers("x_signature", SignCusUtil.getHeaderSign())
                .params("usernum", MyApplication.app.getCurUser().getUsernum())
                .params("daynum", info.getDaynum())
                .params("titles", info.getTitles())
                .params("times", info.getTimes())
                .params("remarks", info.getRemarks())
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
                        okCallback.onDataback(res);
                    }
                });
    }
}
