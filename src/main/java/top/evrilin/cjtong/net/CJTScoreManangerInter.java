/*
 * Wraps the exam-score endpoints (subject lists, grade and child lists, exam lists, a child's home
 * page, check info, paged score management, exam details, and adding, updating and deleting
 * scores) as asynchronous OkGo requests. Each public method builds a GET or POST against a URL
 * from ApiHelper and tags it with mContext. Every method except the delete adds an x_signature
 * header from SignCusUtil, and most send the current user's usernum. Each reply comes back through
 * an anonymous StringCallback that stores the outcome in the res field inherited from OkInter. The
 * callback then hands that same object to the caller's OkDataCallback. Because all callbacks on
 * one instance write that one field, the object passed to onDataback is the result to read.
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
import top.evrilin.cjtong.bean.BoyKeMuInfo;
import top.evrilin.cjtong.bean.CJTBoyHomePage;
import top.evrilin.cjtong.bean.InitMes;
import top.evrilin.cjtong.bean.SelectBoyInfo;
import top.evrilin.cjtong.bean.UpdateScoreSubmitInfo;
import top.evrilin.cjtong.bean.scores.AddScoreSubmitInfo;
import top.evrilin.cjtong.bean.scores.ScoresDetailInfo;
import top.evrilin.cjtong.bean.scores.ScoresInfo;
import top.evrilin.cjtong.net.core.OkDataCallback;
import top.evrilin.cjtong.net.core.OkInter;
import top.evrilin.cjtong.utils.common.sign.SignCusUtil;

/**
 * 成绩管理及首页
 */

public class CJTScoreManangerInter extends OkInter {

    /**
     * Every error path below casts mContext to Activity before toasting. Whatever mContext holds
     * must therefore be an Activity, or those paths throw ClassCastException.
     */
    public CJTScoreManangerInter(Context context) {
        super(context);
    }

    //获取科目列表
    public void getBoyKuMuList(final OkDataCallback okCallback){
        // Here the user number goes into the URL through ApiHelper rather than as a request
        // parameter. getCurUser() is dereferenced without a check, so a current user must be set
        // before this runs.
        String url = ApiHelper.getInstance().getBoyKuMuListURL(MyApplication.app.getCurUser().getUsernum());
        // Tagging with mContext lets OkGo cancel all pending requests of this context by that one
        // tag.
        OkGo.<String>get(url)
                .tag(mContext)
                .headers("x_signature", SignCusUtil.getHeaderSign())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The anonymous TypeToken subclass keeps the full List<BoyKeMuInfo> type,
                        // which a plain class literal would lose to erasure, so the array can be
                        // read into typed elements.
                        Type type = new TypeToken<List<BoyKeMuInfo>>() {}.getType();
                        JsonReadArray(response,type);
                        // The caller receives the shared res field as it stands after
                        // JsonReadArray has processed the body.
                        okCallback.onDataback(res);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The base handler runs first, and then createErrorRes builds from the
                        // failed response a result whose emsg is shown to the user.
                        super.onError(response);
                        res = createErrorRes(response);
                        // The caller is notified before the toast, so a bad Activity cast on the
                        // next line only fails after okCallback already has the error result.
                        okCallback.onDataback(res);
                        MyApplication.cusToast((Activity) mContext,res.emsg,Toast.LENGTH_SHORT);
                    }
                });
    }

    //考试通用 - 年级和班级和家长孩子列表
    public void getCJTBoyGradeScoresList(final OkDataCallback okCallback){
        // When this check fails, the method returns without sending a request and without ever
        // calling okCallback. A caller waiting on the callback gets nothing in that case.
        boolean isLogin =  MyApplication.checkIsLogin(mContext,2,false);
        if(!isLogin){
            return;
        }
        String  url = ApiHelper.getInstance().getCJTBoyGradeScoresListURL();
        // On a GET, OkGo appends params such as usernum to the query string.
        OkGo.<String>get(url)
                .tag(mContext)
                .headers("x_signature", SignCusUtil.getHeaderSign())
                .params("usernum", MyApplication.app.getCurUser().getUsernum())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // This uses the same TypeToken pattern, here for a list of SelectBoyInfo.
                        Type type = new TypeToken<List<SelectBoyInfo>>() {}.getType();
                        JsonReadArray(response,type);
                        okCallback.onDataback(res);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The error handling matches every other method: build the error result,
                        // notify the caller, then toast emsg.
                        super.onError(response);
                        res = createErrorRes(response);
                        okCallback.onDataback(res);
                        MyApplication.cusToast((Activity) mContext,res.emsg,Toast.LENGTH_SHORT);
                    }
                });
    }


    //考试列表
    public void getCJTScoresList(String boynum,String grade,String names, final OkDataCallback okCallback){
        // All three filters are sent exactly as the caller gives them. The reply is read as one
        // ScoresInfo object, whereas getScoresManagerList reads a list of them.
        OkGo.<String>get(ApiHelper.getInstance().getCJTScoresListURL())
                .tag(mContext)
                .headers("x_signature", SignCusUtil.getHeaderSign())
                .params("usernum", MyApplication.app.getCurUser().getUsernum())
                .params("boynum", boynum)
                .params("grade", grade)
                .params("names", names)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A plain Class is enough for JsonRead here because ScoresInfo is not a
                        // generic type.
                        JsonRead(response,ScoresInfo.class);
                        okCallback.onDataback(res);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        res = createErrorRes(response);
                        okCallback.onDataback(res);
                        MyApplication.cusToast((Activity) mContext,res.emsg,Toast.LENGTH_SHORT);
                    }
                });
    }


    //获取孩子首页
    public void getBoyHomePage(String boynum,final OkDataCallback okCallback){
        // The home page is fetched per child: boynum selects the child and usernum the current
        // user.
        OkGo.<String>get(ApiHelper.getInstance().getBoyHomePageURL())
                .tag(mContext)
                .headers("x_signature", SignCusUtil.getHeaderSign())
                .params("usernum", MyApplication.app.getCurUser().getUsernum())
                .params("boynum",boynum)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonRead(response,CJTBoyHomePage.class);
                        okCallback.onDataback(res);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // As elsewhere, the caller is notified before the toast that casts
                        // mContext.
                        super.onError(response);
                        res = createErrorRes(response);
                        okCallback.onDataback(res);
                        MyApplication.cusToast((Activity) mContext,res.emsg,Toast.LENGTH_SHORT);
                    }
                });
    }


    //检查信息
    public void getCJTCheckMes(final OkDataCallback okCallback){
        // Only usernum is sent, and the reply is read as a single InitMes.
        String  url = ApiHelper.getInstance().getCJTCheckMesURL();
        OkGo.<String>get(url)
                .tag(mContext)
                .headers("x_signature", SignCusUtil.getHeaderSign())
                .params("usernum", MyApplication.app.getCurUser().getUsernum())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonRead(response,InitMes.class);
                        okCallback.onDataback(res);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        res = createErrorRes(response);
                        okCallback.onDataback(res);
                        MyApplication.cusToast((Activity) mContext,res.emsg,Toast.LENGTH_SHORT);
                    }
                });
    }

    // 成绩管理列表（分页）
    public void getScoresManagerList(String boynum,String search,int pageIndex, final OkDataCallback okCallback){
        // pageSize is not an argument but a field inherited from OkInter. Every page therefore
        // uses the same size, and only pageIndex changes from one call to the next.
        String url = ApiHelper.getInstance().getScoresManagerListURL();
        OkGo.<String>get(url)
                .tag(mContext)
                .headers("x_signature", SignCusUtil.getHeaderSign())
                .params("usernum",  MyApplication.app.getCurUser().getUsernum())
                .params("boynum",  boynum)
                .params("search", search)
                .params("pageSize", pageSize)
                .params("pageIndex",pageIndex)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Each page comes back as a list of ScoresInfo.
                        Type type = new TypeToken<List<ScoresInfo>>() {}.getType();
                        JsonReadArray(response,type);
                        okCallback.onDataback(res);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        res = createErrorRes(response);
                        okCallback.onDataback(res);
                        MyApplication.cusToast((Activity) mContext,res.emsg,Toast.LENGTH_SHORT);
                    }
                });
    }


    //获取一次考试的科目信息列表
    public void getScoresDetaiList(String scorenum,final OkDataCallback okCallback){
        // Only the exam number identifies this request; no usernum is sent.
        OkGo.<String>get(ApiHelper.getInstance().getScoresDetaiListURL())
                .tag(mContext)
                .headers("x_signature", SignCusUtil.getHeaderSign())
                .params("scorenum", scorenum)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // This is the per-subject breakdown of one exam, read as a list of
                        // ScoresDetailInfo.
                        Type type = new TypeToken<List<ScoresDetailInfo>>() {}.getType();
                        JsonReadArray(response,type);
                        okCallback.onDataback(res);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        res = createErrorRes(response);
                        okCallback.onDataback(res);
                        MyApplication.cusToast((Activity) mContext,res.emsg,Toast.LENGTH_SHORT);
                    }
                });
    }


    //通过scorenum获取成绩data
    public void getScoreListByScorenum(String scorenum, final OkDataCallback okCallback){
        // This uses the same scorenum key as getScoresDetaiList, but the reply is read as one
        // ScoresInfo summary instead of a list of subjects.
        OkGo.<String>get(ApiHelper.getInstance().getScoreListByScorenumURL())
                .tag(mContext)
                .headers("x_signature", SignCusUtil.getHeaderSign())
                .params("scorenum", scorenum)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JsonRead(response,ScoresInfo.class);
                        okCallback.onDataback(res);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        res = createErrorRes(response);
                        okCallback.onDataback(res);
                        MyApplication.cusToast((Activity) mContext,res.emsg,Toast.LENGTH_SHORT);
                    }
                });
    }


    //添加成绩
    public void getCJTAddScores(AddScoreSubmitInfo info,final OkDataCallback okCallback){
        String url= ApiHelper.getInstance().getCJTAddScoresURL();
        // POST sends each field of AddScoreSubmitInfo as a form parameter, with usernum taken from
        // the current user rather than from info. The parameter keys, including totalsocre, are
        // sent as spelled here.
        OkGo.<String>post(url)
                .tag(mContext)
                .headers("x_signature", SignCusUtil.getHeaderSign())
                .params("scorenum", info.getScorenum())
                .params("usernum",MyApplication.app.getCurUser().getUsernum())
                .params("boynum", info.getBoynum())
                .params("names", info.getNames())
                .params("exam_time", info.getExam_time())
                .params("grades", info.getGrades())
                .params("term", info.getTerm())
                .params("remarks",info.getRemarks())
                .params("schoolname", info.getSchoolname())
                .params("bjranks", info.getBjranks())
                .params("bjtotalpeoplenum", info.getBjtotalpeoplenum())
                .params("njtotalpeoplenum", info.getNjtotalpeoplenum())
                .params("njranks", info.getNjranks())
                .params("totalsocre", info.getTotalsocre())
                .params("totalscore_ranks",info.getTotalscore_ranks())
                .params("avgscore", info.getAvgscore())
                .params("details", info.getDetails())

                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The reply to the add is parsed as a single ScoresInfo and handed to the
                        // caller like the reads above.
                        JsonRead(response,ScoresInfo.class);
                        okCallback.onDataback(res);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        res = createErrorRes(response);
                        okCallback.onDataback(res);
                        MyApplication.cusToast((Activity) mContext,res.emsg,Toast.LENGTH_SHORT);
                    }
                });
    }


    //修改成绩
    public void getCJTUpdateScoreInfo(ScoresInfo info,final OkDataCallback okCallback){
        String url= ApiHelper.getInstance().getCJTUpdateScoreInfoURL();
        // Sends the same summary fields as getCJTAddScores but omits boynum and details. The
        // per-subject values are sent by getUpdateScores instead.
        OkGo.<String>post(url)
                .tag(mContext)
                .headers("x_signature", SignCusUtil.getHeaderSign())
                .params("scorenum", info.getScorenum())
                .params("usernum",MyApplication.app.getCurUser().getUsernum())
                .params("names", info.getNames())
                .params("exam_time", info.getExam_time())
                .params("grades", info.getGrades())
                .params("term", info.getTerm())
                .params("remarks",info.getRemarks())
                .params("schoolname", info.getSchoolname())
                .params("bjranks", info.getBjranks())
                .params("bjtotalpeoplenum", info.getBjtotalpeoplenum())
                .params("njtotalpeoplenum", info.getNjtotalpeoplenum())
                .params("njranks", info.getNjranks())
                .params("totalsocre", info.getTotalsocre())
                .params("totalscore_ranks",info.getTotalscore_ranks())
                .params("avgscore", info.getAvgscore())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // dealRtn builds res from the reply, and its success flag selects the
                        // branch. On success the raw body text goes into res.data rather than
                        // being parsed into a bean, so callers get a String there.
                        res = dealRtn(response);
                        if (res.success) {
                            // For a StringCallback the body is already a String, so toString()
                            // returns the same text.
                            res.data = response.body().toString();
                        } else {
                            // On a rejected reply the toast is shown before okCallback is called,
                            // the reverse of the order in onError.
                            MyApplication.cusToast((Activity) mContext,res.emsg,Toast.LENGTH_SHORT);
                        }
                        okCallback.onDataback(res);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        res = createErrorRes(response);
                        okCallback.onDataback(res);
                        MyApplication.cusToast((Activity) mContext,res.emsg,Toast.LENGTH_SHORT);
                    }
                });
    }

    //修改成绩（含科目明细）
    public void getUpdateScores(UpdateScoreSubmitInfo info,final OkDataCallback okCallback){
        String url= ApiHelper.getInstance().getUpdateScoresURL();
        // Combines exam-level fields (exam time, class and grade ranks and head counts, remarks,
        // school name, total-score rank) with subject fields such as scoredetailnum, scores, class
        // and grade max and min, subject ranks and averages. No usernum is sent on this request.
        OkGo.<String>post(url)
                .tag(mContext)
                .headers("x_signature", SignCusUtil.getHeaderSign())
                .params("exam_time", info.getExam_time())
                .params("bjranks", info.getBjranks())
                .params("njranks", info.getNjranks())
                .params("bjtotalpeoplenum", info.getBjtotalpeoplenum())
                .params("njtotalpeoplenum",info.getNjtotalpeoplenum())
                .params("remarks", info.getRemarks())
                .params("schoolname", info.getSchoolname())
                .params("totalscore_ranks",info.getTotalscore_ranks())
                .params("scorenum", info.getScorenum())
                .params("scoredetailnum", info.getScoredetailnum())
                .params("scores", info.getScores())
                .params("maxscores", info.getMaxscores())
                .params("minscores",info.getMinscores())
                .params("njmaxscores", info.getNjmaxscores())
                .params("njminscores",info.getNjminscores())
                .params("kemu_bj_ranks", info.getKemu_bj_ranks())
                .params("kemu_nj_ranks",info.getKemu_nj_ranks())
                .params("kemu_bj_avgscores", info.getKemu_bj_avgscores())
                .params("kemu_nj_avgscores",info.getKemu_nj_avgscores())
                .params("kemuremarks", info.getKemuremarks())
                .params("scores_ranks", info.getScores_ranks())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // This follows the same success, failure and toast order as
                        // getCJTUpdateScoreInfo, leaving the raw body in res.data.
                        res = dealRtn(response);
                        if (res.success) {
                            res.data = response.body().toString();
                        } else {
                            MyApplication.cusToast((Activity) mContext,res.emsg,Toast.LENGTH_SHORT);
                        }
                        okCallback.onDataback(res);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        res = createErrorRes(response);
                        okCallback.onDataback(res);
                        MyApplication.cusToast((Activity) mContext,res.emsg,Toast.LENGTH_SHORT);
                    }
                });
    }


    //删除成绩
    public void getDelScores(String scorenumlist, final OkDataCallback okCallback){
        String url= ApiHelper.getInstance().getDelScoresURL();
        // scorenumlist is passed as one string, so joining several exam numbers into it is up to
        // the caller. This request carries usernum but no x_signature header.
        OkGo.<String>post(url)
                .tag(mContext)
                .params("usernum",MyApplication.app.getCurUser().getUsernum())
                .params("scorenumlist", scorenumlist)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A successful delete yields the raw body text in res.data. A rejected one
                        // toasts emsg before the caller is notified.
                        res = dealRtn(response);
                        if (res.success) {
                            res.data = response.body().toString();
                        } else {
                            MyApplication.cusToast((Activity) mContext,res.emsg,Toast.LENGTH_SHORT);
                        }
                        okCallback.onDataback(res);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Network or HTTP failures take the same path as every other method,
                        // ending in an error toast on mContext.
                        super.onError(response);
                        res = createErrorRes(response);
                        okCallback.onDataback(res);
                        MyApplication.cusToast((Activity) mContext,res.emsg,Toast.LENGTH_SHORT);
                    }
                });
    }



}
