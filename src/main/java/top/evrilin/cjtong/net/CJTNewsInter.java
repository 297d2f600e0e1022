/*
 * Fetches news in three ways: a paged, searchable list whose endpoint is chosen from the types
 * text, a random selection whose endpoint is chosen from the saved study_peroid preference, and a
 * count update for one news item. Both list methods read the reply as a list of NewsInfo, the
 * random one through JsonReadArrayNew. Each of the three methods reports through the single
 * OkDataCallback using the inherited res field, and the error paths toast through an Activity cast
 * of the context.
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
import top.evrilin.cjtong.bean.NewsInfo;
import top.evrilin.cjtong.net.core.OkDataCallback;
import top.evrilin.cjtong.net.core.OkInter;
import top.evrilin.cjtong.utils.common.sign.SignCusUtil;
import top.evrilin.yzlibrary.utils.SPUtils;

/**
 * @Description 热点新闻相关网络请求接口
 */
public class CJTNewsInter extends OkInter {

    public CJTNewsInter(Context context) {
        super(context);
    }

    /**
     * 获取新闻列表
     *
     * @param types      新闻的类型
     * @param search     查询的内容
     * @param pageIndex  页数
     * @param okCallback 唯一回调
     */
    public void getNewsList(String types, String search, int pageIndex, final OkDataCallback okCallback) {
        // The endpoint defaults to the high list. The later check wins, so text containing both 小学
        // and 初中 goes to the middle list. For example, "中考" selects middle, and text with none of
        // these markers stays on the high list. A null types throws NullPointerException here.
        String url = ApiHelper.getInstance().getNewsListHigh();
        if (types.contains("小学"))
            url = ApiHelper.getInstance().getNewsListSmall();
        if (types.contains("初中") || types.contains("中考"))
            url = ApiHelper.getInstance().getNewsListMiddle();
        // pageSize is the inherited field, not an argument, and the page index is sent as a
        // string.
        OkGo.<String>get(url)
                .tag(mContext)   //请求的 tag, 主要用于取消对应的请求
                .headers("x_signature", SignCusUtil.getHeaderSign())
                .params("types", types)
                .params("search", search)
                .params("pageSize", pageSize)
                .params("pageIndex", pageIndex + "")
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
                        Type type = new TypeToken<List<NewsInfo>>() {
                        }.getType();
                        JsonReadArray(response, type);
                        okCallback.onDataback(res);
                    }
                });
    }

    /**
     * 获取随机排序的新闻
     *
     * @param num        一共需要多少条
     * @param okCallback 唯一回调
     */
    public void getNewsList(int num, final OkDataCallback okCallback) {
        String url;
        // The saved study period is read with "" as the default. The cast assumes that it was
        // stored as a String.
        String peroid = (String) SPUtils.get(mContext, "study_peroid", "");
        // Only exact matches pick an endpoint. 高中, the empty default and any other value all use
        // the high random list.
        switch (peroid) {
            case "小学":
                url = ApiHelper.getInstance().getNewsListSmallRandom();
                break;
            case "初中":
                url = ApiHelper.getInstance().getNewsListMiddleRandom();
                break;
            case "高中":
                url = ApiHelper.getInstance().getNewsListHighRandom();
                break;
            default:
                url = ApiHelper.getInstance().getNewsListHighRandom();
        }
        OkGo.<String>get(url)
                .tag(mContext)   //请求的 tag, 主要用于取消对应的请求
                .headers("x_signature", SignCusUtil.getHeaderSign())
                .params("num", num)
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
                        Type type = new TypeToken<List<NewsInfo>>() {
                        }.getType();
                        // This uses JsonReadArrayNew instead of the JsonReadArray used by the
                        // paged list.
                        JsonReadArrayNew(response, type);
                        okCallback.onDataback(res);
                    }
                });
    }

    /**
     * 更新新闻的计数
     *
     * @param newsNum    新闻的编号
     * @param okCallback 唯一回调
     */
    public void updateNewsNum(String newsNum, final OkDataCallback okCallback) {
        String url = ApiHelper.getInstance().updateNewsNum();
        // The period is read fresh from preferences on each call rather than passed in.
        String peroid = (String) SPUtils.get(mContext, "study_peroid", "");
        int types = 0;
        // Maps the period to the types code sent with the update: 小学 → 31, 初中 → 21, 高中 → 11, and
        // anything else, including the empty default, → 0. For example, a saved "初中" sends
        // types=21.
        switch (peroid) {
            case "小学":
                types = 31;
                break;
            case "初中":
                types = 21;
                break;
            case "高中":
                types = 11;
                break;
            default:
                types = 0;
        }
        OkGo.<String>get(url)
                .tag(mContext)
                .headers("x_signature", SignCusUtil.getHeaderSign())
                .params("newsnum", newsNum)
                .params("types", types)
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
                        // The reply body is not parsed, and the inherited res field is handed over
                        // as it currently stands.
                        okCallback.onDataback(res);
                    }
                });
    }
}
