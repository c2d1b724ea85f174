/* Stand-in for the app's backend: the state and rules behind BackendServer (accounts, progress, comments, content). */
package com.fenverex.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The backend's content (from data.json) and its in-memory state. Calls run under this object's
 * lock; uploaded images and media bytes are kept in concurrent maps for the server threads.
 */
final class BackendState {
    static final int TOKEN_OVERDUE = 101001106;
    private static final long CODE_MILLIS = 10 * 60 * 1000L;
    private static final String[] PLATFORMS = {"其他平台", "QQ空间", "微信", "新浪微博"};
    private static final Set<String> AUTH = new HashSet<>(Arrays.asList("user/getUserInfo",
            "user/findUserInformation", "user/updateUser", "user/updateUserSetting", "user/feedback",
            "user/findNoticeList", "user/findUserDynamicList", "video/themeList", "video/themePlan",
            "video/planDetail", "video/syncPlan", "video/replayPlan", "video/planComment", "web/shareSuccess"));

    final String base;
    private final JsonNode data;
    private final SecureRandom random = new SecureRandom();
    private final List<JsonNode> themes = new ArrayList<>();
    private final Map<Integer, Plan> plans = new LinkedHashMap<>();
    private final Map<Integer, JsonNode> events = new LinkedHashMap<>();
    private final Map<Integer, Long> ups = new HashMap<>();
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Long> accounts = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new ConcurrentHashMap<>();
    private final List<Comment> comments = new ArrayList<>();
    private final List<Notice> notices = new ArrayList<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private long nextUserId = 10001;
    private int nextCommentId = 1;
    private long nextNoticeId = 1;
    private int nextImageId = 1;

    /** A plan of the data file with its theme and 1-based day. */
    static final class Plan {
        JsonNode theme;
        JsonNode node;
        int seq;
    }

    /** An account, its settings and its training record. */
    static final class User {
        long id;
        String account, password, nickname, headImage, height, weight, token, u;
        int sex, train, wifi;
        Long birthday;
        final Map<Integer, int[]> themes = new HashMap<>(); // themeId -> {progress, finish, finishNum}
        final Map<Integer, Long> themeTimes = new HashMap<>();
        final List<long[]> done = new ArrayList<>(); // {planId, seconds, time}
        final List<Object[]> dynamics = new ArrayList<>(); // {type, content, url, time}
    }

    static final class Comment {
        int id, planId;
        long userId, time;
        Long toUserId;
        String content;
    }

    static final class Notice {
        long id, time;
        Long userId;
        int type;
        String content, link;
    }

    BackendState(String base) throws IOException {
        this.base = base;
        data = new ObjectMapper().readTree(resource("data.json"));
        for (JsonNode t : data.get("themes")) {
            themes.add(t);
        }
        themes.sort(Comparator.comparingInt(t -> t.get("themeSeq").asInt()));
        for (JsonNode t : themes) {
            int seq = 0;
            for (JsonNode p : t.get("plans")) {
                Plan plan = new Plan();
                plan.theme = t;
                plan.node = p;
                plan.seq = ++seq;
                plans.put(p.get("planId").asInt(), plan);
            }
        }
        for (JsonNode e : data.get("events")) {
            events.put(e.get("activityId").asInt(), e);
            ups.put(e.get("activityId").asInt(), e.get("up").asLong());
        }
        for (JsonNode n : data.get("notices")) {
            notice(null, 0, n.get("content").asText(), null, n.get("noticeTime").asLong());
        }
    }

    /** A file under /backend/ on the class path, or null. */
    static byte[] resource(String name) throws IOException {
        InputStream in = BackendState.class.getResourceAsStream("/backend/" + name);
        if (in == null) {
            return null;
        }
        try {
            return readAll(in);
        } finally {
            in.close();
        }
    }

    /** The stream's bytes up to its end. */
    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** A media file by its name under media/: an uploaded image or a file of the class path. */
    byte[] media(String name) throws IOException {
        byte[] bytes = files.get(name);
        if (bytes == null && !name.contains("..") && (bytes = resource("media/" + name)) != null) {
            files.put(name, bytes);
        }
        return bytes;
    }

    String mediaUrl(String name) {
        return base + "media/" + name;
    }

    String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    static Map<String, Object> ok(Object result) {
        return m("success", true, "code", 0, "message", "成功", "result", result);
    }

    static Map<String, Object> fail(String message) {
        return m("success", false, "code", 1, "message", message, "result", null);
    }

    private static String s(Map<String, String> b, String key) {
        String v = b.get(key);
        return v == null ? "" : v.trim();
    }

    private static int i(Map<String, String> b, String key, int def) {
        try {
            return Integer.parseInt(s(b, key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The JSON reply of an API route (the part after v1/), or null for an unknown route. */
    synchronized Map<String, Object> call(String route, Map<String, String> b) throws IOException {
        switch (route) {
            case "user/sendCode": return sendCode(b);
            case "user/register": return register(b);
            case "user/login": return login(b);
            case "user/thridLogin": return thirdLogin(b);
            case "user/forgetPassword": return forgetPassword(b);
            case "act/findActivityList": return events(b);
            case "act/updateActivityUp": return like(b);
            case "video/planCommentList": return comments(b);
            case "video/adageList": return ok(data.get("adages"));
            case "version/findVersion": return version(b);
            default:
        }
        if (!AUTH.contains(route)) {
            return null;
        }
        Long id = b.get("token") == null ? null : tokens.get(b.get("token"));
        if (id == null) {
            return m("success", false, "code", TOKEN_OVERDUE, "message", "登录已失效,请重新登录", "result", null);
        }
        User u = users.get(id);
        switch (route) {
            case "user/getUserInfo": return ok(userInfo(u));
            case "user/findUserInformation": return ok(trainInfo(u));
            case "user/updateUser": return updateUser(u, b);
            case "user/updateUserSetting": return updateSetting(u, b);
            case "user/feedback": return feedback(u, b);
            case "user/findNoticeList": return noticeList(u, b);
            case "user/findUserDynamicList": return dynamicList(u, b);
            case "video/themeList": return themeList(u);
            case "video/themePlan": return themePlan(u, b);
            case "video/planDetail": return planDetail(b);
            case "video/syncPlan": return syncPlan(u, b);
            case "video/replayPlan": return replayPlan(u, b);
            case "video/planComment": return comment(u, b);
            default: return share(u, b);
        }
    }

    // ---- accounts

    private Map<String, Object> sendCode(Map<String, String> b) {
        String phone = s(b, "account");
        String type = s(b, "sendCodeType");
        if (!phone.matches("1\\d{10}")) {
            return fail("请输入正确的手机号");
        } else if (!"0".equals(type) && !"1".equals(type)) {
            return fail("验证码类型错误");
        } else if ("0".equals(type) && accounts.containsKey(phone)) {
            return fail("该手机号已注册");
        } else if ("1".equals(type) && !accounts.containsKey(phone)) {
            return fail("该手机号未注册");
        }
        // Four digits: the app's password reset accepts only a 4-character code.
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(type + ":" + phone, new String[]{code, "" + (System.currentTimeMillis() + CODE_MILLIS), "0"});
        lastCodes.put(phone, code);
        System.out.println("[backend] SMS to " + phone + " (" + ("0".equals(type) ? "register" : "password reset")
                + "): code " + code);
        return ok(null);
    }

    /** Checks and consumes the code of that type for the phone. */
    private boolean useCode(String type, String phone, String code) {
        String[] c = codes.get(type + ":" + phone);
        if (c == null || Long.parseLong(c[1]) < System.currentTimeMillis()) {
            return false;
        } else if (!c[0].equals(code)) {
            // Five wrong tries use the code up.
            c[2] = "" + (Integer.parseInt(c[2]) + 1);
            if ("5".equals(c[2])) {
                codes.remove(type + ":" + phone);
            }
            return false;
        }
        codes.remove(type + ":" + phone);
        return true;
    }

    private Map<String, Object> register(Map<String, String> b) {
        String phone = s(b, "account");
        String nickname = s(b, "nickname");
        if (!phone.matches("1\\d{10}")) {
            return fail("请输入正确的手机号");
        } else if (accounts.containsKey(phone)) {
            return fail("该手机号已注册");
        } else if (s(b, "password").isEmpty()) {
            return fail("密码不能为空");
        } else if (nickname.isEmpty() || nickname.length() > 12) {
            return fail("昵称为1-12个字");
        } else if (!useCode("0", phone, s(b, "code"))) {
            return fail("验证码错误或已过期");
        }
        User u = newUser(nickname, s(b, "headImage"), s(b, "sex"));
        u.account = phone;
        u.password = b.get("password");
        accounts.put(phone, u.id);
        return ok(userInfo(login(u)));
    }

    private User newUser(String nickname, String headImage, String sex) {
        User u = new User();
        u.id = nextUserId++;
        u.nickname = nickname;
        u.headImage = headImage.isEmpty() ? mediaUrl(data.get("defaultAvatar").asText()) : headImage;
        u.sex = "1".equals(sex) ? 1 : 0;
        byte[] b = new byte[6];
        random.nextBytes(b);
        u.u = String.format("%012x", new java.math.BigInteger(1, b));
        users.put(u.id, u);
        notice(u.id, 0, data.get("welcomeNotice").asText(), null, System.currentTimeMillis());
        return u;
    }

    /** Issues a new token; the user's previous token stops working. */
    private User login(User u) {
        tokens.remove(u.token);
        byte[] b = new byte[16];
        random.nextBytes(b);
        u.token = String.format("%032x", new java.math.BigInteger(1, b));
        tokens.put(u.token, u.id);
        return u;
    }

    private Map<String, Object> login(Map<String, String> b) {
        Long id = accounts.get(s(b, "account"));
        if (id == null) {
            return fail("该手机号未注册");
        }
        User u = users.get(id);
        if (b.get("password") == null || !b.get("password").equals(u.password)) {
            return fail("账号或密码错误");
        }
        return ok(userInfo(login(u)));
    }

    private Map<String, Object> thirdLogin(Map<String, String> b) {
        String type = s(b, "loginType");
        String openid = s(b, "openid");
        if (!type.matches("[123]") || openid.isEmpty()) {
            return fail("第三方登录信息不完整");
        }
        String key = "third" + type + ":" + openid;
        Long id = accounts.get(key);
        if (id == null) {
            String nickname = s(b, "nickname");
            User u = newUser(nickname.isEmpty() ? "用户" + nextUserId : nickname, s(b, "headImage"), s(b, "sex"));
            id = u.id;
            accounts.put(key, id);
        }
        return ok(userInfo(login(users.get(id))));
    }

    private Map<String, Object> forgetPassword(Map<String, String> b) {
        String phone = s(b, "account");
        Long id = accounts.get(phone);
        if (id == null) {
            return fail("该手机号未注册");
        } else if (s(b, "password").isEmpty()) {
            return fail("密码不能为空");
        } else if (!useCode("1", phone, s(b, "code"))) {
            return fail("验证码错误或已过期");
        }
        User u = users.get(id);
        u.password = b.get("password");
        tokens.remove(u.token);
        u.token = null;
        return ok(null);
    }

    private Map<String, Object> userInfo(User u) {
        return m("userId", u.id, "account", u.account, "nickname", u.nickname, "headImage", u.headImage,
                "sex", u.sex, "birthday", u.birthday, "height", u.height, "weight", u.weight, "tokenId", u.token,
                "u", u.u, "userSettingModel", m("userId", u.id, "train", u.train, "wifi", u.wifi));
    }

    private Map<String, Object> simpleUser(User u) {
        return m("userId", u.id, "nickname", u.nickname, "headImage", u.headImage);
    }

    private Map<String, Object> trainInfo(User u) {
        long seconds = 0;
        Set<LocalDate> days = new HashSet<>();
        for (long[] d : u.done) {
            seconds += d[1];
            days.add(Instant.ofEpochMilli(d[2]).atZone(ZoneId.systemDefault()).toLocalDate());
        }
        LocalDate day = LocalDate.now();
        if (!days.contains(day)) {
            day = day.minusDays(1);
        }
        int streak = 0;
        for (; days.contains(day); day = day.minusDays(1)) {
            streak++;
        }
        return m("userId", u.id, "headImage", u.headImage, "nickname", u.nickname, "sex", u.sex,
                "trainNum", u.done.size(), "trainSeconds", seconds, "continueTrainDay", streak);
    }

    private Map<String, Object> updateUser(User u, Map<String, String> b) {
        String sex = s(b, "sex");
        String nickname = s(b, "nickname");
        String birthday = s(b, "birthday");
        if (!sex.isEmpty() && !sex.matches("[01]") || nickname.length() > 12 || !birthday.matches("-?\\d*")) {
            return fail("资料格式错误");
        }
        if (!sex.isEmpty()) {
            u.sex = Integer.parseInt(sex);
        }
        if (!nickname.isEmpty()) {
            u.nickname = nickname;
        }
        if (!birthday.isEmpty() && !"0".equals(birthday)) {
            u.birthday = Long.parseLong(birthday);
        }
        if (!s(b, "height").isEmpty()) {
            u.height = s(b, "height");
        }
        if (!s(b, "weight").isEmpty()) {
            u.weight = s(b, "weight");
        }
        if (!s(b, "headImage").isEmpty()) {
            u.headImage = s(b, "headImage");
        }
        return ok(null);
    }

    private Map<String, Object> updateSetting(User u, Map<String, String> b) {
        if (!s(b, "train").matches("[01]") || !s(b, "wifi").matches("[01]")) {
            return fail("设置参数错误");
        }
        u.train = i(b, "train", 0);
        u.wifi = i(b, "wifi", 0);
        return ok(null);
    }

    private Map<String, Object> feedback(User u, Map<String, String> b) {
        String content = s(b, "content");
        if (content.isEmpty() || content.length() > 240) {
            return fail("反馈内容为1-240个字");
        }
        System.out.println("[backend] feedback from user " + u.id + ": " + content);
        return ok(null);
    }

    private void notice(Long userId, int type, String content, String link, long time) {
        Notice n = new Notice();
        n.id = nextNoticeId++;
        n.userId = userId;
        n.type = type;
        n.content = content;
        n.link = link;
        n.time = time;
        notices.add(n);
    }

    private Map<String, Object> noticeList(User u, Map<String, String> b) {
        List<Object> list = new ArrayList<>();
        for (int k = notices.size() - 1; k >= 0; k--) {
            Notice n = notices.get(k);
            if (n.userId == null || n.userId == u.id) {
                list.add(m("id", n.id, "noticeUser", n.userId == null ? 0 : 1, "userId", n.userId,
                        "content", n.content, "link", n.link, "noticeType", n.type, "noticeTime", n.time,
                        "noticeStatus", 0));
            }
        }
        list.sort(Comparator.comparingLong(o -> -(Long) ((Map<?, ?>) o).get("noticeTime")));
        return ok(page(list, b));
    }

    private Map<String, Object> dynamicList(User u, Map<String, String> b) {
        List<Object> list = new ArrayList<>();
        for (int k = u.dynamics.size() - 1; k >= 0; k--) {
            Object[] d = u.dynamics.get(k);
            list.add(m("userId", u.id, "dynamicType", d[0], "content", d[1], "url", d[2],
                    "createTime", d[3], "beforeCreateTime", before((Long) d[3])));
        }
        return ok(page(list, b));
    }

    /** One page of a list, with page and pageSize as the app sends them. */
    private static Map<String, Object> page(List<?> all, Map<String, String> b) {
        int size = Math.max(1, i(b, "pageSize", 20));
        int page = Math.max(1, i(b, "page", 1));
        int from = Math.min(all.size(), (page - 1) * size);
        return m("pageCount", Math.max(1, (all.size() + size - 1) / size), "page", page,
                "list", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
    }

    private static String before(long time) {
        long s = (System.currentTimeMillis() - time) / 1000;
        if (s < 60) {
            return "刚刚";
        } else if (s < 3600) {
            return s / 60 + "分钟前";
        } else if (s < 86400) {
            return s / 3600 + "小时前";
        } else if (s < 30 * 86400L) {
            return s / 86400 + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    // ---- themes and plans

    private Map<String, Object> themeBean(JsonNode t, User u) {
        int id = t.get("themeId").asInt();
        int people = 0;
        for (User o : users.values()) {
            people += o.themes.containsKey(id) ? 1 : 0;
        }
        int[] p = u.themes.get(id);
        return m("themeId", id, "themeName", t.get("themeName").asText(), "themeTitle", t.get("themeTitle").asText(),
                "themeDesc", t.get("themeDesc").asText(), "themeBg", mediaUrl(t.get("themeBg").asText()),
                "themePlan", t.get("plans").size(), "themePeople", "" + people, "themeSeq", t.get("themeSeq").asInt(),
                "themeTag", t.get("themeTag").asInt(), "createTime", t.get("createTime").asLong(),
                "userThemeModel", p == null ? null : m("themeId", id, "progress", p[0], "finish", p[1],
                        "updateTime", u.themeTimes.get(id), "finishNum", p[2]));
    }

    private JsonNode theme(int id) {
        for (JsonNode t : themes) {
            if (t.get("themeId").asInt() == id) {
                return t;
            }
        }
        return null;
    }

    /** A plan's length in seconds: each action's ready, play and rest time. */
    private static long planSeconds(JsonNode plan) {
        long seconds = 0;
        for (JsonNode a : plan.get("actions")) {
            seconds += a.get("readyTime").asLong() + a.get("time").asLong() + a.get("restTime").asLong();
        }
        return seconds;
    }

    private Map<String, Object> planBean(Plan p, boolean detail) throws IOException {
        JsonNode n = p.node;
        int id = n.get("planId").asInt();
        List<Object> actions = new ArrayList<>();
        long jump = 0;
        int k = 0;
        for (JsonNode a : n.get("actions")) {
            long time = a.get("time").asLong();
            long ready = a.get("readyTime").asLong();
            int rest = a.get("restTime").asInt();
            k++;
            actions.add(m("actionId", id * 100 + k, "actionSeq", k, "planId", id, "actionName", a.get("actionName").asText(),
                    "actionDesc", a.get("actionDesc").asText(), "time", time, "jumpTime", jump, "readyTime", ready,
                    "restTime", rest));
            jump += ready + time + rest;
        }
        // The users who completed this plan, the latest first.
        final Map<Long, Long> trained = new HashMap<>();
        for (User u : users.values()) {
            for (long[] d : u.done) {
                if (d[0] == id) {
                    trained.put(u.id, d[2]);
                }
            }
        }
        int count = 0;
        for (Comment c : comments) {
            count += c.planId == id ? 1 : 0;
        }
        String video = n.get("video").asText();
        Map<String, Object> bean = m("planId", id, "themeId", p.theme.get("themeId").asInt(), "planPeople", trained.size(),
                "planSeq", p.seq, "planName", n.get("planName").asText(), "planBg", mediaUrl(p.theme.get("themeBg").asText()),
                "planDesc", n.get("planDesc").asText(), "videoUrl", mediaUrl(video), "planFileName", "plan_" + id + ".mp4",
                "planStatus", 1, "videoType", 0, "videoSize", (long) media(video).length, "planActionNum", actions.size(),
                "time", jump, "coachName", n.get("coachName").asText(),
                "coachHeadImage", mediaUrl(n.get("coachHeadImage").asText()), "createTime", p.theme.get("createTime").asLong(),
                "commentCount", count, "planCalorie", n.get("planCalorie").asInt(), "planActionModelList", actions);
        if (detail) {
            List<Long> ids = new ArrayList<>(trained.keySet());
            ids.sort(Comparator.comparingLong(o -> -trained.get(o)));
            List<Object> avatars = new ArrayList<>();
            // At most 10: the detail screen shows no avatars for a longer list.
            for (Long uid : ids.subList(0, Math.min(10, ids.size()))) {
                avatars.add(simpleUser(users.get(uid)));
            }
            bean.put("userSimpleInfoModelList", avatars);
        }
        return bean;
    }

    private Map<String, Object> themeList(User u) {
        List<Object> list = new ArrayList<>();
        for (JsonNode t : themes) {
            list.add(themeBean(t, u));
        }
        return ok(m("pageCount", 1, "page", 1, "list", list));
    }

    private Map<String, Object> themePlan(User u, Map<String, String> b) throws IOException {
        JsonNode t = theme(i(b, "themeId", 0));
        if (t == null) {
            return fail("该主题不存在");
        }
        int id = t.get("themeId").asInt();
        List<Object> list = new ArrayList<>();
        for (Plan p : plans.values()) {
            if (p.theme == t) {
                list.add(planBean(p, false));
            }
        }
        int[] p = u.themes.containsKey(id) ? u.themes.get(id) : new int[3];
        return ok(m("themeId", id, "progress", p[0], "finish", p[1], "updateTime", u.themeTimes.getOrDefault(id, 0L),
                "finishNum", p[2], "themeModel", themeBean(t, u), "themePlanModelList", list));
    }

    private Map<String, Object> planDetail(Map<String, String> b) throws IOException {
        Plan p = plans.get(i(b, "planId", 0));
        return p == null ? fail("该训练不存在") : ok(planBean(p, true));
    }

    /**
     * Records a completed plan: stats and timeline, and the theme's progress when the plan is the
     * next one or later; after the last plan the theme is finished and progress stays on it.
     */
    private Map<String, Object> syncPlan(User u, Map<String, String> b) {
        Plan p = plans.get(i(b, "planId", 0));
        if (p == null) {
            return fail("该训练不存在");
        }
        int themeId = p.theme.get("themeId").asInt();
        int total = p.theme.get("plans").size();
        long now = System.currentTimeMillis();
        int[] pr = u.themes.get(themeId);
        if (pr == null) {
            u.themes.put(themeId, pr = new int[3]);
        }
        if (pr[1] == 0 && p.seq > pr[0]) {
            pr[0] = p.seq;
            if (pr[0] >= total) {
                pr[0] = total - 1;
                pr[1] = 1;
                pr[2]++;
            }
        }
        u.themeTimes.put(themeId, now);
        long seconds = planSeconds(p.node);
        u.done.add(new long[]{p.node.get("planId").asInt(), seconds, now});
        u.dynamics.add(new Object[]{0, "完成了「" + p.theme.get("themeTitle").asText() + "」第" + p.seq + "天的训练「"
                + p.node.get("planName").asText() + "」,用时" + (seconds + 59) / 60 + "分钟", null, now});
        return ok(null);
    }

    private Map<String, Object> replayPlan(User u, Map<String, String> b) {
        int id = i(b, "themeId", 0);
        if (theme(id) == null) {
            return fail("该主题不存在");
        }
        int[] pr = u.themes.get(id);
        if (pr == null) {
            u.themes.put(id, pr = new int[3]);
        }
        pr[0] = 0;
        pr[1] = 0;
        u.themeTimes.put(id, System.currentTimeMillis());
        return ok(null);
    }

    // ---- comments, events, shares, version

    private Map<String, Object> comments(Map<String, String> b) {
        int planId = i(b, "planId", 0);
        List<Comment> all = new ArrayList<>();
        for (int k = comments.size() - 1; k >= 0; k--) {
            if (comments.get(k).planId == planId) {
                all.add(comments.get(k));
            }
        }
        Map<String, Object> page = page(all, b);
        List<Object> list = new ArrayList<>();
        Map<String, Object> people = new LinkedHashMap<>();
        for (Object o : (List<?>) page.get("list")) {
            Comment c = (Comment) o;
            list.add(m("commentId", c.id, "userId", c.userId, "planId", c.planId, "content", c.content,
                    "toUserId", c.toUserId, "createTime", c.time, "beforeCreateTime", before(c.time)));
            people.put("" + c.userId, simpleUser(users.get(c.userId)));
            if (c.toUserId != null) {
                people.put("" + c.toUserId, simpleUser(users.get(c.toUserId)));
            }
        }
        page.put("list", list);
        return ok(m("listModel", page, "userSimpleInfoModelMap", people));
    }

    private Map<String, Object> comment(User u, Map<String, String> b) {
        Plan p = plans.get(i(b, "planId", 0));
        String content = s(b, "content");
        Long to = null;
        if (!s(b, "toUserId").isEmpty()) {
            try {
                to = Long.valueOf(s(b, "toUserId"));
            } catch (NumberFormatException e) {
                return fail("回复的用户不存在");
            }
        }
        if (p == null) {
            return fail("该训练不存在");
        } else if (content.isEmpty() || content.length() > 500) {
            return fail("评论内容为1-500个字");
        } else if (to != null && !users.containsKey(to)) {
            return fail("回复的用户不存在");
        }
        Comment c = new Comment();
        c.id = nextCommentId++;
        c.planId = p.node.get("planId").asInt();
        c.userId = u.id;
        c.toUserId = to;
        c.content = content;
        c.time = System.currentTimeMillis();
        comments.add(c);
        if (to != null && to != u.id) {
            notice(to, 1, u.nickname + "回复了你:" + content, null, c.time);
        }
        return ok("" + c.id);
    }

    private Map<String, Object> events(Map<String, String> b) {
        List<JsonNode> sorted = new ArrayList<>(events.values());
        sorted.sort(Comparator.comparingInt(e -> e.get("activitySeq").asInt()));
        List<Object> list = new ArrayList<>();
        for (JsonNode e : sorted) {
            int id = e.get("activityId").asInt();
            list.add(m("activityId", id, "activityTitle", e.get("activityTitle").asText(),
                    "activityBanner", mediaUrl(e.get("activityBanner").asText()),
                    "activityLink", base + "v1/web/activity?activityId=" + id, "up", ups.get(id),
                    "activityType", e.get("activityType").asInt(), "activitySeq", e.get("activitySeq").asInt(),
                    "activityTag", e.get("activityTag").asInt(), "createTime", e.get("createTime").asLong()));
        }
        return ok(page(list, b));
    }

    private Map<String, Object> like(Map<String, String> b) {
        int id = i(b, "activityId", 0);
        if (!ups.containsKey(id)) {
            return fail("该活动不存在");
        } else if (i(b, "up", 1) != 1) {
            return fail("点赞参数错误");
        }
        ups.put(id, ups.get(id) + 1);
        return ok("" + ups.get(id));
    }

    private Map<String, Object> share(User u, Map<String, String> b) throws IOException {
        Plan p = plans.get(i(b, "planId", 0));
        int platform = i(b, "platformType", 0);
        if (p == null) {
            return fail("该训练不存在");
        }
        String url = base + "v1/web/plan/share?planId=" + p.node.get("planId").asInt() + "&u=" + URLEncoder.encode(u.u, "UTF-8");
        u.dynamics.add(new Object[]{2, "分享了「" + p.theme.get("themeTitle").asText() + "」第" + p.seq + "天的训练到"
                + PLATFORMS[platform >= 0 && platform < PLATFORMS.length ? platform : 0], url, System.currentTimeMillis()});
        return ok(null);
    }

    private Map<String, Object> version(Map<String, String> b) {
        JsonNode v = data.get("version");
        boolean newer = compare(v.get("version").asText(), s(b, "version")) > 0;
        return ok(m("versionId", v.get("versionId").asLong(), "version", v.get("version").asText(),
                "targetVersion", v.get("targetVersion").asText(), "updateType", newer ? v.get("updateType").asInt() : 0,
                "updateContent", v.get("updateContent").asText(), "updateUrl", newer ? mediaUrl(v.get("apk").asText()) : null,
                "updateTime", v.get("updateTime").asLong()));
    }

    /** Compares dotted version names number by number. */
    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int d = Integer.compare(num(x, k), num(y, k));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int num(String[] parts, int k) {
        try {
            return k < parts.length ? Integer.parseInt(parts[k].replaceAll("\\D.*", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- images

    /** Stores an uploaded image and returns its name under media/. */
    synchronized String storeImage(byte[] bytes) {
        String ext = bytes.length > 3 && bytes[0] == (byte) 0x89 && bytes[1] == 'P' ? "png"
                : bytes.length > 3 && bytes[0] == 'G' && bytes[1] == 'I' ? "gif" : "jpg";
        String name = "upload/" + (nextImageId++) + "." + ext;
        files.put(name, bytes);
        return name;
    }

    // ---- pages

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width, initial-scale=1\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>";
    }

    private static String paragraphs(JsonNode lines) {
        StringBuilder sb = new StringBuilder();
        for (JsonNode l : lines) {
            sb.append("<p>").append(esc(l.asText())).append("</p>");
        }
        return sb.toString();
    }

    /** The HTML of a web/ page (the part after v1/web/), or null when there is no such page. */
    synchronized String page(String name, Map<String, String> q) throws IOException {
        if ("agreement".equals(name) || "about".equals(name)) {
            JsonNode p = data.get("pages").get(name);
            return html(p.get("title").asText(), paragraphs(p.get("paragraphs")));
        } else if ("activity".equals(name)) {
            JsonNode e = events.get(i(q, "activityId", 0));
            return e == null ? null : html(e.get("activityTitle").asText(), "<img src=\""
                    + esc(mediaUrl(e.get("activityBanner").asText())) + "\" alt=\"\">" + paragraphs(e.get("content")));
        }
        Plan p = plans.get(i(q, "planId", 0));
        if (p == null || !"video".equals(name) && !"plan/share".equals(name)) {
            return null;
        }
        Map<String, Object> bean = planBean(p, false);
        String day = "「" + p.theme.get("themeTitle").asText() + "」第" + p.seq + "天";
        StringBuilder body = new StringBuilder("<p>" + esc(day + ":" + bean.get("planName")) + "</p><p>"
                + esc((String) bean.get("planDesc")) + "</p><video controls src=\"" + esc((String) bean.get("videoUrl"))
                + "\" poster=\"" + esc((String) bean.get("planBg")) + "\"></video><ol>");
        for (Object a : (List<?>) bean.get("planActionModelList")) {
            body.append("<li>").append(esc((String) ((Map<?, ?>) a).get("actionName"))).append("</li>");
        }
        body.append("</ol><p>").append((Long) bean.get("time") / 60).append("分钟 · ").append(bean.get("planCalorie"))
                .append("千卡</p>");
        if ("video".equals(name)) {
            return html(day + "训练:" + bean.get("planName"), body.toString());
        }
        User u = null;
        for (User o : users.values()) {
            u = o.u.equals(q.get("u")) ? o : u;
        }
        if (u == null) {
            return html(day + "训练:" + bean.get("planName"), body.toString());
        }
        Map<String, Object> info = trainInfo(u);
        return html(u.nickname + "完成了" + day + "的训练", body + "<p>" + esc(u.nickname) + "已累计训练"
                + info.get("trainNum") + "次,连续训练" + info.get("continueTrainDay") + "天。</p>");
    }
}
