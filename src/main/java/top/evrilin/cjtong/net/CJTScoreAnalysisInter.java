/*
 * Fetches score lists for one student from the server: single-subject, multi-subject and total
 * scores. Each method builds an OkGo GET request tagged with the context, signs it with an
 * x_signature header, adds the current user's number and its own query parameters, and runs it
 * asynchronously. On success, the inherited JsonReadArray parses the body as a JSON array of the
 * given bean type into the shared res field, which is then passed to the caller's callback. On
 * error, res comes from createErrorRes, goes to the callback, and its message is shown as a toast.
 */
package top.evrilin.cjtong.net;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.List;

import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.api.ApiHelper;
import top.evrilin.cjtong.bean.KeMuInfo;
import top.evrilin.cjtong.bean.SingleKeMuInfo;
import top.evrilin.cjtong.bean.scores.ScoresInfo;
import top.evrilin.cjtong.net.core.OkDataCallback;
import top.evrilin.cjtong.net.core.OkInter;
import top.evrilin.cjtong.utils.common.sign.SignCusUtil;

public class CJTScoreAnalysisInter extends OkInter {
    /**
     * The context becomes mContext, which serves as the request tag and is cast to Activity for
     * error toasts, so it must be an Activity.
     */
    public CJTScoreAnalysisInter(Context context) {
        super(context);
    }

    /**
     * Sends grades and kemuNames as given, with no term parameter, and expects a list of
     * SingleKeMuInfo items.
     */
    public void getCJTSingleKeMuList2(String boyNum, String grades, String kemuNames, OkDataCallback okCallback) {
        GetRequest request = OkGo.get(ApiHelper.getInstance().getCJTSingleKeMuList2URL());
        // Tagging with mContext lets the context's pending requests be cancelled together through
        // OkGo's tag-based cancel.
        request.tag(mContext)
                .headers("x_signature", SignCusUtil.getHeaderSign())
                .params("usernum", MyApplication.app.getCurUser().getUsernum())
                .params("boynum", boyNum)
                .params("grades", grades)
                .params("kemunames", kemuNames)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // res must be assigned before onDataback, because the callback receives
                        // the field's current value.
                        res = createErrorRes(response);
                        okCallback.onDataback(res);
                        // The toast comes after the callback, so the caller has the error result
                        // before the message appears.
                        MyApplication.cusToast((Activity) mContext, res.emsg, Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // JsonReadArray stores its result in res rather than returning it. The
                        // anonymous TypeToken subclass keeps the generic element type available at
                        // runtime for parsing.
                        JsonReadArray(response, new TypeToken<List<SingleKeMuInfo>>() {
                        }.getType());
                        okCallback.onDataback(res);
                    }
                });
    }

    /**
     * Unlike the single-subject call, this one adds term and sends the subject list as
     * kemunameslist, and the response is parsed into KeMuInfo items.
     */
    public void getCJTDuoKeMuList2(String boyNum, String grades, String term, String kemuNamesList, OkDataCallback okCallback) {
        // "不限" (no restriction) is sent as an empty term
        term = term.contains("不限") ? "" : term;
        // Matching uses contains, so any term that includes the phrase is cleared, not only an
        // exact match.
        GetRequest request = OkGo.get(ApiHelper.getInstance().getCJTDuoKeMuList2URL());
        request.tag(mContext)
                .headers("x_signature", SignCusUtil.getHeaderSign())
                .params("usernum", MyApplication.app.getCurUser().getUsernum())
                .params("boynum", boyNum)
                .params("grades", grades)
                .params("term", term)
                .params("kemunameslist", kemuNamesList)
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
                        JsonReadArray(response, new TypeToken<List<KeMuInfo>>() {
                        }.getType());
                        okCallback.onDataback(res);
                    }
                });
    }

    /**
     * Follows the same flow with no subject parameter and parses the response into ScoresInfo
     * items.
     */
    public void getCJTTotalScoreList2(String boyNum, String grades, String term, OkDataCallback okCallback) {
        // "不限" (no restriction) is sent as an empty term
        term = term.contains("不限") ? "" : term;
        GetRequest request = OkGo.get(ApiHelper.getInstance().getCJTTotalScoreList2URL());
        request.tag(mContext)
                .headers("x_signature", SignCusUtil.getHeaderSign())
                .params("usernum", MyApplication.app.getCurUser().getUsernum())
                .params("boynum", boyNum)
                .params("grades", grades)
                .params("term", term)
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
                        JsonReadArray(response, new TypeToken<List<ScoresInfo>>() {
                        }.getType());
                        okCallback.onDataback(res);
                    }
                });
    }
}
