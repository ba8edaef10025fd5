// Part of the backend replacement (see Backend): the teacher's own data beyond the account:
// introduction, photo, certification application, feedback, invitations, growth-bean tasks and
// the app's version list.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Money.entry;

public class Profile {
    /** A teacher that someone invited: name, when, and whether certification passed. */
    public static class Invitee {
        final String name;
        final boolean passed;
        final String time = Money.now();

        Invitee(String name, boolean passed) {
            this.name = name;
            this.passed = passed;
        }
    }

    private final Backend backend;
    public final List<Map<String, String>> feedback = new ArrayList<>();
    /** The newest app version and where to get it. */
    public String latestVersion = "1.0.0";
    public String latestContent = "";
    public boolean forcedUpdate;

    Profile(Backend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route("POST", "/v1/teacherlogin/fillPassword", req -> {
            backend.accounts.current(req).password = req.require("password");
            return null;
        });
        backend.route("POST", "/v1/teacher/updateTeacherDescription", req -> {
            backend.accounts.current(req).description = req.get("description");
            return null;
        });
        backend.route("POST", "/v1/teacherlogin/updatePic", req -> {
            backend.accounts.current(req).pic = req.require("pic");
            return null;
        });
        backend.route("GET", "/v1/teacherlogin/getIdentificationApplyInfo", req -> backend.accounts.current(req).application);
        backend.route("POST", "/v1/feedback/submit", this::feedback);
        backend.route("GET", "/v1/version/getLatestVersion", req -> entry("version", latestVersion, "content", latestContent,
                "downloadUrl", "http://127.0.0.1:" + req.port + "/files/app/teacher.apk", "forcedUpdate", forcedUpdate, "type", 1, "deviceType", 0));
        backend.route("GET", "/v1/teacher/getTeacherInvitedInfo", this::inviteSummary);
        backend.route("GET", "/v1/teacher/getInvitedStatisticRecord", this::invitees);
        backend.route("POST", "/V1/api/task/selectTaskDetail", this::taskHistory);
        backend.route("GET", "/v1/teacher/getTeacherInfo", this::card);
        backend.route("GET", "/v1/solvequestion/getMySolveQuestionCommentList", req -> Money.page(req, backend.accounts.current(req).reviews));
        backend.raw("GET", "/h5/*", this::page);
        backend.raw("GET", "/html/*", this::page);
        backend.route("POST", "/v1/teacherlogin/newApplyIdentification", this::applyForCertification);
        backend.route("POST", "/v1/teacherlogin/applyIdentification", this::updateApplication);
        // The exam question of a test video: an image for the phase (gradeId) and subject.
        backend.route("GET", "/v1/teacherlogin/getAssessQuestion", req -> "http://127.0.0.1:" + req.port + "/files/assess/"
                + req.require("gradeId") + "_" + req.require("subjectId") + ".png");
        backend.route("GET", "/v1/solvequestion/getSolveQuestionCommentList", req -> Money.page(req, backend.accounts.current(req).reviews));
    }

    /** The fields of a certification application (GetApplyInfoBean.data) that are numbers. */
    private static final java.util.Set<String> NUMBERS = new java.util.HashSet<>(java.util.Arrays.asList("type", "schoolLevel",
            "solveSubject01Id", "solveSubject02Id", "teachSubjectId", "teachMinorSubjectId", "solveQuestionPhase", "teachPhase", "auditStatus"));

    /** Puts the request's fields into the application; "null" is what the app sends for a field left unset. */
    private static void fill(Map<String, Object> application, Backend.Request req) {
        for (Map.Entry<String, String> e : req.params.entrySet()) {
            if (e.getValue() != null && !e.getValue().isEmpty() && !e.getValue().equals("null")) {
                application.put(e.getKey(), NUMBERS.contains(e.getKey()) ? (Object) Integer.valueOf(e.getValue()) : e.getValue());
            }
        }
    }

    /** Step 2 of the certification: the identity, school and card photos; a new application starts over. */
    private Object applyForCertification(Backend.Request req) {
        Accounts.Teacher t = backend.accounts.current(req);
        for (String name : new String[]{"teacherName", "type", "gender", "pic", "birthday", "schoolLevel", "schoolName", "idcardFront", "idcardReverse"}) {
            if ("null".equals(req.require(name))) {
                throw new Backend.Refusal("缺少参数" + name);
            }
        }
        Map<String, Object> application = new LinkedHashMap<>();
        application.put("id", t.id);
        application.put("teacherId", t.id);
        application.put("createTime", Money.now());
        fill(application, req);
        t.application = application;
        return new LinkedHashMap<>();
    }

    /** The later steps: the standard videos watched (auditStatus 5), then the test videos sent for review. */
    private Object updateApplication(Backend.Request req) {
        Accounts.Teacher t = backend.accounts.current(req);
        if (t.application == null) {
            throw new Backend.Refusal("请先填写认证资料");
        }
        fill(t.application, req);
        return new LinkedHashMap<>();
    }

    /** The platform's documents that the app shows in its web view, by their page under h5/. */
    private static final Map<String, String> PAGES = new java.util.HashMap<>();
    static {
        PAGES.put("protocol/server.html", "用户协议");
        PAGES.put("protocol/privacy.html", "隐私政策");
        PAGES.put("protocol/teacher/platform_instructor_agreement.html", "平台讲师协议");
        PAGES.put("protocol/teacher/platform_introduction.html", "平台介绍");
        PAGES.put("protocol/teacher/platform_rule.html", "平台规则");
        PAGES.put("protocol/teacher/award.html", "奖励机制");
        PAGES.put("protocol/teacher/punishment.html", "处罚机制");
        PAGES.put("protocol/teacher/student_assess_flow.html", "学生评价流程");
        PAGES.put("protocol/teacher/teacherWithdraw.html", "提现说明");
        PAGES.put("protocol/teacher/withdraw.html", "提现规则");
        PAGES.put("protocol/teacher/training_group.html", "培训群");
        PAGES.put("protocol/teacher/upgrade_mechanism.html", "升级机制");
        PAGES.put("protocol/teacher/upgrade_rule.html", "升级规则");
    }

    private void page(Backend.Request req, com.sun.net.httpserver.HttpExchange ex) throws java.io.IOException {
        String title = PAGES.get(req.path.substring(req.path.indexOf('/', 1) + 1));
        if (title == null) {
            Backend.send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1></body></html>";
        Backend.send(ex, 200, "text/html; charset=utf-8", html.getBytes("UTF-8"));
    }

    private Object feedback(Backend.Request req) {
        backend.accounts.current(req);
        String type = req.get("typeName");
        String text = req.get("description");
        if (type == null || type.isEmpty() || text == null || text.isEmpty()) {
            throw new Backend.Refusal("反馈内容不完整");
        }
        Map<String, String> f = new LinkedHashMap<>();
        f.put("typeName", type);
        f.put("description", text);
        f.put("image", req.get("image"));
        synchronized (feedback) {
            feedback.add(f);
        }
        return null;
    }

    private Object inviteSummary(Backend.Request req) {
        if (req.token == null || req.token.isEmpty()) {
            // Asked before login (the splash screen): the platform's own invitation, no counts.
            return entry("invitedCount", 0, "invitedPassCount", 0, "invitedAuditCount", 0, "incomeCount", 0,
                    "willAcquireMoney", 50, "invitedLink", "http://127.0.0.1:" + req.port + "/files/invite/app.png");
        }
        Accounts.Teacher t = backend.accounts.current(req);
        int passed = 0;
        for (Invitee i : t.invitees) {
            passed += i.passed ? 1 : 0;
        }
        double income = 0;
        synchronized (t.wallet) {
            for (Money.Income i : t.wallet.incomes) {
                income += i.kind == Money.INVITE ? i.money : 0;
            }
        }
        Map<String, Object> m = entry("invitedCount", t.invitees.size(), "invitedPassCount", passed,
                "invitedAuditCount", t.invitees.size() - passed, "incomeCount", (int) income,
                "willAcquireMoney", 50, "invitedLink", "http://127.0.0.1:" + req.port + "/files/invite/" + t.id + ".png");
        return m;
    }

    private Object invitees(Backend.Request req) {
        Accounts.Teacher t = backend.accounts.current(req);
        List<Map<String, Object>> rows = new ArrayList<>();
        int passed = 0;
        for (Invitee i : t.invitees) {
            passed += i.passed ? 1 : 0;
            rows.add(entry("name", i.name, "createTime", i.time, "levelName", "初级教师", "label", "[]", "type", 1,
                    "status", i.passed ? 1 : 0));
        }
        return entry("shareUserCount", t.invitees.size(), "registerCount", t.invitees.size(), "invitedPassCount", passed,
                "shareUserList", Money.page(req, rows));
    }

    /** A teacher's public card (TeacherInfoBean.data). */
    private Object card(Backend.Request req) {
        Accounts.Teacher t = backend.accounts.current(req);
        Map<String, Object> m = entry("id", t.id, "teacherName", t.teacherName, "pic", t.pic, "description", t.description,
                "schoolName", t.schoolName, "schoolLevelName", "", "levelName", t.levelName, "price", 20,
                "serviceNum", t.reviews.size(), "answerCountTime", 0, "videoCount", backend.videos.published(t), "type", 1, "label", t.labelJson());
        return m;
    }

    private Object taskHistory(Backend.Request req) {
        Accounts.Teacher t = backend.accounts.current(req);
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (t.beans) {
            for (Map<String, Object> done : t.beans) {
                rows.add(done);
            }
        }
        return Money.page(req, rows);
    }
}
