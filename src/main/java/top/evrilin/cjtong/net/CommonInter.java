/*
 * Wraps the app's HTTP calls for login, registration, password recovery, avatar upload, profile
 * update, version check, feedback, app and ad lists, ad click counts, daily content, an admin
 * notice and calendar data, all built on the OkGo request library. Each method builds a GET or
 * POST, most with an x_signature header from SignCusUtil, and runs it asynchronously. When it
 * completes, the outcome is written to the inherited res field and that field is passed to the
 * caller's OkDataCallback. Failure paths mostly toast by casting mContext to Activity, so
 * instances are expected to hold an Activity context. Because res is one field, requests running
 * at the same time on one instance all write to it.
 */
package top.evrilin.cjtong.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.PushManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.List;

import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.api.ApiHelper;
import top.evrilin.cjtong.bean.SysUserVip;
import top.evrilin.cjtong.bean.UserInfo;
import top.evrilin.cjtong.bean.common.AppVersion;
import top.evrilin.cjtong.bean.common.CalendarEnity;
import top.evrilin.cjtong.bean.common.CalendarHuangLiEnity;
import top.evrilin.cjtong.bean.common.OtherApps;
import top.evrilin.cjtong.bean.common.SysAppAds;
import top.evrilin.cjtong.bean.common.SysAppAdsContent;
import top.evrilin.cjtong.net.core.OkDataCallback;
import top.evrilin.cjtong.net.core.OkInter;
import top.evrilin.cjtong.utils.common.sign.SignCusUtil;
import top.evrilin.yzlibrary.utils.SPUtils;

/**
 * 通用接口
 */
public class CommonInter extends OkInter {
    /**
     * Keeps the context in OkInter. The methods below read it back as mContext to show toasts, to
     * write SPUtils preferences and to read string resources.
     */
    public CommonInter(Context ctx) {
        super(ctx);
    }

    /**
     * Passes isPostJson on to OkInter unchanged. None of the methods in this class read the flag
     * themselves.
     */
    public CommonInter(Context ctx, Boolean isPostJson) {
        super(ctx, isPostJson);
    }



    /**
     * 登录获取用户信息
     * @param phonenum
     * @param pwd
     * @param okCallback
     */
    public void getCommonUserLogin(String phonenum,String pwd,final OkDataCallback okCallback)
    {
        // If the phone number or password is null or empty, the method returns before any request
        // is made and okCallback is never called. Callers waiting for a result get nothing in that
        // case.
        if(TextUtils.isEmpty(phonenum) || TextUtils.isEmpty(pwd))
        {
            return;
        }
        // Tagging with this lets every request from this instance be cancelled together by its
        // tag. Some methods below tag with mContext instead, so they are cancelled with the
        // context rather than with the instance.
        PostRequest postRequest = OkGo.post(ApiHelper.getInstance().getCommonUserLoginURL()).tag(this);
        // These are sent as form parameters. appType comes from MyApplication.mAppName, so the
        // server sees the running app's name and not a caller value.
        postRequest.headers("x_signature", SignCusUtil.getHeaderSign())
                .params("phonenum", phonenum)
                .params("pwd", pwd)
                .params("appType", MyApplication.mAppName)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // createErrorRes builds the failure result from the HTTP response. The
                        // callback runs before the toast, so the caller still gets the error even
                        // if the Activity cast in the toast line throws.
                        res = createErrorRes(response);
                        okCallback.onDataback(res);
                        MyApplication.cusToast((Activity) mContext, res.emsg, Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // JsonRead parses the body as SysUserVip and leaves the result in res,
                        // which the next line hands on. Unlike the dealRtn paths, no toast is
                        // shown here when the server reports a failure.
                        JsonRead(response, SysUserVip.class);
                        okCallback.onDataback(res);
                    }
                });
    }

    /**
     * 获取用户信息
     * @param phonenum
     * @param okCallback
     */
    public void getUserByPhone(String phonenum,final OkDataCallback okCallback)
    {
        // A null or empty phone number returns early without a request and without calling
        // okCallback.
        if(TextUtils.isEmpty(phonenum))
        {
            return;
        }
        // This is a GET, so phonenum goes into the query string rather than a form body.
        GetRequest getRequest = OkGo.get(ApiHelper.getInstance().getUserByPhone()).tag(this);
        getRequest.headers("x_signature", SignCusUtil.getHeaderSign())
                .params("phonenum",phonenum)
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
                        // The body is parsed as UserInfo into res, in the same way as the login
                        // response.
                        JsonRead(response, UserInfo.class);
                        okCallback.onDataback(res);
                    }
                });
    }

    /**
     * 用户注册获取用户信息
     * @param phonenum
     * @param pwd
     * @param usertype
     * @param okCallback
     */
    public void getCommonUserReg(String phonenum,String pwd,String usertype,final OkDataCallback okCallback)
    {
        // A null or empty phone number or password returns early, with no request and no callback.
        if(TextUtils.isEmpty(phonenum) || TextUtils.isEmpty(pwd))
        {
            return;
        }
        if(phonenum.length()<=0 || pwd.length() <=0 )
        {
            return;
        }
        PostRequest postRequest = OkGo.post(ApiHelper.getInstance().getCommonUserRegURL()).tag(this);
        postRequest.headers("x_signature", SignCusUtil.getHeaderSign())
                .params("phonenum", phonenum)
                .params("pwd", pwd)
                .params("usertype", usertype)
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
                        // dealRtn decides success or failure from the response. On success the raw
                        // body string is stored in res.data, so the caller parses it itself. On
                        // failure the server's emsg is toasted. In both cases the callback runs
                        // afterwards.
                        res = dealRtn(response);
                        if(res.success)
                        {

                            res.data = response.body().toString();

                        }else{
                            MyApplication.cusToast((Activity) mContext, res.emsg, Toast.LENGTH_SHORT);
                        }
                        okCallback.onDataback(res);
                    }
                });
    }

    /**
     * 找回密码
     * @param phonenum
     * @param pwd
     * @param okCallback
     */
    public void getCommonUserFindPwd(String phonenum,String pwd,final OkDataCallback okCallback)
    {
        // The same early return as registration applies: null or empty input means no request and
        // no callback.
        if(TextUtils.isEmpty(phonenum) || TextUtils.isEmpty(pwd))
        {
            return;
        }
        if(phonenum.length()<=0 || pwd.length() <=0 )
        {
            return;
        }
        PostRequest postRequest = OkGo.post(ApiHelper.getInstance().getCommonUserFindPwdURL()).tag(this);
        postRequest.headers("x_signature", SignCusUtil.getHeaderSign())
                .params("phonenum", phonenum)
                .params("pwd", pwd)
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
                        // Handled the same way as registration. On success the caller receives the
                        // unparsed body in res.data, and on failure emsg is toasted first.
                        res = dealRtn(response);
                        if(res.success)
                        {

                            res.data = response.body().toString();

                        }else{
                            MyApplication.cusToast((Activity) mContext, res.emsg, Toast.LENGTH_SHORT);
                        }
                        okCallback.onDataback(res);
                    }
                });
    }

    /**
     * 上传用户图片
     * @param file
     * @param okCallback
     */
    public void getCommonUserPic(File file,final OkDataCallback okCallback)
    {
        // A null file, or one that does not exist on disk, returns early without a request and
        // without calling okCallback.
        if(file == null){
            return;
        }
        if(!file.exists()){
            return;
        }

        PostRequest<String> postRequest = OkGo.<String>post(ApiHelper.getInstance().getCommonUserPicURL()).tag(this);
        // isMultipart(true) makes OkGo send a multipart/form-data body, so the File parameter goes
        // up as a file part under the name "file".
        postRequest.isMultipart(true).headers("x_signature", SignCusUtil.getHeaderSign())
                .params("file", file)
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
                        // On success res.data holds the raw response body. Any value the server
                        // returns for the upload has to be read from there by the caller.
                        res = dealRtn(response);
                        if(res.success)
                        {
                            res.data = response.body().toString();

                        }else{
                            MyApplication.cusToast((Activity) mContext, res.emsg, Toast.LENGTH_SHORT);
                        }
                        okCallback.onDataback(res);
                    }
                });
    }

    /**
     * 更新用户信息
     * @param userInfo
     * @param okCallback
     */
    public void getCommonUserUpdateInfo(UserInfo userInfo,final OkDataCallback okCallback)
    {

        // userInfo is dereferenced straight away with no null check, so a null argument throws
        // NullPointerException on the calling thread before any request starts.
        PostRequest postRequest = OkGo.post(ApiHelper.getInstance().getCommonUserUpdateInfoURL()).tag(this);
        postRequest.headers("x_signature", SignCusUtil.getHeaderSign())
                .params("usernum",userInfo.getUsernum())
                .params("pics",userInfo.getPics())
                .params("nick",userInfo.getNick())
                .params("sex",userInfo.getSex())
                .params("birth",userInfo.getBirth())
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
                        // The reply is parsed as UserInfo, so the caller gets the profile as the
                        // server stored it.
                        JsonRead(response, UserInfo.class);
                        okCallback.onDataback(res);
                    }
                });
    }

    /**
     * APP更新
     * @param versionCode
     * @param appType
     * @param okCallback
     */
    public void getCommonAppVersionCheck(String versionCode,String appType,final OkDataCallback okCallback)
    {
        // Returns early only when both arguments are empty. If just one is empty, the request
        // still goes out with that parameter empty.
        if(TextUtils.isEmpty(versionCode) && TextUtils.isEmpty(appType))
        {
            return;
        }
        // Tagged with mContext rather than this, so it is cancelled with the context. No
        // x_signature header is sent on this request.
        GetRequest getRequest = OkGo.get(ApiHelper.getInstance().getCommonAppVersionCheckURL()).tag(mContext);
        getRequest.params("versionCode", versionCode)
                .params("appType", appType)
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
                        // The body is parsed as AppVersion. The callback receives whatever
                        // JsonRead left in res, whether or not an update exists.
                        JsonRead(response, AppVersion.class);
                        okCallback.onDataback(res);
                    }
                });
    }

    /**
     * 反馈意见
     * @param contacts
     * @param contents
     * @param okCallback
     */
    public void getCommonFeedBack(String contacts,String contents,String deviceinfo,final OkDataCallback okCallback)
    {
        // The push SDK client id from PushManager is sent along with the feedback. The types field
        // is the app's display name, read from the app_name string resource through mContext.
        PostRequest postRequest = OkGo.post(ApiHelper.getInstance().getCommonFeedBackURL()).tag(this);
        postRequest.headers("x_signature", SignCusUtil.getHeaderSign())
                .params("getui_clientid", PushManager.getInstance().getClientid(mContext))
                .params("contacts",contacts)
                .params("contents",contents)
                .params("device",deviceinfo)
                .params("types",mContext.getString(R.string.app_name))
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
                        // On success the raw body is passed back in res.data. On failure the
                        // server message is toasted before the callback runs.
                        res = dealRtn(response);
                        if(res.success)
                        {
                            res.data = response.body().toString();
                        }else{
                            MyApplication.cusToast((Activity) mContext, res.emsg, Toast.LENGTH_SHORT);
                        }
                        okCallback.onDataback(res);
                    }
                });
    }


    /**
     * 其他应用列表，第一页缓存到本地
     */
    public void getCommonOtherAppList(final int pageIndex, final OkDataCallback okCallback)
    {
        // pageSize is an inherited field. pageIndex is turned into a string by appending "", so 1
        // is sent as "1".
        GetRequest getRequest = OkGo.get(ApiHelper.getInstance().getCommonOtherAppListURL()).tag(this);
        getRequest.headers("x_signature", SignCusUtil.getHeaderSign())
                    .params("pageSize", pageSize)
                    .params("pageIndex", pageIndex+"")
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
                            // The TypeToken keeps the List<OtherApps> element type, which
                            // JsonReadArray needs to parse a JSON array into typed items in res.
                            JsonReadArray(response, new TypeToken<List<OtherApps>>(){}.getType());
                            // Only the first page is cached. Its raw body goes under
                            // "other_app_data_list" and the current time in milliseconds under
                            // "api_index_get_otherapp_list", so a reader can show the cached list
                            // and judge how old it is. The write does not look at res, so whatever
                            // body arrived is stored.
                            if(pageIndex == 1)
                            {
                                SPUtils.put(mContext,"other_app_data_list",response.body());
                                SPUtils.put(mContext, "api_index_get_otherapp_list", System.currentTimeMillis());
                            }
                            okCallback.onDataback(res);
                        }
                    });



    }

    /**
     * 广告列表
     */
    public void getCommonAppAdsList(final OkDataCallback okCallback)
    {
        // Tagged with mContext and sent without a signature header. The only parameter is this
        // app's name as appType.
        GetRequest getRequest = OkGo.get(ApiHelper.getInstance().getCommonAppAdsListURL()).tag(mContext);
        getRequest.params("appType", MyApplication.mAppName)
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
                        // The body is parsed into a List<SysAppAds> inside res, and then the
                        // callback runs.
                        JsonReadArray(response, new TypeToken<List<SysAppAds>>(){}.getType());
                        okCallback.onDataback(res);
                    }
                });
    }

    /**
     * 点击事件
     */
    public void getCommonUpdateSysAppAdsContentNum(String appType,String type,final OkDataCallback okCallback)
    {
        // appType and type are put into the URL by ApiHelper rather than added as request
        // parameters. Only the signature header is added here.
        GetRequest getRequest = OkGo.get(ApiHelper.getInstance().getCommonUpdateSysAppAdsContentNumURL(appType, type)).tag(mContext);
        getRequest.headers("x_signature", SignCusUtil.getHeaderSign())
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
                        // On success the raw body is returned in res.data. On failure emsg is
                        // toasted and the callback still runs.
                        res = dealRtn(response);
                        if(res.success)
                        {
                            res.data = response.body().toString();

                        }else{
                            MyApplication.cusToast((Activity) mContext, res.emsg, Toast.LENGTH_SHORT);
                        }
                        okCallback.onDataback(res);
                    }
                });
    }

    /**
     * 随意搏一搏
     */
    public void getSydDayContent(final OkDataCallback okCallback){
        // This GET has no parameters and no signature header. It is tagged with mContext.
        GetRequest getRequest = OkGo.get(ApiHelper.getInstance().getSydDayContentURL()).tag(mContext);
        getRequest.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                res = createErrorRes(response);
                okCallback.onDataback(res);
                MyApplication.cusToast((Activity) mContext, res.emsg, Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(Response<String> response) {
                // The result comes from dealRtn. The raw body is returned on success, and emsg is
                // toasted on failure.
                res = dealRtn(response);
                if(res.success)
                {
                    res.data = response.body().toString();

                }else{
                    MyApplication.cusToast((Activity) mContext, res.emsg, Toast.LENGTH_SHORT);
                }
                okCallback.onDataback(res);
            }
        });
    }

    /**
     * 获取更新数据
     * @param appType
     * @param okCallback
     */
    public void getSysAppAdsContentList(String appType,int pageIndex, final OkDataCallback okCallback){
        // pageSize and pageIndex go into the URL through ApiHelper, along with the caller's
        // appType. The request also adds an appType query parameter taken from
        // MyApplication.mAppName.
        GetRequest getRequest = OkGo.get(ApiHelper.getInstance().getSysAppAdsContentListURL(appType,pageSize,pageIndex)).tag(mContext);
        getRequest.params("appType", MyApplication.mAppName)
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
                        JsonReadArray(response, new TypeToken<List<SysAppAdsContent>>(){}.getType());
                        // Only page 1's raw body is cached, under "getSysAppAdsContentList".
                        // Unlike the other-app list, no timestamp is stored with it.
                        if(pageIndex ==1)
                        {
                            SPUtils.put(mContext, "getSysAppAdsContentList",response.body());
                        }
                        okCallback.onDataback(res);
                    }
                });
    }


    /**
     * 微信公众号的消息通知
     * @param desp
     * @param okCallback
     */
    public void getNotifyAdminWeChat(String desp, final OkDataCallback okCallback){
        // This request has no tag, so cancelling by this instance or by the context does not stop
        // it. desp goes as an encoded query parameter.
        GetRequest getRequest = OkGo.get("https://sc.ftqq.com/YOUR_SEND_KEY.send?text="+ MyApplication.mAppName+"接口错误通报");
        // The text value is joined directly onto the URL from mAppName and a fixed suffix. desp is
        // added separately as a parameter.
        getRequest
                .params("desp", desp)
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
                        // The reply is judged by dealRtn in the same way as the app's own
                        // endpoints. A failure toasts emsg, just as a network error toasts in
                        // onError.
                        res = dealRtn(response);
                        if(res.success)
                        {
                            res.data = response.body().toString();

                        }else{
                            MyApplication.cusToast((Activity) mContext, res.emsg, Toast.LENGTH_SHORT);
                        }
                        okCallback.onDataback(res);
                    }
                });
    }

    /**
     * 日历
     */
    public void getCheckIsFestival(String date,final OkDataCallback okCallback){
        // The key and the caller's date are sent as query parameters with no validation or
        // signature header. Without a tag, this request cannot be cancelled by instance or by
        // context.
        GetRequest getRequest = OkGo.get("http://apicloud.mob.com/appstore/calendar/day")
                .params("key","YOUR_MOB_APP_KEY")
                .params("date",date);
        getRequest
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
                        // On success the caller receives the raw calendar JSON in res.data. On
                        // failure emsg is toasted.
                        res = dealRtn(response);
                        if(res.success)
                        {
                            res.data = response.body().toString();

                        }else{
                            MyApplication.cusToast((Activity) mContext, res.emsg, Toast.LENGTH_SHORT);
                        }
                        okCallback.onDataback(res);
                    }
                });
    }



    /**
     * 万年历
     * @param okCallback
     */
    public void getCalendarHuangLi(final OkDataCallback okCallback){

        // Tagged with this and signed like the app's other endpoints. There are no parameters.
        GetRequest getRequest = OkGo.get(ApiHelper.getInstance().getCalendarHuangLiURL()).tag(this);
        getRequest.headers("x_signature", SignCusUtil.getHeaderSign())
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
                        // The body is parsed as CalendarHuangLiEnity into res before the callback
                        // runs.
                        JsonRead(response, CalendarHuangLiEnity.class);
                        okCallback.onDataback(res);
                    }
                });
    }
    /**
     * Fetches calendar data with a signed GET and parses the reply as CalendarEnity into res.
     * Unlike every other method in this class, its onError does not toast; it only passes the
     * error result to the callback, so this failure path makes no Activity cast.
     */
    public void getCalendar(final OkDataCallback okCallback){
        GetRequest getRequest = OkGo.get(ApiHelper.getInstance().getCalendarURL()).tag(this);
        getRequest.headers("x_signature", SignCusUtil.getHeaderSign())
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        res = createErrorRes(response);
                        okCallback.onDataback(res);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The result reaches the caller through res, as left by JsonRead.
                        JsonRead(response, CalendarEnity.class);
                        okCallback.onDataback(res);
                    }
                });
    }
}
