// Part of the backend replacement (see Backend): teachers' short videos. A submitted video waits
// for the platform's review (approve) before it is published; published videos are watched,
// liked, collected, rated and commented on, and searched.
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import static backend.Money.entry;

public class Videos {
    public static class Video {
        public final int id;
        final Accounts.Teacher teacher;
        public final String title;
        final String description;
        final String url;
        final int seconds;
        final int gradeId;
        final int typeId;
        /** 0 under review, 1 published. */
        public int auditStatus;
        final String time = Money.now();
        int watchCount;
        public final List<Integer> likes = new CopyOnWriteArrayList<>();
        public final List<Integer> collects = new CopyOnWriteArrayList<>();
        public final List<Map<String, Object>> comments = new CopyOnWriteArrayList<>();

        Video(int id, Accounts.Teacher teacher, String title, String description, String url, int seconds, int gradeId, int typeId) {
            this.id = id;
            this.teacher = teacher;
            this.title = title;
            this.description = description;
            this.url = url;
            this.seconds = seconds;
            this.gradeId = gradeId;
            this.typeId = typeId;
        }

        String cover() {
            return url + "?vframe/jpg/offset/1";
        }

        /** Scores are kept as the app reads them: 45 plus the stars (50 is five stars). */
        int averageScore() {
            if (comments.isEmpty()) {
                return 50;
            }
            int sum = 0;
            for (Map<String, Object> c : comments) {
                sum += (Integer) c.get("score");
            }
            return sum / comments.size();
        }

        /** The list row (getMyVideoListBean.DataListBean). */
        Map<String, Object> row() {
            Map<String, Object> m = entry("shortVideoId", id, "shortVideoTitle", title, "shortVideoPic", cover(),
                    "shortVideoLabels", "[\"" + (typeId == 2 ? "必考" : "技巧") + "\"]", "shortVideoTime", seconds,
                    "teacherId", teacher.id, "teacherName", teacher.teacherName, "teacherPic", teacher.pic,
                    "watchCount", watchCount, "likeCount", likes.size(), "auditStatus", auditStatus, "gradeId", gradeId);
            m.put("createTime", time);
            m.put("videoUrl", url);
            return m;
        }
    }

    private final Backend backend;
    public final List<Video> all = new CopyOnWriteArrayList<>();
    /** Banner places (adType) left without a banner. */
    public final java.util.Set<String> noBanner = java.util.concurrent.ConcurrentHashMap.newKeySet();
    private int nextId = 500;

    Videos(Backend backend) {
        this.backend = backend;
    }

    void register() {
        backend.route("POST", "/v1/shortvideo/submitShortVideo", this::submit);
        backend.route("GET", "/v1/shortvideo/myShortVideoList", req -> mine(req, 1));
        backend.route("GET", "/v1/shortvideo/myWaitShortVideoList", req -> mine(req, 0));
        backend.route("GET", "/V1/shortvideo/getShortVideoHot", this::hot);
        backend.route("GET", "/v1/shortvideo/getShortVideoDetail", this::detail);
        backend.route("GET", "/v1/shortvideo/getCommentList", this::comments);
        backend.route("GET", "/v1/shortvideo/search", this::search);
        backend.route("GET", "/v1/shortvideo/getOrderShortVideo", req -> mine(req, 1));
        backend.route("POST", "/v1/shortvideo/like", req -> toggle(req, "likeType", true));
        backend.route("POST", "/v1/shortvideo/collect", req -> toggle(req, "collectType", false));
        backend.route("POST", "/v1/shortvideo/teacherComment", this::comment);
        backend.route("DELETE", "/v1/shortvideo/delete/*", this::delete);
        // The platform's one banner for each place (adType) that has one: it opens the platform introduction.
        backend.route("GET", "/v1/banner/getBannerList", req -> noBanner.contains(req.get("adType")) ? new java.util.ArrayList<>() : java.util.Collections.singletonList(Money.entry(
                "imgUrl", "http://127.0.0.1:" + req.port + "/files/banner/" + req.get("adType") + ".png", "redirectType", "5",
                "redirectUrl", "http://127.0.0.1:" + req.port + "/h5/protocol/teacher/platform_introduction.html", "description", "平台介绍")));
    }

    /** The teacher's published videos. */
    int published(Accounts.Teacher t) {
        int n = 0;
        for (Video v : all) {
            n += v.teacher == t && v.auditStatus == 1 ? 1 : 0;
        }
        return n;
    }

    /** Likes on all of the teacher's videos. */
    int likes(Accounts.Teacher t) {
        int n = 0;
        for (Video v : all) {
            n += v.teacher == t ? v.likes.size() : 0;
        }
        return n;
    }

    /** The teacher's fans: everyone who collected one of the teacher's videos. */
    int fans(Accounts.Teacher t) {
        java.util.Set<Integer> who = new java.util.HashSet<>();
        for (Video v : all) {
            if (v.teacher == t) {
                who.addAll(v.collects);
            }
        }
        return who.size();
    }

    /** A video that the teacher submitted (as submitShortVideo stores it). */
    public synchronized Video submitFor(Accounts.Teacher t, String title, String url) {
        Video v = new Video(++nextId, t, title, "", url, 60, 1, 1);
        all.add(0, v);
        return v;
    }

    /** The platform's review passes the video: it is published. */
    public void approve(int id) {
        find(id).auditStatus = 1;
    }

    private Video find(int id) {
        for (Video v : all) {
            if (v.id == id) {
                return v;
            }
        }
        throw new Backend.Refusal("视频不存在");
    }

    private Object submit(Backend.Request req) {
        Accounts.Teacher t = backend.accounts.current(req);
        String title = req.require("title");
        String url = req.require("videoUrl");
        if (!url.contains("/files/") || !backend.files.stored.containsKey(url.substring(url.indexOf("/files/") + 7))) {
            throw new Backend.Refusal("视频文件不存在");
        }
        synchronized (this) {
            all.add(0, new Video(++nextId, t, title, req.get("description"), url, req.getInt("videoTime", 0),
                    req.getInt("gradeId", 0), req.getInt("type", 1)));
        }
        return null;
    }

    private Object mine(Backend.Request req, int status) {
        Accounts.Teacher t = backend.accounts.current(req);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Video v : all) {
            if (v.teacher == t && v.auditStatus == status) {
                rows.add(v.row());
            }
        }
        return Money.page(req, rows);
    }

    private Object hot(Backend.Request req) {
        backend.accounts.current(req);
        List<Video> published = new ArrayList<>();
        for (Video v : all) {
            if (v.auditStatus == 1) {
                published.add(v);
            }
        }
        published.sort(Comparator.comparingInt((Video v) -> v.watchCount + v.likes.size()).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Video v : published) {
            rows.add(v.row());
        }
        return rows;
    }

    private Object detail(Backend.Request req) {
        Accounts.Teacher me = backend.accounts.current(req);
        Video v = find(req.getInt("shortVideoId", 0));
        v.watchCount++;
        Map<String, Object> info = entry("id", v.id, "title", v.title, "description", v.description, "videoUrl", v.url,
                "pic", v.cover(), "videoTime", v.seconds, "watchCount", v.watchCount, "likeCount", v.likes.size(),
                "collectCount", v.collects.size(), "commentCount", v.comments.size(), "averageScore", v.averageScore(),
                "like", v.likes.contains(me.id), "collect", v.collects.contains(me.id), "price", 0, "auditStatus", v.auditStatus);
        info.put("label", v.row().get("shortVideoLabels"));
        info.put("teacherId", v.teacher.id);
        Map<String, Object> teacher = entry("id", v.teacher.id, "nickname", v.teacher.teacherName, "pic", v.teacher.pic,
                "levelName", v.teacher.levelName, "type", 1, "videoCount", published(v.teacher), "label", v.teacher.labelJson());
        return entry("shortVideoInfo", info, "teacherInfo", teacher);
    }

    private Object comments(Backend.Request req) {
        backend.accounts.current(req);
        return Money.page(req, find(req.getInt("shortVideoId", 0)).comments);
    }

    private Object search(Backend.Request req) {
        backend.accounts.current(req);
        String keyword = req.get("keyword") == null ? "" : req.get("keyword");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Video v : all) {
            if (v.auditStatus == 1 && (v.title.contains(keyword) || (v.description != null && v.description.contains(keyword)))) {
                rows.add(v.row());
            }
        }
        return Money.page(req, rows);
    }

    private Object toggle(Backend.Request req, String field, boolean like) {
        Accounts.Teacher me = backend.accounts.current(req);
        Video v = find(req.getInt("shortVideoId", 0));
        List<Integer> who = like ? v.likes : v.collects;
        who.remove(Integer.valueOf(me.id));
        if (req.getInt(field, 0) == 1) {
            who.add(me.id);
        }
        return null;
    }

    private Object comment(Backend.Request req) {
        Accounts.Teacher me = backend.accounts.current(req);
        Video v = find(req.getInt("shortVideoId", 0));
        int score = req.getInt("score", 0);
        String text = req.get("comment");
        if (score < 1 || score > 5) {
            throw new Backend.Refusal("请选择评分");
        }
        if (text == null || text.trim().isEmpty()) {
            throw new Backend.Refusal("请输入内容");
        }
        Map<String, Object> c = entry("id", String.valueOf(v.comments.size() + 1), "shortVideoId", String.valueOf(v.id),
                "teacherId", String.valueOf(me.id), "teacherName", me.teacherName, "teacherPicUrl", me.pic, "comment", text,
                "label", req.get("label"), "score", 45 + score, "createTime", Money.now());
        v.comments.add(0, c);
        return null;
    }

    private Object delete(Backend.Request req) {
        Accounts.Teacher me = backend.accounts.current(req);
        Video v = find(Integer.parseInt(req.get("path")));
        if (v.teacher != me) {
            throw new Backend.Refusal("只能删除自己的视频");
        }
        all.remove(v);
        return null;
    }
}
