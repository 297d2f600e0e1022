/*
 * Wraps the server's community and school endpoints as asynchronous OkGo requests. Each method
 * builds one GET or POST with an x_signature header from SignCusUtil and a URL from ApiHelper,
 * then runs it with a StringCallback. Every callback writes its outcome into the inherited res
 * field and passes it to the caller's OkDataCallback, so res is state shared by all requests
 * started from one instance. A successful response takes one of two paths: dealRtn with the raw
 * body as res.data for simple operations, or JsonRead/JsonReadArrayNew with a Gson type for calls
 * that return a post, a comment or a list.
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
import top.evrilin.cjtong.bean.UserInfo;
import top.evrilin.cjtong.net.core.OkDataCallback;
import top.evrilin.cjtong.net.core.OkInter;
import top.evrilin.cjtong.utils.common.sign.SignCusUtil;

/**
 * Each instance is bound to the Context given to the constructor. Because the toasts cast mContext
 * to Activity, that context needs to be an Activity for the error and failure paths to run.
 */
public class CJTCommunityInter extends OkInter {

	public CJTCommunityInter(Context context) {
		super(context);
	}

	/**
	 * 设置社区帖子是否精选
	 * @param communitynum
	 * @param is_selected
	 * @param okCallback
	 */
	public void getCJTCommunitySetIsHot(String communitynum,String is_selected,final OkDataCallback okCallback){
		// The current user's usernum is read while the request is built, so getCurUser() is
		// expected to return a user before this method is called.
		OkGo.<String> get(ApiHelper.getInstance().getCJTCommunitySetIsHot())
				.tag(this)
				.headers("x_signature", SignCusUtil.getHeaderSign())
				.params("usernum", MyApplication.app.getCurUser().getUsernum())
				.params("communitynum",communitynum)
				.params("is_selected",is_selected)
				.execute(new StringCallback() {
					@Override
					public void onError(Response<String> response) {
						// The error response is turned into a result by createErrorRes and
						// delivered to the caller first; only then is its emsg shown as a toast.
						// Every onError below keeps this same order.
						super.onError(response);
						res = createErrorRes(response);
						okCallback.onDataback(res);
						MyApplication.cusToast((Activity)mContext, res.emsg, Toast.LENGTH_SHORT);
					}
					@Override
					public void onSuccess(Response<String> response) {
						// dealRtn decides res.success. On success the whole body text, not a
						// parsed object, becomes res.data, so the caller must parse it if needed.
						// On failure no data is set, and emsg is toasted before the caller is
						// told.
						res = dealRtn(response);
						if (res.success) {
							res.data = response.body().toString();
						} else {
							MyApplication.cusToast((Activity)mContext, res.emsg, Toast.LENGTH_SHORT);
						}
						okCallback.onDataback(res);
					}
				});
	}
	/**
	 *
	 * 重新获取自己的信息
	 * @param okCallback
	 */
	public void getCJTCommunityUpdateUserInfo(final OkDataCallback okCallback){
		// Only the current user's usernum is sent, and the refreshed user info comes back as the
		// raw body in res.data.
		OkGo.<String> get(ApiHelper.getInstance().getCJTCommunityUpdateUserInfo())
				.tag(this)
				.headers("x_signature", SignCusUtil.getHeaderSign())
				.params("usernum",MyApplication.app.getCurUser().getUsernum())
				.execute(new StringCallback() {
					@Override
					public void onError(Response<String> response) {
						super.onError(response);
						res = createErrorRes(response);
						okCallback.onDataback(res);
						MyApplication.cusToast((Activity)mContext, res.emsg, Toast.LENGTH_SHORT);
					}
					@Override
					public void onSuccess(Response<String> response) {
						res = dealRtn(response);
						if (res.success) {
							res.data = response.body().toString();
						} else {
							MyApplication.cusToast((Activity)mContext, res.emsg, Toast.LENGTH_SHORT);
						}
						okCallback.onDataback(res);
					}
				});
	}

	public void uploadCommunity(List<File> files, final OkDataCallback okCallback) {
		// A null list returns at once without calling okCallback, so the caller gets no result at
		// all. An empty list still sends a multipart request, just with no file parts.
		if (files == null) {
			return;
		}
		PostRequest<String> request = OkGo.<String> post(ApiHelper.getInstance().uploadCommunity())
				.tag(this).isMultipart(true)
				.headers("x_signature", SignCusUtil.getHeaderSign());
		// Each file becomes its own part named by its index; for example, three files give
		// files_0, files_1 and files_2, so the order of the list sets the part names.
		for (int i = 0; i < files.size(); i++) {
			request.params("files_"+i, files.get(i));
		}
		request.execute(new StringCallback() {
			@Override
			public void onError(Response<String> response) {
				super.onError(response);
				res = createErrorRes(response);
				okCallback.onDataback(res);
				MyApplication.cusToast((Activity)mContext ,res.emsg, Toast.LENGTH_SHORT);
			}
			@Override
			public void onSuccess(Response<String> response) {
				res = dealRtn(response);
				if( res.success){
					res.data = response.body().toString();
				}else{
					MyApplication.cusToast((Activity)mContext ,res.emsg, Toast.LENGTH_SHORT);
				}
				okCallback.onDataback(res);
			}
		});
	}

	public void getAddCommunity(String getui_clientid, Community community, final OkDataCallback okCallback){
		// Posts the bean's fields as form parameters next to getui_clientid. pics is sent as
		// whatever string the Community holds, such as a value returned by an earlier upload.
		OkGo.<String> post(ApiHelper.getInstance().getAddCommunity())
				.tag(this).headers("x_signature", SignCusUtil.getHeaderSign())
				.params("getui_clientid", getui_clientid)
				.params("titles",community.getTitles())
				.params("tags",community.getTags())
				.params("remarks",community.getRemarks())
				.params("pics",community.getPics())
				.params("usernum",community.getUsernum())
				.params("business_data",community.getBusiness_data())
				.params("usernick",community.getUsernick())
				.params("userpics",community.getUserpics())
				.execute(new StringCallback() {
					@Override
					public void onError(Response<String> response) {
						super.onError(response);
						res = createErrorRes(response);
						okCallback.onDataback(res);
						MyApplication.cusToast((Activity)mContext, res.emsg, Toast.LENGTH_SHORT);
					}
					@Override
					public void onSuccess(Response<String> response) {
						// JsonRead parses the body as a single Community, and the callback then
						// gets whatever res holds afterwards. Unlike the dealRtn paths, this
						// method raises no toast on a failed result.
						JsonRead(response, Community.class);
						okCallback.onDataback(res);
					}
				});
	}
	/**
	 * 获取社区列表
	 * @param type
	 * @param curpageIndex
	 * @param okCallback
	 */
	public void getCommunityList(int type, int curpageIndex, final OkDataCallback okCallback){
		// The type argument is sent as is_selected, the same flag getCJTCommunitySetIsHot writes,
		// so the list is filtered by it. Page size comes from the inherited pageSize field, and
		// curpageIndex picks the page.
		OkGo.<String> get(ApiHelper.getInstance().getCommunityList())
				.tag(mContext)
				.headers("x_signature", SignCusUtil.getHeaderSign())
				.params("is_selected", type)
				.params("pageSize", pageSize)
				.params("pageIndex", curpageIndex)
				.execute(new StringCallback() {
					@Override
					public void onError(Response<String> response) {
						super.onError(response);
						res = createErrorRes(response);
						okCallback.onDataback(res);
						MyApplication.cusToast((Activity)mContext, res.emsg, Toast.LENGTH_SHORT);
					}
					@Override
					public void onSuccess(Response<String> response) {
						// An anonymous TypeToken subclass keeps the List<Community> element type
						// at runtime, so Gson can build a typed list instead of generic maps.
						JsonReadArrayNew(response, new TypeToken<List<Community>>(){}.getType());
						okCallback.onDataback(res);
					}
				});
	}
	/**
	 * 获取大学列表
	 * @param search
	 * @param curpageIndex
	 * @param okCallback
	 */
	public void getSchoolList(String search, int curpageIndex, final OkDataCallback okCallback){
		// Uses a fixed page size of 50 instead of the inherited pageSize, so each page here holds
		// up to 50 schools whatever pageSize is set to.
		OkGo.<String> get(ApiHelper.getInstance().getSchoolListURL())
				.tag(mContext)
				.headers("x_signature", SignCusUtil.getHeaderSign())
				.params("search", search)
				.params("pageSize", 50)
				.params("pageIndex", curpageIndex)
				.execute(new StringCallback() {
					@Override
					public void onError(Response<String> response) {
						super.onError(response);
						res = createErrorRes(response);
						okCallback.onDataback(res);
						MyApplication.cusToast((Activity)mContext, res.emsg, Toast.LENGTH_SHORT);
					}
					@Override
					public void onSuccess(Response<String> response) {
						// Each school entry is parsed into a StringModel, and the list is
						// delivered through res like the post lists.
						JsonReadArrayNew(response, new TypeToken<List<StringModel>>(){}.getType());
						okCallback.onDataback(res);
					}
				});
	}
	/**
	 * 获取已选择的大学列表
	 * @param userNum
	 * @param curpageIndex
	 * @param okCallback
	 */
	public void getSchoolListByUser(String userNum, int curpageIndex, final OkDataCallback okCallback){
		// Pages in steps of 50 like getSchoolList, but filters by the given usernum instead of a
		// search text.
		OkGo.<String> get(ApiHelper.getInstance().getSchoolListByUser())
				.tag(mContext)
				.headers("x_signature", SignCusUtil.getHeaderSign())
				.params("usernum", userNum)
				.params("pageSize", 50)
				.params("pageIndex", curpageIndex)
				.execute(new StringCallback() {
					@Override
					public void onError(Response<String> response) {
						super.onError(response);
						res = createErrorRes(response);
						okCallback.onDataback(res);
						MyApplication.cusToast((Activity)mContext, res.emsg, Toast.LENGTH_SHORT);
					}
					@Override
					public void onSuccess(Response<String> response) {
						JsonReadArrayNew(response, new TypeToken<List<StringModel>>(){}.getType());
						okCallback.onDataback(res);
					}
				});
	}
	/**
	 * 设置最新的点赞等信息
	 * @param communitynum
	 * @param update
	 * @param okCallback
	 */
	public void getUpdateCommunityNum(String communitynum, String update, final OkDataCallback okCallback){
		// The post number and the update kind are placed into the URL by ApiHelper rather than
		// sent as query parameters, which is why no params calls follow.
		OkGo.<String> get(ApiHelper.getInstance().getUpdateCommunityNum(communitynum,update))
		        .tag(this)
                .headers("x_signature", SignCusUtil.getHeaderSign())
		        .execute(new StringCallback() {
			@Override
			public void onError(Response<String> response) {
				super.onError(response);
				res = createErrorRes(response);
				okCallback.onDataback(res);
				MyApplication.cusToast((Activity)mContext, res.emsg, Toast.LENGTH_SHORT);
			}
			@Override
			public void onSuccess(Response<String> response) {
				res = dealRtn(response);
				if (res.success) {
					res.data = response.body().toString();
				} else {
					MyApplication.cusToast((Activity)mContext, res.emsg, Toast.LENGTH_SHORT);
				}
				okCallback.onDataback(res);
			}
		});
	}
	/**
	 * Search results use the same Community list format and the same inherited pageSize as
	 * getCommunityList.
	 */
	public void getCommunityListBySearch(String search, int curpageIndex, final OkDataCallback okCallback){
		OkGo.<String> get(ApiHelper.getInstance().getCommunityListBySearch())
				.tag(mContext)
				.headers("x_signature", SignCusUtil.getHeaderSign())
				.params("search", search)
				.params("pageSize", pageSize)
				.params("pageIndex", curpageIndex)
				.execute(new StringCallback() {
					@Override
					public void onError(Response<String> response) {
						super.onError(response);
						res = createErrorRes(response);
						okCallback.onDataback(res);
						MyApplication.cusToast((Activity)mContext, res.emsg, Toast.LENGTH_SHORT);
					}
					@Override
					public void onSuccess(Response<String> response) {
						JsonReadArrayNew(response, new TypeToken<List<Community>>(){}.getType());
						okCallback.onDataback(res);
					}
				});
	}
	/**
	 * The usernum here is passed in rather than read from the current user, so the caller can list
	 * the posts of any user.
	 */
	public void getCommunityListByUserNum(String usernum, int curpageIndex, final OkDataCallback okCallback){
		OkGo.<String> get(ApiHelper.getInstance().getCommunityListByUserNum())
				.tag(mContext)
				.headers("x_signature", SignCusUtil.getHeaderSign())
				.params("usernum", usernum)
				.params("pageSize", pageSize)
				.params("pageIndex", curpageIndex)
				.execute(new StringCallback() {
					@Override
					public void onError(Response<String> response) {
						super.onError(response);
						res = createErrorRes(response);
						okCallback.onDataback(res);
						MyApplication.cusToast((Activity)mContext, res.emsg, Toast.LENGTH_SHORT);
					}
					@Override
					public void onSuccess(Response<String> response) {
						JsonReadArrayNew(response, new TypeToken<List<Community>>(){}.getType());
						okCallback.onDataback(res);
					}
				});
	}
	/**
	 * 按字段获取社区列表
	 * @param field
	 * @param cate_id
	 * @param curpageIndex
	 * @param okCallback
	 */
	public void getCommunityListByField(String field, int cate_id, int curpageIndex, final OkDataCallback okCallback){
		// cate_id is sent under the parameter name type, next to the field name used for
		// filtering.
		OkGo.<String> get(ApiHelper.getInstance().getCommunityListByField())
				.tag(mContext)
				.headers("x_signature", SignCusUtil.getHeaderSign())
				.params("field", field)
				.params("type", cate_id)
				.params("pageSize", pageSize)
				.params("pageIndex", curpageIndex)
				.execute(new StringCallback() {
					@Override
					public void onError(Response<String> response) {
						super.onError(response);
						res = createErrorRes(response);
						okCallback.onDataback(res);
						MyApplication.cusToast((Activity)mContext, res.emsg, Toast.LENGTH_SHORT);
					}
					@Override
					public void onSuccess(Response<String> response) {
						JsonReadArrayNew(response, new TypeToken<List<Community>>(){}.getType());
						okCallback.onDataback(res);
					}
				});
	}
	/**
	 * Sends the current user's usernum with the post number and the types value. The outcome comes
	 * back as the raw body through the dealRtn path.
	 */
	public void getOperCommunity(String communityNum, String types, final OkDataCallback okCallback){
		OkGo.<String> get(ApiHelper.getInstance().getOperCommunity())
				.tag(this)
				.headers("x_signature", SignCusUtil.getHeaderSign())
				.params("usernum", MyApplication.app.getCurUser().getUsernum())
				.params("communitynum", communityNum)
				.params("types", types)
				.execute(new StringCallback() {
					@Override
					public void onError(Response<String> response) {
						super.onError(response);
						res = createErrorRes(response);
						okCallback.onDataback(res);
						MyApplication.cusToast((Activity)mContext, res.emsg, Toast.LENGTH_SHORT);
					}
					@Override
					public void onSuccess(Response<String> response) {
						res = dealRtn(response);
						if (res.success) {
							res.data = response.body().toString();
						} else {
							MyApplication.cusToast((Activity)mContext, res.emsg, Toast.LENGTH_SHORT);
						}
						okCallback.onDataback(res);
					}
				});
	}
	/**
	 * 获取评论列表
	 * @param resourcenum
	 * @param cate_id
	 * @param commentPageSize
	 * @param curPageIndex
	 * @param okCallback
	 */
	public void getCommunityCommentList(String resourcenum,int cate_id,int commentPageSize,int curPageIndex, final OkDataCallback okCallback){
		// All four arguments are placed into the URL by ApiHelper. commentPageSize lets the caller
		// set the comment page size independently of the inherited pageSize.
		OkGo.<String> get(ApiHelper.getInstance().getCommunityCommentList(resourcenum,cate_id,commentPageSize,curPageIndex))
				.tag(mContext)
				.headers("x_signature", SignCusUtil.getHeaderSign())
				.execute(new StringCallback() {
					@Override
					public void onError(Response<String> response) {
						super.onError(response);
						res = createErrorRes(response);
						okCallback.onDataback(res);
						MyApplication.cusToast((Activity)mContext, res.emsg, Toast.LENGTH_SHORT);
					}
					@Override
					public void onSuccess(Response<String> response) {
						JsonReadArrayNew(response, new TypeToken<List<ComunityComment>>(){}.getType());
						okCallback.onDataback(res);
					}
				});
	}
	/**
	 * Author number, avatar and nick are copied from userInfo into the form, so userInfo must be
	 * non-null and filled in before the call.
	 */
	public void getPostAddCommunityComment(String communitynum,UserInfo userInfo,String contents, final OkDataCallback okCallback){
		OkGo.<String> post(ApiHelper.getInstance().getPostAddCommunityCommentURL())
				.tag(this)
				.headers("x_signature", SignCusUtil.getHeaderSign())
				.params("communitynum", communitynum)
				.params("usernum",userInfo.getUsernum())
				.params("userpics",userInfo.getPics())
				.params("usernick",userInfo.getNick())
				.params("content",contents)
				.execute(new StringCallback() {
					@Override
					public void onError(Response<String> response) {
						super.onError(response);
						res = createErrorRes(response);
						okCallback.onDataback(res);
						MyApplication.cusToast((Activity)mContext, res.emsg, Toast.LENGTH_SHORT);
					}
					@Override
					public void onSuccess(Response<String> response) {
						// The created comment is parsed as a single ComunityComment, and no toast
						// is raised on a failed result.
						JsonRead(response, ComunityComment.class);
						okCallback.onDataback(res);
					}
				});
	}
	/**
	 * 删除评论
	 * @param communitycommentnum
	 * @param usernum
	 * @param okCallback
	 */
	public void getPostDeleteCommunityComment(String communitycommentnum, String usernum, final OkDataCallback okCallback){
		// Both the comment number and the usernum are posted as form fields.
		OkGo.<String> post(ApiHelper.getInstance().getPostDeleteCommunityComment())
				.tag(this)
				.headers("x_signature", SignCusUtil.getHeaderSign())
				.params("communitycommentnum", communitycommentnum)
				.params("usernum", usernum)
				.execute(new StringCallback() {
					@Override
					public void onError(Response<String> response) {
						super.onError(response);
						res = createErrorRes(response);
						okCallback.onDataback(res);
						MyApplication.cusToast((Activity)mContext, res.emsg, Toast.LENGTH_SHORT);
					}
					@Override
					public void onSuccess(Response<String> response) {
						res = dealRtn(response);
						if (res.success) {
							res.data = response.body().toString();
						} else {
							MyApplication.cusToast((Activity)mContext, res.emsg, Toast.LENGTH_SHORT);
						}
						okCallback.onDataback(res);
					}
				});
	}
	/**
	 * 按类型更新评论数据
	 * @param communitycommentnum
	 * @param types
	 * @param okCallback
	 */
	public void getUpdatCommunityCommentNum(String communitycommentnum,String types, final OkDataCallback okCallback){
		// Unlike getUpdateCommunityNum, the comment number and types travel as query parameters
		// rather than being built into the URL.
		OkGo.<String> get(ApiHelper.getInstance().getUpdatCommunityCommentNum())
				.tag(this)
				.headers("x_signature", SignCusUtil.getHeaderSign())
				.params("communitycommentnum",communitycommentnum)
				.params("types",types)
				.execute(new StringCallback() {
					@Override
					public void onError(Response<String> response) {
						super.onError(response);
						res = createErrorRes(response);
						okCallback.onDataback(res);
						MyApplication.cusToast((Activity)mContext, res.emsg, Toast.LENGTH_SHORT);
					}
					@Override
					public void onSuccess(Response<String> response) {
						res = dealRtn(response);
						if (res.success) {
							res.data = response.body().toString();
						} else {
							MyApplication.cusToast((Activity)mContext, res.emsg, Toast.LENGTH_SHORT);
						}
						okCallback.onDataback(res);
					}
				});
	}

}
