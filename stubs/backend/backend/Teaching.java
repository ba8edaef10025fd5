// Part of the backend replacement (see Backend): students and their questions and bookings. An
// instant question (solve-question record) is pushed to teachers, accepted by one, taught and
// finished (paid by the minute) or dropped; a booking (lesson) waits in the task hall until a
// teacher claims it, then the student confirms it, and the teacher may cancel it for a penalty.
// Also the teacher's duty state, sign-in days, to-do messages and the level table.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static backend.Money.entry;

public class Teaching {
    /** What a teacher earns a minute, by level (0-4). */
    static final double[] PRICE = {1.6, 2, 2.4, 2.6, 3};
    static final String SIGN_KEY = "zalvotra-teacher";

    public static class Student {
        public final int id;
        public final String name;
        final String gender;
        final int gradeId;
        public String schoolName = "";
        public boolean online = true;

        Student(int id, String name, String gender, int gradeId) {
            this.id = id;
            this.name = name;
            this.gender = gender;
            this.gradeId = gradeId;
        }
    }

    /** An instant question. status: 1 waiting, 2 being answered, 3 finished, 9 complained, 10 complaint upheld, 8 arbitrating. */
    public static class Question {
        public final int id;
        public final Student student;
        final int subjectId;
        final List<String> images;
        final String description;
        public int status = 1;
        public Accounts.Teacher teacher;
        public int minutes;
        public boolean searched;
        public String comment;
        String commentTime;
        String label = "[]";
        public final List<Integer> declinedBy = new CopyOnWriteArrayList<>();

        Question(int id, Student student, int subjectId, List<String> images, String description) {
            this.id = id;
            this.student = student;
            this.subjectId = subjectId;
            this.images = images;
            this.description = description;
        }

        String imageJson() {
            StringBuilder sb = new StringBuilder("[");
            for (String i : images) {
                sb.append(sb.length() > 1 ? "," : "").append('"').append(i).append('"');
            }
            return sb.append(']').toString();
        }
    }

    /**
     * A booking. orderType 1 an appointment Q&A, 2 a 1V1 class (classType 1 deep tutoring, 2
     * spoken practice). status: 1 in the task hall, 2 claimed (the student confirms), 18 the
     * student asked this teacher (the teacher confirms), 7 booked, 11 refused, 12/13 in class.
     */
    public static class Lesson {
        public final int id;
        final int orderType;
        final int classType;
        final Student student;
        final String officeHours;
        final String theme;
        public int status = 1;
        public Accounts.Teacher teacher;
        final int deductionCicadas = 50;
        /** The question images of an appointment Q&A (JSON array of URLs). */
        public String questionImageUrl = "[]";

        Lesson(int id, int orderType, int classType, Student student, String officeHours, String theme) {
            this.id = id;
            this.orderType = orderType;
            this.classType = classType;
            this.student = student;
            this.officeHours = officeHours;
            this.theme = theme;
        }
    }

    private final Backend backend;
    public final List<Student> students = new CopyOnWriteArrayList<>();
    public final List<Question> questions = new CopyOnWriteArrayList<>();
    public final List<Lesson> lessons = new CopyOnWriteArrayList<>();
    /** The question bank of the image search: text, answer, explanation, point tested. */
    public final List<String[]> bank = new CopyOnWriteArrayList<>();
    private int nextId = 3000;

    Teaching(Backend backend) {
        this.backend = backend;
    }

    synchronized int id() {
        return ++nextId;
    }

    public Student student(String name, String gender, int gradeId) {
        Student s = new Student(id(), name, gender, gradeId);
        students.add(s);
        return s;
    }

    /** A student asks a question: it waits for a teacher; pushers take it from here. */
    public Question ask(Student s, int subjectId, String description, String... images) {
        Question q = new Question(id(), s, subjectId, java.util.Arrays.asList(images), description);
        questions.add(q);
        backend.fire("question", q);
        return q;
    }

    /** A student books a class; with a teacher named, that teacher is asked to confirm. */
    public Lesson book(Student s, int orderType, int classType, String officeHours, String theme, Accounts.Teacher asked) {
        Lesson l = new Lesson(id(), orderType, classType, s, officeHours, theme);
        if (asked != null) {
            l.teacher = asked;
            l.status = 18;
        }
        lessons.add(l);
        return l;
    }

    /** The student confirms a teacher's claim: the class is booked. */
    public void confirmByStudent(Lesson l) {
        if (l.status == 2) {
            l.status = 7;
            todo(l.teacher, 1, "学生已确认课程：" + l.theme, l);
        }
    }

    /** A student's complaint about an answered question; the teacher is told in the message centre. */
    public void complain(Question q, String comment, String label) {
        q.status = 9;
        q.comment = comment;
        q.label = label;
        q.commentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        if (q.teacher != null) {
            // 17: a complaint notice, which opens the complaint screen of its question.
            q.teacher.notices.add(0, entry("id", id(), "title", "投诉通知", "text", "学生" + q.student.name + "投诉了您的答疑：" + comment,
                    "questionId", q.id, "teacherId", q.teacher.id, "userId", q.student.id, "status", 0, "type", 17, "createTime", Money.now()));
            backend.pusher.push(q.teacher, "comment_notice_teacher", q);
        }
    }

    void register() {
        backend.route("POST", "/v1/teacher/online", req -> duty(req, true));
        backend.route("POST", "/v1/teacher/offline", req -> duty(req, false));
        backend.route("GET", "/v1/newsCenter/getNewsCenterList", req -> Money.page(req, backend.accounts.current(req).notices));
        backend.route("POST", "/v1/login/online", req -> {
            backend.accounts.current(req);
            int n = 0;
            for (Student s : students) {
                n += s.online ? 1 : 0;
            }
            return String.valueOf(n);
        });
        backend.route("GET", "/v1/solvequestion/getOrderStatus", req -> {
            backend.accounts.current(req);
            Question q = question(req.getInt("solveQuestionRecordId", 0));
            return entry("solveQuestionId", q.id, "status", q.status);
        });
        backend.route("POST", "/v1/solvequestion/rejectOrder", this::acceptOrReject);
        backend.route("GET", "/v1/solvequestion/getSolveQuestionInfo", req -> info(question(req.getInt("solveQuestionRecordId", 0))));
        backend.route("POST", "/v1/teacher/quitAnswer", req -> {
            Question q = mine(req, req.getInt("solveQuestionId", 0));
            q.declinedBy.add(q.teacher.id);
            q.teacher = null;
            q.status = 1;
            return null;
        });
        backend.route("POST", "/v1/photoSearchQuestion/teacherSearch", req -> {
            mine(req, req.getInt("solveQuestionRecordId", 0)).searched = true;
            return null;
        });
        backend.route("POST", "/v1/solvequestion/questionFinish", this::finish);
        backend.route("GET", "/v1/solvequestion/getOrderInfo", req -> {
            Question q = question(req.getInt("solveQuestionRecordId", 0));
            double money = pay(q.minutes, q.teacher);
            return entry("time", q.minutes, "money", money, "cicadas", (int) (money * 10), "teacherId", q.teacher == null ? 0 : q.teacher.id);
        });
        backend.route("GET", "/v1/solvequestion/delHistoryOrder", req -> {
            Question q = mine(req, req.getInt("solveQuestionRecordId", 0));
            questions.remove(q);
            return null;
        });
        backend.route("GET", "/v1/solvequestion/getOrder", req -> info(question(req.getInt("solveQuestionRecordId", 0))));
        backend.route("POST", "/v1/solvequestion/orderAgreeArbitrate", req -> arbitrate(req, 10));
        backend.route("POST", "/v1/solvequestion/orderDisagreeArbitrate", req -> arbitrate(req, 8));
        backend.route("POST", "/v1/teacher/startAnswerClass/*", req -> start(req, 12));
        backend.route("POST", "/v1/teacher/startAppointClass/*", req -> start(req, 13));
        backend.route("POST", "/v1/solvequestion/selectAllClassByTeacherId", this::myClasses);
        backend.route("POST", "/v1/solvequestion/allClass", this::myClasses);
        backend.route("POST", "/v1/solvequestion/selectAppointmentAnswering", req -> hall(req, 1));
        backend.route("POST", "/v1/solvequestion/selectAppointment", req -> hall(req, 2));
        backend.route("POST", "/v1/teacher/takeOrderAnswer", this::claim);
        backend.route("POST", "/v1/teacher/takeOrderAppointment", this::claim);
        backend.route("POST", "/V1/solvequestion/getClassDeatil", req -> detail(lesson(req.getInt("classId", 0))));
        backend.route("GET", "/v1/teacher/confirmStudent", req -> answerStudent(req, true));
        backend.route("GET", "/v1/teacher/confirmStudentAppoint", req -> answerStudent(req, true));
        backend.route("POST", "/v1/teacher/refuseStudent", req -> answerStudent(req, false));
        backend.route("POST", "/v1/teacher/refuseStudentAppoint", req -> answerStudent(req, false));
        backend.route("POST", "/V1/solvequestion/quitClassByTeacher", this::cancel);
        backend.route("GET", "/v1/user/getSignRecordTeacher", this::signRecords);
        backend.route("POST", "/v1/user/teacherSign", this::sign);
        backend.route("POST", "/v1/solvequestion/selectAllMyDealt", req -> entry("dataList", backend.accounts.current(req).todos));
        backend.route("POST", "/v1/solvequestion/dealt", req -> {
            for (Map<String, Object> t : backend.accounts.current(req).todos) {
                if (t.get("id").equals(req.getInt("id", 0))) {
                    t.put("dealtStatus", "1");
                }
            }
            return null;
        });
        backend.route("GET", "/v1/fudou/speed", req -> {
            List<Map<String, Object>> levels = new ArrayList<>();
            String[] names = {"初级教师", "中级教师", "高级教师", "特级教师", "金牌教师"};
            for (int i = 0; i < names.length; i++) {
                levels.add(entry("teacherLevelName", names[i], "levelId", i, "fuDou", 100 * (i + 1)));
            }
            return levels;
        });
        backend.route("GET", "/V1/api/task/getTaskList", this::tasks);
        backend.raw("POST", "/ocr/search", (req, ex) -> {
            String q = req.get("q");
            if (q == null || q.isEmpty() || bank.isEmpty()) {
                Backend.send(ex, 404, "application/json", "{\"questions\":[]}".getBytes("UTF-8"));
            } else {
                Backend.send(ex, 200, "application/json", new com.google.gson.Gson().toJson(ocrResult()).getBytes("UTF-8"));
            }
        });
    }

    private Question question(int id) {
        for (Question q : questions) {
            if (q.id == id) {
                return q;
            }
        }
        throw new Backend.Refusal("订单不存在");
    }

    private Question mine(Backend.Request req, int id) {
        Accounts.Teacher t = backend.accounts.current(req);
        Question q = question(id);
        if (q.teacher != t) {
            throw new Backend.Refusal("不是您的订单");
        }
        return q;
    }

    private Lesson lesson(int id) {
        Lesson l = findLesson(id);
        if (l == null) {
            throw new Backend.Refusal("课程不存在");
        }
        return l;
    }

    private Lesson findLesson(int id) {
        for (Lesson l : lessons) {
            if (l.id == id) {
                return l;
            }
        }
        return null;
    }

    /** What the teacher earns for the minutes, at the teacher's level. */
    static double pay(int minutes, Accounts.Teacher t) {
        return Money.round(minutes * PRICE[Math.min(4, t == null ? 0 : t.level)]);
    }

    private Object duty(Backend.Request req, boolean online) {
        backend.accounts.current(req).online = online;
        return null;
    }

    private Object acceptOrReject(Backend.Request req) {
        Accounts.Teacher t = backend.accounts.current(req);
        Question q = question(req.getInt("solveQuestionRecordId", 0));
        if ("1".equals(req.get("status"))) {
            if (q.status != 1 || q.teacher != null) {
                throw new Backend.Refusal("订单被抢走");
            }
            q.teacher = t;
            q.status = 2;
        } else {
            q.declinedBy.add(t.id);
        }
        return null;
    }

    /** The teacher's latest instant question (getInfo's lastSolveQuestionInfo), null if none. */
    Map<String, Object> last(Accounts.Teacher t) {
        for (int i = questions.size() - 1; i >= 0; i--) {
            if (questions.get(i).teacher == t) {
                return info(questions.get(i));
            }
        }
        return null;
    }

    Map<String, Object> info(Question q) {
        Map<String, Object> m = entry("id", q.id, "userId", q.student.id, "subjectId", q.subjectId, "gradeId", q.student.gradeId,
                "questionImageUrl", q.imageJson(), "orderStatus", q.status, "orderType", 1, "comment", q.comment,
                "commentTime", q.commentTime, "label", q.label, "timeLength", String.valueOf(q.minutes), "price", 20);
        m.put("teacherId", q.teacher == null ? 0 : q.teacher.id);
        return m;
    }

    /** Ends an instant question or, by the same order id, an appointment lesson in class; either pays the minutes. */
    private Object finish(Backend.Request req) {
        int id = req.getInt("solveQuestionRecordId", 0);
        Lesson l = findLesson(id);
        int minutes = req.getInt("time", 0);
        Map<String, String> signed = new TreeMap<>();
        signed.put("solveQuestionRecordId", req.get("solveQuestionRecordId"));
        signed.put("time", req.get("time"));
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : signed.entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        sb.append("key=").append(SIGN_KEY);
        if (!md5(sb.toString()).equals(req.get("sign"))) {
            throw new Backend.Refusal("签名错误");
        }
        if (l != null) {
            Accounts.Teacher t = backend.accounts.current(req);
            if (l.teacher != t) {
                throw new Backend.Refusal("不是您的订单");
            }
            if (l.status != 12 && l.status != 13) {
                throw new Backend.Refusal("订单已结束");
            }
            l.status = 3;
            t.wallet.earn(l.orderType == 1 ? Money.QA : Money.LIVE, l.orderType == 1 ? "预约答疑收益" : "1V1课程收益", pay(minutes, t));
            return null;
        }
        Question q = mine(req, id);
        if (q.status != 2) {
            throw new Backend.Refusal("订单已结束");
        }
        q.status = 3;
        q.minutes = minutes;
        q.teacher.wallet.earn(Money.QA, "答疑收益", pay(minutes, q.teacher));
        return null;
    }

    static String md5(String text) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object arbitrate(Backend.Request req, int status) {
        Question q = mine(req, req.getInt("solveQuestionRecordId", 0));
        if (q.status != 9) {
            throw new Backend.Refusal("该投诉已处理");
        }
        q.status = status;
        return null;
    }

    private Object start(Backend.Request req, int status) {
        Accounts.Teacher t = backend.accounts.current(req);
        Lesson l = lesson(Integer.parseInt(req.get("path")));
        if (l.teacher != t) {
            throw new Backend.Refusal("不是您的课程");
        }
        l.status = status;
        return null;
    }

    private static String statusText(int s) {
        switch (s) {
            case 2: return "待学生确认";
            case 3: return "已完成";
            case 7: return "已预约";
            case 11: return "已拒绝";
            case 12:
            case 13: return "上课中";
            case 18: return "待确认";
            default: return "待领取";
        }
    }

    Map<String, Object> row(Lesson l) {
        Map<String, Object> m = entry("id", l.id, "orderType", l.orderType, "classType", l.classType, "className", l.theme,
                "date", l.officeHours, "orderStatusId", l.status, "orderStatus", statusText(l.status), "coursewareStatus", 0,
                "userId", String.valueOf(l.student.id), "userName", l.student.name, "userPic", "", "description", "", "questionImageUrl", l.questionImageUrl);
        m.put("teacherId", l.teacher == null ? 0 : l.teacher.id);
        return m;
    }

    private Object myClasses(Backend.Request req) {
        Accounts.Teacher t = backend.accounts.current(req);
        int only = req.getInt("orderStatus", -1);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Lesson l : lessons) {
            if (l.teacher == t && (only < 0 || l.status == only)) {
                rows.add(row(l));
            }
        }
        return rows;
    }

    Map<String, Object> detail(Lesson l) {
        Map<String, Object> m = entry("id", l.id, "orderType", l.orderType, "classType", l.classType, "orderStatus", l.status,
                "officeHours", l.officeHours, "userId", l.student.id, "teacherId", String.valueOf(l.teacher == null ? 0 : l.teacher.id),
                "teacherType", l.teacher == null ? "" : l.teacher.teacherType, "description", l.theme, "questionImageUrl", l.questionImageUrl, "deductionCicadas", l.deductionCicadas,
                "coursewareStatus", 0);
        m.put("userBean", entry("id", l.student.id, "nickname", l.student.name, "pic", "", "gradeId", l.student.gradeId, "schoolName", l.student.schoolName));
        m.put("themeBean", entry("themeId", 1, "themeName", l.theme, "themeFounder", "", "themeCreatetime", "", "themeGrade", l.student.gradeId));
        m.put("siteBean", entry("id", 1, "status", 1, "siteId", 1, "siteName", l.theme, "fatherSiteId", 0, "gradeId", l.student.gradeId, "tsiteBeanList", new ArrayList<>()));
        return m;
    }

    private Object hall(Backend.Request req, int orderType) {
        backend.accounts.current(req);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Lesson l : lessons) {
            if (l.orderType == orderType && l.status == 1) {
                Map<String, Object> m = detail(l);
                m.put("userName", l.student.name);
                m.put("gradeId", l.student.gradeId);
                m.put("userPicUrl", "");
                rows.add(m);
            }
        }
        return Money.page(req, rows);
    }

    private synchronized Object claim(Backend.Request req) {
        Accounts.Teacher t = backend.accounts.current(req);
        Lesson l = lesson(req.getInt("orderId", 0));
        if (l.status != 1) {
            return entry("status", 0, "message", "该订单已被领取");
        }
        for (Lesson o : lessons) {
            if (o.teacher == t && (o.status == 2 || o.status == 7) && o.officeHours.equals(l.officeHours)) {
                return entry("status", 0, "message", "您在" + l.officeHours + "已有课程，时间冲突");
            }
        }
        l.teacher = t;
        l.status = 2;
        return entry("status", 1, "message", "领取成功");
    }

    private Object answerStudent(Backend.Request req, boolean accept) {
        Accounts.Teacher t = backend.accounts.current(req);
        Lesson l = lesson(req.getInt("classId", 0));
        if (l.teacher != t || l.status != 18) {
            throw new Backend.Refusal("该课程无需确认");
        }
        l.status = accept ? 7 : 11;
        return null;
    }

    private Object cancel(Backend.Request req) {
        Accounts.Teacher t = backend.accounts.current(req);
        Lesson l = lesson(req.getInt("orderId", 0));
        if (l.teacher != t || l.status != 7) {
            throw new Backend.Refusal("该课程不能取消");
        }
        l.teacher = null;
        l.status = 1;
        t.wallet.earn(Money.PENALTY, "取消课程扣款", -l.deductionCicadas / 10.0);
        return null;
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    private Object signRecords(Backend.Request req) {
        Accounts.Teacher t = backend.accounts.current(req);
        List<Map<String, Object>> records = new ArrayList<>();
        for (String day : t.signDays) {
            records.add(entry("id", records.size() + 1, "teacherId", t.id, "signTime", day + " 08:00:00"));
        }
        return entry("signDay", t.signDays.size(), "todayIsSign", t.signDays.contains(today()), "fuDouNumber", 5,
                "creditCount", 0, "cicadaCount", t.signDays.size() * 5, "signRecordList", records);
    }

    private Object sign(Backend.Request req) {
        Accounts.Teacher t = backend.accounts.current(req);
        if (t.signDays.contains(today())) {
            throw new Backend.Refusal("今日已签到");
        }
        t.signDays.add(today());
        t.earnBeans("每日签到", 5);
        return null;
    }

    private Object tasks(Backend.Request req) {
        Accounts.Teacher t = backend.accounts.current(req);
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(entry("id", 1, "taskType", 1, "taskName", "每日签到", "fuDouNumber", "5", "checked", t.signDays.contains(today()) ? 1 : 0, "countNums", 1));
        list.add(entry("id", 2, "taskType", 2, "taskName", "完成一次答疑", "fuDouNumber", "10", "checked", 0, "countNums", 1));
        return list;
    }

    /** A message for the teacher's to-do list; classType 1 an appointment Q&A, 2 tutoring, 3 spoken practice. */
    void todo(Accounts.Teacher t, int type, String message, Lesson l) {
        Map<String, Object> m = new LinkedHashMap<>(entry("id", id(), "teacherId", t.id, "userId", l == null ? "" : String.valueOf(l.student.id),
                "dealtType", type, "message", message, "createTime", Money.now(), "orderType", l == null ? 0 : l.orderType,
                "orderId", l == null ? 0 : l.id, "classType", l == null ? 0 : l.orderType == 1 ? 1 : l.classType == 1 ? 2 : 3));
        m.put("dealtStatus", "0");
        t.todos.add(0, m);
    }

    /** The image search service (its own answer, not the app's envelope): the bank's questions. */
    private Object ocrResult() {
        List<Map<String, Object>> qs = new ArrayList<>();
        for (String[] b : bank) {
            qs.add(entry("id", String.valueOf(qs.size() + 1), "content", b[0], "answer", b[1], "analysis", b[2], "knowledge", b[3]));
        }
        return entry("questions", qs);
    }

}
