package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * Stand-in for the app's backend: the router. Each path that the app requests (app.api.ApiUrls on
 * the hosts of ApiConfig, and the paths of other hosts that the host setting sends here) has a
 * handler, grouped below by area. Every answer is built from the Store: the seed data and what the
 * app has sent (sign-ins, posts, comments, likes, follows, profile edits, feedback...), in the
 * shapes that the app's model classes read, inside the envelope {"code":200,"msg":"ok","data":...}.
 */
public final class Router {

    public static final int OK = 200;
    public static final int BAD_REQUEST = 400;
    public static final int NOT_SIGNED_IN = 401;
    public static final int FORBIDDEN = 403;
    public static final int NOT_FOUND = 404;
    /** A token that the server does not know: the app's session-expired code, which makes it sign in again. */
    public static final int SESSION_EXPIRED = -273867279;
    public static final int PAGE_SIZE = 10;

    /** An answer that is an error: its code and message go into the envelope. */
    public static final class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its path, its merged parameters (query, form and JSON body) and its caller. */
    public static final class Req {
        public final String method;
        public final String path;
        public final Map<String, JsonElement> params;
        public final String token;
        String uid;
        boolean wholeJsonBody;

        public Req(String method, String path, Map<String, JsonElement> params, String token) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.token = token;
        }

        public String p(String key) {
            JsonElement value = params.get(key);
            if (value == null || value.isJsonNull()) {
                return null;
            }
            String text = value.isJsonPrimitive() ? value.getAsString() : value.toString();
            return text.isEmpty() ? null : text;
        }

        public String p(String key, String def) {
            String value = p(key);
            return value == null ? def : value;
        }

        public int num(String key, int def) {
            try {
                return Integer.parseInt(p(key, String.valueOf(def)).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public String need(String key) {
            String value = p(key);
            if (value == null || value.trim().isEmpty()) {
                throw new Fail(BAD_REQUEST, "缺少参数 " + key);
            }
            return value.trim();
        }

        public JsonElement json(String key) {
            return params.get(key);
        }
    }

    interface Handler {
        JsonElement handle(Req r);
    }

    private final Store store;
    private final String baseUrl;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, byte[]> generated = new ConcurrentHashMap<>();
    private final Map<String, List<java.util.concurrent.BlockingQueue<String[]>>> listeners = new ConcurrentHashMap<>();
    private final java.util.concurrent.ScheduledExecutorService later = java.util.concurrent.Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "backend-events");
        t.setDaemon(true);
        return t;
    });

    /** What the server holds: the seed and what the app sent it. */
    public Store store() {
        return store;
    }

    public Router(Store store, String baseUrl) {
        this.store = store;
        this.baseUrl = baseUrl;
        account();
        appConfig();
        messages();
        uploadsAndReports();
        antiques();
        museumsAndPlaylists();
        search();
        feeds();
        forum();
        comments();
        diy();
        activities();
        game();
        otherHosts();
        wallet();
    }

    public String lastCodeFor(String phone) {
        return codes.get(phone);
    }

    public int routeCount() {
        return routes.size();
    }

    /** The answer's data for a request; throws Fail for an error answer. */
    public JsonElement handle(Req r) {
        Handler handler = routes.get(r.path);
        if (handler == null) {
            throw new Fail(NOT_FOUND, "没有这个接口: " + r.path);
        }
        // One request at a time: handlers read and change the store's rows in place.
        synchronized (store) {
            if (r.token != null) {
                JsonObject session = store.find("sessions", "token", r.token);
                r.uid = session == null ? null : Store.text(session, "uid");
            }
            return handler.handle(r);
        }
    }

    public boolean isPage(String path) {
        return path.startsWith("/portal/h5/");
    }

    /** The seed's title and text of a web page that the app opens, or null. */
    public JsonElement page(String path) {
        JsonElement pages = store.config("pages");
        return pages == null ? null : pages.getAsJsonObject().get(path.substring("/portal".length()));
    }

    private void on(Handler handler, String... paths) {
        for (String path : paths) {
            routes.put(path, handler);
        }
    }

    // ---------------------------------------------------------------- account and profile

    private void account() {
        on(r -> {
            String phone = r.p("mobile");
            if (phone == null && r.uid != null) {
                phone = Store.text(user(r.uid), "mobile");
            }
            if (phone == null || !phone.matches("1\\d{10}")) {
                throw new Fail(BAD_REQUEST, "请输入正确的手机号");
            }
            String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
            codes.put(phone, code);
            store.insert("smsLog", obj("mobile", phone, "operation", r.p("operation", ""), "sentAt", now()));
            return obj("reqId", store.newId(), "suId", "");
        }, "/api/user/v1/sms/code", "/api/user/v1/sms/mobileCode");

        on(r -> signIn(checkCode(r)), "/api/user/v1/login/sms");

        on(r -> {
            JsonObject pending = store.find("thirdPartyPending", "tempToken", r.need("tempToken"));
            if (pending == null) {
                throw new Fail(BAD_REQUEST, "绑定已失效，请重新登录");
            }
            JsonObject user = checkCode(r);
            store.insert("oauth", obj("uid", Store.text(user, "uid"), "oauthType", Store.text(pending, "loginType"),
                    "authCode", Store.text(pending, "authCode")));
            store.delete("thirdPartyPending", row -> row == pending);
            return signIn(user);
        }, "/api/user/v1/login/token");

        on(r -> {
            String authCode = r.need("authCode");
            String type = r.need("loginType");
            List<JsonObject> bound = store.where("oauth", row -> type.equals(Store.text(row, "oauthType"))
                    && authCode.equals(Store.text(row, "authCode")));
            if (!bound.isEmpty()) {
                return signIn(user(Store.text(bound.get(0), "uid")));
            }
            String tempToken = UUID.randomUUID().toString();
            store.insert("thirdPartyPending", obj("tempToken", tempToken, "loginType", type, "authCode", authCode));
            return obj("tempToken", tempToken);
        }, "/api/user/v1/login/thirdParty");

        on(r -> {
            String me = me(r);
            String type = r.need("oauthType");
            store.delete("oauth", row -> me.equals(Store.text(row, "uid")) && type.equals(Store.text(row, "oauthType")));
            store.insert("oauth", obj("uid", me, "oauthType", type, "authCode", r.need("authCode")));
            return relateInfo(me);
        }, "/api/user/v1/oauth/bind");

        on(r -> {
            String me = me(r);
            String type = r.need("oauthType");
            store.delete("oauth", row -> me.equals(Store.text(row, "uid")) && type.equals(Store.text(row, "oauthType")));
            return relateInfo(me);
        }, "/api/user/v1/oauth/unbind");

        on(r -> {
            me(r);
            store.delete("sessions", row -> r.token.equals(Store.text(row, "token")));
            return new JsonObject();
        }, "/api/user/v1/logout");

        on(r -> userView(me(r), r.uid, true), "/api/user/v1/info");

        on(r -> {
            String target = r.need("targetUid");
            if (user(target) == null) {
                throw new Fail(NOT_FOUND, "用户不存在");
            }
            return userView(target, r.uid, false);
        }, "/api/user/v1/info/other");

        on(r -> {
            JsonObject user = user(me(r));
            String nickName = r.p("nickName");
            String avatarId = r.p("avatarId");
            if (nickName == null && avatarId == null) {
                throw new Fail(BAD_REQUEST, "没有要修改的内容");
            }
            if (nickName != null) {
                if (nickName.trim().isEmpty() || nickName.length() > 20) {
                    throw new Fail(BAD_REQUEST, "昵称需为1-20个字");
                }
                user.addProperty("nickName", nickName.trim());
            }
            if (avatarId != null) {
                user.addProperty("avatar", fileUrl(avatarId));
            }
            return userView(r.uid, r.uid, true);
        }, "/api/user/v1/info/update");

        on(r -> {
            String intro = r.p("intro", "");
            if (intro.length() > 100) {
                throw new Fail(BAD_REQUEST, "简介不能超过100字");
            }
            user(me(r)).addProperty("intro", intro);
            return userView(r.uid, r.uid, true);
        }, "/api/user/v1/intro/update");

        on(r -> modules(r.p("pageCode", "myHome"), null, r), "/api/user/v1/mePage");

        on(r -> {
            String me = me(r);
            store.set("redDotsSeen", obj("uid", me, "redDotType", r.p("redDotType", "")), true);
            return new JsonObject();
        }, "/api/user/v1/redDot");

        on(r -> {
            JsonObject user = user(me(r));
            // The preview switch is shown to the accounts that the seed marks as editors.
            return obj("btShow", bool(user, "editor") ? 1 : 0,
                    "cmsPreview", num(user, "preview"));
        }, "/api/user/v1/preview/config");

        on(r -> {
            user(me(r)).addProperty("preview", r.num("preview", 0));
            return new JsonObject();
        }, "/api/user/v1/preview/update");

        on(r -> {
            String me = me(r);
            String target = r.need("followUid");
            if (user(target) == null) {
                throw new Fail(NOT_FOUND, "用户不存在");
            }
            if (target.equals(me)) {
                throw new Fail(BAD_REQUEST, "不能关注自己");
            }
            boolean follow = r.num("followStatus", 1) == 1;
            JsonObject edge = obj("uid", me, "followUid", target);
            boolean was = store.has("follows", edge);
            store.set("follows", edge, follow);
            if (follow && !was) {
                message(target, me, 1, "关注了你", "", "dm://other_user_center?targetUid=" + me, null);
            }
            return obj("followStatus", followStatus(me, target));
        }, "/api/user/v1/follow");

        on(r -> {
            String target = r.p("targetUid", r.uid);
            if (target == null) {
                throw new Fail(NOT_SIGNED_IN, "请先登录");
            }
            boolean fans = "2".equals(r.p("asType"));
            List<JsonObject> edges = store.where("follows", fans ? "followUid" : "uid", target);
            List<JsonElement> users = new ArrayList<>();
            for (JsonObject edge : edges) {
                String uid = Store.text(edge, fans ? "uid" : "followUid");
                JsonObject u = owner(uid);
                // The list's button reads 1 as followed (following each other too), else 0.
                u.addProperty("followStatus", followStatus(r.uid, uid) == 0 ? 0 : 1);
                users.add(u);
            }
            return page(users, r, "contents");
        }, "/api/user/v1/follow/list");

        on(r -> obj("users", array(recommendedAuthors(r.uid))), "/api/user/v1/follow/recommend");

        on(r -> {
            String me = me(r);
            long seen = lastSeen(me, "followFeed");
            int count = 0;
            for (JsonObject post : followedPosts(me)) {
                if (num(post, "createdAt") > seen) {
                    count++;
                }
            }
            return obj("isShowRedDot", count > 0 ? 1 : 0, "redDotCount", count);
        }, "/api/user/v1/follow/redDot");
    }

    private JsonObject checkCode(Req r) {
        String phone = r.p("mobile");
        String code = r.p("mobileCode");
        if (phone == null || code == null) {
            throw new Fail(BAD_REQUEST, "请输入手机号和验证码");
        }
        String sent = codes.get(phone);
        if (sent == null || !sent.equals(code.trim())) {
            throw new Fail(BAD_REQUEST, "验证码错误");
        }
        codes.remove(phone);
        JsonObject user = store.find("users", "mobile", phone);
        if (user == null) {
            user = store.insert("users", obj("uid", store.newId(), "mobile", phone,
                    "nickName", "用户" + phone.substring(phone.length() - 4), "avatar", store.config("defaultAvatar"),
                    "intro", "", "createdAt", now()));
        }
        return user;
    }

    private JsonElement signIn(JsonObject user) {
        String uid = Store.text(user, "uid");
        String token = UUID.randomUUID().toString().replace("-", "");
        store.insert("sessions", obj("token", token, "uid", uid, "createdAt", now()));
        JsonObject view = userView(uid, uid, true);
        view.addProperty("token", token);
        return view;
    }

    private String me(Req r) {
        if (r.uid != null) {
            return r.uid;
        }
        if (r.token != null) {
            throw new Fail(SESSION_EXPIRED, "登录已失效，请重新登录");
        }
        throw new Fail(NOT_SIGNED_IN, "请先登录");
    }

    private JsonObject user(String uid) {
        return uid == null ? null : store.find("users", "uid", uid);
    }

    /** OwnerInfo, FollowFansUserBean and the other small user shapes. */
    private JsonObject owner(String uid) {
        JsonObject user = user(uid);
        if (user == null) {
            return obj("uid", uid, "nickname", "已注销用户", "nickName", "已注销用户", "state", 1);
        }
        return obj("uid", uid, "nickname", Store.text(user, "nickName"), "nickName", Store.text(user, "nickName"),
                "avatar", Store.text(user, "avatar"), "creatorLogo", Store.text(user, "creatorLogo"),
                "creatorType", num(user, "creatorType"), "creatorIntro", Store.text(user, "creatorIntro"), "state", 0);
    }

    /** UserData: the profile with its counts; the mobile and settings only for the user themselves. */
    private JsonObject userView(String uid, String viewer, boolean self) {
        JsonObject user = user(uid);
        if (user == null) {
            throw new Fail(NOT_FOUND, "用户不存在");
        }
        JsonObject view = obj("uid", uid, "nickName", Store.text(user, "nickName"), "avatar", Store.text(user, "avatar"),
                "intro", Store.text(user, "intro"), "creatorLogo", Store.text(user, "creatorLogo"),
                "followState", followStatus(viewer, uid), "state", 0);
        long days = Math.max(1, (now() - num(user, "createdAt")) / 86_400_000L + 1);
        view.addProperty("joinDay", String.valueOf(days));
        view.addProperty("withDay", String.valueOf(days));
        int read = store.where("readRecords", "uid", uid).size();
        view.addProperty("viewNum", String.valueOf(read));
        view.addProperty("viewTime", String.valueOf(read * 3));
        view.add("userDynamic", obj("coinNum", num(user, "coinNum"),
                "fansNum", store.where("follows", "followUid", uid).size(),
                "followNum", store.where("follows", "uid", uid).size()));
        view.add("userMuseum", obj("museumName", Store.text(user, "museumName"), "auditStatus", 1,
                "voiceDesc", Store.text(user, "voiceDesc"), "voiceUrl", Store.text(user, "voiceUrl"),
                "voiceDuration", num(user, "voiceDuration")));
        if (self) {
            String mobile = Store.text(user, "mobile");
            view.addProperty("originMobile", mobile);
            view.addProperty("mobile", mobile == null || mobile.length() < 11 ? mobile
                    : mobile.substring(0, 3) + "****" + mobile.substring(7));
            view.add("relateInfo", relateInfo(uid));
            view.addProperty("readRecordJumpUrl", "dm://user_center");
        }
        return view;
    }

    private JsonObject relateInfo(String uid) {
        JsonObject info = obj("wx", 0, "mg", 0, "apple", 0);
        for (JsonObject row : store.where("oauth", "uid", uid)) {
            String type = Store.text(row, "oauthType");
            info.addProperty("1".equals(type) ? "wx" : "2".equals(type) ? "mg" : "apple", 1);
        }
        return info;
    }

    /** 0 not followed (or oneself, or no viewer), 1 followed, 2 following each other. */
    private int followStatus(String viewer, String target) {
        if (viewer == null || viewer.equals(target)) {
            return 0;
        }
        boolean out = store.has("follows", obj("uid", viewer, "followUid", target));
        boolean in = store.has("follows", obj("uid", target, "followUid", viewer));
        return out ? (in ? 2 : 1) : 0;
    }

    private List<JsonElement> recommendedAuthors(String viewer) {
        List<JsonElement> result = new ArrayList<>();
        for (JsonObject user : store.rows("users")) {
            String uid = Store.text(user, "uid");
            if (!bool(user, "creator") || uid.equals(viewer) || followStatus(viewer, uid) != 0) {
                continue;
            }
            JsonObject o = owner(uid);
            result.add(o);
        }
        return result;
    }

    private long lastSeen(String uid, String what) {
        JsonObject row = store.find("seen", "key", uid + ":" + what);
        return row == null ? 0 : num(row, "at");
    }

    private void markSeen(String uid, String what) {
        store.delete("seen", row -> (uid + ":" + what).equals(Store.text(row, "key")));
        store.insert("seen", obj("key", uid + ":" + what, "at", now()));
    }

    // ---------------------------------------------------------------- app configuration

    private void appConfig() {
        on(r -> {
            JsonObject config = store.config("mobileConfig").getAsJsonObject();
            JsonObject user = user(r.uid);
            config.addProperty("isPreview", user == null ? 0 : num(user, "preview"));
            return config;
        }, "/api/config/v1/mobile");

        on(r -> store.config("bottomNav"), "/api/config/v1/bottomNav");

        on(r -> {
            String channel = r.p("channelId", "");
            String device = r.p("did", r.p("uuid", ""));
            for (JsonObject popup : store.where("popups", "channelId", channel)) {
                JsonObject shown = obj("popupId", Store.text(popup, "id"), "device", device);
                if (!store.has("popupsShown", shown)) {
                    store.insert("popupsShown", shown);
                    return popup.deepCopy();
                }
            }
            throw new Fail(NOT_FOUND, "");
        }, "/api/config/v1/popup");

        on(r -> store.config("publish"), "/api/config/v1/publish");

        on(r -> {
            JsonObject latest = store.config("update").getAsJsonObject();
            String version = r.p("version", r.p("aver", "0"));
            if (compareVersions(Store.text(latest, "version"), version) <= 0) {
                // No data: the app's update check reads that as "up to date".
                return JsonNull.INSTANCE;
            }
            return latest;
        }, "/api/config/v1/update/check", "/api/config/v1/update");

        on(r -> {
            String me = me(r);
            store.delete("pushBindings", row -> me.equals(Store.text(row, "uid")));
            store.insert("pushBindings", obj("uid", me, "cid", r.need("cid")));
            return new JsonObject();
        }, "/api/push/v1/bind");

        on(r -> {
            String cid = r.need("cid");
            store.delete("pushBindings", row -> cid.equals(Store.text(row, "cid")));
            return new JsonObject();
        }, "/api/push/v1/unbind");

        on(r -> {
            String me = me(r);
            store.insert("shares", obj("uid", me, "saasId", r.p("saasId", ""), "taskSign", r.p("taskSign", ""), "at", now()));
            return obj("shareCount", store.where("shares", "uid", me).size());
        }, "/api/share/v1/info");

        on(r -> {
            JsonObject user = user(me(r));
            JsonObject ticket = store.config("kachaTicket").getAsJsonObject();
            int used = store.where("kachaShots", "uid", r.uid).size();
            int free = Math.max(0, (int) num(ticket, "freeVoucher") - used);
            ticket.addProperty("freeVoucher", free);
            ticket.addProperty("total", free + num(ticket, "vipVoucher"));
            ticket.addProperty("nickname", Store.text(user, "nickName"));
            ticket.addProperty("avatar", Store.text(user, "avatar"));
            return ticket;
        }, "/api/kacha/v1/ticket");
    }

    static int compareVersions(String a, String b) {
        String[] x = (a == null ? "0" : a.split("-")[0]).split("\\.");
        String[] y = (b == null ? "0" : b.split("-")[0]).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int u = i < x.length ? parseInt(x[i]) : 0;
            int v = i < y.length ? parseInt(y[i]) : 0;
            if (u != v) {
                return Integer.compare(u, v);
            }
        }
        return 0;
    }

    // ---------------------------------------------------------------- messages

    private void messages() {
        on(r -> {
            String me = me(r);
            if ("POST".equals(r.method) && r.p("msgType") != null) {
                int type = r.num("msgType", 0);
                for (JsonObject m : store.where("messages", "toUid", me)) {
                    if (num(m, "msgType") == type) {
                        m.addProperty("read", true);
                    }
                }
                return unread(me);
            }
            if (r.p("bizPageType") != null) {
                return unread(me);
            }
            JsonArray list = new JsonArray();
            for (int type : new int[]{1, 2}) {
                list.add(obj("msgType", type, "status", msgStatus(me, type)));
            }
            return list;
        }, "/api/message/v1/config");

        on(r -> {
            String me = me(r);
            int type = r.num("msgType", 0);
            List<JsonElement> items = new ArrayList<>();
            for (JsonObject m : store.where("messages", "toUid", me)) {
                if (type > 0 && num(m, "msgType") != type) {
                    continue;
                }
                JsonObject item = obj("msgType", num(m, "msgType"), "title", Store.text(m, "title"),
                        "content", Store.text(m, "content"), "createdAt", time(num(m, "createdAt")),
                        "jumpUrl", Store.text(m, "jumpUrl"), "imgUrl", Store.text(m, "imgUrl"),
                        "toUid", parseLong(me), "originStatus", 1, "originType", num(m, "originType"),
                        "originTypeStr", Store.text(m, "originTypeStr"), "btnTitle", Store.text(m, "btnTitle"));
                String from = Store.text(m, "fromUid");
                if (from != null) {
                    JsonObject fromUser = owner(from);
                    item.add("fromUser", obj("uid", from, "nickName", Store.text(fromUser, "nickName"),
                            "avatar", Store.text(fromUser, "avatar")));
                }
                if (Store.text(m, "imgUrl") != null) {
                    item.add("originContent", obj("img", Store.text(m, "imgUrl")));
                }
                items.add(item);
            }
            items.sort(Comparator.comparing((JsonElement e) -> Store.text(e.getAsJsonObject(), "createdAt")).reversed());
            return page(items, r, "contents");
        }, "/api/message/v1/list");

        on(r -> {
            String me = me(r);
            int status = r.num("setStatus", 1);
            int type = r.num("msgType", 0);
            for (int t : type > 0 ? new int[]{type} : new int[]{1, 2}) {
                store.delete("msgSettings", row -> me.equals(Store.text(row, "uid")) && t == num(row, "msgType"));
                store.insert("msgSettings", obj("uid", me, "msgType", t, "status", status));
            }
            return obj("msgType", type, "setStatus", status);
        }, "/api/message/v1/status/set");

        on(r -> {
            String me = me(r);
            store.delete("msgSettings", row -> me.equals(Store.text(row, "uid")));
            return new JsonObject();
        }, "/api/message/v1/status/reset");

        on(r -> {
            String me = me(r);
            return obj("cleared", store.delete("messages", row -> me.equals(Store.text(row, "toUid"))));
        }, "/api/message/v1/clear");
    }

    private int msgStatus(String uid, int type) {
        for (JsonObject row : store.where("msgSettings", "uid", uid)) {
            if (num(row, "msgType") == type) {
                return (int) num(row, "status");
            }
        }
        return 1;
    }

    private JsonObject unread(String uid) {
        int comment = 0;
        int sys = 0;
        for (JsonObject m : store.where("messages", "toUid", uid)) {
            if (!bool(m, "read")) {
                if (num(m, "msgType") == 1) {
                    comment++;
                } else {
                    sys++;
                }
            }
        }
        return obj("commentUnread", comment, "sysUnread", sys, "isShowRedDot", comment + sys > 0 ? 1 : 0,
                "myPrizeRedDotCount", 0, "setStatus", msgStatus(uid, 1));
    }

    /** Stores a message for a user: msgType 1 interactions, 2 system notices. */
    private void message(String to, String from, int type, String title, String content, String jumpUrl, String img) {
        if (to == null || to.equals(from)) {
            return;
        }
        store.insertFirst("messages", obj("id", store.newId(), "toUid", to, "fromUid", from, "msgType", type,
                "title", title, "content", content, "jumpUrl", jumpUrl, "imgUrl", img, "createdAt", now(), "read", false));
    }

    // ---------------------------------------------------------------- uploads, feedback, reports

    private void uploadsAndReports() {
        on(r -> {
            me(r);
            String id = store.newId();
            String ext = r.p("fileSubfix", "jpg").replace(".", "");
            String key = "files/" + id + "." + ext;
            store.insert("files", obj("id", id, "key", key, "size", r.p("fileSize", "0"), "md5", r.p("fileContentMd5", ""),
                    "url", baseUrl + "/upload/v1/object/shanhai/" + key, "uploaded", false));
            return obj("bucketInfo", obj("cloudId", 1, "cloudName", "local", "endpoint", baseUrl + "/upload/v1/object",
                    "region", "local", "bucketId", 1, "bucketName", "shanhai"),
                    "stsToken", obj("accessKeyId", "local", "accessKeySecret", "local", "securityToken", id,
                            "expiration", time(now() + 3_600_000L)),
                    "keyInfo", obj("id", parseLong(id), "idstr", id, "key", key));
        }, "/api/upload/v1/token/form", "/api/upload/v1/token/json");

        on(r -> {
            String me = me(r);
            String desc = r.p("problemDesc", "").trim();
            if (desc.isEmpty()) {
                throw new Fail(BAD_REQUEST, "请描述您遇到的问题");
            }
            JsonObject row = obj("id", store.newId(), "uid", me, "problemDesc", desc, "problemType", r.num("problemType", 0),
                    "logFileId", r.p("logFileId"), "createdAt", now());
            JsonElement images = r.json("upImgIds");
            row.add("upImgIds", images == null ? new JsonArray() : images);
            store.insert("feedback", row);
            return obj("id", Store.text(row, "id"));
        }, "/api/feedback/v1/submit");

        on(r -> {
            String me = me(r);
            JsonObject row = obj("id", store.newId(), "uid", me, "beReportUid", r.p("beReportUid"),
                    "reportDataId", r.need("reportDataId"), "reportDataIdType", r.num("reportDataIdType", -1),
                    "reportType", r.num("reportType", 0), "createdAt", now());
            store.insert("reports", row);
            return obj("id", Store.text(row, "id"));
        }, "/api/report/v1/submit");
    }

    /** The stored object that a PUT to the upload endpoint wrote: the bytes' URL for a file id. */
    private String fileUrl(String id) {
        JsonObject file = store.find("files", "id", id);
        if (file == null) {
            throw new Fail(NOT_FOUND, "文件不存在: " + id);
        }
        return Store.text(file, "url");
    }

    /**
     * Records the upload of an object's bytes (the upload endpoint keeps them in memory), and for a
     * picture its mean colour, which recognition compares with the antiques' colours.
     */
    public void uploaded(String key, byte[] body) {
        JsonObject file = store.find("files", "key", key);
        if (file != null) {
            file.addProperty("uploaded", true);
            file.addProperty("size", String.valueOf(body.length));
            try {
                java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(body));
                if (image != null) {
                    long red = 0, green = 0, blue = 0;
                    for (int y = 0; y < image.getHeight(); y++) {
                        for (int x = 0; x < image.getWidth(); x++) {
                            int rgb = image.getRGB(x, y);
                            red += rgb >> 16 & 0xff;
                            green += rgb >> 8 & 0xff;
                            blue += rgb & 0xff;
                        }
                    }
                    long n = (long) image.getWidth() * image.getHeight();
                    file.addProperty("meanColor", String.format("#%02X%02X%02X", red / n, green / n, blue / n));
                }
            } catch (java.io.IOException ignored) {
                // not a picture: nothing to recognise in it
            }
        }
    }

    // ---------------------------------------------------------------- channels, modules, antiques

    private void antiques() {
        on(r -> {
            String pageCode = r.p("pageCode", "mobileHome");
            JsonArray list = new JsonArray();
            for (JsonObject ch : store.where("channels", "pageCode", pageCode)) {
                list.add(ch.deepCopy());
            }
            return list;
        }, "/content/channel/v1/list");

        on(r -> modules(r.p("pageCode", "mobileHome"), r.p("channelId"), r),
                "/content/channel/v1/modules", "/content/module/v1/list", "/content/module/v1/home", "/content/module/v1/page");

        on(r -> {
            JsonArray all = modules(r.p("pageCode", "mobileHome"), r.p("channelId"), r);
            List<JsonElement> list = new ArrayList<>();
            all.forEach(list::add);
            return page(list, r, "contents");
        }, "/content/channel/v2/modules");

        on(r -> {
            // A showroom is asked for with its owner's uid, or with none for the signed-in user's
            // own (the game's); the library's feed always asks for a page.
            String owner = r.p("ownerUid");
            if (owner != null || r.p("page") == null) {
                return showroom(owner != null ? owner : me(r));
            }
            Predicate<JsonObject> test = a -> match(a, "categoryId", r.p("categoryId"))
                    && match(a, "eraId", r.p("eraId")) && match(a, "museumId", r.p("museumId", r.p("listId")))
                    && match(a, "materialTag", r.p("materialMergeTag")) && match(a, "periodTag", r.p("periodMergeTag"))
                    && (!"1".equals(r.p("is3D")) || bool(a, "is3D"));
            return antiqueFeed(store.where("antiques", test), r);
        }, "/content/collection/v1/list");

        on(r -> {
            JsonObject bean = obj("categoryItems", labels("categories", true), "eraItems", labels("eras", true),
                    "materialTag", tags("materials"), "periodTag", tags("periods"), "tags", tags("antiqueTags"),
                    "idType", 1, "showLevel", 2);
            JsonArray list = new JsonArray();
            list.add(bean.deepCopy());
            bean.add("list", list);
            return bean;
        }, "/content/collection/v1/categories");

        on(r -> {
            List<String> tags = r.p("tags") == null ? Collections.emptyList() : Arrays.asList(r.p("tags").split(","));
            return antiqueFeed(store.where("antiques", a -> match(a, "categoryId", r.p("categoryId"))
                    && match(a, "eraId", r.p("eraId")) && containsAll(Store.text(a, "tags"), tags)), r);
        }, "/content/collection/v1/tagSearch");

        on(r -> {
            JsonObject module = store.find("modules", "moduleId", r.p("moduleId", ""));
            List<JsonObject> all = new ArrayList<>(store.rows("antiques"));
            Collections.shuffle(all, random);
            JsonArray items = new JsonArray();
            for (JsonObject a : all.subList(0, Math.min(4, all.size()))) {
                items.add(antiqueRecommend(a, r.uid));
            }
            return obj("contents", items, "extra", module == null || !module.has("extra") ? new JsonObject() : module.get("extra").deepCopy());
        }, "/content/collection/v1/recommend/change");

        on(r -> {
            String id = r.p("collectionId");
            if (id == null) {
                // The home page's story feed (HomeStoryFeedResponse): the stories and the antiques they tell of.
                List<JsonElement> items = new ArrayList<>();
                for (JsonObject p : store.where("posts", p -> num(p, "feedType") == 6 && visible(p, r.uid))) {
                    JsonObject a = store.find("antiques", "collectionId", Store.text(p, "collectionIds"));
                    items.add(obj("itemId", Store.text(p, "id"), "title", Store.text(p, "title"), "subTitle", Store.text(p, "content"),
                            "image", Store.text(firstImage(p), "url"), "jumpUrl", "dm://artifact_story_detail?threadId=" + Store.text(p, "id"),
                            "collectionId", a == null ? null : Store.text(a, "collectionId"),
                            "collectionTitle", a == null ? null : Store.text(a, "title"), "isLarge", items.isEmpty() ? 1 : 0, "params", ""));
                }
                return page(items, r, "contents");
            }
            antique(id);
            List<JsonElement> groups = new ArrayList<>();
            List<JsonObject> stories = store.where("posts", p -> hasId(Store.text(p, "collectionIds"), id) && visible(p, r.uid));
            if (!stories.isEmpty()) {
                JsonArray conts = new JsonArray();
                for (JsonObject p : stories) {
                    JsonObject view = postView(p, r.uid);
                    JsonObject image = firstImage(p);
                    conts.add(obj("id", Store.text(p, "id"), "contTitle", Store.text(p, "title"),
                            "contDesc", Store.text(p, "content"), "jumpUrl", postJump(p),
                            "praiseNum", num(view, "upCount"), "commentNum", num(view, "commentCount"),
                            "isUp", bool(view, "isUp"), "ccUser", obj("uid", Store.text(p, "uid"),
                                    "nickName", Store.text(owner(Store.text(p, "uid")), "nickName"),
                                    "avatar", Store.text(owner(Store.text(p, "uid")), "avatar")),
                            "shareInfo", view.get("shareInfo"),
                            "contFiles", obj("fileType", 1, "fileContent", strings(Store.text(image, "url")),
                                    "imgFiles", array(Collections.singletonList(obj("id", Store.text(image, "id"), "url", Store.text(image, "url")))))));
                }
                groups.add(obj("ccTitle", "相关故事", "ccDesc", "", "ccType", 1, "jumpUrl", "", "ccConts", conts));
            }
            return page(groups, r, "contents");
        }, "/content/collection/v1/story/feeds");

        on(r -> {
            String me = me(r);
            String id = r.need("collectionId");
            antique(id);
            store.insert("kachaShots", obj("uid", me, "collectionId", id, "fileId", r.p("fileId"), "title", r.p("title", ""), "at", now()));
            store.set("likes", obj("asType", "1", "asId", id, "uid", me), true);
            return obj("collectionId", id);
        }, "/content/collection/v1/add");

        on(r -> {
            String me = me(r);
            List<JsonObject> records = store.where("readRecords", "uid", me);
            JsonObject last = records.isEmpty() ? null : antique(Store.text(records.get(records.size() - 1), "collectionId"));
            int minutes = records.size() * 3;
            return obj("title", last == null ? "开始你的观展之旅" : Store.text(last, "title"),
                    "contentImage", last == null ? null : Store.text(last.getAsJsonObject("image"), "url"),
                    "jumpUrl", last == null ? "" : relicJump(last), "viewNum", records.size(),
                    "viewTimeHour", minutes / 60, "viewTimeMinute", minutes % 60, "isLogin", 1, "type", 4001,
                    "itemId", last == null ? "" : Store.text(last, "collectionId"), "moduleType", 4001);
        }, "/content/collection/v1/readRecord");

        on(r -> {
            String id = r.need("collectionId");
            JsonObject a = antique(id);
            JsonArray list = new JsonArray();
            for (JsonObject audio : store.where("audios", "collectionId", id)) {
                JsonObject o = owner(Store.text(audio, "uid"));
                list.add(obj("audioId", Store.text(audio, "audioId"), "audioName", Store.text(audio, "audioName"),
                        "audioTimbreStyle", Store.text(audio, "audioTimbreStyle"), "audioDuration", num(audio, "audioDuration"),
                        "fileUrl", Store.text(audio, "fileUrl"), "audioType", num(audio, "audioType"),
                        "collectionId", id, "uid", Store.text(audio, "uid"), "audioUser", Store.text(o, "nickname"),
                        "jumpUrl", relicJump(a), "collection", obj("collectionId", id, "title", Store.text(a, "title"),
                                "museumId", Store.text(a, "museumId"), "museumName", museumName(Store.text(a, "museumId")))));
            }
            return list;
        }, "/content/collection/v1/aiAudio");

        on(r -> {
            String id = r.need("collectionId");
            JsonObject first = antique(id);
            if (r.uid != null && r.num("page", 1) == 1) {
                store.insert("readRecords", obj("uid", r.uid, "collectionId", id, "at", now()));
            }
            List<JsonElement> details = new ArrayList<>();
            details.add(antiqueDetail(first, r.uid));
            for (JsonObject a : store.rows("antiques")) {
                if (a != first && (match(a, "categoryId", Store.text(first, "categoryId"))
                        || match(a, "museumId", Store.text(first, "museumId")))) {
                    details.add(antiqueDetail(a, r.uid));
                }
            }
            return page(details, r, "contents");
        }, "/content/collection/v1/feed");

        on(r -> {
            List<JsonElement> days = new ArrayList<>();
            String today = day(now());
            boolean preview = "1".equals(r.p("preview"));
            for (JsonObject d : store.rows("dailies")) {
                if (preview || Store.text(d, "collectionDate").compareTo(today) <= 0) {
                    days.add(dailyView(d));
                }
            }
            days.sort(Comparator.comparing(e -> Store.text(e.getAsJsonObject(), "collectionDate")));
            if (!"asc".equals(r.p("order")) && !"1".equals(r.p("order"))) {
                Collections.reverse(days);
            }
            String from = r.p("collectionDate");
            if (from != null) {
                int start = 0;
                for (int i = 0; i < days.size(); i++) {
                    if (from.equals(Store.text(days.get(i).getAsJsonObject(), "collectionDate"))) {
                        start = i;
                    }
                }
                days = days.subList(start, days.size());
            }
            return page(days, r, "contents");
        }, "/content/daily/v1/list");

        on(r -> {
            String date = r.p("collectionDate", day(now()));
            JsonObject d = store.find("dailies", "collectionDate", date);
            if (d == null) {
                throw new Fail(NOT_FOUND, "这一天还没有文物");
            }
            return dailyView(d);
        }, "/content/daily/v1/detail");

        on(r -> {
            String today = day(now());
            JsonObject best = null;
            for (JsonObject d : store.rows("dailies")) {
                String date = Store.text(d, "collectionDate");
                if (date.compareTo(today) <= 0 && (best == null || date.compareTo(Store.text(best, "collectionDate")) > 0)) {
                    best = d;
                }
            }
            if (best == null) {
                throw new Fail(NOT_FOUND, "还没有每日文物");
            }
            return dailyView(best);
        }, "/content/daily/v1/today");

        on(r -> {
            String id = r.need("fileId");
            JsonObject file = store.find("files", "id", id);
            if (file == null) {
                throw new Fail(NOT_FOUND, "图片不存在");
            }
            // Recognition: the antique whose colour is nearest to the shot's mean colour.
            String mean = Store.text(file, "meanColor");
            if (mean == null) {
                throw new Fail(BAD_REQUEST, "没有认出这件文物");
            }
            JsonObject a = null;
            int best = Integer.MAX_VALUE;
            for (JsonObject candidate : store.rows("antiques")) {
                String code = Store.text(candidate, "colorCode");
                if (code != null && code.length() == 7) {
                    int shot = Integer.parseInt(mean.substring(1), 16), own = Integer.parseInt(code.substring(1), 16), d = 0;
                    for (int shift = 0; shift <= 16; shift += 8) {
                        int c = (shot >> shift & 0xff) - (own >> shift & 0xff);
                        d += c * c;
                    }
                    if (d < best) {
                        best = d;
                        a = candidate;
                    }
                }
            }
            if (a == null) {
                throw new Fail(BAD_REQUEST, "没有认出这件文物");
            }
            String taskId = store.newId();
            store.insert("kachaShots", obj("uid", r.uid, "fileId", id, "collectionId", Store.text(a, "collectionId"), "taskId", taskId, "at", now()));
            return obj("id", Store.text(a, "collectionId"), "collectionId", Store.text(a, "collectionId"), "taskId", taskId,
                    "title", Store.text(a, "title"), "jumpUrl", relicJump(a), "imgUrl", Store.text(file, "url"),
                    "shotTime", time(now()), "fontColor", "#FFFFFF", "bgColor", "#3A2E24", "templateId", "1", "sticker", new JsonArray());
        }, "/content/kacha/v1/recognize");

        on(r -> {
            String id = r.need("fileId");
            return obj("imgUrl", fileUrl(id));
        }, "/content/kacha/v1/cutout");
    }

    /** The modules of a page, each with its contents, read from the seed or built from its source. */
    private JsonArray modules(String pageCode, String channelId, Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject m : store.where("modules", "pageCode", pageCode)) {
            if (channelId != null && Store.text(m, "channelId") != null && !channelId.equals(Store.text(m, "channelId"))) {
                continue;
            }
            JsonObject bean = obj("moduleId", num(m, "moduleId"), "moduleType", num(m, "moduleType"),
                    "moduleName", Store.text(m, "moduleName"), "channelId", num(m, "channelId"), "hasNext", false);
            if (m.has("extra")) {
                bean.add("extra", m.get("extra").deepCopy());
            }
            bean.add("contents", moduleContents(m, r));
            list.add(bean);
        }
        return list;
    }

    private JsonElement moduleContents(JsonObject m, Req r) {
        String source = Store.text(m, "source");
        int type = (int) num(m, "moduleType");
        if (source == null) {
            return m.has("contents") ? m.get("contents").deepCopy() : new JsonArray();
        }
        JsonArray items = new JsonArray();
        switch (source) {
            case "antiques":
                for (JsonObject a : store.rows("antiques")) {
                    items.add(antiqueRecommend(a, r.uid));
                }
                break;
            case "museums":
                for (JsonObject museum : store.rows("museums")) {
                    items.add(museumRecommend(museum, type));
                }
                break;
            case "topics":
                for (JsonObject t : store.rows("topics")) {
                    items.add(obj("itemId", Store.text(t, "topicId"), "title", "#" + Store.text(t, "topicName"),
                            "subTitle", Store.text(t, "desc"), "contentImage", Store.text(t, "topicCover"),
                            "jumpUrl", topicJump(t), "moduleType", type, "itemType", 7, "tags", ""));
                }
                break;
            case "stories":
                for (JsonObject p : store.where("posts", p -> num(p, "feedType") == 6 && visible(p, r.uid))) {
                    JsonObject image = firstImage(p);
                    items.add(obj("itemId", Store.text(p, "id"), "title", Store.text(p, "title"), "subTitle", Store.text(p, "content"),
                            "contentImage", Store.text(image, "url"), "image", Store.text(image, "url"),
                            "jumpUrl", "dm://artifact_story_detail?threadId=" + Store.text(p, "id"), "moduleType", type));
                }
                break;
            case "readRecord":
                if (r.uid != null) {
                    items.add(handleInner("/content/collection/v1/readRecord", r));
                }
                break;
            case "playlists":
                // ItemPlanPlaylist: the module's link to all playlists and the playlists themselves.
                JsonObject plan = m.has("contents") ? m.getAsJsonObject("contents").deepCopy() : new JsonObject();
                for (JsonObject p : store.rows("playlists")) {
                    items.add(playlistView(p, r.uid));
                }
                plan.add("playlists", items);
                return plan;
            default:
                throw new Fail(500, "unknown module source " + source);
        }
        return items;
    }

    private JsonElement handleInner(String path, Req r) {
        return routes.get(path).handle(r);
    }

    private JsonObject antique(String id) {
        JsonObject a = store.find("antiques", "collectionId", id);
        if (a == null) {
            throw new Fail(NOT_FOUND, "藏品不存在");
        }
        return a;
    }

    private String museumName(String museumId) {
        JsonObject museum = store.find("museums", "museumId", museumId);
        return museum == null ? "" : Store.text(museum, "museumName");
    }

    static String relicJump(JsonObject a) {
        return "dm://relic?id=" + Store.text(a, "collectionId");
    }

    /** FeedDataBean of an antique: the image card of the two-column feeds. */
    private JsonObject antiqueCard(JsonObject a) {
        JsonObject image = a.getAsJsonObject("image").deepCopy();
        image.addProperty("id", Store.text(a, "collectionId"));
        String id = Store.text(a, "collectionId");
        return obj("type", 9001, "id", id, "artifactId", id, "contentId", id, "itemType", 9001,
                "collectInfo", obj("id", id, "title", Store.text(a, "title"), "image", image, "jumpUrl", relicJump(a),
                        "tags", Store.text(a, "tags"), "params", "", "fileTags", bool(a, "is3D") ? 1 : 0));
    }

    /** ModuleDataBean holding one page of antique cards. */
    private JsonObject antiqueFeed(List<JsonObject> antiques, Req r) {
        List<JsonElement> cards = new ArrayList<>();
        for (JsonObject a : antiques) {
            cards.add(antiqueCard(a));
        }
        return feedModule(cards, r);
    }

    private JsonObject feedModule(List<JsonElement> cards, Req r) {
        JsonObject page = page(cards, r, "contents");
        page.addProperty("moduleId", r.num("moduleId", 0));
        page.addProperty("moduleType", 1001);
        JsonArray contents = page.getAsJsonArray("contents");
        page.addProperty("lastSeeId", contents.size() == 0 ? "" : Store.text(contents.get(contents.size() - 1).getAsJsonObject(), "id"));
        return page;
    }

    private JsonObject antiqueRecommend(JsonObject a, String viewer) {
        String id = Store.text(a, "collectionId");
        return obj("collectionId", id, "itemId", id, "title", Store.text(a, "title"),
                "subTitle", museumName(Store.text(a, "museumId")), "tags", Store.text(a, "tags"),
                "contentImage", Store.text(a.getAsJsonObject("image"), "url"), "bgColor", Store.text(a.getAsJsonObject("image"), "bgColor"),
                "jumpUrl", relicJump(a), "isFavoritor", viewer != null && store.has("likes", obj("asType", "1", "asId", id, "uid", viewer)) ? 1 : 0,
                "itemType", 1, "type", "collection", "moduleType", 1003);
    }

    private JsonObject museumRecommend(JsonObject museum, int moduleType) {
        String id = Store.text(museum, "museumId");
        JsonArray collections = new JsonArray();
        List<JsonObject> antiques = store.where("antiques", "museumId", id);
        for (JsonObject a : antiques) {
            collections.add(obj("collectionId", Store.text(a, "collectionId"), "itemId", Store.text(a, "collectionId"),
                    "image", Store.text(a.getAsJsonObject("image"), "url"), "jumpUrl", relicJump(a), "itemType", 1));
        }
        return obj("museumId", id, "itemId", id, "title", Store.text(museum, "museumName"), "location", Store.text(museum, "location"),
                "contentImage", Store.text(museum, "image"), "collectionNumber", String.valueOf(antiques.size()),
                "jumpUrl", "dm://artifactLibrary?museumId=" + id + "&museumTitle=" + URLEncoder.encode(Store.text(museum, "museumName"), StandardCharsets.UTF_8), "jumpAllUrl", "dm://all_museums?pageCode=museumOrder&channelId=4", "tags", Store.text(museum, "tags"),
                "collectionInfo", collections, "itemType", 2, "moduleType", moduleType);
    }

    /** CollectionDetail: the antique's page, with its likes and comments counted from the store. */
    private JsonObject antiqueDetail(JsonObject a, String viewer) {
        String id = Store.text(a, "collectionId");
        JsonObject image = a.getAsJsonObject("image");
        JsonArray files = new JsonArray();
        JsonArray imgFiles = new JsonArray();
        JsonArray urls = new JsonArray();
        JsonArray images = a.has("images") ? a.getAsJsonArray("images") : array(Collections.singletonList(image));
        for (JsonElement e : images) {
            JsonObject img = e.getAsJsonObject();
            imgFiles.add(obj("url", Store.text(img, "url"), "w", num(img, "w"), "h", num(img, "h"), "id", id, "bgColor", Store.text(img, "bgColor")));
            urls.add(Store.text(img, "url"));
        }
        if (bool(a, "is3D")) {
            // A 3D antique's model comes first, so its page opens on the model.
            JsonArray model = new JsonArray();
            model.add(baseUrl + "/upload/v1/object/shanhai/seed/antique-" + id + ".glb");
            files.add(obj("fileType", 3, "fileContent", model));
        }
        files.add(obj("fileType", 1, "fileContent", urls, "imgFiles", imgFiles));
        JsonArray audios = new JsonArray();
        for (JsonObject audio : store.where("audios", "collectionId", id)) {
            audios.add(obj("url", Store.text(audio, "fileUrl"), "audioName", Store.text(audio, "audioName"),
                    "duration", num(audio, "audioDuration"), "audioType", num(audio, "audioType")));
        }
        JsonArray publishes = new JsonArray();
        for (JsonObject p : store.where("posts", p -> hasId(Store.text(p, "collectionIds"), id) && visible(p, viewer))) {
            publishes.add(obj("publishId", Store.text(p, "id"), "publishName", Store.text(p, "title"),
                    "publishCover", Store.text(firstImage(p), "url"), "jumpUrl", postJump(p), "label", "故事", "publishAmount", 1));
        }
        return obj("collectionId", id, "title", Store.text(a, "title"), "museumId", Store.text(a, "museumId"),
                "collectNum", likes("1", id, a), "commentNum", store.where("comments", "threadId", id).size(),
                "isCollect", viewer != null && store.has("likes", obj("asType", "1", "asId", id, "uid", viewer)) ? 1 : 0,
                "collectionSize", Store.text(a, "size"), "weight", Store.text(a, "weight"),
                "collectionPeriod", Store.text(a, "era"), "material", Store.text(a, "material"),
                "collectionDesc", Store.text(a, "desc"), "category", Store.text(a, "category"), "colorCode", Store.text(a, "colorCode"),
                "copyright", museumName(Store.text(a, "museumId")), "tags", Store.text(a, "tags"), "hasFileTags", 0,
                "coverImg", obj("url", Store.text(image, "url"), "width", num(image, "w"), "height", num(image, "h")),
                "collectionFiles", files, "audioFiles", audios, "publishes", publishes, "coCreateFlag", 1,
                "shareInfo", obj("title", Store.text(a, "title"), "desc", museumName(Store.text(a, "museumId")),
                        "img", Store.text(image, "url"), "url", baseUrl + "/portal/h5/share?collectionId=" + id));
    }

    private JsonObject dailyView(JsonObject d) {
        JsonObject a = antique(Store.text(d, "collectionId"));
        String date = Store.text(d, "collectionDate");
        String[] ymd = date.split("-");
        return obj("collectionId", Store.text(a, "collectionId"), "collectionName", Store.text(a, "title"),
                "listImage", Store.text(d, "listImage") != null ? Store.text(d, "listImage") : Store.text(a.getAsJsonObject("image"), "url"),
                "collectionDate", date, "year", parseInt(ymd[0]), "month", parseInt(ymd[1]), "day", parseInt(ymd[2]),
                "backgroundImage", Store.text(d, "backgroundImage"), "fontColor", Store.text(d, "fontColor"),
                "leftImage", Store.text(d, "leftImage"), "rightImage", Store.text(d, "rightImage"),
                "qrShareUrl", baseUrl + "/portal/h5/share?collectionId=" + Store.text(a, "collectionId"),
                "jumpUrl", relicJump(a), "jumpType", "1");
    }

    private JsonArray labels(String table, boolean withAll) {
        JsonArray list = new JsonArray();
        if (withAll) {
            list.add(obj("id", 0, "title", "全部", "isAll", 1));
        }
        for (JsonObject row : store.rows(table)) {
            list.add(obj("id", num(row, "id"), "title", Store.text(row, "title"), "isAll", 0));
        }
        return list;
    }

    private JsonArray tags(String table) {
        JsonArray list = new JsonArray();
        for (JsonObject row : store.rows(table)) {
            list.add(obj("tagId", Store.text(row, "tagId"), "tagName", Store.text(row, "tagName"), "tagImg", Store.text(row, "tagImg")));
        }
        return list;
    }

    // ---------------------------------------------------------------- museums, showrooms, playlists

    private void museumsAndPlaylists() {
        on(r -> {
            String side = r.p("id");
            Map<String, JsonArray> byInitial = new LinkedHashMap<>();
            List<JsonObject> museums = new ArrayList<>(store.rows("museums"));
            museums.sort(Comparator.comparing(m -> Store.text(m, "initial")));
            for (JsonObject m : museums) {
                if (side != null && !side.equals(Store.text(m, "sideId"))) {
                    continue;
                }
                byInitial.computeIfAbsent(Store.text(m, "initial"), k -> new JsonArray())
                        .add(obj("tagId", Store.text(m, "museumId"), "tagName", Store.text(m, "museumName"), "tagImg", Store.text(m, "image")));
            }
            JsonArray initials = new JsonArray();
            JsonArray groups = new JsonArray();
            for (Map.Entry<String, JsonArray> e : byInitial.entrySet()) {
                initials.add(e.getKey());
                groups.add(obj("initial", e.getKey(), "title", e.getKey(), "museumInfo", e.getValue()));
            }
            // The same list serves the booking page (ChannelMuseumOrderBean): its places and its items,
            // each with the booking address that its appointType opens (a mini-program path or a web page).
            JsonArray items = new JsonArray();
            JsonArray places = new JsonArray();
            List<String> provinces = new ArrayList<>();
            for (JsonObject m : museums) {
                items.add(obj("id", Store.text(m, "museumId"), "museumName", Store.text(m, "museumName"), "museumImg", Store.text(m, "image"),
                        "appointType", num(m, "appointType"), "province", Store.text(m, "province"), "city", Store.text(m, "city"),
                        "jumpUserId", Store.text(m, "jumpUserId"), "jumpURL", Store.text(m, "bookingUrl")));
                if (!provinces.contains(Store.text(m, "province"))) {
                    provinces.add(Store.text(m, "province"));
                    places.add(obj("labelName", Store.text(m, "province"), "labelType", 1));
                }
            }
            return obj("initialList", initials, "museumTag", groups, "items", items, "addrLabel", places);
        }, "/content/museum/v1/list");

        on(r -> {
            JsonArray list = new JsonArray();
            for (JsonObject s : store.rows("museumSides")) {
                list.add(s.deepCopy());
            }
            return obj("list", list);
        }, "/content/museum/v1/side");

        on(r -> {
            JsonArray list = new JsonArray();
            for (JsonObject museum : store.rows("museums")) {
                list.add(museumRecommend(museum, 1004));
            }
            return list;
        }, "/content/museum/v1/recommend");

        on(r -> {
            JsonObject user = user(me(r));
            if (r.p("museumName") != null) {
                user.addProperty("museumName", r.p("museumName"));
            }
            if (r.json("voiceFileId") != null) {
                // An empty file id deletes the museum's voice.
                String file = r.p("voiceFileId");
                user.addProperty("voiceUrl", file == null ? "" : fileUrl(file));
                user.addProperty("voiceDuration", file == null ? 0 : r.num("voiceDuration", 0));
            }
            return userView(r.uid, r.uid, true).get("userMuseum");
        }, "/content/museum/v1/update");

        on(r -> {
            String me = me(r);
            String id = r.need("collectionId");
            antique(id);
            int sort = r.num("exhSort", 0);
            store.delete("showrooms", row -> me.equals(Store.text(row, "uid")) && (sort == num(row, "exhSort") || id.equals(Store.text(row, "collectionId"))));
            store.insert("showrooms", obj("uid", me, "collectionId", id, "exhSort", sort));
            return showroom(me);
        }, "/content/museum/v1/putAntique");

        on(r -> {
            String me = me(r);
            List<JsonElement> list = new ArrayList<>();
            for (JsonObject like : store.where("likes", l -> me.equals(Store.text(l, "uid")) && "1".equals(Store.text(l, "asType")))) {
                JsonObject a = store.find("antiques", "collectionId", Store.text(like, "asId"));
                if (a != null) {
                    list.add(userAntique(a, me));
                }
            }
            return page(list, r, "contents");
        }, "/content/museum/v1/user/antiques");

        on(r -> {
            String me = me(r);
            List<JsonElement> list = new ArrayList<>();
            for (JsonObject row : store.where("showrooms", "uid", me)) {
                list.add(userAntique(antique(Store.text(row, "collectionId")), me));
            }
            return page(list, r, "contents");
        }, "/content/museum/v1/user/shows");

        on(r -> {
            JsonObject playlist = store.find("playlists", "id", r.need("playlistId"));
            if (playlist == null) {
                throw new Fail(NOT_FOUND, "播单不存在");
            }
            JsonObject view = playlistView(playlist, r.uid);
            List<JsonElement> chapters = new ArrayList<>();
            chapters.add(view.get("playlistChapter"));
            JsonObject page = page(chapters, r, "chapters");
            page.add("playlist", view);
            return page;
        }, "/content/playlist/v1/detail");

        on(r -> {
            List<JsonElement> list = new ArrayList<>();
            for (JsonObject p : store.where("playlists", p -> match(p, "activityId", r.p("activityId")))) {
                list.add(playlistView(p, r.uid));
            }
            return page(list, r, "contents");
        }, "/content/playlist/v1/top");

        on(r -> {
            JsonObject post = post(r.need("id"), r.uid);
            JsonObject view = postView(post, r.uid);
            // A story's page reads its content as the JSON array of its paragraphs.
            if (post.has("paragraphs")) {
                view.addProperty("content", post.get("paragraphs").toString());
            }
            return view;
        }, "/content/story/v1/detail");

        on(r -> {
            String id = r.p("feedId", r.p("id"));
            JsonArray list = new JsonArray();
            for (JsonObject p : store.where("posts", p -> num(p, "feedType") == 6 && !Store.text(p, "id").equals(id) && visible(p, r.uid))) {
                JsonObject image = firstImage(p);
                list.add(obj("feedId", Store.text(p, "id"), "title", Store.text(p, "title"), "subTitle", Store.text(p, "content"),
                        "cover", image, "jumpUrl", "dm://artifact_story_detail?threadId=" + Store.text(p, "id")));
            }
            return obj("contents", list);
        }, "/content/story/v1/recommend");
    }

    private JsonObject showroom(String uid) {
        // Booth N is the list's N-th entry (exhSort N), as the showroom and the game read it; a booth
        // without an antique before the last shown one is an empty entry.
        List<JsonObject> rows = store.where("showrooms", "uid", uid);
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            while (list.size() < num(row, "exhSort")) {
                list.add(obj("exhId", "", "exhSort", list.size() + 1, "position", list.size() + 1));
            }
        }
        for (JsonObject row : rows) {
            JsonObject a = antique(Store.text(row, "collectionId"));
            list.set((int) num(row, "exhSort") - 1, obj("exhId", Store.text(a, "collectionId"), "exhName", Store.text(a, "title"),
                    "exhImg", Store.text(a.getAsJsonObject("image"), "url"), "exhSort", num(row, "exhSort"),
                    "position", num(row, "exhSort"), "jumpUrl", relicJump(a)));
        }
        JsonObject bean = obj("contents", list);
        bean.add("list", list);
        return bean;
    }

    private JsonObject userAntique(JsonObject a, String uid) {
        String id = Store.text(a, "collectionId");
        JsonObject card = antiqueCard(a);
        return obj("id", id, "collectionId", id, "collectionName", Store.text(a, "title"),
                "collectionImg", Store.text(a.getAsJsonObject("image"), "url"), "relationName", museumName(Store.text(a, "museumId")),
                "showState", store.has("showrooms", obj("uid", uid, "collectionId", id)) ? 1 : 0,
                "jumpUrl", relicJump(a), "collectInfo", card.get("collectInfo"));
    }

    private JsonObject playlistView(JsonObject p, String viewer) {
        String id = Store.text(p, "id");
        JsonObject owner = owner(Store.text(p, "uid"));
        JsonArray works = new JsonArray();
        for (JsonElement postId : p.getAsJsonArray("postIds")) {
            JsonObject post = store.find("posts", "id", postId.getAsString());
            if (post == null || !visible(post, viewer)) {
                continue;
            }
            JsonObject view = postView(post, viewer);
            JsonObject video = post.has("video") ? post.getAsJsonObject("video") : new JsonObject();
            works.add(obj("postId", Store.text(post, "id"), "title", Store.text(post, "title"), "videoId", Store.text(video, "videoId"),
                    "itemType", num(post, "feedType") == 4 ? 1 : 2, "chapterId", id + "-1", "workCover", Store.text(firstImage(post), "url"),
                    "jumpUrl", num(post, "feedType") == 4 ? videoJump(post) : postJump(post), "owner", view.get("owner"),
                    "upCount", num(view, "upCount"), "isUp", bool(view, "isUp"),
                    "workNum", works.size() + 1, "screenMode", 1, "followStatus", num(view, "followStatus"),
                    "titleTxt", Store.text(post, "title"), "workDesc", Store.text(post, "content")));
        }
        JsonObject chapter = obj("id", id + "-1", "textTitle", Store.text(p, "title"), "picTitle", "", "chapterColor",
                Store.text(p, "playlistColor"), "hasNextChapter", false, "playlistWorks", works);
        return obj("id", id, "title", Store.text(p, "title"), "coverImg", Store.text(p, "coverImg"), "backImg", Store.text(p, "backImg"),
                "playlistDesc", Store.text(p, "playlistDesc"), "owner", owner, "upCount", likes("19", id, p),
                "isUp", viewer != null && store.has("likes", obj("asType", "19", "asId", id, "uid", viewer)),
                "workCnt", works.size(), "playlistChapter", chapter, "followStatus", followStatus(viewer, Store.text(p, "uid")),
                "jumpUrl", "dm://playlist_detail?id=" + id, "playlistColor", Store.text(p, "playlistColor"), "superscript", "",
                "shareInfo", obj("title", Store.text(p, "title"), "desc", Store.text(p, "playlistDesc"), "img", Store.text(p, "coverImg"),
                        "url", baseUrl + "/portal/h5/share?playlistId=" + id));
    }

    // ---------------------------------------------------------------- search

    private void search() {
        on(r -> {
            String q = r.p("q", "");
            JsonArray items = new JsonArray();
            if (q.isEmpty()) {
                for (JsonObject w : store.rows("hotWords")) {
                    items.add(obj("name", Store.text(w, "name")));
                }
            } else {
                for (JsonObject a : store.rows("antiques")) {
                    if (Store.text(a, "title").contains(q)) {
                        items.add(obj("name", Store.text(a, "title")));
                    }
                }
                for (JsonObject t : store.rows("topics")) {
                    if (Store.text(t, "topicName").contains(q)) {
                        items.add(obj("name", Store.text(t, "topicName")));
                    }
                }
            }
            return obj("allSize", items.size(), "items", items);
        }, "/content/search/v1/recommend");

        on(r -> {
            String q = r.need("q");
            JsonArray groups = new JsonArray();
            JsonArray antiques = new JsonArray();
            for (JsonObject a : searchAntiques(q)) {
                antiques.add(obj("ComplexSearchType", 1, "collectionItem", antiqueCard(a)));
            }
            JsonArray videos = new JsonArray();
            JsonArray feeds = new JsonArray();
            for (JsonObject p : searchPosts(q, r.uid)) {
                (num(p, "feedType") == 4 ? videos : feeds).add(obj("ComplexSearchType", num(p, "feedType") == 4 ? 2 : 3,
                        "feedItem", postView(p, r.uid)));
            }
            if (antiques.size() > 0) {
                groups.add(obj("title", "藏品", "type", "collection", "list", antiques));
            }
            if (videos.size() > 0) {
                groups.add(obj("title", "视频", "type", "video", "list", videos));
            }
            if (feeds.size() > 0) {
                groups.add(obj("title", "图文", "type", "feed", "list", feeds));
            }
            return obj("list", groups);
        }, "/content/search/v1/all");

        on(r -> antiqueFeed(searchAntiques(r.need("q")), r), "/content/search/v1/antique");

        on(r -> {
            boolean video = r.path.endsWith("video");
            List<JsonElement> list = new ArrayList<>();
            for (JsonObject p : searchPosts(r.need("q"), r.uid)) {
                if ((num(p, "feedType") == 4) == video) {
                    list.add(postView(p, r.uid));
                }
            }
            return page(list, r, "contents");
        }, "/content/search/v1/image", "/content/search/v1/video");

        // The publish pages' antique search: the antiques that match, as cards that it hands back.
        on(r -> antiqueFeed(searchAntiques(r.need("q")), r), "/content/search/v1/feeds");

        on(r -> {
            String me = r.p("targetUid", r.uid);
            if (me == null) {
                throw new Fail(NOT_SIGNED_IN, "请先登录");
            }
            List<JsonElement> cards = new ArrayList<>();
            String path = r.path;
            String asType = path.endsWith("/antiques") ? "1" : path.endsWith("/creations") ? "6" : "19";
            for (JsonObject like : store.where("likes", l -> me.equals(Store.text(l, "uid")) && asType.equals(Store.text(l, "asType")))) {
                String id = Store.text(like, "asId");
                if ("1".equals(asType) && store.find("antiques", "collectionId", id) != null) {
                    cards.add(antiqueCard(antique(id)));
                } else if ("6".equals(asType) && store.find("diyWorks", "id", id) != null) {
                    cards.add(diyCard(store.find("diyWorks", "id", id), r.uid));
                } else if ("19".equals(asType) && store.find("playlists", "id", id) != null) {
                    cards.add(obj("type", 2, "id", id, "feedPlaylistDataBean", playlistView(store.find("playlists", "id", id), r.uid)));
                }
            }
            return feedModule(cards, r);
        }, "/content/collect/v1/antiques", "/content/collect/v1/creations", "/content/collect/v1/playlists",
                "/content/collect/v1/playlists/user");
    }

    private List<JsonObject> searchAntiques(String q) {
        return store.where("antiques", a -> contains(a, q, "title", "desc", "tags", "era", "category")
                || museumName(Store.text(a, "museumId")).contains(q));
    }

    private List<JsonObject> searchPosts(String q, String viewer) {
        return newest(store.where("posts", p -> visible(p, viewer) && contains(p, q, "title", "content")));
    }

    // ---------------------------------------------------------------- feeds

    private void feeds() {
        // The video pager (VideoFeedItem): ForumFeedBean items of video posts.
        on(r -> {
            String path = r.path;
            Predicate<JsonObject> test;
            if (path.endsWith("/user/list")) {
                String target = r.need("targetUid");
                test = p -> target.equals(Store.text(p, "uid"));
            } else if (path.endsWith("/collection/list")) {
                String collection = r.p("collectionId");
                JsonObject playlist = collection == null ? null : store.find("playlists", "id", collection);
                test = playlist != null ? p -> playlist.getAsJsonArray("postIds").contains(new JsonPrimitive(Store.text(p, "id")))
                        : p -> hasId(Store.text(p, "collectionIds"), collection);
            } else if (path.endsWith("/activity/list")) {
                String activity = r.p("activityId");
                test = p -> match(p, "activityId", activity);
            } else {
                test = p -> num(p, "feedType") == 4;
            }
            List<JsonObject> posts = newest(store.where("posts", p -> visible(p, r.uid) && test.test(p)));
            String first = r.p("id", r.p("targetFeedId", r.p("postId", r.p("workId"))));
            posts.sort(Comparator.comparing((JsonObject p) -> !Store.text(p, "id").equals(first)));
            List<JsonElement> list = new ArrayList<>();
            for (JsonObject p : posts) {
                list.add(postView(p, r.uid));
            }
            return page(list, r, "contents");
        }, "/community/feed/v1/list", "/community/feed/v1/video/list", "/community/feed/v1/user/list",
                "/community/feed/v1/collection/list", "/community/feed/v1/activity/list", "/community/feed/v1/work/list");

        // The two-column feeds (ModuleDataBean of FeedDataBean cards).
        on(r -> {
            List<JsonElement> cards = new ArrayList<>();
            String kind = r.p("kind", "mixed");
            if (!"posts".equals(kind)) {
                for (JsonObject a : store.where("antiques", a -> match(a, "categoryId", r.p("categoryId")))) {
                    cards.add(antiqueCard(a));
                }
            }
            if (!"antiques".equals(kind)) {
                for (JsonObject p : newest(store.where("posts", p -> visible(p, r.uid) && num(p, "status") == 1))) {
                    cards.add(postCard(p, r.uid));
                }
            }
            return feedModule(cards, r);
        }, "/community/feed/v1/nonRecommend", "/community/feed/v1/grouped");

        on(r -> {
            String path = r.path;
            String target = path.contains("/my/") ? me(r) : r.need("targetUid");
            List<JsonElement> cards = new ArrayList<>();
            if (path.endsWith("/secondary") || path.endsWith("/my/works")) {
                boolean self = target.equals(r.uid);
                for (JsonObject w : store.where("diyWorks", w -> target.equals(Store.text(w, "uid")) && (self || num(w, "isPrivate") == 0))) {
                    cards.add(diyCard(w, r.uid));
                }
            } else if (path.endsWith("/museum")) {
                for (JsonObject like : store.where("likes", l -> target.equals(Store.text(l, "uid")) && "1".equals(Store.text(l, "asType")))) {
                    JsonObject a = store.find("antiques", "collectionId", Store.text(like, "asId"));
                    if (a != null) {
                        cards.add(antiqueCard(a));
                    }
                }
            } else {
                boolean videoOnly = path.endsWith("/video");
                for (JsonObject p : newest(store.where("posts", p -> target.equals(Store.text(p, "uid")) && visible(p, r.uid)
                        && (!videoOnly || num(p, "feedType") == 4)))) {
                    // The video lists are read as the posts themselves (ModuleParser.parseForumFeeds).
                    cards.add(videoOnly ? postView(p, r.uid) : postCard(p, r.uid));
                }
            }
            return feedModule(cards, r);
        }, "/community/feed/v1/user", "/community/feed/v1/user/museum", "/community/feed/v1/user/grouped",
                "/community/feed/v1/user/secondary", "/community/feed/v1/user/video", "/community/feed/v1/my/video",
                "/community/feed/v1/my/works");

        on(r -> {
            String me = me(r);
            List<JsonObject> posts = followedPosts(me);
            markSeen(me, "followFeed");
            List<JsonElement> list = new ArrayList<>();
            for (JsonObject p : posts) {
                list.add(postView(p, me));
            }
            JsonObject page = page(list, r, "feedList");
            boolean none = store.where("follows", "uid", me).isEmpty();
            page.addProperty("hasMore", bool(page, "hasNext") ? 1 : 0);
            page.addProperty("followPageStatus", none ? 1 : 0);
            page.add("recommendAuthorList", array(recommendedAuthors(me)));
            JsonArray feedList = page.getAsJsonArray("feedList");
            page.addProperty("nextCursor", feedList.size() == 0 ? "" : Store.text(feedList.get(feedList.size() - 1).getAsJsonObject(), "id"));
            return page;
        }, "/community/feed/v1/follow");

        on(r -> {
            String me = me(r);
            JsonObject post = post(r.need("id"), me);
            if (!me.equals(Store.text(post, "uid"))) {
                throw new Fail(FORBIDDEN, "只能删除自己的内容");
            }
            String id = Store.text(post, "id");
            store.delete("posts", p -> id.equals(Store.text(p, "id")));
            store.delete("comments", c -> id.equals(Store.text(c, "threadId")));
            return obj("id", id);
        }, "/community/feed/v1/delete", "/community/feed/v1/video/delete", "/community/publish/v1/delete");

        on(r -> {
            String me = me(r);
            // A playlist work (8) is its post: its like counts with the post's likes (7).
            String asType = "8".equals(r.need("asType")) ? "7" : r.need("asType");
            String asId = r.need("asId");
            boolean on = r.path.endsWith("/like") || r.path.endsWith("/praise/add");
            JsonObject target = likeTarget(asType, asId);
            JsonObject like = obj("asType", asType, "asId", asId, "uid", me);
            boolean was = store.has("likes", like);
            store.set("likes", like, on);
            if (on && !was && target != null) {
                message(Store.text(target, "uid"), me, 1, "赞了你的作品", Store.text(target, "title"), likeJump(asType, asId), null);
            }
            return obj("asId", asId, "isUp", on, "upCount", likes(asType, asId, target));
        }, "/community/feed/v1/like", "/community/feed/v1/unlike", "/community/feed/v1/praise/add", "/community/feed/v1/praise/cancel");
    }

    private List<JsonObject> followedPosts(String me) {
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject edge : store.where("follows", "uid", me)) {
            String uid = Store.text(edge, "followUid");
            posts.addAll(store.where("posts", p -> uid.equals(Store.text(p, "uid")) && num(p, "status") == 1));
        }
        posts.sort(Comparator.comparingLong((JsonObject p) -> num(p, "createdAt")).reversed());
        return posts;
    }

    private JsonObject likeTarget(String asType, String asId) {
        switch (asType) {
            case "1":
                return antique(asId);
            case "6":
                JsonObject work = store.find("diyWorks", "id", asId);
                if (work == null) {
                    throw new Fail(NOT_FOUND, "作品不存在");
                }
                return work;
            case "19":
                JsonObject playlist = store.find("playlists", "id", asId);
                if (playlist == null) {
                    throw new Fail(NOT_FOUND, "播单不存在");
                }
                return playlist;
            default:
                JsonObject p = store.find("posts", "id", asId);
                if (p == null) {
                    throw new Fail(NOT_FOUND, "内容不存在");
                }
                return p;
        }
    }

    private String likeJump(String asType, String asId) {
        switch (asType) {
            case "1":
                return "dm://relic?id=" + asId;
            case "6":
                return "dm://ai_recreate_list?id=" + asId;
            case "19":
                return "dm://playlist_detail?id=" + asId;
            default:
                return "dm://dynamic_detail?threadId=" + asId;
        }
    }

    /** The like count: the seed's earlier count plus the likes stored since. */
    private int likes(String asType, String asId, JsonObject target) {
        return (target == null ? 0 : (int) num(target, "upBase")) + store.count("likes", obj("asType", asType, "asId", asId));
    }

    // ---------------------------------------------------------------- forum posts and topics

    private void forum() {
        on(r -> {
            boolean explain = r.path.endsWith("/explain/images");
            List<JsonObject> posts = store.where("posts", p -> visible(p, r.uid) && num(p, "status") == 1
                    && (explain ? num(p, "feedType") == 5 : num(p, "feedType") != 4 && num(p, "feedType") != 6));
            return postPage(posts, r);
        }, "/community/forum/v1/images", "/community/ai/v1/explain/images");

        on(r -> postView(post(r.need("id"), r.uid), r.uid), "/community/forum/v1/detail");

        on(r -> {
            JsonObject t = topic(r.need("id"));
            return obj("topicName", Store.text(t, "topicName"), "topicCover", Store.text(t, "topicCover"),
                    "isDefaultCover", Store.text(t, "topicCover") == null ? 1 : 0, "jumpUrl", topicJump(t));
        }, "/community/topic/v1/detail");

        on(r -> {
            String topicId = r.need("topicId");
            topic(topicId);
            int type = r.num("isVideoType", 0);
            List<JsonObject> posts = store.where("posts", p -> visible(p, r.uid) && hasTopic(p, topicId)
                    && (type == 4 || (type == 1) == (num(p, "feedType") == 4)));
            // sortType as the topic's tabs send it: 0 最热 (TAB_HOT) by likes, 1 最新 (TAB_NEW) newest first.
            if (r.num("sortType", 1) == 0) {
                posts.sort(Comparator.comparingInt((JsonObject p) -> likes("7", Store.text(p, "id"), p)).reversed());
            }
            return postPage(posts, r);
        }, "/community/topic/v1/images");

        on(r -> {
            String keyword = r.p("keyword", "");
            JsonArray list = new JsonArray();
            for (JsonObject t : store.rows("topics")) {
                if (Store.text(t, "topicName").contains(keyword)) {
                    list.add(obj("topicId", parseLong(Store.text(t, "topicId")), "topicName", Store.text(t, "topicName")));
                }
            }
            return obj("contents", list);
        }, "/community/topic/v1/recommend", "/community/topic/v1/search");

        on(r -> {
            String me = me(r);
            String title = r.p("title", "").trim();
            String content = r.p("content", "").trim();
            if (title.isEmpty() && content.isEmpty()) {
                throw new Fail(BAD_REQUEST, "请输入标题或内容");
            }
            JsonArray images = new JsonArray();
            JsonElement sent = r.json("images");
            if (sent != null && sent.isJsonArray()) {
                for (JsonElement e : sent.getAsJsonArray()) {
                    JsonObject img = e.getAsJsonObject();
                    String id = Store.text(img, "id");
                    String url = Store.text(img, "url");
                    images.add(obj("id", id, "url", url != null ? url : fileUrl(id), "w", num(img, "w"), "h", num(img, "h")));
                }
            }
            JsonObject post = obj("id", store.newId(), "uid", me, "feedType", r.num("feedType", images.size() == 0 ? 1 : 2),
                    "title", title, "content", content, "images", images, "status", 1, "createdAt", now(), "upBase", 0,
                    "ipRegion", "本机");
            String ids = r.p("collectionIds", "");
            post.addProperty("collectionIds", ids);
            JsonArray topicIds = new JsonArray();
            for (String id : ids.split(",")) {
                if (!id.isEmpty() && store.find("topics", "topicId", id) != null) {
                    topicIds.add(id);
                }
            }
            post.add("topicIds", topicIds);
            if (r.p("audioInfo") != null) {
                post.add("audio", r.json("audioInfo"));
            }
            if (r.path.endsWith("/publish/v1/video")) {
                JsonElement video = r.json("videoInfo");
                if (video == null || !video.isJsonObject()) {
                    throw new Fail(BAD_REQUEST, "缺少视频");
                }
                // VideoInfo: the uploaded video file (videoID) and its cover picture (videoCover.imgID).
                JsonObject info = video.getAsJsonObject();
                String fileId = Store.text(info, "videoID");
                if (fileId == null) {
                    throw new Fail(BAD_REQUEST, "缺少视频");
                }
                JsonObject cover = info.has("videoCover") && info.get("videoCover").isJsonObject() ? info.getAsJsonObject("videoCover") : null;
                String coverId = cover == null ? null : Store.text(cover, "imgID");
                post.addProperty("feedType", 4);
                // A new video starts under review (status 0): only its owner sees it, and it plays on /forum/video_play.
                post.addProperty("status", 0);
                post.add("video", obj("videoId", fileId, "videoName", Store.text(info, "videoName"), "videoTmpUrl", fileUrl(fileId),
                        "videoCover", coverId == null ? null : fileUrl(coverId)));
                post.addProperty("supplyText", r.p("supplyText", ""));
                post.addProperty("activityId", r.p("activityId"));
            }
            store.insertFirst("posts", post);
            return postView(post, me);
        }, "/community/publish/v1/feed", "/community/publish/v1/video", "/community/ai/v1/explain/publish");

        on(r -> {
            boolean open = false;
            for (JsonObject a : store.rows("activities")) {
                open |= num(a, "onlineStatus") == 1;
            }
            return obj("activityStatus", open);
        }, "/community/publish/v1/labels");

        on(r -> {
            String target = r.path.endsWith("/mine") ? me(r) : r.need("targetUid");
            // isVideoType as the Me tab's lists send it: 2 AI explains (feedType 5), 5 stories (6), else posts (1-3).
            int type = r.num("isVideoType", 0);
            boolean self = target.equals(r.uid);
            List<JsonObject> posts = store.where("posts", p -> target.equals(Store.text(p, "uid"))
                    && (self || visible(p, r.uid)) && num(p, "status") >= 0
                    && (type == 2 ? num(p, "feedType") == 5 : type == 5 ? num(p, "feedType") == 6 : num(p, "feedType") < 4));
            return postPage(posts, r);
        }, "/community/publish/v1/mine", "/community/publish/v1/user");

        // Drafts on the server: the user's posts kept with status -1 (the app reads the whole answer).
        on(r -> {
            String me = me(r);
            JsonArray list = new JsonArray();
            for (JsonObject p : store.where("posts", p -> me.equals(Store.text(p, "uid")) && num(p, "status") == -1)) {
                list.add(postView(p, me));
            }
            return list;
        }, "/community/drafts/v1/list");

        on(r -> {
            String me = me(r);
            List<String> ids = Arrays.asList(r.need("ids").replace("[", "").replace("]", "").replace("\"", "").split(","));
            int removed = store.delete("posts", p -> me.equals(Store.text(p, "uid")) && num(p, "status") == -1
                    && ids.contains(Store.text(p, "id")));
            return obj("deleted", removed);
        }, "/community/drafts/v1/delete");
    }

    static List<JsonObject> newest(List<JsonObject> rows) {
        rows.sort(Comparator.comparingLong((JsonObject p) -> num(p, "createdAt")).reversed());
        return rows;
    }

    private JsonObject post(String id, String viewer) {
        JsonObject p = store.find("posts", "id", id);
        if (p == null || !visible(p, viewer)) {
            throw new Fail(NOT_FOUND, "内容不存在或已删除");
        }
        return p;
    }

    /** Whether a viewer may see a post: published ones for all, drafts and reviews for their owner. */
    private boolean visible(JsonObject p, String viewer) {
        return num(p, "status") == 1 || Store.text(p, "uid").equals(viewer) && num(p, "status") == 0;
    }

    private boolean hasTopic(JsonObject p, String topicId) {
        return p.has("topicIds") && p.getAsJsonArray("topicIds").contains(new JsonPrimitive(topicId));
    }

    private JsonObject topic(String id) {
        JsonObject t = store.find("topics", "topicId", id);
        if (t == null) {
            throw new Fail(NOT_FOUND, "话题不存在");
        }
        return t;
    }

    static String topicJump(JsonObject t) {
        return "dm://dynamic_topic?topicId=" + Store.text(t, "topicId") + "&topicName=" + Store.text(t, "topicName");
    }

    static String postJump(JsonObject p) {
        return "dm://dynamic_detail?threadId=" + Store.text(p, "id");
    }

    /** Where a video card leads: the community's video stream, starting at the post. */
    static String videoJump(JsonObject p) {
        return "dm://user_video_list?feedId=" + Store.text(p, "id");
    }

    private static JsonObject firstImage(JsonObject p) {
        if (p.has("images") && p.getAsJsonArray("images").size() > 0) {
            return p.getAsJsonArray("images").get(0).getAsJsonObject();
        }
        JsonObject video = p.has("video") ? p.getAsJsonObject("video") : null;
        return obj("id", Store.text(p, "id"), "url", video == null ? null : Store.text(video, "videoCover"), "w", 720, "h", 960);
    }

    /** ForumImgBean / ForumFeedBean: a post as its readers see it, with counts from the store. */
    private JsonObject postView(JsonObject p, String viewer) {
        String id = Store.text(p, "id");
        String uid = Store.text(p, "uid");
        JsonArray images = p.has("images") ? p.getAsJsonArray("images").deepCopy() : new JsonArray();
        JsonArray urls = new JsonArray();
        for (JsonElement e : images) {
            urls.add(Store.text(e.getAsJsonObject(), "url"));
        }
        JsonArray topics = new JsonArray();
        if (p.has("topicIds")) {
            for (JsonElement e : p.getAsJsonArray("topicIds")) {
                JsonObject t = store.find("topics", "topicId", e.getAsString());
                if (t != null) {
                    topics.add(obj("topicId", parseLong(Store.text(t, "topicId")), "topicName", Store.text(t, "topicName")));
                }
            }
        }
        long at = num(p, "createdAt");
        JsonObject view = obj("id", id, "feedType", num(p, "feedType"), "title", Store.text(p, "title"),
                "content", Store.text(p, "content"), "subTitle", Store.text(p, "subTitle"), "images", images, "imgList", urls,
                "cover", firstImage(p), "owner", owner(uid), "pubTime", time(at), "pubTimestamp", at,
                "ipRegion", Store.text(p, "ipRegion"), "status", num(p, "status"), "upCount", likes("7", id, p),
                "isUp", viewer != null && store.has("likes", obj("asType", "7", "asId", id, "uid", viewer)),
                "commentCount", store.where("comments", "threadId", id).size(), "followStatus", followStatus(viewer, uid),
                "topics", topics, "isCloseComment", 0, "isTop", false, "isReport", false, "needDeleted", false,
                "collectionIds", Store.text(p, "collectionIds"), "params", "", "assessment", 0,
                "shareInfo", obj("title", Store.text(p, "title"), "desc", Store.text(p, "content"),
                        "img", Store.text(firstImage(p), "url"), "url", baseUrl + "/portal/h5/share?feedId=" + id));
        if (p.has("video")) {
            JsonObject video = p.getAsJsonObject("video");
            view.add("videoResp", obj("videoId", Store.text(video, "videoId"), "videoCover", Store.text(video, "videoCover"),
                    "videoTmpUrl", Store.text(video, "videoTmpUrl"), "videoJumpUrl", videoJump(p)));
        }
        if (p.has("audio")) {
            view.add("audioResp", p.get("audio").deepCopy());
        }
        // A post of an activity links to the activity's hot list (ForumFeedBean.activityHotLogsJump).
        JsonObject activity = store.find("activities", "id", Store.text(p, "activityId"));
        if (activity != null) {
            view.addProperty("activityId", Store.text(activity, "id"));
            view.add("activityHotLogsJump", obj("name", Store.text(activity, "name"),
                    "jumpUrl", "dm://jingwei_rank?activityId=" + Store.text(activity, "id")));
        }
        JsonArray relations = new JsonArray();
        JsonArray collects = new JsonArray();
        for (String cid : Store.text(p, "collectionIds") == null ? new String[0] : Store.text(p, "collectionIds").split(",")) {
            JsonObject a = store.find("antiques", "collectionId", cid);
            if (a != null) {
                relations.add(obj("feedId", cid, "title", Store.text(a, "title"), "subTitle", museumName(Store.text(a, "museumId")),
                        "cover", a.get("image").deepCopy(), "jumpUrl", relicJump(a)));
                collects.add(obj("collectId", cid, "collectName", Store.text(a, "title"), "jumpUrl", relicJump(a)));
            }
        }
        view.add("relaFeedListResp", relations);
        view.add("collectResp", obj("collects", collects));
        return view;
    }

    /** FeedDataBean of a post for the two-column feeds: the video card, or an image card. */
    private JsonObject postCard(JsonObject p, String viewer) {
        String id = Store.text(p, "id");
        JsonObject image = firstImage(p).deepCopy();
        boolean video = num(p, "feedType") == 4;
        return obj("type", video ? 1 : 9001, "id", id, "contentId", id, "itemType", video ? 1 : 9001,
                "forumFeedBean", postView(p, viewer),
                "collectInfo", obj("id", id, "title", Store.text(p, "title"), "image", image, "jumpUrl", postJump(p), "params", ""));
    }

    /** ForumImgListResponse: one page of posts, newest first, with the last id as the cursor. */
    private JsonObject postPage(List<JsonObject> posts, Req r) {
        if (r.num("sortType", 1) != 0) {
            newest(posts);
        }
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject p : posts) {
            list.add(postView(p, r.uid));
        }
        JsonObject page = page(list, r, "contents");
        JsonArray contents = page.getAsJsonArray("contents");
        page.addProperty("lastSeeId", contents.size() == 0 ? "" : Store.text(contents.get(contents.size() - 1).getAsJsonObject(), "id"));
        return page;
    }

    // ---------------------------------------------------------------- comments and pk votes

    private void comments() {
        on(r -> {
            String thread = r.need("threadId");
            boolean replies = r.path.endsWith("/replies");
            String parent = replies ? r.need("commentId") : null;
            String single = r.p("singleId");
            List<JsonObject> rows = store.where("comments", c -> thread.equals(Store.text(c, "threadId"))
                    && (replies ? parent.equals(Store.text(c, "rootId")) : Store.text(c, "rootId") == null));
            if (replies) {
                rows.sort(Comparator.comparingLong(c -> num(c, "createdAt")));
            } else {
                rows.sort(Comparator.comparingLong((JsonObject c) -> num(c, "createdAt")).reversed());
                if (single != null) {
                    rows.sort(Comparator.comparing((JsonObject c) -> !single.equals(Store.text(c, "commentId"))));
                }
                if ("3".equals(r.p("assessmentTags"))) {
                    rows.clear();
                }
            }
            List<JsonElement> list = new ArrayList<>();
            for (JsonObject c : rows) {
                list.add(commentView(c, r.uid, !replies));
            }
            JsonObject page = page(list, r, "comments");
            page.addProperty("commentCount", store.where("comments", "threadId", thread).size());
            return page;
        }, "/community/comment/v1/list", "/community/comment/v1/replies");

        on(r -> {
            String me = me(r);
            String thread = r.need("threadId");
            String content = r.p("content", "").trim();
            JsonElement pictures = r.json("pictures");
            if (content.isEmpty() && pictures == null) {
                throw new Fail(BAD_REQUEST, "评论内容不能为空");
            }
            if (content.length() > 500) {
                throw new Fail(BAD_REQUEST, "评论不能超过500字");
            }
            JsonObject owner = threadOwner(thread);
            String parentId = r.p("parentId");
            JsonObject parent = parentId == null ? null : store.find("comments", "commentId", parentId);
            if (parentId != null && parent == null) {
                throw new Fail(NOT_FOUND, "回复的评论已删除");
            }
            JsonObject c = obj("commentId", store.newId(), "threadId", thread, "threadType", r.num("threadType", 0),
                    "uid", me, "content", content, "createdAt", now(), "commentType", r.num("commentType", 0), "upBase", 0);
            if (parent != null) {
                c.addProperty("parentId", parentId);
                c.addProperty("rootId", Store.text(parent, "rootId") != null ? Store.text(parent, "rootId") : parentId);
                c.addProperty("askUid", r.p("askUserId", Store.text(parent, "uid")));
            }
            if (pictures != null && pictures.isJsonArray()) {
                JsonArray pics = new JsonArray();
                for (JsonElement e : pictures.getAsJsonArray()) {
                    JsonObject pic = e.getAsJsonObject();
                    String[] size = Store.text(pic, "size") == null ? new String[]{"0", "0"} : Store.text(pic, "size").split("\\*");
                    pics.add(obj("url", fileUrl(Store.text(pic, "fileId")), "w", parseInt(size[0]), "h", parseInt(size.length > 1 ? size[1] : "0")));
                }
                c.add("pictures", pics);
            }
            store.insert("comments", c);
            String to = parent != null ? Store.text(parent, "uid") : owner == null ? null : Store.text(owner, "uid");
            message(to, me, 1, parent != null ? "回复了你的评论" : "评论了你的内容", content,
                    owner != null && owner.has("feedType") ? postJump(owner) : "dm://relic?id=" + thread, null);
            return commentView(c, me, false);
        }, "/community/comment/v1/post");

        on(r -> {
            String me = me(r);
            JsonObject c = store.find("comments", "commentId", r.need("commentId"));
            if (c == null) {
                throw new Fail(NOT_FOUND, "评论不存在");
            }
            JsonObject owner = threadOwner(Store.text(c, "threadId"));
            if (!me.equals(Store.text(c, "uid")) && (owner == null || !me.equals(Store.text(owner, "uid")))) {
                throw new Fail(FORBIDDEN, "只能删除自己的评论");
            }
            String id = Store.text(c, "commentId");
            int removed = store.delete("comments", row -> id.equals(Store.text(row, "commentId")) || id.equals(Store.text(row, "rootId")));
            return obj("commentId", id, "deleted", removed);
        }, "/community/comment/v1/delete");

        on(r -> {
            String me = me(r);
            JsonObject c = store.find("comments", "commentId", r.need("commentId"));
            if (c == null) {
                throw new Fail(NOT_FOUND, "评论不存在");
            }
            String id = Store.text(c, "commentId");
            store.set("likes", obj("asType", "comment", "asId", id, "uid", me), r.num("upStatus", 1) == 1);
            return obj("commentId", id, "upCount", likes("comment", id, c));
        }, "/community/comment/v1/like");

        on(r -> {
            JsonObject pk = pk(r.need("bizID"));
            return pkView(pk, r.uid);
        }, "/community/pk/v1/detail");

        on(r -> {
            String me = me(r);
            JsonObject pk = pk(r.need("bizID"));
            int option = r.num("optionOrder", 0);
            if (option < 1 || option > pk.getAsJsonArray("options").size()) {
                throw new Fail(BAD_REQUEST, "没有这个选项");
            }
            String id = Store.text(pk, "bizID");
            store.delete("pkVotes", v -> id.equals(Store.text(v, "bizID")) && me.equals(Store.text(v, "uid")));
            store.insert("pkVotes", obj("bizID", id, "uid", me, "optionOrder", option));
            return pkView(pk, me);
        }, "/community/pk/v1/vote");
    }

    /** The post, antique, work or story that a comment thread belongs to (with its "uid" owner). */
    private JsonObject threadOwner(String thread) {
        JsonObject p = store.find("posts", "id", thread);
        if (p != null) {
            return p;
        }
        JsonObject work = store.find("diyWorks", "id", thread);
        if (work != null) {
            return work;
        }
        if (store.find("antiques", "collectionId", thread) != null) {
            return null;
        }
        throw new Fail(NOT_FOUND, "内容不存在或已删除");
    }

    private JsonObject commentView(JsonObject c, String viewer, boolean withReplies) {
        String id = Store.text(c, "commentId");
        JsonObject user = owner(Store.text(c, "uid"));
        user.add("userTags", new JsonArray());
        JsonObject view = obj("commentId", id, "threadId", Store.text(c, "threadId"), "threadType", num(c, "threadType"),
                "content", Store.text(c, "content"), "commentType", num(c, "commentType"), "parentId", Store.text(c, "parentId"),
                "releaseTime", time(num(c, "createdAt")), "ipRegion", "本机", "currentUser", user,
                "upCount", likes("comment", id, c),
                "upFlag", viewer != null && store.has("likes", obj("asType", "comment", "asId", id, "uid", viewer)) ? 1 : 0,
                "replyCount", store.where("comments", "rootId", id).size());
        if (Store.text(c, "askUid") != null) {
            view.add("askUser", owner(Store.text(c, "askUid")));
        }
        if (c.has("pictures")) {
            view.add("pictures", c.get("pictures").deepCopy());
        }
        if (withReplies) {
            JsonArray children = new JsonArray();
            List<JsonObject> replies = store.where("comments", "rootId", id);
            replies.sort(Comparator.comparingLong(x -> num(x, "createdAt")));
            for (JsonObject reply : replies.subList(0, Math.min(2, replies.size()))) {
                children.add(commentView(reply, viewer, false));
            }
            view.add("childrenComments", children);
        }
        return view;
    }

    private JsonObject pk(String id) {
        JsonObject pk = store.find("pks", "bizID", id);
        if (pk == null) {
            throw new Fail(NOT_FOUND, "投票不存在");
        }
        return pk;
    }

    private JsonObject pkView(JsonObject pk, String viewer) {
        String id = Store.text(pk, "bizID");
        JsonArray options = new JsonArray();
        int order = 0;
        for (JsonElement e : pk.getAsJsonArray("options")) {
            int o = ++order;
            options.add(obj("optionOrder", o, "optionID", parseLong(id) * 10 + o, "optionText", e.getAsString(),
                    "optionCount", store.where("pkVotes", v -> id.equals(Store.text(v, "bizID")) && num(v, "optionOrder") == o).size()));
        }
        int mine = 0;
        for (JsonObject v : store.where("pkVotes", v -> id.equals(Store.text(v, "bizID")) && viewer != null && viewer.equals(Store.text(v, "uid")))) {
            mine = (int) num(v, "optionOrder");
        }
        return obj("title", Store.text(pk, "title"), "optionInfoList", options, "userOptionOrder", mine);
    }

    // ---------------------------------------------------------------- DIY (AI image) works and AI explaining

    private void diy() {
        on(r -> {
            JsonArray list = new JsonArray();
            for (JsonObject s : store.rows("aiScenes")) {
                list.add(s.deepCopy());
            }
            return list;
        }, "/community/ai/v1/scenes");

        on(r -> {
            int scene = r.num("aiScene", 0);
            JsonArray pre = new JsonArray();
            JsonArray style = new JsonArray();
            for (JsonObject m : store.where("diyMaterials", m -> num(m, "aiScene") == scene || num(m, "aiScene") == 0)) {
                ("style".equals(Store.text(m, "kind")) ? style : pre).add(materialView(m));
            }
            return obj("preImage", pre, "styleImage", style);
        }, "/community/ai/v1/recommendStyle");

        on(r -> {
            String me = me(r);
            String prompt = r.p("prompt", "").trim();
            if (prompt.length() > 200) {
                throw new Fail(BAD_REQUEST, "描述不能超过200字");
            }
            JsonObject info = r.json("materialInfo") != null && r.json("materialInfo").isJsonObject()
                    ? r.json("materialInfo").getAsJsonObject() : new JsonObject();
            String source = Store.text(info, "url");
            if (source == null && Store.text(info, "id") != null) {
                JsonObject material = store.find("diyMaterials", "id", Store.text(info, "id"));
                JsonObject file = store.find("files", "id", Store.text(info, "id"));
                source = material != null ? Store.text(material.getAsJsonObject("image"), "url") : file != null ? Store.text(file, "url") : null;
            }
            String collectionId = r.p("collectionId");
            if (source == null && collectionId != null) {
                source = Store.text(antique(collectionId).getAsJsonObject("image"), "url");
            }
            if (source == null) {
                throw new Fail(BAD_REQUEST, "请选择素材图片");
            }
            // The image generator is not rebuilt: the work's picture is its chosen material, as a
            // plain stand-in; the work itself, its prompt and its settings are stored for real.
            JsonObject work = obj("id", store.newId(), "uid", me, "aiScene", r.num("aiScene", 0), "collectionId", collectionId,
                    "prompt", prompt, "isPrivate", 0, "aiStatus", 2, "auditStatus", 1, "createChannel", r.num("createChannel", 0),
                    "materialSource", r.num("materialSource", 0), "createdAt", now(), "upBase", 0,
                    "image", obj("url", source, "w", num(info, "w") > 0 ? num(info, "w") : 720, "h", num(info, "h") > 0 ? num(info, "h") : 960));
            store.insertFirst("diyWorks", work);
            return new JsonPrimitive(Store.text(work, "id"));
        }, "/community/ai/v1/createImage");

        on(r -> {
            JsonObject work = work(r.need("id"), r.uid);
            JsonObject detail = diyView(work, r.uid);
            return obj("id", Store.text(work, "id"), "aiStatus", num(work, "aiStatus"), "auditStatus", num(work, "auditStatus"),
                    "createChannel", num(work, "createChannel"), "imageDetail", detail.get("imageDetail"), "interval", 1000,
                    "realCreateButton", obj("title", "再造一张", "jumpUrl", "dm://ai_recreate_edit"));
        }, "/community/ai/v1/result");

        on(r -> {
            String id = r.need("id");
            JsonArray images = new JsonArray();
            JsonObject work = store.find("diyWorks", "id", id);
            JsonObject a = work == null ? store.find("antiques", "collectionId", id) : null;
            if (work != null) {
                images.add(work.get("image").deepCopy());
            } else if (a != null) {
                JsonArray all = a.has("images") ? a.getAsJsonArray("images") : array(Collections.singletonList(a.get("image")));
                for (JsonElement e : all) {
                    images.add(e.deepCopy());
                }
            } else {
                throw new Fail(NOT_FOUND, "没有可用的图片");
            }
            for (int i = 0; i < images.size(); i++) {
                // The app sends the chosen picture back by its id (with its address).
                images.get(i).getAsJsonObject().addProperty("id", id + "-" + (i + 1));
            }
            return obj("images", images, "previewImgs", images.deepCopy());
        }, "/community/ai/v1/pictures");

        on(r -> diyView(work(r.need("id"), r.uid), r.uid), "/community/ai/v1/work/detail");

        on(r -> {
            String me = me(r);
            JsonObject work = work(r.need("id"), me);
            if (!me.equals(Store.text(work, "uid"))) {
                throw new Fail(FORBIDDEN, "不是你的作品");
            }
            return diyView(work, me);
        }, "/community/ai/v1/work/myDetail");

        on(r -> {
            boolean self = r.path.endsWith("/myDetailFeed");
            String me = self ? me(r) : r.uid;
            String first = r.p("id");
            List<JsonObject> works = store.where("diyWorks", w -> self ? me.equals(Store.text(w, "uid")) : num(w, "isPrivate") == 0);
            works.sort(Comparator.comparing((JsonObject w) -> !Store.text(w, "id").equals(first)));
            List<JsonElement> list = new ArrayList<>();
            for (JsonObject w : works) {
                list.add(diyView(w, me));
            }
            return page(list, r, "contents");
        }, "/community/ai/v1/work/detailFeed", "/community/ai/v1/work/myDetailFeed");

        on(r -> {
            String me = me(r);
            JsonObject work = work(r.need("id"), me);
            if (!me.equals(Store.text(work, "uid"))) {
                throw new Fail(FORBIDDEN, "不是你的作品");
            }
            String id = Store.text(work, "id");
            store.delete("diyWorks", w -> id.equals(Store.text(w, "id")));
            return obj("id", id);
        }, "/community/ai/v1/work/delete");

        on(r -> {
            String me = me(r);
            JsonObject work = work(r.need("id"), me);
            if (!me.equals(Store.text(work, "uid"))) {
                throw new Fail(FORBIDDEN, "不是你的作品");
            }
            work.addProperty("isPrivate", r.num("isPrivate", 0) == 1 ? 1 : 0);
            return obj("id", Store.text(work, "id"), "isPrivate", num(work, "isPrivate"));
        }, "/community/ai/v1/work/privacy");

        on(r -> {
            String me = me(r);
            String collectionId = r.need("collectionId");
            antique(collectionId);
            String text = r.path.endsWith("/write") ? r.p("textInfo", "") : r.need("text");
            String taskId = store.newId();
            store.insert("aiTasks", obj("taskId", taskId, "uid", me, "collectionId", collectionId, "kind", r.path.endsWith("/write") ? "write" : "tts",
                    "text", text, "functionId", r.p("functionId"), "timbreType", r.p("timbreType"), "createdAt", now()));
            if (!r.path.endsWith("/write")) {
                speak(me, taskId, antique(collectionId), text);
            } else {
                write(me, taskId, r.num("functionId", 1), r.json("textInfo"), antique(collectionId));
            }
            return obj("taskId", taskId);
        }, "/community/ai/v1/explain/write", "/community/ai/v1/explain/tts");

        on(r -> {
            JsonArray list = new JsonArray();
            for (JsonObject t : store.rows("timbres")) {
                list.add(t.deepCopy());
            }
            return obj("timbreList", list);
        }, "/community/ai/v1/explain/timbres");
    }

    /**
     * The speech of an explain text (sse_topic_ai_tts): no speech engine runs here, so the audio is
     * silence as long as reading the text takes (a fifth of a second a character), kept as a file
     * that the app can fetch. The explain counts as consistent with the antique when it names it.
     * The result goes out on the user's event stream after the request's answer, as the service
     * sends it once the speech is made.
     */
    private void speak(String uid, String taskId, JsonObject antique, String text) {
        int millis = text.length() * 200;
        byte[] wav = silence(millis);
        String fileId = store.newId();
        String key = "tts/" + fileId + ".wav";
        generated.put(key, wav);
        String url = baseUrl + "/upload/v1/object/shanhai/" + key;
        store.insert("files", obj("id", fileId, "key", key, "url", url, "uploaded", true, "size", String.valueOf(wav.length)));
        String name = Store.text(antique, "title");
        boolean consistent = name != null && text.contains(name);
        JsonObject result = obj("code", OK, "msg", "ok", "data", obj("taskId", taskId, "audioDuration", millis, "audioExt", "wav",
                "audioSize", wav.length, "audioUrl", url, "fileId", fileId,
                "sseConsistencyMsg", obj("code", OK, "msg", "ok", "consistencyResult",
                        obj("consistent_code", consistent ? 1 : 0, "reason", consistent ? "" : "解说未提到" + name))));
        later.schedule(() -> send(uid, new String[]{taskId, "sse_topic_ai_tts", result.toString()}), 1, java.util.concurrent.TimeUnit.SECONDS);
    }

    /**
     * An AI write (functionId 1 polishes, 2 expands) of the text that the app chose (textInfo's
     * selectText): no writing service runs here, so polishing tidies the text (spaces, Chinese
     * punctuation, no repeated marks, a closing full stop) and expanding adds, to the tidied text,
     * the antique's stored facts that it does not hold yet. The result goes out on the user's event
     * stream (sse_topic_ai_polish / sse_topic_ai_expand) after the request's answer.
     */
    private void write(String uid, String taskId, int functionId, JsonElement textInfo, JsonObject antique) {
        JsonElement selected = textInfo != null && textInfo.isJsonObject() ? textInfo.getAsJsonObject().get("selectText") : null;
        String text = (selected == null || selected.isJsonNull() ? "" : selected.getAsString()).trim()
                .replaceAll("(?<=[^\\x00-\\x7F])\\s+|\\s+(?=[^\\x00-\\x7F])", "").replaceAll("\\s+", " ");
        String[][] marks = {{",", "，"}, {"(?<![0-9])\\.(?![0-9])", "。"}, {"!", "！"}, {"\\?", "？"}, {";", "；"}, {":", "："}};
        for (String[] mark : marks) {
            text = text.replaceAll(mark[0], mark[1]);
        }
        text = text.replaceAll("([，。！？；：])[，。！？；：]+", "$1");
        if (!text.isEmpty() && !text.matches(".*[。！？]$")) {
            text = text.replaceAll("[，；：]$", "") + "。";
        }
        if (functionId == 2) {
            for (String fact : new String[] {Store.text(antique, "title") + "是" + Store.text(antique, "era") + "的" + Store.text(antique, "material") + "器物。",
                    Store.text(antique, "desc")}) {
                if (!text.contains(fact)) {
                    text += fact;
                }
            }
        }
        JsonObject result = obj("code", OK, "msg", "ok", "data", obj("taskId", taskId, "text", text));
        String topic = functionId == 2 ? "sse_topic_ai_expand" : "sse_topic_ai_polish";
        later.schedule(() -> send(uid, new String[]{taskId, topic, result.toString()}), 1, java.util.concurrent.TimeUnit.SECONDS);
    }

    private static byte[] silence(int millis) {
        int rate = 8000;
        int samples = rate * millis / 1000;
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + samples).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
        for (int i = 0; i < samples; i++) {
            wav.put((byte) 128);
        }
        return wav.array();
    }

    /** A file that the server made itself (the speech of an explain), by its object key, or null. */
    public byte[] generated(String key) {
        return generated.get(key);
    }

    /**
     * A new listener on the event stream of the user that the token names (each open stream has its
     * own, so that every stream gets each event), or null for an unknown token.
     */
    public java.util.concurrent.BlockingQueue<String[]> listen(String token) {
        synchronized (store) {
            JsonObject session = token == null ? null : store.find("sessions", "token", token);
            if (session == null) {
                return null;
            }
            java.util.concurrent.BlockingQueue<String[]> queue = new java.util.concurrent.LinkedBlockingQueue<>();
            listeners.computeIfAbsent(Store.text(session, "uid"), u -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(queue);
            return queue;
        }
    }

    public void stopListening(java.util.concurrent.BlockingQueue<String[]> queue) {
        for (List<java.util.concurrent.BlockingQueue<String[]>> queues : listeners.values()) {
            queues.remove(queue);
        }
    }

    /** Sends an event (id, type, data) to each open stream of the user. */
    private void send(String uid, String[] event) {
        for (java.util.concurrent.BlockingQueue<String[]> queue : listeners.getOrDefault(uid, Collections.emptyList())) {
            queue.offer(event);
        }
    }

    private JsonObject work(String id, String viewer) {
        JsonObject w = store.find("diyWorks", "id", id);
        if (w == null || num(w, "isPrivate") == 1 && !Store.text(w, "uid").equals(viewer)) {
            throw new Fail(NOT_FOUND, "作品不存在或已设为私密");
        }
        return w;
    }

    private JsonObject materialView(JsonObject m) {
        JsonObject view = obj("id", Store.text(m, "id"), "matName", Store.text(m, "matName"), "cornerMark", Store.text(m, "cornerMark"),
                "image", m.get("image").deepCopy());
        String cid = Store.text(m, "collectionId");
        if (cid != null) {
            JsonObject a = antique(cid);
            view.add("collection", obj("collectionId", cid, "title", Store.text(a, "title"), "jumpUrl", relicJump(a)));
        }
        return view;
    }

    /** DiyContentBean: a work with its picture, owner, likes and comments. */
    private JsonObject diyView(JsonObject w, String viewer) {
        String id = Store.text(w, "id");
        JsonObject image = w.getAsJsonObject("image");
        JsonObject img = obj("id", id, "url", Store.text(image, "url"), "small", Store.text(image, "url"), "w", num(image, "w"), "h", num(image, "h"));
        JsonArray details = new JsonArray();
        details.add(obj("id", id, "image", img, "jumpUrl", "dm://ai_recreate_result?id=" + id, "appImage", new JsonArray()));
        JsonObject owner = owner(Store.text(w, "uid"));
        JsonObject view = obj("id", id, "aiScene", num(w, "aiScene"), "aiSceneStr", sceneName((int) num(w, "aiScene")),
                "auditStatus", num(w, "auditStatus"), "createChannel", num(w, "createChannel"), "feedPrompt", Store.text(w, "prompt"),
                "imageDetail", details, "isPrivate", num(w, "isPrivate"), "materialSource", num(w, "materialSource"),
                "isUp", viewer != null && store.has("likes", obj("asType", "6", "asId", id, "uid", viewer)),
                "upCount", likes("6", id, w), "commentCount", store.where("comments", "threadId", id).size(),
                "owner", obj("uid", Store.text(owner, "uid"), "nickname", Store.text(owner, "nickname"), "avatar", Store.text(owner, "avatar")),
                "jumpUrl", "dm://ai_recreate_list?id=" + id, "jumpButtonTitle", "我也要再造",
                "shareInfo", obj("title", Store.text(w, "prompt"), "desc", sceneName((int) num(w, "aiScene")), "img", Store.text(image, "url"),
                        "url", baseUrl + "/portal/h5/share?workId=" + id));
        String cid = Store.text(w, "collectionId");
        JsonObject a = cid == null ? null : store.find("antiques", "collectionId", cid);
        if (a != null) {
            view.addProperty("collectionId", cid);
            view.add("collection", obj("collectionId", cid, "title", Store.text(a, "title"), "jumpUrl", relicJump(a),
                    "coverImg", obj("id", cid, "url", Store.text(a.getAsJsonObject("image"), "url"), "small", Store.text(a.getAsJsonObject("image"), "url"),
                            "w", num(a.getAsJsonObject("image"), "w"), "h", num(a.getAsJsonObject("image"), "h"))));
        }
        return view;
    }

    /** FeedDataBean of a work (the diy card). */
    private JsonObject diyCard(JsonObject w, String viewer) {
        String id = Store.text(w, "id");
        JsonObject image = w.getAsJsonObject("image").deepCopy();
        return obj("type", 9003, "id", id, "contentId", id, "itemType", 9003,
                "content", obj("id", id, "aiScene", num(w, "aiScene"), "aiStatus", num(w, "aiStatus"), "auditStatus", num(w, "auditStatus"),
                        "createChannel", num(w, "createChannel"), "imagePair", obj("workImage", image), "isPrivate", num(w, "isPrivate"),
                        "isUp", viewer != null && store.has("likes", obj("asType", "6", "asId", id, "uid", viewer)),
                        "upCount", likes("6", id, w), "jumpUrl", "dm://ai_recreate_list?id=" + id, "owner", owner(Store.text(w, "uid")),
                        "prompt", Store.text(w, "prompt")));
    }

    private String sceneName(int scene) {
        for (JsonObject s : store.rows("aiScenes")) {
            if (num(s, "aiScene") == scene) {
                return Store.text(s, "name");
            }
        }
        return "";
    }

    // ---------------------------------------------------------------- activities, hot lists, interact, AI talk

    private void activities() {
        on(r -> {
            // A channel's modules; a home channel's page asks by its channel id alone.
            JsonObject channel = r.p("channelId") == null ? null : store.find("channels", "channelId", r.p("channelId"));
            if (r.p("pageCode") != null || channel != null) {
                return modules(r.p("pageCode", channel == null ? null : Store.text(channel, "pageCode")), r.p("channelId"), r);
            }
            List<JsonElement> list = new ArrayList<>();
            for (JsonObject a : store.where("activities", a -> r.p("onlineStatus") == null || match(a, "onlineStatus", r.p("onlineStatus")))) {
                list.add(obj("id", Store.text(a, "id"), "name", Store.text(a, "name"), "cover", Store.text(a, "cover"), "color", Store.text(a, "color"),
                        "term", num(a, "term"), "onlineStatus", num(a, "onlineStatus"), "startAt", Store.text(a, "startAt"),
                        "endAt", Store.text(a, "endAt"), "createdAt", Store.text(a, "startAt"), "termCreatedAt", Store.text(a, "startAt"),
                        "isSupplyText", num(a, "isSupplyText"), "isTickUseAI", 0, "overseas", 0));
            }
            JsonObject page = page(list, r, "data");
            r.wholeJsonBody = true;
            return page;
        }, "/activity/activity/v1/list");

        on(r -> {
            JsonObject a = activity(r.need("activityId"));
            JsonArray terms = new JsonArray();
            for (int t = 1; t <= num(a, "term"); t++) {
                terms.add(obj("term", t, "dateFrame", "第" + t + "期"));
            }
            long updated = 0;
            for (JsonObject p : store.where("posts", "activityId", Store.text(a, "id"))) {
                updated = Math.max(updated, num(p, "createdAt"));
            }
            return obj("id", Store.text(a, "id"), "name", Store.text(a, "name"), "cover", Store.text(a, "cover"), "termFrame", terms,
                    "term", num(a, "term"), "ruleUrl", Store.text(a, "ruleUrl"), "overseas", 0, "onlineStatus", num(a, "onlineStatus"),
                    "hotFeedsUpdateTime", time(updated), "hotFeedsUpdateTimestamp", updated, "color", Store.text(a, "color"));
        }, "/activity/activity/v1/detail");

        on(r -> {
            JsonObject a = activity(r.need("activityId"));
            String id = Store.text(a, "id");
            List<JsonElement> list = new ArrayList<>();
            for (JsonObject p : newest(store.where("posts", p -> visible(p, r.uid) && id.equals(Store.text(p, "activityId"))))) {
                list.add(postView(p, r.uid));
            }
            JsonArray hot = new JsonArray();
            int rank = 0;
            for (JsonObject p : hotPosts(id)) {
                JsonObject view = postView(p, r.uid);
                JsonObject owner = view.getAsJsonObject("owner");
                hot.add(obj("id", parseLong(Store.text(p, "id")), "feedId", parseLong(Store.text(p, "id")), "feedTitle", Store.text(p, "title"),
                        "feedCreatedAt", time(num(p, "createdAt")), "feedPopularity", popularity(p), "rank", ++rank,
                        "owner", obj("uid", Store.text(owner, "uid"), "nickname", Store.text(owner, "nickname"), "avatar", Store.text(owner, "avatar"),
                                "state", 0, "creatorType", num(owner, "creatorType"), "creatorLogo", Store.text(owner, "creatorLogo")),
                        "videoResp", view.get("videoResp")));
            }
            return obj("activityId", id, "activityName", Store.text(a, "name"), "onlineStatus", num(a, "onlineStatus"),
                    "feedList", page(list, r, "contents"), "hotFeedList", obj("isHistory", 0, "hotFeeds", hot));
        }, "/activity/activity/v1/feeds");

        on(r -> {
            String id = r.need("activityId");
            activity(id);
            List<JsonElement> list = new ArrayList<>();
            for (JsonObject p : hotPosts(id)) {
                JsonObject view = postView(p, r.uid);
                JsonObject video = p.has("video") ? p.getAsJsonObject("video") : new JsonObject();
                JsonObject owner = view.getAsJsonObject("owner");
                list.add(obj("id", Store.text(p, "id"), "feedId", Store.text(p, "id"), "feedTitle", Store.text(p, "title"),
                        "feedCreatedAt", num(p, "createdAt"), "feedCreatedTime", time(num(p, "createdAt")),
                        "feedPopularity", popularity(p), "feedExposureCalDays", 1,
                        "videoResp", obj("videoId", Store.text(video, "videoId"), "videoJumpUrl", videoJump(p),
                                "videoTmpUrl", Store.text(video, "videoTmpUrl"), "screenMode", 1, "videoCover", Store.text(firstImage(p), "url")),
                        "owner", obj("uid", Store.text(owner, "uid"), "nickname", Store.text(owner, "nickname"), "avatar", Store.text(owner, "avatar"),
                                "creatorType", num(owner, "creatorType"), "state", "0", "creatorLogo", Store.text(owner, "creatorLogo"))));
            }
            JsonObject page = page(list, r, "hotFeeds");
            return page;
        }, "/activity/hot/v1/list");

        on(r -> {
            JsonArray list = new JsonArray();
            for (JsonObject ch : store.where("channels", "pageCode", r.p("pageCode", "interactionHome"))) {
                list.add(ch.deepCopy());
            }
            return list;
        }, "/activity/interact/v1/channels");

        on(r -> obj("gameList", array(games())), "/activity/interact/v1/fallow/game");

        on(r -> {
            String me = me(r);
            String today = day(now());
            JsonObject daily = store.config("dailyRewards").getAsJsonObject();
            boolean took = store.has("prizes", obj("uid", me, "day", today));
            if (!took) {
                store.insert("prizes", obj("uid", me, "day", today));
                JsonObject user = user(me);
                user.addProperty("coinNum", num(user, "coinNum") + num(daily, "giftNum"));
            }
            boolean newUser = store.where("prizes", "uid", me).size() == 1 && !took;
            return obj("dailyRewards", daily, "dailyStatus", took ? 2 : 1, "newUserRewards", store.config("newUserRewards"),
                    "newUserStatus", newUser ? 1 : 2);
        }, "/activity/interact/v1/prize");

        on(r -> {
            String me = me(r);
            JsonObject topic = currentTalk(me, r.path.endsWith("/newTopic"));
            return talkView(topic);
        }, "/activity/talk/v1/topic", "/activity/talk/v1/refresh", "/activity/talk/v1/newTopic");

        on(r -> {
            String me = me(r);
            String question = r.need("question");
            JsonObject topic = currentTalk(me, false);
            if (r.p("topicID") != null && !r.p("topicID").equals(Store.text(topic, "topicID"))) {
                throw new Fail(BAD_REQUEST, "话题已结束");
            }
            // The answer is made from what is stored of the antiques that the question names; it
            // goes out on the user's event stream (sse_topic_wxb) a second after this reply, as the
            // talk service sends it once made. A question again under its msgID is answered anew.
            String answer = talkAnswer(question);
            String msgId = r.p("msgID", store.newId());
            String topicId = Store.text(topic, "topicID");
            JsonArray history = topic.getAsJsonArray("history");
            history.asList().removeIf(h -> msgId.equals(Store.text(h.getAsJsonObject(), "msgID")));
            history.add(obj("msgID", msgId, "question", question, "answer", answer, "at", now()));
            JsonObject event = obj("msgID", msgId, "topicID", topicId, "status", 2, "question", question, "answer", answer);
            later.schedule(() -> send(me, new String[]{msgId, "sse_topic_wxb", event.toString()}), 1, java.util.concurrent.TimeUnit.SECONDS);
            return obj("msgID", msgId, "topicID", topicId, "topicStatus", 1, "status", 1, "question", question, "delaySecond", 10);
        }, "/activity/talk/v1/send");
    }

    /**
     * The talk's answer: the stored facts (title, era, material, size, weight, description) of
     * each antique whose title the question holds; for a question that names none, the titles
     * that it may ask about.
     */
    private String talkAnswer(String question) {
        StringBuilder answer = new StringBuilder();
        List<String> titles = new ArrayList<>();
        for (JsonObject a : store.rows("antiques")) {
            titles.add(Store.text(a, "title"));
            if (question.contains(Store.text(a, "title"))) {
                answer.append(Store.text(a, "title")).append("，").append(Store.text(a, "era")).append("，").append(Store.text(a, "material"));
                for (String key : new String[] {"size", "weight"}) {
                    String value = Store.text(a, key);
                    if (value != null && !value.isEmpty()) {
                        answer.append("，").append(value);
                    }
                }
                answer.append("。").append(Store.text(a, "desc"));
            }
        }
        return answer.length() > 0 ? answer.toString() : "我能讲讲这些文物：" + String.join("、", titles) + "。问问其中一件吧。";
    }

    /** An activity's posts, the most liked and discussed first (a comment counts twice). */
    private List<JsonObject> hotPosts(String activityId) {
        List<JsonObject> posts = store.where("posts", p -> num(p, "status") == 1 && activityId.equals(Store.text(p, "activityId")));
        posts.sort(Comparator.comparingInt(this::popularity).reversed());
        return posts;
    }

    private int popularity(JsonObject p) {
        return likes("7", Store.text(p, "id"), p) + 2 * store.where("comments", "threadId", Store.text(p, "id")).size();
    }

    private JsonObject activity(String id) {
        JsonObject a = store.find("activities", "id", id);
        if (a == null) {
            throw new Fail(NOT_FOUND, "活动不存在");
        }
        return a;
    }

    private List<JsonElement> games() {
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject g : store.rows("games")) {
            list.add(g.deepCopy());
        }
        return list;
    }

    private JsonObject currentTalk(String uid, boolean fresh) {
        List<JsonObject> topics = store.where("talks", "uid", uid);
        if (!fresh && !topics.isEmpty()) {
            return topics.get(topics.size() - 1);
        }
        return store.insert("talks", obj("topicID", store.newId(), "uid", uid, "history", new JsonArray(), "createdAt", now()));
    }

    private JsonObject talkView(JsonObject topic) {
        JsonObject talk = store.config("talk").getAsJsonObject();
        JsonArray history = new JsonArray();
        for (JsonElement e : topic.getAsJsonArray("history")) {
            JsonObject h = e.getAsJsonObject();
            // Each turn as the app's history reads it: the question, then its finished answer.
            history.add(obj("msgID", Store.text(h, "msgID"), "topicID", Store.text(topic, "topicID"), "status", 2,
                    "question", Store.text(h, "question")));
            history.add(obj("msgID", Store.text(h, "msgID"), "topicID", Store.text(topic, "topicID"), "status", 2,
                    "answer", Store.text(h, "answer")));
        }
        return obj("topicID", Store.text(topic, "topicID"), "topicStatus", 1, "status", 2, "aiAvatar", Store.text(talk, "aiAvatar"),
                "aiText", Store.text(talk, "greeting"), "welcome", Store.text(talk, "greeting"), "msgID", "", "presetProblem", talk.get("presetProblem"),
                "history", history, "gameList", array(games()));
    }

    // ---------------------------------------------------------------- the collecting game (elves, boxes, idle hook)

    private void game() {
        // The game's static resources (app.game.MetaResourceManager): the config's "content" names
        // the resource package, a zip of plain pictures under images/ that the game's pages and
        // dialogs read (no game server is rebuilt here).
        on(r -> {
            r.wholeJsonBody = true;
            generated.computeIfAbsent("game/meta_game_v1.zip", k -> gamePackage());
            return obj("content", baseUrl + "/upload/v1/object/shanhai/game/meta_game_v1.zip");
        }, "/meta-static.json");

        on(r -> {
            String me = me(r);
            JsonArray list = new JsonArray();
            for (JsonObject e : store.where("userElves", e -> me.equals(Store.text(e, "uid")) && num(e, "useState") == 1)) {
                list.add(elfView(e, me));
            }
            return list;
        }, "/digital/game/v1/elf/list");

        on(r -> {
            int rare = r.num("rareLevel", 0);
            boolean mine = r.path.endsWith("/user/list") || r.path.endsWith("/my/list");
            List<JsonElement> list = new ArrayList<>();
            if (mine) {
                String me = me(r);
                for (JsonObject e : store.where("userElves", e -> me.equals(Store.text(e, "uid")))) {
                    if (rare == 0 || num(elfKind(Store.text(e, "spiritId")), "rareLevel") == rare) {
                        list.add(elfView(e, me));
                    }
                }
            } else {
                for (JsonObject kind : store.where("elves", k -> rare == 0 || num(k, "rareLevel") == rare)) {
                    list.add(elfKindView(kind));
                }
            }
            return page(list, r, "contents");
        }, "/digital/game/v1/elf/user/list", "/digital/game/v1/elf/system/list", "/digital/game/v1/feign/list",
                "/digital/game/v1/feign/my/list");

        on(r -> {
            String me = me(r);
            JsonArray list = new JsonArray();
            for (String id : r.p("ids", "").split(",")) {
                JsonObject e = store.find("userElves", "id", id);
                if (e != null && me.equals(Store.text(e, "uid"))) {
                    list.add(elfView(e, me));
                }
            }
            return list;
        }, "/digital/game/v1/elf/byIds");

        on(r -> {
            String me = me(r);
            return elfView(userElf(r.need("id"), me), me);
        }, "/digital/game/v1/elf/detail");

        on(r -> {
            String me = me(r);
            List<String> ids = Arrays.asList(r.p("ids", "").split(","));
            for (JsonObject e : store.where("userElves", "uid", me)) {
                e.addProperty("useState", ids.contains(Store.text(e, "id")) ? 1 : 0);
                e.addProperty("isNew", 0);
            }
            return new JsonObject();
        }, "/digital/game/v1/elf/update");

        on(r -> {
            String me = me(r);
            JsonObject e = userElf(r.need("id"), me);
            if (num(e, "state") == 3) {
                throw new Fail(BAD_REQUEST, "这只妖灵已经捐出");
            }
            e.addProperty("state", 3);
            e.addProperty("useState", 0);
            e.addProperty("lockTime", 24 * 3600);
            return elfView(e, me);
        }, "/digital/game/v1/elf/donate");

        on(r -> {
            String me = me(r);
            JsonObject e = userElf(r.need("id"), me);
            String sid = UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            store.insert("elfShares", obj("sid", sid, "uid", me, "elfId", Store.text(e, "id"), "claimedBy", null));
            return obj("sid", sid);
        }, "/digital/game/v1/elf/share");

        on(r -> {
            JsonObject share = elfShare(r.need("sid"));
            JsonObject e = store.find("userElves", "id", Store.text(share, "elfId"));
            JsonObject view = elfView(e, r.uid);
            JsonObject from = owner(Store.text(share, "uid"));
            view.add("user", obj("uid", Store.text(from, "uid"), "nickName", Store.text(from, "nickName"), "avatar", Store.text(from, "avatar")));
            return view;
        }, "/digital/game/v1/elf/shareInfo");

        on(r -> {
            String me = me(r);
            JsonObject share = elfShare(r.need("sid"));
            if (me.equals(Store.text(share, "uid"))) {
                throw new Fail(BAD_REQUEST, "不能领取自己分享的妖灵");
            }
            if (Store.text(share, "claimedBy") != null) {
                throw new Fail(BAD_REQUEST, "这只妖灵已被领取");
            }
            JsonObject e = store.find("userElves", "id", Store.text(share, "elfId"));
            share.addProperty("claimedBy", me);
            e.addProperty("uid", me);
            e.addProperty("useState", 0);
            e.addProperty("isNew", 1);
            return new JsonPrimitive(Store.text(e, "id"));
        }, "/digital/game/v1/sid/submit");

        on(r -> {
            String me = me(r);
            if (store.has("gameRewards", obj("uid", me, "kind", "new"))) {
                throw new Fail(BAD_REQUEST, "新手奖励已领取");
            }
            store.insert("gameRewards", obj("uid", me, "kind", "new"));
            return elfView(giveElf(me, store.rows("elves").get(0)), me);
        }, "/digital/game/v1/elf/newRewards");

        on(r -> obj("objectId", r.p("objectId", "1"), "num", debris(me(r))), "/digital/game/v1/object");

        on(r -> {
            String me = me(r);
            int cost = (int) num(store.config("game").getAsJsonObject(), "boxCost");
            if (debris(me) < cost) {
                throw new Fail(BAD_REQUEST, "碎片不足，先去挂机收集吧");
            }
            addDebris(me, -cost);
            String box = store.newId();
            store.insert("boxes", obj("id", box, "uid", me, "opened", false));
            return obj("boxId", box);
        }, "/digital/game/v1/box/open");

        on(r -> {
            String me = me(r);
            List<JsonObject> boxes = store.where("boxes", b -> me.equals(Store.text(b, "uid")) && !bool(b, "opened"));
            if (boxes.isEmpty()) {
                throw new Fail(BAD_REQUEST, "没有待开启的宝箱");
            }
            boxes.get(0).addProperty("opened", true);
            List<JsonObject> kinds = store.rows("elves");
            int draw = random.nextInt(kinds.size() + 1);
            if (draw < kinds.size()) {
                JsonObject kind = kinds.get(draw);
                JsonObject e = giveElf(me, kind);
                return obj("giftType", 6, "giftQty", 1, "giftName", Store.text(kind, "spiritName"), "giftCover", Store.text(kind, "cover"),
                        "spirit", elfView(e, me));
            }
            int qty = 5 + random.nextInt(6);
            addDebris(me, qty);
            return obj("giftType", 7, "giftQty", qty, "giftName", "碎片", "giftDescription", "可用于开启宝箱");
        }, "/digital/game/v1/box/coin");

        on(r -> hookView(me(r)), "/digital/hook/v1/info");

        on(r -> {
            String me = me(r);
            JsonObject hook = store.find("hooks", "uid", me);
            if (hook != null) {
                JsonObject view = hookView(me);
                if (num(view, "isFinish") != 1) {
                    throw new Fail(BAD_REQUEST, "正在挂机中");
                }
                addDebris(me, (int) num(view, "totalNum"));
                store.delete("hooks", h -> me.equals(Store.text(h, "uid")));
            }
            float speed = 1f;
            for (JsonObject e : store.where("userElves", e -> me.equals(Store.text(e, "uid")) && num(e, "useState") == 1)) {
                speed += Float.parseFloat(Store.text(elfKind(Store.text(e, "spiritId")), "speed"));
            }
            store.insert("hooks", obj("uid", me, "startedAt", now(), "speed", speed,
                    "totalNum", num(store.config("game").getAsJsonObject(), "hookTotal")));
            return hookView(me);
        }, "/digital/hook/v1/start");
    }

    private JsonObject elfKind(String spiritId) {
        JsonObject kind = store.find("elves", "spiritId", spiritId);
        if (kind == null) {
            throw new Fail(NOT_FOUND, "妖灵不存在");
        }
        return kind;
    }

    private JsonObject elfKindView(JsonObject kind) {
        JsonObject view = kind.deepCopy();
        view.addProperty("id", Store.text(kind, "spiritId"));
        view.addProperty("state", 0);
        view.addProperty("useState", 0);
        return view;
    }

    private JsonObject userElf(String id, String uid) {
        JsonObject e = store.find("userElves", "id", id);
        if (e == null || !uid.equals(Store.text(e, "uid"))) {
            throw new Fail(NOT_FOUND, "没有这只妖灵");
        }
        return e;
    }

    private JsonObject elfView(JsonObject e, String viewer) {
        JsonObject view = elfKindView(elfKind(Store.text(e, "spiritId")));
        view.addProperty("id", Store.text(e, "id"));
        view.addProperty("state", num(e, "state"));
        view.addProperty("useState", num(e, "useState"));
        view.addProperty("isNew", num(e, "isNew"));
        view.addProperty("lockTime", num(e, "lockTime"));
        return view;
    }

    private JsonObject giveElf(String uid, JsonObject kind) {
        return store.insert("userElves", obj("id", store.newId(), "uid", uid, "spiritId", Store.text(kind, "spiritId"),
                "useState", 0, "state", 0, "isNew", 1, "lockTime", 0));
    }

    private JsonObject elfShare(String sid) {
        JsonObject share = store.find("elfShares", "sid", sid);
        if (share == null) {
            throw new Fail(NOT_FOUND, "分享已失效");
        }
        return share;
    }

    private int debris(String uid) {
        JsonObject row = store.find("gameObjects", "uid", uid);
        return row == null ? 0 : (int) num(row, "num");
    }

    private void addDebris(String uid, int delta) {
        JsonObject row = store.find("gameObjects", "uid", uid);
        if (row == null) {
            row = store.insert("gameObjects", obj("uid", uid, "objectId", "1", "num", 0));
        }
        row.addProperty("num", num(row, "num") + delta);
    }

    /** HookInfo: the idle collecting of fragments, timed in seconds from its start. */
    private JsonObject hookView(String uid) {
        JsonObject hook = store.find("hooks", "uid", uid);
        float speed = hook == null ? 1f : Float.parseFloat(Store.text(hook, "speed"));
        // The speed's parts, as the backpack reads them: the base, the elves' and the rest (none here).
        JsonArray detail = new JsonArray();
        detail.add(obj("type", 1, "speed", 1));
        detail.add(obj("type", 2, "speed", speed - 1));
        detail.add(obj("type", 3, "speed", 0));
        if (hook == null) {
            return obj("isFinish", 1, "speed", 1, "totalNum", 0, "timeLeft", 0, "timeTotal", 0, "speedDetail", detail);
        }
        long duration = (long) (num(hook, "totalNum") * 3600f / speed);
        long elapsed = (now() - num(hook, "startedAt")) / 1000;
        long left = Math.max(0, duration - elapsed);
        return obj("isFinish", left == 0 ? 1 : 0, "speed", speed, "totalNum", num(hook, "totalNum"), "timeLeft", left,
                "timeTotal", duration, "startTime", time(num(hook, "startedAt")), "endTime", time(num(hook, "startedAt") + duration * 1000),
                "speedDetail", detail);
    }

    /**
     * The game's resource package: a plain solid square for each picture that the game's code
     * reads from images/ (backgrounds, icons, the cards of each rare level) and for the frames of
     * the box-opening and hook-finished animations (images/FOLDER/FOLDER_N.png).
     */
    private static byte[] gamePackage() {
        List<String> names = new ArrayList<>(Arrays.asList("background", "chest", "collection_add", "collection_bg", "new_icon",
                "sprite_state_icon", "transfer_icon", "voice_icon", "mute_icon", "sharebg", "sprite_empty", "sprite_add", "great_icon5"));
        for (int i = 1; i <= 4; i++) {
            for (String name : new String[] {"great_icon", "series_bg", "card_bg_", "card_sprite_bg", "sprite_level", "detail_sprite_bg",
                    "detail_sprite_bottom", "sprite_card_mask"}) {
                names.add(name + i);
            }
        }
        names.replaceAll(name -> "meta_game_" + name);
        names.addAll(Arrays.asList("chest_open/chest_open_1", "chest_open/chest_open_2", "hook_finish/hook_finish_1", "hook_finish/hook_finish_2"));
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            for (String name : names) {
                zip.putNextEntry(new java.util.zip.ZipEntry("images/" + name + ".png"));
                zip.write(BackendServer.placeholder(name));
                zip.closeEntry();
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    // ---------------------------------------------------------------- other hosts (sent here by the host setting)

    private void otherHosts() {
        on(r -> {
            String me = me(r);
            long seen = lastSeen(me, "withDrawTips");
            int newer = 0;
            for (JsonObject m : store.where("messages", "toUid", me)) {
                if (num(m, "createdAt") > seen && num(m, "msgType") == 2) {
                    newer++;
                }
            }
            return obj("tipsFlag", newer > 0 ? 1 : 0);
        }, "/withDraw/v1/tips");

        on(r -> {
            markSeen(me(r), "withDrawTips");
            return new JsonObject();
        }, "/withDraw/v1/updateTips");

        // The video platform: a video's sources, then its dispatch (the media address to play).
        on(r -> {
            JsonObject video = video(r.need("videoId"), r.uid);
            String videoId = Store.text(video, "videoId");
            String media = Store.text(video, "videoTmpUrl");
            JsonObject source = obj("definition", "4", "name", "高清", "standardName", "高清", "defLevel", 4, "fileFormat", "mp4",
                    "videoWidth", "720", "videoHeight", "1280", "needPay", 0, "fileId", videoId,
                    "url", baseUrl + "/v1/museum/dispatch?videoId=" + videoId,
                    "disp", obj("status", "ok", "info", media, "isothercdn", 0));
            return obj("streamQuality", obj("defaultQuality", 4, "currentQuality", 4, "defaultQualityForce", 0),
                    "videoSources", array(Collections.singletonList(source)),
                    "info", obj("video", obj("videoId", videoId, "screenMode", "1")));
        }, "/v1/museum/source");

        on(r -> {
            JsonObject video = video(r.need("videoId"), r.uid);
            r.wholeJsonBody = true;
            return obj("status", "ok", "info", Store.text(video, "videoTmpUrl"), "isothercdn", "0", "pinfo", "", "fmd5", "");
        }, "/v1/museum/dispatch");

        // The withdrawal account page: the payment accounts that the user binds (the payment
        // service itself is a plain stand-in elsewhere; this only keeps the bindings).
        on(r -> {
            String me = me(r);
            JsonArray accounts = new JsonArray();
            for (JsonObject row : store.where("oauth", "uid", me)) {
                accounts.add(obj("oauthType", Store.text(row, "oauthType"), "openId", Store.text(row, "authCode"),
                        "unionId", Store.text(row, "authCode"), "nickname", Store.text(user(me), "nickName")));
            }
            return obj("informationStatus", (int) num(user(me), "realName"), "oauthAccounts", accounts);
        }, "/personal/v1/accountSecurityInfo");

        on(r -> new JsonPrimitive("target_id=" + me(r) + "&scope=auth_user"), "/personal/v1/getAliInfoStr");

        on(r -> {
            String me = me(r);
            String type = r.need("oauthType");
            String code = r.need("authCode");
            store.delete("oauth", row -> me.equals(Store.text(row, "uid")) && type.equals(Store.text(row, "oauthType")));
            store.insert("oauth", obj("uid", me, "oauthType", type, "authCode", code));
            return obj("oauthType", type, "openId", code, "unionId", code, "nickname", Store.text(user(me), "nickName"));
        }, "/personal/v1/bindThird");

        on(r -> {
            String me = me(r);
            String phone = Store.text(user(me), "mobile");
            String sent = codes.get(phone == null ? "" : phone);
            if (sent == null || !sent.equals(r.p("mobileCode"))) {
                throw new Fail(BAD_REQUEST, "验证码错误");
            }
            codes.remove(phone);
            String type = r.need("oauthType");
            store.delete("oauth", row -> me.equals(Store.text(row, "uid")) && type.equals(Store.text(row, "oauthType")));
            return new JsonPrimitive(type);
        }, "/personal/v1/unbindThird");
    }

    // ---------------------------------------------------------------- wallet (service.PayService)

    /**
     * The wallet's orders (seed table walletOrders): an order's amount and pay types, and whether
     * it is paid (a payBillNo on its row), which it never becomes here: no verification here takes
     * money, so each one is refused; only a test's own change of the stored order pays it.
     */
    private void wallet() {
        on(r -> walletOrder(r), "/trade/pay/preInfo");

        // An order's bill number is there only once it has been paid, which nothing here does.
        on(r -> obj("payOrderNo", Store.text(walletOrder(r), "payOrderNo"), "payType", Store.text(walletOrder(r), "payType"),
                "payBillNo", Store.text(walletOrder(r), "payBillNo")), "/trade/pay/query");

        on(r -> {
            JsonObject order = walletOrder(r);
            String seq = store.newId();
            store.insert("walletSms", obj("payOrderNo", Store.text(order, "payOrderNo"), "innerSeqId", seq, "sentAt", now()));
            return obj("status", "1", "phone", Store.text(order, "phone"), "innerSeqId", seq);
        }, "/trade/pay/sms/send");

        on(r -> {
            walletOrder(r);
            throw new Fail(BAD_REQUEST, "支付未完成");
        }, "/trade/pay/password/verify", "/trade/pay/sms/verify");

        // A withdrawal's fee: the seed's rate (walletWithdraw.rateBasisPoints) of the amount in
        // cents, rounded up; the rest arrives. Its SMS code is kept; no withdrawal is made.
        on(r -> {
            long amount = parseLong(r.need("payAmount"));
            if (amount <= 0) {
                throw new Fail(BAD_REQUEST, "提现金额错误");
            }
            JsonObject withdraw = store.config("walletWithdraw").getAsJsonObject();
            long charge = (amount * num(withdraw, "rateBasisPoints") + 9999) / 10000;
            return obj("accAmount", String.valueOf(amount - charge), "charge", String.valueOf(charge),
                    "rate", Store.text(withdraw, "rateText"));
        }, "/trade/withdraw/fee");

        on(r -> {
            String seq = store.newId();
            JsonObject row = store.insert("walletSms", obj("msgOrderNo", "W" + seq, "seqId", seq, "innerSeqId", seq,
                    "amount", r.need("amount"), "cardId", r.p("cardId"), "accountType", r.p("accountType"), "sentAt", now()));
            return obj("msgOrderNo", Store.text(row, "msgOrderNo"), "seqId", seq, "innerSeqId", seq,
                    "phone", Store.text(store.config("walletWithdraw").getAsJsonObject(), "phone"));
        }, "/trade/withdraw/msg");

        on(r -> {
            throw new Fail(BAD_REQUEST, "提现未完成");
        }, "/trade/withdraw/verify");

        // The wallet's file service (IFileUploadApi): the address of the uploaded picture.
        on(r -> obj("files", strings(r.need("file"))), "/upload");

        // The wallet's crash reports (fg.CrashFileUploader): kept as they were sent.
        on(r -> {
            JsonObject row = store.insert("crashReports", obj("id", store.newId(), "file", r.need("file"), "createdAt", now()));
            return obj("id", Store.text(row, "id"));
        }, "/report/crash");
    }

    private JsonObject walletOrder(Req r) {
        JsonObject order = store.find("walletOrders", "payOrderNo", r.need("payOrderNo"));
        if (order == null) {
            throw new Fail(NOT_FOUND, "订单不存在");
        }
        return order;
    }

    /** The video (videoId, cover, media address) of a post that the viewer may see. */
    private JsonObject video(String videoId, String viewer) {
        for (JsonObject p : store.where("posts", p -> p.has("video") && visible(p, viewer))) {
            if (videoId.equals(Store.text(p.getAsJsonObject("video"), "videoId"))) {
                return p.getAsJsonObject("video");
            }
        }
        throw new Fail(NOT_FOUND, "视频不存在");
    }

    // ---------------------------------------------------------------- helpers

    /** One page of a list under listKey, with page, pageSize and hasNext. */
    static JsonObject page(List<JsonElement> all, Req r, String listKey) {
        int page = Math.max(1, r.num("page", 1));
        int size = Math.max(1, r.num("pageSize", PAGE_SIZE));
        int from = Math.min(all.size(), (page - 1) * size);
        int to = Math.min(all.size(), from + size);
        JsonArray items = new JsonArray();
        for (JsonElement e : all.subList(from, to)) {
            items.add(e);
        }
        JsonObject result = new JsonObject();
        result.add(listKey, items);
        result.addProperty("page", page);
        result.addProperty("pageSize", size);
        result.addProperty("hasNext", to < all.size());
        return result;
    }

    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            String key = (String) keysAndValues[i];
            Object value = keysAndValues[i + 1];
            if (value == null) {
                continue;
            }
            if (value instanceof JsonElement) {
                o.add(key, (JsonElement) value);
            } else if (value instanceof Number) {
                o.addProperty(key, (Number) value);
            } else if (value instanceof Boolean) {
                o.addProperty(key, (Boolean) value);
            } else {
                o.addProperty(key, value.toString());
            }
        }
        return o;
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    static JsonArray strings(String... values) {
        JsonArray a = new JsonArray();
        for (String v : values) {
            if (v != null) {
                a.add(v);
            }
        }
        return a;
    }

    static long num(JsonObject o, String key) {
        String text = Store.text(o, key);
        if (text == null) {
            return 0;
        }
        try {
            return (long) Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean bool(JsonObject o, String key) {
        String text = Store.text(o, key);
        return "true".equals(text) || "1".equals(text);
    }

    static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static long parseLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** A filter value that is missing, empty, "0" or "-1" lets every row through. */
    static boolean match(JsonObject row, String key, String wanted) {
        if (wanted == null || wanted.isEmpty() || "0".equals(wanted) || "-1".equals(wanted)) {
            return true;
        }
        return wanted.equals(Store.text(row, key));
    }

    static boolean hasId(String commaList, String id) {
        return commaList != null && id != null && Arrays.asList(commaList.split(",")).contains(id);
    }

    static boolean containsAll(String commaList, List<String> wanted) {
        List<String> have = commaList == null ? Collections.emptyList() : Arrays.asList(commaList.split(","));
        for (String w : wanted) {
            if (!w.isEmpty() && !have.contains(w)) {
                return false;
            }
        }
        return true;
    }

    static boolean contains(JsonObject row, String q, String... keys) {
        for (String key : keys) {
            String text = Store.text(row, key);
            if (text != null && text.contains(q)) {
                return true;
            }
        }
        return false;
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(millis));
    }

    static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(millis));
    }
}
