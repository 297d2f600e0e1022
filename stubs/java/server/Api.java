/*
 * Part of the stand-in for the app's backend server: the endpoints, written from the app's calls
 * (ApiHelper names, net/*Inter params and how each caller reads the reply). Everything is kept in
 * memory for one run; the read-only lists (mottos, schools, companion apps, ad switches, latest
 * version, holidays) and the community's administrator account come from server/data.json.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.icu.util.ChineseCalendar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import server.BackendServer.Reply;
import server.BackendServer.Req;
import server.BackendServer.Upload;
import server.Records.Award;
import server.Records.Boy;
import server.Records.Comment;
import server.Records.Day;
import server.Records.Detail;
import server.Records.Post;
import server.Records.Score;
import server.Records.Teacher;
import server.Records.User;

class Api {

    /** The one account the app treats as the community's administrator. */
    private static final String ADMIN = "7e4e7b2e-4d07-414d-9978-75d8f7fa11fc";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject data;
    private int lastId;

    private final List<User> users = new ArrayList<>();
    private final List<Boy> boys = new ArrayList<>();
    private final List<Score> scores = new ArrayList<>();
    private final List<Award> awards = new ArrayList<>();
    private final List<Day> days = new ArrayList<>();
    private final List<Teacher> teachers = new ArrayList<>();
    private final List<Post> posts = new ArrayList<>();
    private final List<Comment> comments = new ArrayList<>();
    private final List<Map<String, String>> feedbacks = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>();

    /** The latest version offered instead of the data file's (BackendServer.setLatestVersion); null: the data file's. */
    static volatile String latestName;
    static volatile int latestCode;

    Api() {
        try (InputStream in = Api.class.getResourceAsStream("/server/data.json")) {
            data = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        } catch (Exception e) {
            throw new IllegalStateException("server/data.json 读取失败", e);
        }
        JsonObject adminData = data.getAsJsonObject("admin");
        User admin = new User();
        admin.id = ++lastId;
        admin.usernum = ADMIN;
        admin.phonenum = adminData.get("phonenum").getAsString();
        admin.pwd = adminData.get("pwd").getAsString();
        admin.nick = adminData.get("nick").getAsString();
        admin.regtime = now();
        users.add(admin);
    }

    Reply handle(Req r) {
        if (r.name.startsWith("upload/")) {
            return uploaded(r.name.substring(7));
        }
        if (r.name.startsWith("apk/")) {
            return apk();
        }
        switch (r.name) {
            case "CommonUserLogin": return login(r);
            case "CommonUserReg": return register(r);
            case "CommonUserFindPwd": return resetPwd(r);
            case "UserByPhone": return userByPhone(r);
            case "CommonUserPic": return text(r.files.containsKey("file") ? store(r.files.get("file")) : "");
            case "CommonUserUpdateInfo": return updateUser(r);
            case "CommonUserLoginOutUser": return cancelAccount(r);
            case "UserHome": return userHome(r);

            case "CJTBoyList": return json(page(filter(boys, b -> b.usernum.equals(r.get("usernum"))
                    && b.names.contains(r.get("search").trim())), r));
            case "CJTAddBoy": return addBoy(r);
            case "CJTUpdateBoy": return updateBoy(r);
            case "DelBoy": return delBoy(r);
            case "BoyHomePage": return boyHomePage(r);
            case "CJTBoyGradeScoresList": return boyGrades(r);
            case "CJTCheckMes": return checkMes(r);

            case "ScoresManagerList": return scoreList(r);
            case "ScoresDetaiList": {
                Score s = score(r.get("scorenum"));
                return json(s == null ? new ArrayList<>() : s.detaillist);
            }
            case "ScoreListByScorenum": {
                Score s = score(r.get("scorenum"));
                return s == null ? env(false, "该成绩单已删除") : json(s);
            }
            case "CJTAddScores": return saveScores(r);
            case "CJTUpdateScoreInfo": return updateScoreInfo(r);
            case "UpdateScores": return updateScoreRow(r);
            case "DelScores": return text(removeAll(scores, s -> s.usernum.equals(r.get("usernum"))
                    && splitList(r.get("scorenumlist")).contains(s.scorenum)) > 0 ? "1" : "0");
            case "BoyKuMuList": return boySubjects(r);
            case "CJTSingleKeMuList2": return json(filter(subjectSeries(exams(r), r.get("kemunames")),
                    m -> (double) m.get("score") >= 0));
            case "CJTDuoKeMuList2": return subjectsSeries(r);
            case "CJTTotalScoreList2": return json(exams(r));

            case "CJTJXList": return awardList(r);
            case "CJTAddJX": return addAward(r);
            case "CJTUpdateJX": return updateAward(r);
            case "CJTDelJX": return text(removeAll(awards, a -> a.usernum.equals(r.get("usernum"))
                    && a.jxnum.equals(r.get("jxnum"))) > 0 ? "1" : "0");
            case "DelJX2": return text(removeAll(awards, a -> a.usernum.equals(r.get("usernum"))
                    && splitList(r.get("jxnumlist")).contains(a.jxnum)) > 0 ? "1" : "0");

            case "DayList": return dayList(r);
            case "CJTAddDay": return addDay(r);
            case "CJTUpdateDay": return updateDay(r);

            case "CJTTeacherList": return json(page(filter(teachers, t -> t.usernum.equals(r.get("usernum"))
                    && (r.get("boynum").isEmpty() || t.boynum.equals(r.get("boynum"))) && (t.names + t.mobile + t.kemulist).contains(r.get("search").trim())), r));
            case "CJTAddTeacher": return addTeacher(r);
            case "CJTUpdateTeacher": return updateTeacher(r);
            case "CJTDelTeacher": return text(removeAll(teachers, t -> t.usernum.equals(r.get("usernum"))
                    && splitList(r.get("teachernumlist")).contains(t.teachernum)) > 0 ? "1" : "0");

            case "CommunityList": return env(true, "", page(newestFirst(filter(posts,
                    p -> !"1".equals(r.get("is_selected")) || p.is_selected == 1)), r));
            case "CommunityListByUserNum": return env(true, "", page(newestFirst(filter(posts,
                    p -> p.usernum.equals(r.get("usernum")))), r));
            case "CommunityListByField": return postsByField(r);
            case "uploadCommunity": return uploadPics(r);
            case "AddCommunity": return addPost(r);
            case "UpdateCommunityNum": return countPost(r);
            case "OperCommunity": return operPost(r);
            case "CJTCommunitySetIsHot": return setFeatured(r);
            case "CJTCommunityUpdateUserInfo": return ADMIN.equals(r.get("usernum")) ? syncUserInfo() : env(false, "没有权限");
            case "CommunityCommentList": return env(true, "", page(newestFirst(filter(comments,
                    c -> c.communitynum.equals(r.get("communitynum")))), r));
            case "PostAddCommunityComment": return addComment(r);
            case "UpdatCommunityCommentNum": return likeComment(r);
            case "SchoolList": return schoolList(r);
            case "SchoolListByUser": return userSchools(r);

            case "CommonAppVersionCheck": return versionCheck(r);
            case "CommonAppAdsList": return json(data.get("ads"));
            case "CommonOtherAppList": return json(page(list(data.getAsJsonArray("apps")), r));
            case "CommonFeedBack": {
                feedbacks.add(new HashMap<>(r.params));
                return text("1");
            }
            case "Motto": return motto(r);
            case "Calendar": return json(calendar(new Date()));
            case "CalendarHuangLi": return json(huangLi(LocalDate.now()));
            default:
                return new Reply(404, "text/plain; charset=utf-8", "没有这个接口".getBytes(StandardCharsets.UTF_8));
        }
    }

    // ------------------------------------------------------------------ users

    private Reply login(Req r) {
        User u = userByPhone(r.get("phonenum"));
        if (u == null || !u.pwd.equals(r.get("pwd"))) {
            return env(false, "手机号或密码错误");
        }
        Map<String, Object> vip = new LinkedHashMap<>();
        vip.put("usernum", u.usernum);
        vip.put("apptype", r.get("appType"));
        vip.put("isvip", 0);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user", u);
        m.put("uservip", vip);
        return json(m);
    }

    private Reply register(Req r) {
        String phone = r.get("phonenum").trim();
        if (phone.isEmpty() || r.get("pwd").isEmpty()) {
            return text("请填写手机号和密码");
        }
        if (userByPhone(phone) != null) {
            return text("0");
        }
        User u = new User();
        u.id = ++lastId;
        u.usernum = newNum();
        u.phonenum = phone;
        u.pwd = r.get("pwd");
        u.nick = phone.length() >= 7 ? phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4) : phone;
        u.serect_ques = r.get("serect_ques");
        u.serect_ques_answer = r.get("serect_ques_answer");
        u.usertype = r.get("usertype");
        u.regtime = now();
        users.add(u);
        return text("1");
    }

    private Reply resetPwd(Req r) {
        User u = userByPhone(r.get("phonenum").trim());
        if (u == null) {
            return text("1");
        }
        if (r.get("pwd").isEmpty()) {
            return text("0");
        }
        u.pwd = r.get("pwd");
        return text("2");
    }

    private Reply userByPhone(Req r) {
        User u = userByPhone(r.get("phonenum").trim());
        return u == null ? env(true, "该手机号未注册", null) : json(u);
    }

    private Reply updateUser(Req r) {
        User u = user(r.get("usernum"));
        if (u == null) {
            return env(false, "用户不存在");
        }
        if (r.has("nick")) u.nick = r.get("nick");
        if (r.has("pics")) u.pics = r.get("pics");
        if (r.has("sex")) u.sex = num(r.get("sex"), u.sex);
        if (r.has("birth")) u.birth = r.get("birth");
        return env(true, "修改成功", u);
    }

    private Reply cancelAccount(Req r) {
        User u = userByPhone(r.get("phonenum").trim());
        if (u == null || !u.pwd.equals(r.get("pwd"))) {
            return env(false, "手机号或密码错误");
        }
        String num = u.usernum;
        users.remove(u);
        for (Boy b : filter(boys, b -> b.usernum.equals(num))) {
            removeBoy(b);
        }
        removeAll(days, d -> d.usernum.equals(num));
        for (Post p : filter(posts, p -> p.usernum.equals(num))) {
            removePost(p);
        }
        removeAll(comments, c -> c.usernum.equals(num));
        return env(true, "账号已注销", "1");
    }

    private Reply userHome(Req r) {
        User u = user(r.get("usernum"));
        if (u == null) {
            return env(false, "用户不存在");
        }
        List<Post> mine = filter(posts, p -> p.usernum.equals(u.usernum));
        Map<String, Object> pub = new LinkedHashMap<>();
        pub.put("usernum", u.usernum);
        pub.put("nick", u.nick);
        pub.put("pics", u.pics);
        pub.put("sex", u.sex);
        pub.put("regtime", u.regtime);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("publishCommunitNum", mine.size());
        m.put("communitCommentNum", mine.stream().mapToInt(p -> p.comment_num).sum());
        m.put("communitAgreeNum", mine.stream().mapToInt(p -> p.like_num).sum());
        m.put("communitScanNum", mine.stream().mapToInt(p -> p.scan_num).sum());
        m.put("user", pub);
        m.put("boyList", filter(boys, b -> b.usernum.equals(u.usernum)));
        return json(m);
    }

    // ------------------------------------------------------------------ children

    private Reply addBoy(Req r) {
        String usernum = r.get("usernum"), names = r.get("names").trim();
        if (user(usernum) == null || names.isEmpty()) {
            return text("0");
        }
        if (!filter(boys, b -> b.usernum.equals(usernum) && b.names.equals(names)).isEmpty()) {
            return text("2");
        }
        Boy b = new Boy();
        b.id = ++lastId;
        b.boynum = newNum();
        b.usernum = usernum;
        b.names = names;
        b.sex = num(r.get("sex"), 0);
        b.birth = r.get("birth");
        b.remarks = r.get("remarks");
        b.addtimes = now();
        boys.add(b);
        return text("1");
    }

    private Reply updateBoy(Req r) {
        Boy b = boy(r.get("usernum"), r.get("boynum"));
        String names = r.get("names").trim();
        if (b == null || names.isEmpty()) {
            return text("0");
        }
        if (!filter(boys, o -> o != b && o.usernum.equals(b.usernum) && o.names.equals(names)).isEmpty()) {
            return text("2");
        }
        b.names = names;
        if (r.has("sex")) b.sex = num(r.get("sex"), b.sex);
        if (r.has("birth")) b.birth = r.get("birth");
        if (r.has("remarks")) b.remarks = r.get("remarks");
        return text("1");
    }

    private Reply delBoy(Req r) {
        Boy b = boy(r.get("usernum"), r.get("boynum"));
        if (b == null) {
            return text("孩子不存在或已删除");
        }
        removeBoy(b);
        return text("删除成功");
    }

    /** A child goes with its score sheets, awards and teachers. */
    private void removeBoy(Boy b) {
        boys.remove(b);
        removeAll(scores, s -> s.boynum.equals(b.boynum));
        removeAll(awards, a -> a.boynum.equals(b.boynum));
        removeAll(teachers, t -> t.boynum.equals(b.boynum));
    }

    private Reply boyHomePage(Req r) {
        Boy b = boy(r.get("usernum"), r.get("boynum"));
        if (b == null) {
            return env(false, "孩子不存在或已删除");
        }
        List<Score> list = byExamTime(filter(scores, s -> s.boynum.equals(b.boynum)));
        Map<String, Detail> best = new LinkedHashMap<>();
        for (Score s : list) {
            for (Detail d : s.detaillist) {
                Detail old = best.get(d.kemunames);
                if (old == null || d.scores > old.scores) {
                    best.put(d.kemunames, d);
                }
            }
        }
        List<Map<String, Object>> maxList = new ArrayList<>();
        for (Detail d : best.values()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("kemunames", d.kemunames);
            m.put("score", d.scores);
            m.put("scores_ranks", d.scores_ranks);
            maxList.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("boyinfo", b);
        m.put("scoresnum", list.size());
        m.put("jlinum", filter(awards, a -> a.boynum.equals(b.boynum) && !isPenalty(a)).size());
        m.put("cfnum", filter(awards, a -> a.boynum.equals(b.boynum) && isPenalty(a)).size());
        m.put("max_scores_list", maxList);
        return json(m);
    }

    private static boolean isPenalty(Award a) {
        return a.jxtypes != null && a.jxtypes.contains("惩");
    }

    private Reply boyGrades(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Boy b : filter(boys, b -> b.usernum.equals(r.get("usernum")))) {
            Set<String> grades = new LinkedHashSet<>();
            for (Score s : byExamTime(filter(scores, s -> s.boynum.equals(b.boynum)))) {
                if (!s.grades.isEmpty()) grades.add(s.grades);
            }
            List<Map<String, Object>> gradelist = new ArrayList<>();
            for (String g : grades) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("grades", g);
                m.put("isChecked", false);
                gradelist.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", b.id);
            m.put("boynum", b.boynum);
            m.put("names", b.names);
            m.put("birth", b.birth);
            m.put("gradelist", gradelist);
            out.add(m);
        }
        return json(out);
    }

    /** Each child of the user with the subjects of its sheets, in the order they were first taken. */
    private Reply boySubjects(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Boy b : filter(boys, b -> b.usernum.equals(r.get("usernum")))) {
            Set<String> names = new LinkedHashSet<>();
            for (Score s : byExamTime(filter(scores, s -> s.boynum.equals(b.boynum)))) {
                for (Detail d : s.detaillist) names.add(d.kemunames);
            }
            List<Map<String, Object>> kemulist = new ArrayList<>();
            for (String n : names) {
                Map<String, Object> k = new LinkedHashMap<>();
                k.put("kemuname", n);
                kemulist.add(k);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", b.id);
            m.put("boynum", b.boynum);
            m.put("names", b.names);
            m.put("birth", b.birth);
            m.put("kemulist", kemulist);
            out.add(m);
        }
        return json(out);
    }

    private Reply checkMes(Req r) {
        List<Boy> mine = filter(boys, b -> b.usernum.equals(r.get("usernum")));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("boyName", mine.isEmpty() ? "" : mine.get(0).names);
        m.put("isHaveBoy", !mine.isEmpty());
        m.put("isHaveScore", !filter(scores, s -> s.usernum.equals(r.get("usernum"))).isEmpty());
        return json(m);
    }

    // ------------------------------------------------------------------ score sheets

    private Reply scoreList(Req r) {
        String search = r.get("search").trim();
        List<Score> list = filter(scores, s -> s.usernum.equals(r.get("usernum"))
                && (r.get("boynum").isEmpty() || s.boynum.equals(r.get("boynum")))
                && (s.names + s.grades + s.term).contains(search));
        list = byExamTime(list);
        Collections.reverse(list);
        return json(page(list, r));
    }

    /** Adds a sheet with all its subjects, or saves all of an existing one (scorenum sent). */
    private Reply saveScores(Req r) {
        String usernum = r.get("usernum");
        Boy b = boy(usernum, r.get("boynum"));
        if (b == null) {
            return env(false, "请先选择孩子");
        }
        Score s = score(r.get("scorenum"));
        if (s == null || !s.usernum.equals(usernum)) {
            s = new Score();
            s.id = ++lastId;
            s.scorenum = newNum();
            s.usernum = usernum;
            s.addtimes = now();
            scores.add(s);
        }
        s.boynum = b.boynum;
        setHeader(s, r);
        List<Detail> old = s.detaillist;
        s.detaillist = new ArrayList<>();
        for (String row : r.get("details").split(";")) {
            String[] f = row.split(",", -1);
            if (f.length < 12 || f[0].trim().isEmpty()) {
                continue;
            }
            Detail d = null;
            for (Detail o : old) {
                if (o.kemunames.equals(f[0].trim())) d = o;
            }
            if (d == null) {
                d = new Detail();
                d.id = ++lastId;
                d.scoredetailnum = newNum();
            }
            d.scorenum = s.scorenum;
            d.kemunames = f[0].trim();
            d.scores = dnum(f[1]);
            d.maxscores = dnum(f[2]);
            d.minscores = dnum(f[3]);
            d.njmaxscores = dnum(f[4]);
            d.njminscores = dnum(f[5]);
            d.kemu_bj_ranks = num(f[6], -1);
            d.kemu_nj_ranks = num(f[7], -1);
            d.kemu_bj_avgscores = dnum(f[8]);
            d.kemu_nj_avgscores = dnum(f[9]);
            String remarks = String.join(",", java.util.Arrays.copyOfRange(f, 10, f.length - 1));
            d.remarks = "null".equals(remarks) ? "" : remarks;
            d.scores_ranks = f[f.length - 1];
            s.detaillist.add(d);
        }
        totals(s);
        return env(true, "保存成功", s);
    }

    private static void setHeader(Score s, Req r) {
        if (r.has("names")) s.names = r.get("names");
        if (r.has("exam_time")) s.exam_time = examTime(r.get("exam_time"));
        if (r.has("grades")) s.grades = r.get("grades");
        if (r.has("term")) s.term = r.get("term");
        if (r.has("remarks")) s.remarks = r.get("remarks");
        if (r.has("schoolname")) s.schoolname = r.get("schoolname");
        if (r.has("bjranks")) s.bjranks = num(r.get("bjranks"), 0);
        if (r.has("njranks")) s.njranks = num(r.get("njranks"), 0);
        if (r.has("bjtotalpeoplenum")) s.bjtotalpeoplenum = r.get("bjtotalpeoplenum");
        if (r.has("njtotalpeoplenum")) s.njtotalpeoplenum = r.get("njtotalpeoplenum");
        if (r.has("totalscore_ranks")) s.totalscore_ranks = r.get("totalscore_ranks");
    }

    /** The app's rule: the subjects with a score make the total and the average; a rank-only one adds nothing. */
    private static void totals(Score s) {
        double total = 0;
        int n = 0;
        for (Detail d : s.detaillist) {
            if (d.scores > -1) {
                n++;
                total += Math.max(0, Math.round(d.scores * 100) / 100.0);
            }
        }
        s.totalsocre = (float) total;
        s.avgscore = n == 0 ? 0 : (float) (total / n);
    }

    /** Header only: the totals stay as the subjects make them. */
    private Reply updateScoreInfo(Req r) {
        Score s = score(r.get("scorenum"));
        if (s == null || !s.usernum.equals(r.get("usernum"))) {
            return text("0");
        }
        setHeader(s, r);
        return text("1");
    }

    private Reply updateScoreRow(Req r) {
        Score s = score(r.get("scorenum"));
        Detail d = s == null ? null : first(s.detaillist, o -> o.scoredetailnum.equals(r.get("scoredetailnum")));
        if (d == null) {
            return text("0");
        }
        setHeader(s, r);
        d.scores = dnum(r.get("scores"));
        d.maxscores = dnum(r.get("maxscores"));
        d.minscores = dnum(r.get("minscores"));
        d.njmaxscores = dnum(r.get("njmaxscores"));
        d.njminscores = dnum(r.get("njminscores"));
        d.kemu_bj_ranks = num(r.get("kemu_bj_ranks"), -1);
        d.kemu_nj_ranks = num(r.get("kemu_nj_ranks"), -1);
        d.kemu_bj_avgscores = dnum(r.get("kemu_bj_avgscores"));
        d.kemu_nj_avgscores = dnum(r.get("kemu_nj_avgscores"));
        d.remarks = r.get("kemuremarks");
        d.scores_ranks = r.get("scores_ranks");
        totals(s);
        return text("1");
    }

    /** A child's sheets for the analysis, by grade and term ("" or 不限 = all), oldest first. */
    private List<Score> exams(Req r) {
        String grades = r.get("grades"), term = r.get("term");
        return byExamTime(filter(scores, s -> s.usernum.equals(r.get("usernum")) && s.boynum.equals(r.get("boynum"))
                && (grades.isEmpty() || grades.contains("不限") || s.grades.equals(grades))
                && (term.isEmpty() || term.contains("不限") || s.term.equals(term))));
    }

    private static List<Map<String, Object>> subjectSeries(List<Score> exams, String kemunames) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Score s : exams) {
            for (Detail d : s.detaillist) {
                if (!d.kemunames.equals(kemunames)) {
                    continue;
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", d.id);
                m.put("grades", s.grades);
                m.put("scoresnames", s.names);
                m.put("scores_ranks", d.scores_ranks);
                m.put("score", d.scores);
                m.put("maxscore", d.maxscores);
                m.put("minscore", d.minscores);
                m.put("njmaxscores", d.njmaxscores);
                m.put("njminscores", d.njminscores);
                m.put("kemu_bj_ranks", d.kemu_bj_ranks);
                m.put("kemu_nj_ranks", d.kemu_nj_ranks);
                m.put("kemu_bj_avgscores", d.kemu_bj_avgscores);
                m.put("kemu_nj_avgscores", d.kemu_nj_avgscores);
                out.add(m);
            }
        }
        return out;
    }

    /**
     * One series of scores per subject asked for (all subjects when none) that has scores, over the
     * sheets where each of them has one, so that every point sits on its sheet's name (the app takes
     * the names from the first series).
     */
    private Reply subjectsSeries(Req r) {
        List<Score> exams = exams(r);
        Set<String> names = new LinkedHashSet<>();
        for (String n : r.get("kemunameslist").split("[,;，]")) {
            if (!n.trim().isEmpty()) names.add(n.trim());
        }
        if (names.isEmpty()) {
            for (Score s : exams) {
                for (Detail d : s.detaillist) names.add(d.kemunames);
            }
        }
        names.removeIf(n -> exams.stream().noneMatch(s -> hasScore(s, n)));
        List<Score> scored = filter(exams, s -> names.stream().allMatch(n -> hasScore(s, n)));
        List<Map<String, Object>> out = new ArrayList<>();
        for (String n : names) {
            List<Map<String, Object>> series = subjectSeries(scored, n);
            if (series.isEmpty()) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("kemuname", n);
            m.put("kemuscorelist", series);
            out.add(m);
        }
        return json(out);
    }

    private static boolean hasScore(Score s, String kemunames) {
        return s.detaillist.stream().anyMatch(d -> d.kemunames.equals(kemunames) && d.scores >= 0);
    }

    // ------------------------------------------------------------------ awards

    private Reply awardList(Req r) {
        String search = r.get("search");
        List<Award> list = filter(awards, a -> a.usernum.equals(r.get("usernum"))
                && (r.get("boynum").isEmpty() || a.boynum.equals(r.get("boynum")))
                && (a.jxnames + a.jxtypes + a.grades + a.jxremarks).contains(search));
        list.sort(Comparator.comparing((Award a) -> a.jxtimes).thenComparingInt(a -> a.id).reversed());
        list = page(list, r);
        for (Award a : list) {
            Boy b = boy(a.usernum, a.boynum);
            a.boynames = b == null ? "" : b.names;
        }
        return json(list);
    }

    private Reply addAward(Req r) {
        Boy b = boy(r.get("usernum"), r.get("boynum"));
        if (b == null || r.get("jxnames").trim().isEmpty()) {
            return text("0");
        }
        Award a = new Award();
        a.id = ++lastId;
        a.jxnum = newNum();
        a.usernum = b.usernum;
        a.boynum = b.boynum;
        return saveAward(a, r, true);
    }

    private Reply updateAward(Req r) {
        Award a = first(awards, o -> o.usernum.equals(r.get("usernum")) && o.jxnum.equals(r.get("jxnum")));
        if (a == null || r.get("jxnames").trim().isEmpty()) {
            return text("0");
        }
        if (r.has("boynum") && boy(a.usernum, r.get("boynum")) != null) {
            a.boynum = r.get("boynum");
        }
        return saveAward(a, r, false);
    }

    /** The same award (type, name and date) twice for one child is a duplicate. */
    private Reply saveAward(Award a, Req r, boolean isNew) {
        String types = r.get("jxtypes"), names = r.get("jxnames").trim(), times = r.get("jxtimes");
        if (!filter(awards, o -> o != a && o.boynum.equals(a.boynum) && o.jxtypes.equals(types)
                && o.jxnames.equals(names) && o.jxtimes.equals(times)).isEmpty()) {
            return text("2");
        }
        a.jxtypes = types;
        a.jxnames = names;
        a.jxtimes = times;
        a.grades = r.get("grades");
        a.jxremarks = r.get("jxremarks");
        if (isNew) {
            awards.add(a);
        }
        return text("1");
    }

    // ------------------------------------------------------------------ important days

    /** Days still to come first (soonest first), then past ones (latest first). */
    private Reply dayList(Req r) {
        String today = LocalDate.now().toString();
        String search = r.get("search").trim();
        List<Day> list = filter(days, d -> d.usernum.equals(r.get("usernum")) && d.titles.contains(search));
        list.sort((x, y) -> {
            boolean xPast = x.times.compareTo(today) < 0, yPast = y.times.compareTo(today) < 0;
            if (xPast != yPast) return xPast ? 1 : -1;
            return xPast ? y.times.compareTo(x.times) : x.times.compareTo(y.times);
        });
        return json(page(list, r));
    }

    private Reply addDay(Req r) {
        if (user(r.get("usernum")) == null || r.get("titles").trim().isEmpty() || r.get("times").length() < 10) {
            return text("0");
        }
        Day d = new Day();
        d.id = ++lastId;
        d.daynum = newNum();
        d.usernum = r.get("usernum");
        d.titles = r.get("titles").trim();
        d.times = r.get("times");
        d.remarks = r.get("remarks").isEmpty() ? "0" : r.get("remarks");
        d.addtime = now();
        days.add(d);
        return text("1");
    }

    private Reply updateDay(Req r) {
        Day d = first(days, o -> o.usernum.equals(r.get("usernum")) && o.daynum.equals(r.get("daynum")));
        if (d == null || r.get("titles").trim().isEmpty() || r.get("times").length() < 10) {
            return text("0");
        }
        d.titles = r.get("titles").trim();
        d.times = r.get("times");
        if (!r.get("remarks").isEmpty()) d.remarks = r.get("remarks");
        return text("1");
    }

    // ------------------------------------------------------------------ teachers

    private Reply addTeacher(Req r) {
        Boy b = boy(r.get("usernum"), r.get("boynum"));
        if (b == null || r.get("names").trim().isEmpty()) {
            return text("0");
        }
        Teacher t = new Teacher();
        t.id = ++lastId;
        t.teachernum = newNum();
        t.usernum = b.usernum;
        t.boynum = b.boynum;
        t.addtimes = now();
        return saveTeacher(t, r, true);
    }

    private Reply updateTeacher(Req r) {
        Teacher t = first(teachers, o -> o.usernum.equals(r.get("usernum")) && o.teachernum.equals(r.get("teachernum")));
        if (t == null || r.get("names").trim().isEmpty()) {
            return text("0");
        }
        return saveTeacher(t, r, false);
    }

    /** One mobile number once per child: "2" to an add, a message to an edit (the edit screen shows replies as they are). */
    private Reply saveTeacher(Teacher t, Req r, boolean isNew) {
        String mobile = r.get("mobile").trim();
        if (!mobile.isEmpty() && !filter(teachers, o -> o != t && o.boynum.equals(t.boynum) && o.mobile.equals(mobile)).isEmpty()) {
            return text(isNew ? "2" : mobile + " 该手机号已存在");
        }
        t.names = r.get("names").trim();
        t.sex = num(r.get("sex"), 0);
        t.mobile = mobile;
        t.kemulist = r.get("kemulist");
        t.remarks = r.get("remarks");
        if (isNew) {
            teachers.add(t);
        }
        return text("1");
    }

    // ------------------------------------------------------------------ community

    /** type 2: posts with that topic tag; otherwise posts about that school (see aboutSchool). */
    private Reply postsByField(Req r) {
        String field = r.get("field").trim();
        Predicate<Post> match = "2".equals(r.get("type")) ? p -> p.tags.trim().equals(field) : p -> aboutSchool(p, field);
        return env(true, "", page(newestFirst(filter(posts, match)), r));
    }

    /** A post is about a school when it names it, or when its author has a score sheet from it. */
    private boolean aboutSchool(Post p, String school) {
        if (school.isEmpty()) {
            return false;
        }
        return (p.tags + p.titles + p.remarks).contains(school)
                || first(scores, s -> s.usernum.equals(p.usernum) && s.schoolname.equals(school)) != null;
    }

    private Reply uploadPics(Req r) {
        List<String> paths = new ArrayList<>();
        for (int i = 0; r.files.containsKey("files_" + i); i++) {
            paths.add(store(r.files.get("files_" + i)));
        }
        if (paths.isEmpty()) {
            return env(false, "请选择图片");
        }
        return env(true, "上传成功", String.join(",", paths));
    }

    private Reply addPost(Req r) {
        User u = user(r.get("usernum"));
        if (u == null) {
            return env(false, "请先登录");
        }
        if (r.get("titles").trim().isEmpty()) {
            return env(false, "请填写标题");
        }
        Post p = new Post();
        p.id = ++lastId;
        p.communitynum = newNum();
        p.titles = r.get("titles");
        p.tags = r.get("tags").trim();
        p.remarks = r.get("remarks");
        p.pics = r.get("pics");
        p.business_data = r.get("business_data");
        p.usernum = u.usernum;
        p.usernick = r.has("usernick") ? r.get("usernick") : u.nick;
        p.userpics = r.has("userpics") ? r.get("userpics") : u.pics;
        p.create_time = now();
        posts.add(p);
        return env(true, "发布成功", p);
    }

    /** types 1: viewed once more; types 2: liked once more. */
    private Reply countPost(Req r) {
        Post p = post(r.get("communitynum"));
        if (p == null) {
            return text("0");
        }
        if ("1".equals(r.get("types"))) p.scan_num++;
        if ("2".equals(r.get("types"))) p.like_num++;
        return text("1");
    }

    private Reply operPost(Req r) {
        Post p = post(r.get("communitynum"));
        if (p == null) {
            return env(false, "该内容已删除");
        }
        if (!"1".equals(r.get("types"))) {
            return env(false, "暂不支持该操作");
        }
        if (!p.usernum.equals(r.get("usernum")) && !ADMIN.equals(r.get("usernum"))) {
            return env(false, "只能删除自己发布的内容");
        }
        removePost(p);
        return env(true, "删除成功");
    }

    private void removePost(Post p) {
        posts.remove(p);
        removeAll(comments, c -> c.communitynum.equals(p.communitynum));
    }

    private Reply setFeatured(Req r) {
        if (!ADMIN.equals(r.get("usernum"))) {
            return env(false, "没有权限");
        }
        Post p = post(r.get("communitynum"));
        if (p == null) {
            return env(false, "该内容已删除");
        }
        p.is_selected = "1".equals(r.get("is_selected")) ? 1 : 0;
        return env(true, p.is_selected == 1 ? "已设为精选" : "已取消精选");
    }

    /** Copies every author's current nick and picture into their posts and comments. */
    private Reply syncUserInfo() {
        int n = 0;
        for (Post p : posts) {
            User u = user(p.usernum);
            if (u != null && (!u.nick.equals(p.usernick) || !u.pics.equals(p.userpics))) {
                p.usernick = u.nick;
                p.userpics = u.pics;
                n++;
            }
        }
        for (Comment c : comments) {
            User u = user(c.usernum);
            if (u != null && (!u.nick.equals(c.usernick) || !u.pics.equals(c.userpics))) {
                c.usernick = u.nick;
                c.userpics = u.pics;
                n++;
            }
        }
        return env(true, "已更新" + n + "条社区数据");
    }

    private Reply addComment(Req r) {
        Post p = post(r.get("communitynum"));
        if (p == null) {
            return env(false, "该内容已删除");
        }
        User u = user(r.get("usernum"));
        if (u == null) {
            return env(false, "请先登录");
        }
        if (r.get("content").trim().isEmpty()) {
            return env(false, "请输入评论内容");
        }
        Comment c = new Comment();
        c.id = ++lastId;
        c.communitycommentnum = newNum();
        c.communitynum = p.communitynum;
        c.usernum = u.usernum;
        c.usernick = r.has("usernick") ? r.get("usernick") : u.nick;
        c.userpics = r.has("userpics") ? r.get("userpics") : u.pics;
        c.content = r.get("content");
        comments.add(c);
        p.comment_num++;
        return env(true, "评论成功", c);
    }

    private Reply likeComment(Req r) {
        Comment c = first(comments, o -> o.communitycommentnum.equals(r.get("communitycommentnum")));
        if (c == null) {
            return text("0");
        }
        if ("1".equals(r.get("types"))) c.like_num++;
        return text("1");
    }

    /** The school list from the data file plus the schools named on score sheets; orders = posts about it. */
    private Reply schoolList(Req r) {
        Set<String> names = new LinkedHashSet<>();
        for (JsonElement e : data.getAsJsonArray("schools")) names.add(e.getAsString());
        for (Score s : scores) {
            if (!s.schoolname.trim().isEmpty()) names.add(s.schoolname.trim());
        }
        String search = r.get("search").trim();
        return env(true, "", page(schoolModels(filter(new ArrayList<>(names), n -> n.contains(search))), r));
    }

    /** The schools a user named on their children's score sheets. */
    private Reply userSchools(Req r) {
        Set<String> names = new LinkedHashSet<>();
        for (Score s : filter(scores, s -> s.usernum.equals(r.get("usernum")))) {
            if (!s.schoolname.trim().isEmpty()) names.add(s.schoolname.trim());
        }
        return env(true, "", page(schoolModels(new ArrayList<>(names)), r));
    }

    private List<Map<String, Object>> schoolModels(List<String> names) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String n : names) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("strs", n);
            m.put("orders", filter(posts, p -> aboutSchool(p, n)).size());
            out.add(m);
        }
        return out;
    }

    // ------------------------------------------------------------------ app, motto, calendar

    /** Offers the data file's version only when it is newer than the app's. */
    private Reply versionCheck(Req r) {
        JsonObject v = data.getAsJsonObject("version").deepCopy();
        if (latestName != null) {
            v.addProperty("versionCode", latestCode);
            v.addProperty("versionName", latestName);
        }
        boolean sameApp = r.get("appType").isEmpty() || r.get("appType").equals(v.get("appType").getAsString());
        if (!sameApp || v.get("versionCode").getAsInt() <= num(r.get("versionCode"), 0)) {
            return json(new JsonObject());
        }
        String apk = v.get("apkUrl").getAsString();
        if (!apk.isEmpty() && !apk.startsWith("http") && r.host != null) {
            v.addProperty("apkUrl", "http://" + r.host + "/" + apk);
        }
        return json(v);
    }

    /** The package of the version offered: an apk is a zip; this one only names its version. */
    private Reply apk() {
        JsonObject v = data.getAsJsonObject("version");
        String name = latestName != null ? latestName : v.get("versionName").getAsString();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(name.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Reply(200, "application/vnd.android.package-archive", out.toByteArray());
    }

    /** num mottos, taking turns by the day of the year. */
    private Reply motto(Req r) {
        List<JsonElement> all = list(data.getAsJsonArray("mottos"));
        int n = Math.max(1, Math.min(all.size(), num(r.get("num"), 1)));
        int start = LocalDate.now().getDayOfYear() % all.size();
        List<JsonElement> out = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            out.add(all.get((start + i) % all.size()));
        }
        return json(out);
    }

    private static final String STEMS = "甲乙丙丁戊己庚辛壬癸", BRANCHES = "子丑寅卯辰巳午未申酉戌亥",
            ANIMALS = "鼠牛虎兔龙蛇马羊猴鸡狗猪", MONTHS = "正二三四五六七八九十冬腊", DIGITS = "一二三四五六七八九十";

    /** The day's calendar: weekday, lunar date, year of the cycle and animal, holidays from the data file. */
    private Map<String, Object> calendar(Date date) {
        ChineseCalendar cc = new ChineseCalendar(date);
        int cycle = cc.get(ChineseCalendar.YEAR) - 1;
        int month = cc.get(ChineseCalendar.MONTH) + 1, day = cc.get(ChineseCalendar.DAY_OF_MONTH);
        boolean leap = cc.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        String dayName = day == 10 ? "初十" : day == 20 ? "二十" : day == 30 ? "三十"
                : "初十廿".charAt(day / 10) + String.valueOf(DIGITS.charAt(day % 10 - 1));
        LocalDate d = date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
        JsonObject holidays = data.getAsJsonObject("holidays");
        List<String> names = new ArrayList<>();
        String solar = String.format("%02d%02d", d.getMonthValue(), d.getDayOfMonth());
        String lunar = String.format("L%02d%02d", month, day);
        if (holidays.has(solar)) names.add(holidays.get(solar).getAsString());
        if (!leap && holidays.has(lunar)) names.add(holidays.get(lunar).getAsString());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("date", d.toString());
        m.put("weekday", "星期" + "一二三四五六日".charAt(d.getDayOfWeek().getValue() - 1));
        m.put("lunar", (leap ? "闰" : "") + MONTHS.charAt(month - 1) + "月" + dayName);
        m.put("lunarYear", "" + STEMS.charAt(cycle % 10) + BRANCHES.charAt(cycle % 12) + "年");
        m.put("animalsYear", ANIMALS.charAt(cycle % 12) + "年");
        m.put("holiday", String.join(" ", names));
        m.put("suit", "");
        m.put("avoid", "");
        m.put("desc", "");
        return m;
    }

    private static final String[] NAYIN = ("海中金,炉中火,大林木,路旁土,剑锋金,山头火,涧下水,城头土,白蜡金,杨柳木,"
            + "泉中水,屋上土,霹雳火,松柏木,长流水,砂中金,山下火,平地木,壁上土,金箔金,覆灯火,天河水,大驿土,钗钏金,桑柘木,"
            + "大溪水,沙中土,天上火,石榴木,大海水").split(",");
    private static final String[] BAIJI = ("甲不开仓财物耗散,乙不栽植千株不长,丙不修灶必见灾殃,丁不剃头头必生疮,"
            + "戊不受田田主不祥,己不破券二比并亡,庚不经络织机虚张,辛不合酱主人不尝,壬不汲水更难提防,癸不词讼理弱敌强,"
            + "子不问卜自惹祸殃,丑不冠带主不还乡,寅不祭祀神鬼不尝,卯不穿井水泉不香,辰不哭泣必主重丧,巳不远行财物伏藏,"
            + "午不苫盖屋主更张,未不服药毒气入肠,申不安床鬼祟入房,酉不会客醉坐颠狂,戌不吃犬作怪上床,亥不嫁娶不利新郎").split(",");

    /** The day's almanac from its stem and branch (1949-10-01 was 甲子): 纳音五行, 冲煞, 彭祖百忌. */
    private Map<String, Object> huangLi(LocalDate d) {
        int g = (int) Math.floorMod(d.toEpochDay() + 17, 60L), stem = g % 10, branch = g % 12;
        int cs = (stem + 6) % 10, cb = (branch + 6) % 12;
        Map<String, Object> cal = calendar(Date.from(d.atStartOfDay(ZoneId.systemDefault()).toInstant()));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", d.toString());
        m.put("yangli", d.toString());
        m.put("yinli", cal.get("lunarYear") + " " + cal.get("lunar") + " " + STEMS.charAt(stem) + BRANCHES.charAt(branch) + "日");
        m.put("wuxing", NAYIN[g / 2]);
        m.put("chongsha", "冲" + ANIMALS.charAt(cb) + "(" + STEMS.charAt(cs) + BRANCHES.charAt(cb) + ")煞" + "南东北西".charAt(branch % 4));
        m.put("baiji", BAIJI[stem] + " " + BAIJI[10 + branch]);
        m.put("jishen", "");
        m.put("xiongshen", "");
        return m;
    }

    // ------------------------------------------------------------------ pictures

    /** Keeps an uploaded picture and returns its path relative to the base URL. */
    private String store(Upload u) {
        String ext = "jpg";
        int dot = u.filename.lastIndexOf('.');
        if (dot >= 0 && u.filename.substring(dot + 1).matches("[A-Za-z0-9]{1,5}")) {
            ext = u.filename.substring(dot + 1).toLowerCase();
        }
        String name = UUID.randomUUID().toString().replace("-", "") + "." + ext;
        uploads.put(name, u.bytes);
        return "upload/" + name;
    }

    private Reply uploaded(String name) {
        byte[] bytes = uploads.get(name);
        if (bytes == null) {
            return new Reply(404, "text/plain; charset=utf-8", "图片不存在".getBytes(StandardCharsets.UTF_8));
        }
        String ext = name.substring(name.lastIndexOf('.') + 1);
        String type = ext.equals("png") ? "image/png" : ext.equals("gif") ? "image/gif"
                : ext.equals("webp") ? "image/webp" : ext.startsWith("jp") ? "image/jpeg" : "application/octet-stream";
        return new Reply(200, type, bytes);
    }

    // ------------------------------------------------------------------ helpers

    private User user(String usernum) {
        return first(users, u -> u.usernum.equals(usernum));
    }

    private User userByPhone(String phone) {
        return first(users, u -> u.phonenum.equals(phone));
    }

    private Boy boy(String usernum, String boynum) {
        return first(boys, b -> b.usernum.equals(usernum) && b.boynum.equals(boynum));
    }

    private Score score(String scorenum) {
        return first(scores, s -> s.scorenum.equals(scorenum));
    }

    private Post post(String communitynum) {
        return first(posts, p -> p.communitynum.equals(communitynum));
    }

    private static <T> T first(List<T> list, Predicate<T> p) {
        for (T t : list) {
            if (p.test(t)) return t;
        }
        return null;
    }

    private static <T> List<T> filter(List<T> list, Predicate<T> p) {
        return list.stream().filter(p).collect(Collectors.toList());
    }

    private static <T> int removeAll(List<T> list, Predicate<T> p) {
        int n = 0;
        for (Iterator<T> it = list.iterator(); it.hasNext(); ) {
            if (p.test(it.next())) {
                it.remove();
                n++;
            }
        }
        return n;
    }

    private static <T> List<T> newestFirst(List<T> list) {
        Collections.reverse(list);
        return list;
    }

    private static List<Score> byExamTime(List<Score> list) {
        list.sort(Comparator.comparing((Score s) -> s.exam_time).thenComparingInt(s -> s.id));
        return list;
    }

    private static List<JsonElement> list(JsonArray array) {
        List<JsonElement> out = new ArrayList<>();
        array.forEach(out::add);
        return out;
    }

    /** One page: pageIndex counts from 1, pageSize defaults to 15 as the app sends it. */
    private static <T> List<T> page(List<T> list, Req r) {
        int size = num(r.get("pageSize"), 15), index = num(r.get("pageIndex"), 1);
        if (size <= 0) size = 15;
        if (index < 1) index = 1;
        int from = (int) Math.min(list.size(), (long) (index - 1) * size);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    /** "a,b," as sent by the batch deletes. */
    private static List<String> splitList(String s) {
        List<String> out = new ArrayList<>();
        for (String v : s.split(",")) {
            if (!v.trim().isEmpty()) out.add(v.trim());
        }
        return out;
    }

    private static int num(String s, int def) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    /** A number as the app writes it; empty means not entered (-1). */
    private static double dnum(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return -1;
        }
    }

    private static String examTime(String s) {
        return s.length() == 10 ? s + "T00:00:00" : s.replace(" ", "T");
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"));
    }

    private static String newNum() {
        return UUID.randomUUID().toString();
    }

    private Reply text(String s) {
        return new Reply(200, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    private Reply json(Object o) {
        return new Reply(200, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    /** The app's envelope without data: {"succes":..,"messsage":..}. */
    private Reply env(boolean ok, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("succes", ok);
        o.addProperty("messsage", msg);
        return json(o);
    }

    /** The app's envelope with data, which is written even when null. */
    private Reply env(boolean ok, String msg, Object body) {
        String s = "{\"succes\":" + ok + ",\"messsage\":" + gson.toJson(msg) + ",\"data\":" + gson.toJson(body) + "}";
        return new Reply(200, "application/json; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }
}
