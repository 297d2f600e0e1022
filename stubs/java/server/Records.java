/*
 * Part of the stand-in for the app's backend server: the stored records. Field names are the JSON
 * keys the app's beans read (UserInfo, BoyInfo, ScoresInfo, ScoresDetailInfo, JXInfo,
 * ImportantDayInfo, TeachersInfo, Community, ComunityComment); transient fields stay on the server.
 */
package server;

import java.util.ArrayList;
import java.util.List;

class Records {

    static class User {
        int id;
        String usernum, phonenum, nick, pics = "", birth = "", regtime, usertype = "";
        int sex;
        String serect_ques = "", serect_ques_answer = "";
        transient String pwd;
    }

    static class Boy {
        int id;
        String boynum, usernum, names, birth, remarks = "", addtimes;
        int sex;
    }

    static class Score {
        int id;
        String scorenum, names = "", term = "", grades = "", exam_time = "", addtimes, remarks = "", schoolname = "";
        int bjranks, njranks;
        String bjtotalpeoplenum = "", njtotalpeoplenum = "", totalscore_ranks = "";
        float totalsocre, avgscore;
        List<Detail> detaillist = new ArrayList<>();
        transient String usernum, boynum;
    }

    static class Detail {
        int id;
        String scoredetailnum, scorenum, kemunames;
        double scores, maxscores, minscores, njmaxscores, njminscores;
        int kemu_bj_ranks, kemu_nj_ranks;
        double kemu_bj_avgscores, kemu_nj_avgscores;
        String remarks = "", scores_ranks = "";
    }

    static class Award {
        int id;
        String jxnum, jxtypes, jxnames, jxtimes, jxremarks, boynum, boynames, usernum, grades;
    }

    static class Day {
        int id;
        String daynum, titles, times, addtime, remarks;
        transient String usernum;
    }

    static class Teacher {
        int id;
        String teachernum, names, mobile, remarks, addtimes, usernum, boynum, kemulist;
        int sex;
    }

    static class Post {
        int id;
        String communitynum, titles, tags, remarks, pics, create_time, usernum, usernick, userpics, business_data;
        int scan_num, like_num, collect_num, is_selected, comment_num;
        Boolean isLike = false;
    }

    static class Comment {
        int id;
        String communitycommentnum, communitynum, usernum, userpics, usernick, title = "", content, remark = "";
        int like_num;
        Boolean isLike = false;
    }
}
