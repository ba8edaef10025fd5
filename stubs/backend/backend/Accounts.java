// Part of the backend replacement (see Backend): teacher accounts, SMS codes and login tokens.
package backend;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Accounts {
    /** One teacher account. password is what the app sends: the MD5 hex of the typed password. */
    public static class Teacher {
        public int id;
        public String phone;
        public String password;
        public String teacherName;
        public String pic;
        public String description;
        public String schoolName = "";
        public String major = "";
        /** The certification application (GetApplyInfoBean.data), null until one is sent. */
        public Map<String, Object> application;
        public final java.util.List<Profile.Invitee> invitees = new java.util.concurrent.CopyOnWriteArrayList<>();
        /** Students' reviews of this teacher's answered questions (SolveCommentListBean rows). */
        public final java.util.List<Map<String, Object>> reviews = new java.util.concurrent.CopyOnWriteArrayList<>();
        /** Growth beans earned: one record per finished task (FuDouBean). */
        public final java.util.List<Map<String, Object>> beans = new java.util.ArrayList<>();

        /** A student's review of an answered question. */
        public void reviewed(String student, String comment, int score, String subject, String grade, int minutes) {
            reviews.add(0, Money.entry("userName", student, "comment", comment, "commentScore", 45 + score,
                    "completeOrderTime", Money.now(), "subjectName", subject, "gradeName", grade, "timeLength", minutes, "labels", "[1]"));
        }

        public void invited(String name, boolean passed) {
            invitees.add(new Profile.Invitee(name, passed));
        }

        /** Growth beans for a finished task. */
        public void earnBeans(String task, int number) {
            synchronized (beans) {
                beans.add(0, Money.entry("id", beans.size() + 1, "teacherId", id, "status", 1, "finishTime", Money.now(),
                        "task", Money.entry("id", beans.size() + 1, "taskName", task, "fuDouNumber", String.valueOf(number))));
            }
        }

        int beanCount() {
            int sum = 0;
            synchronized (beans) {
                for (Map<String, Object> b : beans) {
                    sum += Integer.parseInt((String) ((Map<?, ?>) b.get("task")).get("fuDouNumber"));
                }
            }
            return sum;
        }
        public int level;
        public String levelName = "初级教师";
        public final Money.Wallet wallet = new Money.Wallet();
        /** On duty: takes instant questions. */
        public boolean online;
        /** Days signed in ("yyyy-MM-dd"). */
        public final java.util.List<String> signDays = new java.util.concurrent.CopyOnWriteArrayList<>();
        /** Message-centre notices (ServiceBean rows), newest first. */
        public final java.util.List<Map<String, Object>> notices = new java.util.concurrent.CopyOnWriteArrayList<>();
        /** To-do messages (TodoBean rows), newest first. */
        public final java.util.List<Map<String, Object>> todos = new java.util.concurrent.CopyOnWriteArrayList<>();
        /** The platform's tags for the teacher (优秀教师, 家教导师, ...). */
        public final java.util.List<String> labels = new java.util.concurrent.CopyOnWriteArrayList<>();
        /** The class detail's teacherType: "1" a native foreign teacher, "2" a Chinese teacher. */
        public String teacherType = "2";

        String labelJson() {
            return new com.google.gson.Gson().toJson(labels);
        }

        /** Students served: the students of the answered questions (the reviews' rows). */
        int students() {
            java.util.Set<Object> names = new java.util.HashSet<>();
            for (Map<String, Object> r : reviews) {
                names.add(r.get("userName"));
            }
            return names.size();
        }

        /** The teacher as getInfo answers (InfoBean.data). */
        Map<String, Object> info() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("phone", phone);
            m.put("teacherName", teacherName);
            m.put("pic", pic);
            m.put("schoolName", schoolName);
            m.put("major", major);
            m.put("description", description);
            m.put("inviteCount", invitees.size());
            m.put("fuDouNums", beanCount());
            m.put("label", labelJson());
            m.put("serviceNum", students());
            m.put("answerCount", reviews.size());
            int unread = 0;
            for (Map<String, Object> n : notices) {
                unread += Integer.valueOf(0).equals(n.get("status")) ? 1 : 0;
            }
            m.put("messageNotReadCount", unread);
            m.put("schoolLevel", application == null || application.get("schoolLevel") == null ? 0 : application.get("schoolLevel"));
            m.put("level", level);
            m.put("levelName", levelName);
            m.put("totalBalance", wallet.balance());
            m.put("imId", "teacher_" + id);
            m.put("userSig", "sig_" + id);
            // 10: no certification applied for yet, the identity is still to be chosen.
            m.put("auditStatus", application == null ? 10 : application.get("auditStatus"));
            return m;
        }
    }

    private final Backend backend;
    private final SecureRandom random = new SecureRandom();
    final Map<String, String> codes = new ConcurrentHashMap<>();
    final Map<String, Teacher> byPhone = new ConcurrentHashMap<>();
    final Map<String, Teacher> byToken = new ConcurrentHashMap<>();
    /** Account ids go on across backends in one run, so each teacher has a queue of its own on the broker. */
    private static int nextId = 1000;

    Accounts(Backend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route("POST", "/v1/login/getPhoneCode", this::sendCode);
        backend.route("POST", "/v1/teacherlogin/register", this::registerTeacher);
        backend.route("POST", "/v1/teacherlogin/updatePassword", this::updatePassword);
        backend.route("POST", "/v1/teacherlogin/password", this::loginByPassword);
        backend.route("GET", "/v1/teacherlogin/getInfo", req -> {
            Teacher t = current(req);
            Map<String, Object> info = t.info();
            info.put("lastSolveQuestionInfo", backend.teaching.last(t));
            info.put("videoCount", backend.videos.published(t));
            info.put("likesCount", backend.videos.likes(t));
            info.put("fansCount", backend.videos.fans(t));
            // The teacher's QR code: an image of the file store (Files serves qrcode/<id>.png).
            info.put("qrCodeUrl", "http://127.0.0.1:" + req.port + "/files/qrcode/" + t.id + ".png");
            return info;
        });
        backend.route("POST", "/v1/teacherlogin/phone", this::loginByCode);
        backend.route("POST", "/v1/teacherlogin/thirdLogin", this::loginByWechat);
        backend.route("POST", "/v1/teacherlogin/bindPhone", this::bindPhone);
        // The WeChat OAuth server's part: a code that the WeChat app handed out becomes its openid.
        backend.raw("GET", "/sns/oauth2/access_token", (req, ex) -> {
            String openid = req.get("code") == null ? null : wechatCodes.remove(req.get("code"));
            Map<String, Object> body = openid == null ? Money.entry("errcode", 40029, "errmsg", "invalid code")
                    : Money.entry("access_token", UUID.randomUUID().toString(), "expires_in", 7200, "openid", openid, "scope", "snsapi_userinfo");
            Backend.send(ex, 200, "application/json", new com.google.gson.Gson().toJson(body).getBytes("UTF-8"));
        });
    }

    final Map<String, String> wechatCodes = new ConcurrentHashMap<>();
    final Map<String, Teacher> byOpenId = new ConcurrentHashMap<>();

    /** The code that the WeChat app hands back when its user with this openid authorizes the login. */
    public String wechatCode(String openid) {
        String code = UUID.randomUUID().toString().replace("-", "");
        wechatCodes.put(code, openid);
        return code;
    }

    private synchronized Object loginByCode(Backend.Request req) {
        String phone = phone(req);
        checkCode(phone, req.get("phoneCode"));
        Teacher t = byPhone.get(phone);
        if (t == null) {
            t = newTeacher(phone);
        }
        return login(t);
    }

    private Teacher newTeacher(String phone) {
        Teacher t = new Teacher();
        t.id = ++nextId;
        t.phone = phone;
        t.teacherName = "老师" + t.id;
        if (phone != null) {
            byPhone.put(phone, t);
        }
        return t;
    }

    private synchronized Object loginByWechat(Backend.Request req) {
        String openId = req.require("openId");
        Teacher t = byOpenId.get(openId);
        if (t == null) {
            t = newTeacher(null);
            byOpenId.put(openId, t);
        }
        return withTeacherInfo(t, login(t));
    }

    /** Binds the phone to the WeChat account signed in; a phone that has an account takes the WeChat login over. */
    private synchronized Object bindPhone(Backend.Request req) {
        Teacher t = current(req);
        String phone = phone(req);
        checkCode(phone, req.get("phoneCode"));
        Teacher owner = byPhone.get(phone);
        if (owner != null && owner != t) {
            byOpenId.replaceAll((openId, teacher) -> teacher == t ? owner : teacher);
            byToken.remove(req.token);
            return withTeacherInfo(owner, login(owner));
        }
        t.phone = phone;
        byPhone.put(phone, t);
        return withTeacherInfo(t, login(t));
    }

    private static Map<String, Object> withTeacherInfo(Teacher t, Map<String, Object> data) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", t.id);
        info.put("teacherName", t.teacherName);
        info.put("phone", t.phone);
        data.put("teacherInfo", info);
        return data;
    }

    /** A registered teacher with that phone and password, signed in: its token. */
    public String signUp(String phone, String password) {
        synchronized (this) {
            Teacher t = newTeacher(phone);
            t.password = password;
            return (String) login(t).get("token");
        }
    }

    public Teacher byToken(String token) {
        return byToken.get(token);
    }

    /** The teacher whose token the request carries; refused as expired otherwise. */
    public Teacher current(Backend.Request req) {
        Teacher t = req.token == null ? null : byToken.get(req.token);
        if (t == null) {
            throw new Backend.Refusal(Backend.TOKEN_EXPIRED, "登录已失效,请重新登录");
        }
        return t;
    }

    private static String phone(Backend.Request req) {
        String phone = req.require("phone");
        if (!phone.matches("1\\d{10}")) {
            throw new Backend.Refusal("手机号格式不正确");
        }
        return phone;
    }

    private Object sendCode(Backend.Request req) {
        String phone = phone(req);
        codes.put(phone, String.format("%06d", random.nextInt(1_000_000)));
        return null;
    }

    /** Checks and uses up the code sent to the phone. */
    private void checkCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) {
            throw new Backend.Refusal("验证码错误");
        }
        codes.remove(phone);
    }

    private synchronized Object registerTeacher(Backend.Request req) {
        String phone = phone(req);
        String password = req.require("password");
        if (byPhone.containsKey(phone)) {
            throw new Backend.Refusal("该手机号已注册");
        }
        checkCode(phone, req.get("phoneCode"));
        newTeacher(phone).password = password;
        return null;
    }

    private Object updatePassword(Backend.Request req) {
        String phone = phone(req);
        String password = req.require("password");
        Teacher t = byPhone.get(phone);
        if (t == null) {
            throw new Backend.Refusal("该手机号未注册");
        }
        checkCode(phone, req.get("phoneCode"));
        t.password = password;
        return null;
    }

    private Object loginByPassword(Backend.Request req) {
        Teacher t = byPhone.get(phone(req));
        if (t == null || t.password == null || !t.password.equals(req.get("password"))) {
            throw new Backend.Refusal("账号或密码错误");
        }
        return login(t);
    }

    /** A new token for the teacher, in the shape of LoginBean.data. */
    Map<String, Object> login(Teacher t) {
        String token = UUID.randomUUID().toString();
        byToken.put(token, t);
        backend.pusher.declare(t);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", token);
        data.put("passwordIsNull", t.password == null);
        return data;
    }
}
