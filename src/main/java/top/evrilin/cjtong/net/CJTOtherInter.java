/*
 * Fetches reference lists from the server: areas, a study list, score lines filtered by area
 * number, types and pici, and champions filtered by area number. Each method is a signed GET
 * tagged with the held context. Its success body is read as a Gson list of the matching bean and
 * passed to the single OkDataCallback through the inherited res field. On failure each method
 * builds an error result, notifies the caller and then toasts the message. None of these requests
 * sends the current user's usernum, unlike the other request classes.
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
import top.evrilin.cjtong.bean.Areas;
import top.evrilin.cjtong.bean.HighScoreLine;
import top.evrilin.cjtong.bean.HightChampion;
import top.evrilin.cjtong.bean.common.DayContent;
import top.evrilin.cjtong.net.core.OkDataCallback;
import top.evrilin.cjtong.net.core.OkInter;
import top.evrilin.cjtong.utils.common.sign.SignCusUtil;

/**
 * @Description 其他相关网络请求接口
 */
public class CJTOtherInter extends OkInter {

    /**
     * The context becomes the request tag and is cast to Activity when a failure toast is shown.
     */
    public CJTOtherInter(Context context) {
        super(context);
    }

    /**
     * 获取Area列表
     *
     * @param okCallback 唯一回调
     */
    public void getCJTArea(final OkDataCallback okCallback) {
        String url = ApiHelper.getInstance().getCJTAreaURL();
        // This request has no query parameters; only the signature header goes with it.
        OkGo.<String>get(url)
                .tag(mContext)   //请求的 tag, 主要用于取消对应的请求
                .headers("x_signature", SignCusUtil.getHeaderSign())
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        res = createErrorRes(response);
                        okCallback.onDataback(res);
                        // The caller already holds the error result when the toast appears.
                        MyApplication.cusToast((Activity) mContext, res.emsg, Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The anonymous TypeToken keeps List<Areas> available to Gson at run time.
                        Type type = new TypeToken<List<Areas>>() {
                        }.getType();
                        JsonReadArray(response, type);
                        okCallback.onDataback(res);
                    }
                });
    }

    /**
     * 获取学习列表
     *
     * @param okCallback 唯一回调
     */
    public void getStudyList(final OkDataCallback okCallback) {
        String url = ApiHelper.getInstance().getStudyList();
        // Like the area list, this request has no parameters.
        OkGo.<String>get(url)
                .tag(mContext)   //请求的 tag, 主要用于取消对应的请求
                .headers("x_signature", SignCusUtil.getHeaderSign())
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
                        Type type = new TypeToken<List<DayContent>>() {
                        }.getType();
                        // The study list is read through JsonReadArrayNew with DayContent
                        // elements, not through JsonReadArray.
                        JsonReadArrayNew(response, type);
                        okCallback.onDataback(res);
                    }
                });
    }

    /**
     * 获取分数线列表
     *
     * @param areaNum 地区编号
     * @param types   类型
     * @param pici    批次
     * @param okCallback 唯一回调
     */
    public void getHighScoresLine(String areaNum, String types, String pici, final OkDataCallback okCallback) {
        String url = ApiHelper.getInstance().getHighScoresLineURL();
        // The three filters are sent as query strings exactly as given, with no checks here.
        OkGo.<String>get(url)
                .tag(mContext)   //请求的 tag, 主要用于取消对应的请求
                .headers("x_signature", SignCusUtil.getHeaderSign())
                .params("areanum", areaNum)
                .params("types", types)
                .params("pici", pici)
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
                        // Each element of the reply is read as a HighScoreLine bean.
                        Type type = new TypeToken<List<HighScoreLine>>() {
                        }.getType();
                        // Any return value is discarded, and the caller receives the inherited res
                        // field.
                        JsonReadArray(response, type);
                        okCallback.onDataback(res);
                    }
                });
    }

    /**
     * 获取状元列表
     *
     * @param areaNum 地区编号
     * @param okCallback 唯一回调
     */
    public void getHighChampion(String areaNum, final OkDataCallback okCallback) {
        String url = ApiHelper.getInstance().getHighChampionURL();
        // Only areanum filters this list.
        OkGo.<String>get(url)
                .tag(mContext)   //请求的 tag, 主要用于取消对应的请求
                .headers("x_signature", SignCusUtil.getHeaderSign())
                .params("areanum", areaNum)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        res = createErrorRes(response);
                        okCallback.onDataback(res);
                        // The toast runs after the callback, so it still shows the message even if
                        // the caller has already handled the result.
                        MyApplication.cusToast((Activity) mContext, res.emsg, Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The TypeToken keeps the HightChampion element type so that Gson builds
                        // beans instead of maps.
                        Type type = new TypeToken<List<HightChampion>>() {
                        }.getType();
                        JsonReadArray(response, type);
                        okCallback.onDataback(res);
                    }
                });
    }
}
