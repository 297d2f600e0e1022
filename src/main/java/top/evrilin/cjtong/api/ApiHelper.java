/*
 * Builds every server endpoint address by appending an endpoint name to one base URL held in a
 * static field, so `setBaseURL` redirects all addresses built after it. The getters without
 * parameters return base plus name. The getters with parameters at the end also append a query
 * string, with string values URL-encoded as UTF-8 and numbers inserted as they are. Instances hold
 * no state of their own: `getInstance` lazily creates one shared object, and every instance reads
 * the same static base.
 */
package top.evrilin.cjtong.api;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 接口地址
 * 每个地址 = getBaseURL() + 方法名(去掉开头的get和结尾的URL)，带参数的方法把参数放在查询串里。
 */
public class ApiHelper {

    /**
     * 请求签名(x_signature)用的密钥
     */
    public static String AppSecret_Cus = "cjtong";

    /**
     * Read on every call, so addresses built before `setBaseURL` keep the old base.
     */
    private static String baseURL = "http://localhost:8090/";
    private static ApiHelper instance;

    /**
     * Synchronized so that two threads calling it for the first time still share one instance.
     */
    public static synchronized ApiHelper getInstance() {
        if (instance == null) {
            instance = new ApiHelper();
        }
        return instance;
    }

    /**
     * 设置服务器地址(以"/"结尾)
     */
    public static void setBaseURL(String url) {
        // Normalises the trailing slash so that `url(name)` never needs a separator: ".../api"
        // becomes ".../api/", while ".../api/" stays as it is. A null url throws
        // NullPointerException.
        baseURL = url.endsWith("/") ? url : url + "/";
    }

    /**
     * 服务器地址，图片等相对路径也拼在它后面
     */
    public String getBaseURL() {
        return baseURL;
    }

    private String url(String name) {
        // Plain concatenation; the name may already carry a query string.
        return getBaseURL() + name;
    }

    private static String enc(Object value) {
        try {
            // Null becomes an empty value. URLEncoder turns spaces into "+" and reserved
            // characters into escapes, e.g. "a b&c" becomes "a+b%26c", so a value cannot break the
            // query apart.
            return URLEncoder.encode(value == null ? "" : String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so in practice this branch is not reached.
            return "";
        }
    }

    // ---------- 用户 ----------
    public String getCommonUserLoginURL() {
        return url("CommonUserLogin");
    }

    public String getCommonUserRegURL() {
        return url("CommonUserReg");
    }

    public String getCommonUserFindPwdURL() {
        return url("CommonUserFindPwd");
    }

    public String getUserByPhone() {
        return url("UserByPhone");
    }

    public String getCommonUserPicURL() {
        return url("CommonUserPic");
    }

    public String getCommonUserUpdateInfoURL() {
        return url("CommonUserUpdateInfo");
    }

    public String getCommonUserLoginOutUserURL() {
        return url("CommonUserLoginOutUser");
    }

    public String getUserHome() {
        return url("UserHome");
    }

    // ---------- 小孩 ----------
    public String getCJTBoyListURL() {
        return url("CJTBoyList");
    }

    public String getCJTAllBoyListURL() {
        return url("CJTAllBoyList");
    }

    public String getDelBoyURL() {
        return url("DelBoy");
    }

    public String getCJTAddBoyURL() {
        return url("CJTAddBoy");
    }

    public String getCJTUpdateBoyURL() {
        return url("CJTUpdateBoy");
    }

    public String getBoyHomePageURL() {
        return url("BoyHomePage");
    }

    public String getCJTBoyGradeScoresListURL() {
        return url("CJTBoyGradeScoresList");
    }

    // ---------- 成绩 ----------
    public String getCJTScoresListURL() {
        return url("CJTScoresList");
    }

    public String getCJTCheckMesURL() {
        return url("CJTCheckMes");
    }

    public String getScoresManagerListURL() {
        return url("ScoresManagerList");
    }

    public String getScoresDetaiListURL() {
        return url("ScoresDetaiList");
    }

    public String getScoreListByScorenumURL() {
        return url("ScoreListByScorenum");
    }

    public String getCJTAddScoresURL() {
        return url("CJTAddScores");
    }

    public String getCJTUpdateScoreInfoURL() {
        return url("CJTUpdateScoreInfo");
    }

    public String getUpdateScoresURL() {
        return url("UpdateScores");
    }

    public String getDelScoresURL() {
        return url("DelScores");
    }

    public String getCJTSingleKeMuList2URL() {
        return url("CJTSingleKeMuList2");
    }

    public String getCJTDuoKeMuList2URL() {
        return url("CJTDuoKeMuList2");
    }

    public String getCJTTotalScoreList2URL() {
        return url("CJTTotalScoreList2");
    }

    // ---------- 奖项 ----------
    public String getCJTJXListURL() {
        return url("CJTJXList");
    }

    public String getCJTDelJXURL() {
        return url("CJTDelJX");
    }

    public String getDelJX2() {
        return url("DelJX2");
    }

    public String getCJTAddJXURL() {
        return url("CJTAddJX");
    }

    public String getCJTUpdateJXURL() {
        return url("CJTUpdateJX");
    }

    // ---------- 重要日子 ----------
    public String getDayListURL() {
        return url("DayList");
    }

    public String getDelDayURL() {
        return url("DelDay");
    }

    public String getCJTAddDayURL() {
        return url("CJTAddDay");
    }

    public String getCJTUpdateDayURL() {
        return url("CJTUpdateDay");
    }

    // ---------- 老师 ----------
    public String getCJTTeacherListURL() {
        return url("CJTTeacherList");
    }

    public String getCJTDelTeacherURL() {
        return url("CJTDelTeacher");
    }

    public String getCJTAddTeacherURL() {
        return url("CJTAddTeacher");
    }

    public String getCJTUpdateTeacherURL() {
        return url("CJTUpdateTeacher");
    }

    // ---------- 社区 ----------
    public String getCommunityList() {
        return url("CommunityList");
    }

    public String getCommunityListByUserNum() {
        return url("CommunityListByUserNum");
    }

    public String getCommunityListByField() {
        return url("CommunityListByField");
    }

    public String getCommunityListBySearch() {
        return url("CommunityListBySearch");
    }

    /**
     * Endpoint names are passed with their case as written, so this one starts with a lowercase
     * letter, unlike most others.
     */
    public String uploadCommunity() {
        return url("uploadCommunity");
    }

    public String getAddCommunity() {
        return url("AddCommunity");
    }

    public String getOperCommunity() {
        return url("OperCommunity");
    }

    public String getCJTCommunitySetIsHot() {
        return url("CJTCommunitySetIsHot");
    }

    public String getCJTCommunityUpdateUserInfo() {
        return url("CJTCommunityUpdateUserInfo");
    }

    public String getPostAddCommunityCommentURL() {
        return url("PostAddCommunityComment");
    }

    public String getPostDeleteCommunityComment() {
        return url("PostDeleteCommunityComment");
    }

    public String getUpdatCommunityCommentNum() {
        return url("UpdatCommunityCommentNum");
    }

    // ---------- 学校 ----------
    public String getSchoolListURL() {
        return url("SchoolList");
    }

    public String getSchoolListByUser() {
        return url("SchoolListByUser");
    }

    // ---------- 资讯 ----------
    public String getNewsListHigh() {
        return url("NewsListHigh");
    }

    public String getNewsListSmall() {
        return url("NewsListSmall");
    }

    public String getNewsListMiddle() {
        return url("NewsListMiddle");
    }

    public String getNewsListHighRandom() {
        return url("NewsListHighRandom");
    }

    public String getNewsListSmallRandom() {
        return url("NewsListSmallRandom");
    }

    public String getNewsListMiddleRandom() {
        return url("NewsListMiddleRandom");
    }

    public String updateNewsNum() {
        return url("updateNewsNum");
    }

    // ---------- 地区 ----------
    public String getCJTAreaURL() {
        return url("CJTArea");
    }

    public String getHighScoresLineURL() {
        return url("HighScoresLine");
    }

    public String getHighChampionURL() {
        return url("HighChampion");
    }

    // ---------- 日历 ----------
    public String getCalendarURL() {
        return url("Calendar");
    }

    public String getCalendarHuangLiURL() {
        return url("CalendarHuangLi");
    }

    public String getMotto() {
        return url("Motto");
    }

    public String getStudyList() {
        return url("StudyList");
    }

    public String getSydDayContentURL() {
        return url("SydDayContent");
    }

    // ---------- 应用 ----------
    public String getCommonAppVersionCheckURL() {
        return url("CommonAppVersionCheck");
    }

    public String getCommonAppAdsListURL() {
        return url("CommonAppAdsList");
    }

    public String getCommonOtherAppListURL() {
        return url("CommonOtherAppList");
    }

    public String getCommonFeedBackURL() {
        return url("CommonFeedBack");
    }

    // ---------- 带参数的地址 ----------
    public String getBoyKuMuListURL(String usernum) {
        // Example: usernum "u 1" gives base + "BoyKuMuList?usernum=u+1".
        return url("BoyKuMuList?usernum=" + enc(usernum));
    }

    public String getUpdateCommunityNum(String communitynum, String types) {
        return url("UpdateCommunityNum?communitynum=" + enc(communitynum) + "&types=" + enc(types));
    }

    public String getCommunityCommentList(String communitynum, int cateId, int pageSize, int pageIndex) {
        // The int parameters are appended unencoded. Example: cateId 0, pageSize 10, pageIndex 1
        // ends the address with "&cate_id=0&pageSize=10&pageIndex=1".
        return url("CommunityCommentList?communitynum=" + enc(communitynum) + "&cate_id=" + cateId
                + "&pageSize=" + pageSize + "&pageIndex=" + pageIndex);
    }

    public String getSysAppAdsContentListURL(String appType, int pageSize, int pageIndex) {
        // `appType` is encoded like any other string; paging works the same way as in
        // `getCommunityCommentList`.
        return url("SysAppAdsContentList?appType=" + enc(appType) + "&pageSize=" + pageSize + "&pageIndex=" + pageIndex);
    }

    public String getCommonUpdateSysAppAdsContentNumURL(String appType, String type) {
        // Both parameters are strings and both go through `enc`.
        return url("CommonUpdateSysAppAdsContentNum?appType=" + enc(appType) + "&type=" + enc(type));
    }
}
