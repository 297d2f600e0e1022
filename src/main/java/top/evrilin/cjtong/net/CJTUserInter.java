/*
 * Wraps the user-profile, logout, school-search and community (圈子) endpoints of the backend as
 * asynchronous OkGo HTTP calls. Each public method builds a GET or POST against a URL from
 * ApiHelper, attaches an x_signature header from SignCusUtil, adds its query or form parameters,
 * and reports the outcome through the caller's OkDataCallback. Each callback hands the caller the
 * inherited res field, either after assigning it from dealRtn or createErrorRes, or after JsonRead
 * or JsonReadArrayNew has handled the body. That one field is reused by every request made through
 * the same instance. Transport errors, and in several methods unsuccessful replies, are also shown
 * as a short toast.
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
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.List;

import top.evrilin.cjtong.MyApplication;
import top.evrilin.cjtong.api.ApiHelper;
import top.evrilin.cjtong.bean.Community;
import top.evrilin.cjtong.bean.ComunityComment;
import top.evrilin.cjtong.bean.StringModel;
import top.evrilin.cjtong.bean.UserHomePage;
import top.evrilin.cjtong.bean.UserInfo;
import top.evrilin.cjtong.net.core.OkDataCallback;
import top.evrilin.cjtong.net.core.OkInter;
import top.evrilin.cjtong.utils.common.sign.SignCusUtil;

/**
 * 用户接口
 *
 */

public class CJTUserInter extends OkInter {
    public CJTUserInter(Context pContext) {
        super(pContext);
    }

    /**
     * 获取用户主页信息
     *
     * @param usernum
     */
    public void getUserHome(final String usernum, final OkDataCallback okCallback) {
        // GET with usernum as a query parameter; the request is tagged with this instance, so
        // cancelling by that tag through OkGo stops only requests started through this object, not
        // those tagged with the context.
        OkGo.<String>get(ApiHelper.getInstance().getUserHome())
                .tag(this)
                .headers("x_signature", SignCusUtil.getHeaderSign())
                .params("usernum", usernum)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> pResponse) {
                        // JsonRead receives the target class and its return value is not kept, so
                        // what reaches the caller is whatever it leaves in the inherited res
                        // field; no toast is shown here even when the reply reports failure.
                        JsonRead(pResponse, UserHomePage.class);
                        okCallback.onDataback(res);
                    }

                    @Override
                    public void onError(Response<String> pResponse) {
                        // The superclass hook runs first, then the error result replaces res
                        // before the caller sees it, and the toast comes last, after the callback
                        // has returned.
                        super.onError(pResponse);
                        res = createErrorRes(pResponse);
                        okCallback.onDataback(res);
                        // The cast requires mContext to be an Activity; any other Context type
                        // would throw ClassCastException on this error path.
                        MyApplication.cusToast((Activity) mContext, res.emsg, Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     * 用户注销登录
     *
     * @param phonenum
     * @param pwd
     */
    public void getCommonUserLoginOutUser(final String phonenum, final String pwd, final OkDataCallback okCallback) {
        // Logout is a POST carrying the phone number and password as form fields, unlike the
        // profile lookup, which sends its single parameter on a GET.
        OkGo.<String>post(ApiHelper.getInstance().getCommonUserLoginOutUserURL())
                .tag(this)
                .headers("x_signature", SignCusUtil.getHeaderSign())
                .params("phonenum", phonenum)
                .params("pwd", pwd)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> pResponse) {
                        // Only dealRtn's result is passed on: res.data is not filled from the body
                        // here, unlike the community actions below, and an unsuccessful reply
                        // shows no toast.
                        res = dealRtn(pResponse);
                        okCallback.onDataback(res);
                    }

                    @Override
                    public void onError(Response<String> pResponse) {
                        super.onError(pResponse);
                        res = createErrorRes(pResponse);
                        okCallback.onDataback(res);
                        MyApplication.cusToast((Activity) mContext, res.emsg, Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     * 上传圈子内的图片
     *
     * @param files
     * @param okCallback
     */
    public void uploadCommunity(List<File> files, final OkDataCallback okCallback) {
        // A null list returns before any request is made, so the callback is never invoked and the
        // caller gets no result at all; an empty list still sends a multipart request with no file
        // parts.
        if (files == null) {
            return;
        }
        PostRequest<String> postRequest = OkGo.<String>post(ApiHelper.getInstance().uploadCommunity())
                .tag(this)
                .isMultipart(true)
                .headers("x_signature", SignCusUtil.getHeaderSign());
        // Each file becomes its own part named by its position, so the order of the list sets the
        // names the server sees; for example, a list of two files yields parts files_0 and
        // files_1.
        for (int index = 0; index < files.size(); index++) {
            postRequest.params("files_" + index, files.get(index));
        }
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> pResponse) {
                res = dealRtn(pResponse);
                // On success res.data is overwritten with the raw response text, so callers read
                // the server's reply from data rather than from a parsed object; on failure the
                // server message is toasted before the callback runs.
                if (res.success) {
                    // body() is already a String, so toString() returns the same text; a null body
                    // would throw NullPointerException at this point.
                    res.data = pResponse.body().toString();
                } else {
                    MyApplication.cusToast((Activity) mContext, res.emsg, Toast.LENGTH_SHORT);
                }
                // The callback runs once per response, after whichever of the two branches
                // applied.
                okCallback.onDataback(res);
            }

            @Override
            public void onError(Response<String> pResponse) {
                super.onError(pResponse);
                res = createErrorRes(pResponse);
                okCallback.onDataback(res);
                MyApplication.cusToast((Activity) mContext, res.emsg, Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * 发布一个圈子
     *
     * @param getui_clientid
     * @param community
     * @param okCallback
     */
    public void getAddCommunity(String getui_clientid, Community community, final OkDataCallback okCallback) {
        // Publishing sends each Community field through its getter plus the push client id as
        // separate form fields; community must not be null, or building the request throws before
        // anything is sent.
        OkGo.<String>post(ApiHelper.getInstance().getAddCommunity())
                .tag(this)
                .headers("x_signature", SignCusUtil.getHeaderSign())
                .params("getui_clientid", getui_clientid)
                .params("titles", community.getTitles())
                .params("tags", community.getTags())
                .params("remarks", community.getRemarks())
                .params("pics", community.getPics())
                .params("usernum", community.getUsernum())
                .params("business_data", community.getBusiness_data())
                .params("usernick", community.getUsernick())
                .params("userpics", community.getUserpics())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> pResponse) {
                        res = dealRtn(pResponse);
                        // Same success handling as the upload: raw body into data, toast only for
                        // an unsuccessful reply.
                        if (res.success) {
                            res.data = pResponse.body().toString();
                        } else {
                            MyApplication.cusToast((Activity) mContext, res.emsg, Toast.LENGTH_SHORT);
                        }
                        okCallback.onDataback(res);
                    }

                    @Override
                    public void onError(Response<String> pResponse) {
                        super.onError(pResponse);
                        res = createErrorRes(pResponse);
                        okCallback.onDataback(res);
                        MyApplication.cusToast((Activity) mContext, res.emsg, Toast.LENGTH_SHORT);
                    }
                });
    }


    /**
     * 获取圈子列表
     *
     * @param is_selected 是否精选
     * @param pageIndex   页码
     * @param okCallback  回调
     */
    public void getCommunityList(int is_selected, int pageIndex, final OkDataCallback okCallback) {
        // Tagged with the context rather than this instance, so cancelling by the context's tag
        // also stops list loads started by other objects that tag their requests with the same
        // context.
        OkGo.<String>get(ApiHelper.getInstance().getCommunityList())
                .tag(mContext)
                .headers("x_signature", SignCusUtil.getHeaderSign())
                .params("is_selected", is_selected)
                .params("pageSize", pageSize)
                .params("pageIndex", pageIndex)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The anonymous TypeToken subclass keeps the generic List<Community> type
                        // at runtime, so JsonReadArrayNew can parse a JSON array into that element
                        // type before res is handed on.
                        JsonReadArrayNew(response, new TypeToken<List<Community>>() {
                        }.getType());
                        okCallback.onDataback(res);
                    }

                    @Override
                    public void onError(Response<String> pResponse) {
                        super.onError(pResponse);
                        res = createErrorRes(pResponse);
                        okCallback.onDataback(res);
                        MyApplication.cusToast((Activity) mContext, res.emsg, Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     * Searches schools by text with a fixed page size of 50 instead of the inherited pageSize, and
     * parses the matches as a list of StringModel.
     */
    public void getSchoolList(String search, int pageIndex, final OkDataCallback okCallback) {
        OkGo.<String>get(ApiHelper.getInstance().getSchoolListURL())
                .tag(mContext)
                .headers("x_signature", SignCusUtil.getHeaderSign())
                .params("search", search)
                .params("pageSize", 50)
                .params("pageIndex", pageIndex)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonReadArrayNew(response, new TypeToken<List<StringModel>>() {
                        }.getType());
                        okCallback.onDataback(res);
                    }

                    @Override
                    public void onError(Response<String> pResponse) {
                        super.onError(pResponse);
                        res = createErrorRes(pResponse);
                        okCallback.onDataback(res);
                        MyApplication.cusToast((Activity) mContext, res.emsg, Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     * 圈子内点赞功能
     *
     * @param community_num
     * @param types
     * @param okCallback
     */
    public void getUpdateCommunityNum(String community_num, String types, final OkDataCallback okCallback) {
        // The community number and type are put into the URL by ApiHelper rather than added as
        // query parameters, which is why no params call follows.
        OkGo.<String>get(ApiHelper.getInstance().getUpdateCommunityNum(community_num, types))
                .tag(this)
                .headers("x_signature", SignCusUtil.getHeaderSign())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> pResponse) {
                        res = dealRtn(pResponse);
                        // Callers receive the raw body text in data on success; nothing here
                        // parses it into a model.
                        if (res.success) {
                            res.data = pResponse.body().toString();
                        } else {
                            MyApplication.cusToast((Activity) mContext, res.emsg, Toast.LENGTH_SHORT);
                        }
                        okCallback.onDataback(res);
                    }

                    @Override
                    public void onError(Response<String> pResponse) {
                        super.onError(pResponse);
                        res = createErrorRes(pResponse);
                        okCallback.onDataback(res);
                        MyApplication.cusToast((Activity) mContext, res.emsg, Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     * 根据搜索词，搜索圈子
     *
     * @param search
     * @param pageIndex
     * @param okCallback
     */
    public void getCommunityListBySearch(String search, int pageIndex, final OkDataCallback okCallback) {
        // Search uses the same paging and Community parsing as the plain list; only the filter
        // parameter sent differs.
        OkGo.<String>get(ApiHelper.getInstance().getCommunityListBySearch())
                .tag(mContext)
                .headers("x_signature", SignCusUtil.getHeaderSign())
                .params("search", search)
                .params("pageSize", pageSize)
                .params("pageIndex", pageIndex)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonReadArrayNew(response, new TypeToken<List<Community>>() {
                        }.getType());
                        okCallback.onDataback(res);
                    }

                    @Override
                    public void onError(Response<String> pResponse) {
                        super.onError(pResponse);
                        res = createErrorRes(pResponse);
                        okCallback.onDataback(res);
                        MyApplication.cusToast((Activity) mContext, res.emsg, Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     * 根据用户编号，获取当前的圈子
     *
     * @param usernum
     * @param pageIndex
     * @param okCallback
     */
    public void getCommunityListByUserNum(String usernum, int pageIndex, final OkDataCallback okCallback) {
        // Lists communities for the usernum passed in, which is taken as given rather than read
        // from the current user.
        OkGo.<String>get(ApiHelper.getInstance().getCommunityListByUserNum())
                .tag(mContext)
                .headers("x_signature", SignCusUtil.getHeaderSign())
                .params("usernum", usernum)
                .params("pageSize", pageSize)
                .params("pageIndex", pageIndex)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonReadArrayNew(response, new TypeToken<List<Community>>() {
                        }.getType());
                        okCallback.onDataback(res);
                    }

                    @Override
                    public void onError(Response<String> pResponse) {
                        super.onError(pResponse);
                        res = createErrorRes(pResponse);
                        okCallback.onDataback(res);
                        MyApplication.cusToast((Activity) mContext, res.emsg, Toast.LENGTH_SHORT);
                    }
                });
    }


    /**
     * 圈子操作
     *
     * @param communitynum
     * @param types
     * @param okCallback
     */
    public void getOperCommunity(String communitynum, String types, final OkDataCallback okCallback) {
        OkGo.<String>get(ApiHelper.getInstance().getOperCommunity())
                .tag(this)
                .headers("x_signature", SignCusUtil.getHeaderSign())
                .params("usernum", MyApplication.app.getCurUser().getUsernum())
                .params("communitynum", communitynum)
                .params("types", types)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> pResponse) {
                        res = dealRtn(pResponse);
                        if (res.success) {
                            res.data = pResponse.body().toString();
                        } else {
                            MyApplication.cusToast((Activity) mContext, res.emsg, Toast.LENGTH_SHORT);
                        }
                        okCallback.onDataback(res);
                    }

                    @Override
                    public void onError(Response<String> pResponse) {
                        super.onError(pResponse);
                        res = createErrorRes(pResponse);
                        okCallback.onDataback(res);
                        MyApplication.cusToast((Activity) mContext, res.emsg, Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     * 获取圈子评论列表
     *
     * @param communitynum 圈子编号
     * @param cateId
     * @param pageSize     分页数量
     * @param pageIndex    页码
     */
    public void getCommunityCommentList(String communitynum, int cateId, int pageSize, int pageIndex, final OkDataCallback okCallback) {
        // All four values are placed into the URL by ApiHelper; the pageSize argument shadows the
        // inherited field, so here the caller chooses the page length for comments.
        OkGo.<String>get(ApiHelper.getInstance().getCommunityCommentList(communitynum, cateId, pageSize, pageIndex))
                .tag(mContext)
                .headers("x_signature", SignCusUtil.getHeaderSign())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonReadArrayNew(response, new TypeToken<List<ComunityComment>>() {
                        }.getType());
                        okCallback.onDataback(res);
                    }

                    @Override
                    public void onError(Response<String> pResponse) {
                        super.onError(pResponse);
                        res = createErrorRes(pResponse);
                        okCallback.onDataback(res);
                        MyApplication.cusToast((Activity) mContext, res.emsg, Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     * 发布圈子评论
     *
     * @param communitynum
     * @param user         发布评论的用户
     * @param pContent     评论的内容
     * @param okCallback
     */
    public void getPostAddCommunityComment(String communitynum, UserInfo user, String pContent, final OkDataCallback okCallback) {
        // The author's number, avatar and nickname are copied from the given UserInfo into the
        // form, so user must not be null.
        OkGo.<String>post(ApiHelper.getInstance().getPostAddCommunityCommentURL())
                .tag(this)
                .headers("x_signature", SignCusUtil.getHeaderSign())
                .params("communitynum", communitynum)
                .params("usernum", user.getUsernum())
                .params("userpics", user.getPics())
                .params("usernick", user.getNick())
                .params("content", pContent)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> pResponse) {
                        // The reply is parsed as a single ComunityComment rather than a list, and
                        // res is handed on with no toast even if the reply reports failure.
                        JsonRead(pResponse, ComunityComment.class);
                        okCallback.onDataback(res);
                    }

                    @Override
                    public void onError(Response<String> pResponse) {
                        super.onError(pResponse);
                        res = createErrorRes(pResponse);
                        okCallback.onDataback(res);
                        MyApplication.cusToast((Activity) mContext, res.emsg, Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     * 删除圈子评论
     *
     * @param comunityCommentNum 评论的编号
     * @param usernum            用户的编号
     * @param okCallback
     */
    public void getPostDeleteCommunityComment(String comunityCommentNum, String usernum, final OkDataCallback okCallback) {
        // The parameter comunityCommentNum is sent under the key communitycommentnum, spelled
        // differently from the Java name, together with the usernum supplied by the caller.
        OkGo.<String>post(ApiHelper.getInstance().getPostDeleteCommunityComment())
                .tag(this)
                .headers("x_signature", SignCusUtil.getHeaderSign())
                .params("communitycommentnum", comunityCommentNum)
                .params("usernum", usernum)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> pResponse) {
                        res = dealRtn(pResponse);
                        // A successful delete leaves the raw reply in data; a failed one shows the
                        // server message before the callback.
                        if (res.success) {
                            res.data = pResponse.body().toString();
                        } else {
                            MyApplication.cusToast((Activity) mContext, res.emsg, Toast.LENGTH_SHORT);
                        }
                        okCallback.onDataback(res);
                    }

                    @Override
                    public void onError(Response<String> pResponse) {
                        super.onError(pResponse);
                        res = createErrorRes(pResponse);
                        okCallback.onDataback(res);
                        MyApplication.cusToast((Activity) mContext, res.emsg, Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     * 圈子评论点赞和取消点赞
     *
     * @param communitycommentnum
     * @param types
     * @param okCallback
     */
    public void getUpdatCommunityCommentNum(String communitycommentnum, String types, final OkDataCallback okCallback) {
        // Unlike getUpdateCommunityNum, the identifier and type travel as query parameters on a
        // URL built with no arguments.
        OkGo.<String>get(ApiHelper.getInstance().getUpdatCommunityCommentNum())
                .tag(this)
                .headers("x_signature", SignCusUtil.getHeaderSign())
                .params("communitycommentnum", communitycommentnum)
                .params("types", types)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> pResponse) {
                        res = dealRtn(pResponse);
                        // Success and failure are decided by dealRtn alone; the HTTP call itself
                        // already succeeded when this branch runs.
                        if (res.success) {
                            res.data = pResponse.body().toString();
                        } else {
                            MyApplication.cusToast((Activity) mContext, res.emsg, Toast.LENGTH_SHORT);
                        }
                        okCallback.onDataback(res);
                    }

                    @Override
                    public void onError(Response<String> pResponse) {
                        // Error handling matches the other methods: reset res from the failed
                        // response, notify the caller, then toast.
                        super.onError(pResponse);
                        res = createErrorRes(pResponse);
                        okCallback.onDataback(res);
                        MyApplication.cusToast((Activity) mContext, res.emsg, Toast.LENGTH_SHORT);
                    }
                });
    }
}
