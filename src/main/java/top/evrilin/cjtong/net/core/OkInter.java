/*
 * Base for request classes that send HTTP calls through OkGo and turn the string replies into
 * OkRes results. A subclass fills params, headMap and the body-mode flags, then calls one of the
 * startMeth methods with its own StringCallback. The get and post methods also record the url,
 * params and headers in the shared res for logging and error reports. When the reply arrives, the
 * callback hands it to JsonRead, JsonReadArray or JsonReadArrayNew. These run dealRtn, deserialize
 * the payload with Gson into res.data, and show a toast on failure, while createErrorRes builds a
 * failed result from the recorded request data.
 */
package top.evrilin.cjtong.net.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;

import org.json.JSONObject;

import top.evrilin.cjtong.MyApplication;
import top.evrilin.yzlibrary.utils.ULog;

public class OkInter {
    /**
     * Result of the latest request: filled with request details when a get or post starts, then
     * replaced by the parsed result in the JsonRead methods.
     */
    protected OkRes res;
    protected Map<String, String> params;
    /** Rows per page of the list requests; the list screens end paging on a shorter page. */
    public static final int PAGE_SIZE = 15;
    protected int pageSize = PAGE_SIZE;
    protected HttpHeaders headMap;
    protected Context mContext;
    /**
     * Body-mode flags read by startMethPost and startMethDelt: isPostJson false sends form fields;
     * when it is true, isPostJsonStr wins over isPostStr, and with both false the map becomes a
     * JSON object.
     */
    protected Boolean isPostJson = true;
    /**
     * Sent as the multipart part named file by startMethPostFile, so it has to be set before that
     * call.
     */
    protected File file;
    protected Boolean isPostStr = false;
    protected Boolean isPostJsonStr = false;

    public OkInter(Context context) {
        mContext = context;
        headMap = new HttpHeaders();
        params = new HashMap<>();
        res = new OkRes();
    }

    public OkInter(Context context,Boolean isPostJson) {
        mContext = context;
        headMap = new HttpHeaders();
        params = new HashMap<>();
        res = new OkRes();
        this.isPostJson = isPostJson;
    }

    /**
     * Builds the query from param and the stored headers and tags the request with mContext. The
     * request details are written to res right after execute, so they describe this call when the
     * reply is handled; a null param is logged as an empty string.
     */
    protected void startMethGet(String url, Map<String, String> param, StringCallback cb) {
        (OkGo.<String>get(url)
                .headers("X-Requested-With", "XMLHttpRequest")//
                .params(param)
                .headers(headMap)
                .tag(mContext)
        ).execute(cb);
        res.url = url;
        res.param = param == null ? "" : param.toString();
        res.head = headMap.toJSONString();
        ULog.d("request:" + res.toString());
    }

    /**
     * post请求，按设置以json、字符串或表单提交参数
     */
    protected void startMethPost(String url, Map<String, String> param, StringCallback cb) {
        // With isPostJsonStr, the string stored under postJsonStrKey is cleaned by getJSONtoString
        // and sent as JSON. With isPostStr, the value under strKey is sent unchanged with an
        // application/json type. Otherwise every map entry becomes a field of a JSON object.
        if (isPostJson) {
            if(isPostJsonStr){
                (OkGo.<String>post(url)
                        .headers("X-Requested-With", "XMLHttpRequest")
                        .tag(mContext)
                        .headers(headMap)
                        .upJson(getJSONtoString(param.get(postJsonStrKey).toString()))
                ).execute(cb);
            }else if(isPostStr){
                (OkGo.<String>post(url)
                        .headers("X-Requested-With", "XMLHttpRequest")
                        .tag(mContext)
                        .headers(headMap)
                        .upString(param.get("strKey"), MediaType.parse("application/json"))
                ).execute(cb);
            }else {
                (OkGo.<String>post(url)
                        .headers("X-Requested-With", "XMLHttpRequest")
                        .tag(mContext)
                        .headers(headMap)
                        .upJson(getJSONParam(param))
                ).execute(cb);
            }
        } else {
            (OkGo.<String>post(url)
                            .headers("X-Requested-With", "XMLHttpRequest")
                            .tag(mContext)
                            .headers(headMap)
                            .params(param)
            ).execute(cb);
        }
        // The request is recorded so createErrorRes and the log can report it; param has to be
        // non-null here, since toString is called on it.
        res.url = url;
        res.param = param.toString();
        res.head = headMap.toJSONString();
        ULog.d("request:" + res.toString());
    }

    /**
     * post请求，附带上传文件
     */
    protected void startMethPostFile(String url, Map<String, String> param, StringCallback cb) {
            (OkGo.<String>post(url)
                        .headers("X-Requested-With", "XMLHttpRequest")
                        .tag(mContext)
                        .headers(headMap)
                        .params(param)
                        .params("file",file)
            ).execute(cb);
    }

    /**
     * delete请求，按设置以json、字符串或表单提交参数
     */
    protected void startMethDelt(String url, Map<String, String> param, StringCallback cb) {
        // Same body choice as startMethPost but with the DELETE method; this path does not record
        // the request in res, so createErrorRes reports whatever url and params the previous get
        // or post left there.
        if (isPostJson) {
            if(isPostJsonStr){
                (OkGo.<String>delete(url)
                        .headers("X-Requested-With", "XMLHttpRequest")
                        .tag(mContext)
                        .headers(headMap)
                        .upJson(getJSONtoString(param.get(postJsonStrKey).toString()))
                ).execute(cb);
            }else if(isPostStr){
                (OkGo.<String>delete(url)
                        .headers("X-Requested-With", "XMLHttpRequest")
                        .tag(mContext)
                        .headers(headMap)
                        .upString(param.get("strKey"), MediaType.parse("application/json"))
                ).execute(cb);
            }else {
                (OkGo.<String>delete(url)
                        .headers("X-Requested-With", "XMLHttpRequest")
                        .tag(mContext)
                        .headers(headMap)
                        .upJson(getJSONParam(param))
                ).execute(cb);
            }
        } else {
            (OkGo.<String>delete(url)
                            .headers("X-Requested-With", "XMLHttpRequest")
                            .tag(mContext)
                            .headers(headMap)
                            .params(param)
            ).execute(cb);
        }
    }

    /**
     * Must be set to true before a post or delete whose params came from getJSONMap; otherwise the
     * wrapped string is sent as an ordinary JSON field named by postJsonStrKey.
     */
    protected void setIsPostJsonStr(boolean isPostJsonStr){
        this.isPostJsonStr = isPostJsonStr;
    }
    protected String postJsonStrKey = "post_json_str";
    /**
     * Wraps a ready JSON string under postJsonStrKey so it can travel through the String map that
     * the startMeth methods take.
     */
    protected Map<String, String> getJSONMap(String json){
        Map<String, String> maps = new HashMap<>();
        maps.put(postJsonStrKey,json);
        return maps;
    }

    /**
     * 对数据进行处理 </br>
     * 获取数据/获取字段
     */
    public static OkRes dealRtn(Response<String> response) {
        // A null response returns this default result: success false, code -1 and empty strings.
        OkRes res = new OkRes();
        if (response != null)
            try {
                res.code = response.getRawResponse().code();
                // For a non-200 status, the generic message is kept unless the body is JSON with a
                // non-empty messsage field, and a code field of 1000 puts the generic message
                // back. success stays false, and a body that is not JSON throws and is caught,
                // leaving the generic message in place.
                if (response.getRawResponse().code() != 200) {
                    res.emsg = "未获取到数据,请再尝试一次";
                    if (!TextUtils.isEmpty(response.body())) {
                        JSONObject jo = new JSONObject(response.body());
                        String emsgNew = jo.optString("messsage");
                        if (!TextUtils.isEmpty(emsgNew)) {
                            res.emsg = emsgNew;
                        }

                        if(jo.optString("code").equals("1000")){
                            res.emsg = "未获取到数据,请再尝试一次";
                        }
                    }
                    res.code = response.getRawResponse().code();
                    res.url = response.getRawCall().request().url().toString();
                    // For this failed result, param holds the HTTP method name, such as GET,
                    // rather than the parameters.
                    res.param = response.getRawCall().request().method();
                    res.data = "";

                    ULog.d(res.toString());
                }
                // On 200, success comes from the succes field and defaults to true when it is
                // absent. data is the data field as a string, or the whole body when that field is
                // missing or empty. Example: the body {"messsage":"ok"} gives success true, emsg
                // ok and data equal to the full body text.
                if (response.getRawResponse().code() == 200) {
                    res.success = true;
                    JSONObject jo = new JSONObject(response.body());

                    res.emsg = jo.optString("messsage");
                    res.success = jo.optBoolean("succes", true);
                    res.data = jo.optString("data");
                    if (TextUtils.isEmpty(jo.optString("data"))) {
                        res.data = response.body();
                    }
                }
            } catch (Exception e) {
                ULog.e(e.toString());
            }
        return res;
    }

    /**
     * Builds a failed result for the error path, taking url and params from the last request
     * recorded in this.res; code is -1 when there is no raw response.
     */
    protected OkRes createErrorRes(Response<String> response) {
        OkRes res = new OkRes();
        res.success = false;
        res.emsg = "未获取到数据,请联系客服QQ(100000000)";
        res.code = response.getRawResponse() == null ? -1 : response.getRawResponse().code();
        res.url = this.res.url;
        res.param = this.res.param;
        res.head = this.headMap.toJSONString();
        return res;
    }

    /**
     * 将map转换为json
     */
    private JSONObject getJSONParam(Map<String, String> params) {
        // Every entry becomes a string field; a null key throws on toString, which is logged, and
        // the remaining entries are still added.
        JSONObject jsonParam = new JSONObject();
        for (Object key : params.keySet()) {
            try {
                jsonParam.put(key.toString(), params.get(key));
            } catch (Exception e) {
                ULog.e(e.toString());
            }
        }
        return jsonParam;
    }

    /**
     * 对json字符串去除多余的转义和引号
     */
    private String getJSONtoString(String string) {
         // Undoes an encoding in which arrays and objects were stored as quoted, escaped strings:
         // the replacements drop the quotes around [ ] and { } and strip backslash escapes, in
         // this order. Example: {"list":"[1,2]"} loses "[ in the second step and ]" in the third,
         // giving {"list":[1,2]}. Quotes next to brackets inside ordinary string values are
         // removed as well.
         String one = string.replace("\\\\\\\"[]\\\\\\\"","[]");
        String two = one.replace("\"[","[");

        String three = two.replace("]\"","]");

             String four = three.replace("]\\","]");

                String five = four.replace("\\[","[");


                    String six = five.replace("\"{","{");

                   String seven = six.replace("}\"","}");
                     String eight = seven.replace("\\\"","\"");
                    String nine = eight.replace("]\"","]");
                    String ten  = nine.replace("\\\\\"","\"");
                   String eleven = ten.replace("\\\\\\","");

                            String twlve = eleven.replace("\\{","{");
                            String thrteen = twlve.replace("}\"","}");
                            String fourteen = thrteen.replace("\\[{","[{");
                                String fifteen = fourteen.replace("}\"]\"","}]");
                                String sixteen = fifteen.replace("\\[{","[{");
                                String seventeen = sixteen.replace("}\\\"]\\\"","}]");

        return seventeen;
    }

    /**
     * Marks the current res as failed with a parse-error message; no toast is shown for this case.
     */
    protected void JsonFail() {
        res.success = false;
        res.emsg = "数据解析失败";
    }

    /**
     * Reads the reply into res through dealRtn, then converts res.data, which is either the data
     * field or the whole body, into type. mContext must be an Activity, since it is cast for the
     * toast shown when dealRtn reports failure.
     */
    protected void JsonRead(Response<String> response, Class type) {
        res = dealRtn(response);
        if (res.success) {
            try {
                res.data = MyApplication.createGson().fromJson(res.data.toString(), type);
            } catch (Exception e) {
                e.printStackTrace();
                JsonFail();
            }
        } else {
            MyApplication.cusToast((Activity) mContext, res.emsg, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Unlike JsonRead, this converts the whole response body rather than the data field, so type
     * must describe the full reply.
     */
    protected void JsonReadArray(Response<String> response, Type type) {
        res = dealRtn(response);
        if (res.success) {
            try {
                res.data = MyApplication.createGson().fromJson(response.body(), type);
            } catch (Exception e) {
                e.printStackTrace();
                JsonFail();
            }
        } else {
            MyApplication.cusToast((Activity) mContext, res.emsg, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Same as JsonRead but takes a Type, so generic list types can be converted from the data
     * field.
     */
    protected void JsonReadArrayNew(Response<String> response, Type type) {
        res = dealRtn(response);
        if (res.success) {
            try {
                res.data = MyApplication.createGson().fromJson(res.data.toString(), type);
            } catch (Exception e) {
                e.printStackTrace();
                JsonFail();
            }
        } else {
            MyApplication.cusToast((Activity) mContext, res.emsg, Toast.LENGTH_SHORT);
        }
    }
}
