// Stand-in backend replacement for tests and local runs: the route table and the work behind every
// endpoint the app calls (accounts, SMS codes, sign-in, membership as the server sees it, WeChat
// binding, catalogue, downloads, music/score search, score requests, training centre). The licence
// stand-ins (activation codes) always refuse; the billing stand-ins never mark anything paid; only the
// test-only Java methods on Backend make a user a member.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

import backend.Backend.FileAnswer;
import backend.Backend.Req;
import backend.Store.Help;
import backend.Store.User;

class Api {

    private static final long SMS_VALID_MS = 5 * 60 * 1000L;
    private static final String LOGIN_EXPIRED = "登录已过期，请重新登录";

    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    private final String base;
    private final Store store;
    private final Media media;
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    // seed data (stubs/server/data), "{base}" replaced by this server's base URL
    private final JsonObject config, version, notices, albumTypes, training;
    private final JsonArray banners, agreements, plans, videos, music, scores, drums, tutorials;
    private final Map<String, Integer> videoSizes = new HashMap<>();

    Api(Backend backend, File stateDir, File dataDir) throws IOException {
        base = backend.base;
        config = data(dataDir, "config.json").getAsJsonObject();
        version = data(dataDir, "version.json").getAsJsonObject();
        notices = data(dataDir, "notices.json").getAsJsonObject();
        albumTypes = data(dataDir, "album_types.json").getAsJsonObject();
        training = data(dataDir, "training.json").getAsJsonObject();
        banners = data(dataDir, "banners.json").getAsJsonArray();
        agreements = data(dataDir, "agreements.json").getAsJsonArray();
        plans = data(dataDir, "buy_plans.json").getAsJsonArray();
        videos = data(dataDir, "videos.json").getAsJsonArray();
        music = data(dataDir, "music.json").getAsJsonArray();
        scores = data(dataDir, "scores.json").getAsJsonArray();
        drums = data(dataDir, "drums.json").getAsJsonArray();
        tutorials = data(dataDir, "tutorials.json").getAsJsonArray();
        for (JsonElement v : videos) {
            String id = s(v, "id");
            videoSizes.put(id, Media.mp4("video-" + id).length);
        }
        store = new Store(stateDir, text(dataDir, "help_seed.json"));
        media = new Media(stateDir);

        // accounts
        routes.put("qupu-api/api/user/sendShortMessage", this::sendShortMessage);
        routes.put("qupu-api/api/user/resister", this::register);
        routes.put("qupu-api/api/user/login", this::login);
        routes.put("qupu-api/api/user/getUserInfo", q -> withUser(q, u -> ok("操作成功", userInfo(u))));
        routes.put("qupu-api/api/user/heartbeat", q -> withUser(q, u -> ok("操作成功", userInfo(u))));
        routes.put("qupu-api/api/user/logOut", this::logOut);
        routes.put("qupu-api/api/appUser/", this::deleteUser); // + {id}, DELETE
        routes.put("qupu-api/api/user/signin", this::signIn);
        // settings, version, feedback, home screen
        routes.put("qupu-api/api/config/info", q -> ok("操作成功", config));
        routes.put("qupu-api/api/appverison/getLastAppVersion", q -> ok("操作成功", version));
        routes.put("api/base/feedback", this::feedback);
        routes.put("qupu-api/api/banner/list", q -> ok("操作成功", banners));
        routes.put("qupu-api/api/notice/pop", q -> ok("操作成功", notices.get("pop")));
        routes.put("qupu-api/api/notice/roll", q -> ok("操作成功", notices.get("roll")));
        routes.put("qupu-api/api/agree/list", this::agreements);
        // licence stand-ins (always refuse) and billing stand-ins (never paid)
        routes.put("qupu-api/api/activationCode/exchangeActivationCode", this::exchange);
        routes.put("api/base/coupons/exchange", this::exchange);
        routes.put("api/base/videlType/userBuyVideoType", this::exchangeVideoType);
        routes.put("qupu-api/api/activationCode/getAllTypeList", q -> ok("操作成功", plans));
        routes.put("qupu-api/api/activationCode/getWeixinCodeUrl", this::weixinCodeUrl);
        routes.put("api/base/vip/getAndroidlist", this::vipList);
        routes.put("api/base/vip/getWechatOrderInfo", q -> env(200, "下单成功", detail(true, "下单成功", order(q))));
        routes.put("api/base/vip/getAliOrderInfo", q -> ok("下单成功", order(q)));
        routes.put("api/base/vip/checkOrderInfo", this::checkOrder);
        // training-centre access
        routes.put("api/base/videlType/userCheckVideoType", this::userCheckVideoType);
        routes.put("api/base/videlType/getUserVideoType", this::userVideoTypes);
        // WeChat (sign-in service; this is the backend side of it)
        routes.put("qupu-api/auth/getOpenid", this::openId);
        routes.put("qupu-api/auth/wxEmpower", this::wxEmpower);
        routes.put("qupu-api/api/appUser/wxBind", this::wxBind);
        routes.put("qupu-api/api/appUser/deleteWx", this::deleteWx);
        // catalogue and downloads
        routes.put("qupu-api/api/qupu/getQupuTypeList", q -> albumTypes("normal"));
        routes.put("qupu-api/api/qupu/getQupuTypeListTe", q -> albumTypes("teacher"));
        routes.put("qupu-api/api/qupu/getApiQupuList", this::albumVideos);
        routes.put("qupu-api/api/qupu/getApiQupuNH", this::hotOrNew);
        routes.put("qupu-api/api/music/reptile", this::searchVideos);
        routes.put("qupu-api/api/qupu/getDownLoadUrl", this::downloadUrl);
        routes.put("qupu-api/api/qupu/getDownLoadUrl/", this::downloadUrl); // + {id}
        routes.put("qupu-api/api/kugou/search", this::searchMusic);
        routes.put("api/base/qupuDetailInfoManger/list", this::searchScores);
        // score requests
        routes.put("qupu-api/api/help/getHelpList", this::helpList);
        routes.put("qupu-api/api/help/getMyHelpList", q -> withUser(q, u -> helpRows(q, u)));
        routes.put("qupu-api/api/help/add", this::helpAdd);
        routes.put("qupu-api/api/help/praiseHelp", this::praiseHelp);
        // training centre
        routes.put("api/base/VideoClassifyManger/list", this::trainingAlbums);
        routes.put("api/base/videoInfo/trainList", this::trainingVideos);
    }

    // ---------------------------------------------------------------- dispatch

    String json(Req q) {
        Function<Req, Object> h = routes.get(q.path);
        if (h == null) {
            int slash = q.path.lastIndexOf('/');
            h = routes.get(q.path.substring(0, slash + 1));
            if (h != null) {
                q.params.putIfAbsent("id", q.path.substring(slash + 1));
            }
        }
        Object out;
        synchronized (store) {
            out = h == null ? env(404, "接口不存在: /" + q.path, null) : h.apply(q);
            store.save();
        }
        return gson.toJson(out);
    }

    /** Files the server makes and serves itself; null when the path is not a file path. */
    FileAnswer file(Req q) throws IOException {
        String p = q.path;
        if (p.contains("..")) {
            return new FileAnswer(null, null, null);
        }
        if (p.startsWith("files/video/")) {
            String id = name(p, ".mp4");
            return stored(p, "video", "video-" + id, videoSizes.containsKey(id), "application/octet-stream");
        }
        if (p.startsWith("files/pxvideo/")) {
            String id = name(p, ".mp4");
            return stored(p, "video", "pxvideo-" + id, trainingVideo(id) != null, "application/octet-stream");
        }
        if (p.startsWith("cms/videoen/")) {
            String hash = name(p, "");
            return stored(p, "video", "tutorial-" + hash, contains(tutorials, hash), "application/octet-stream");
        }
        if (p.startsWith("files/music/")) {
            String id = name(p, ".mp3");
            return stored(p, "mp3", "music-" + id, find(music, "songId", id) != null, "audio/mpeg");
        }
        if (p.startsWith("mp3/")) {
            String key = name(p, ".mp3");
            return stored(p, "mp3", "drum-" + key, contains(drums, key), "audio/mpeg");
        }
        if (p.startsWith("files/qupu/")) {
            String id = name(p, ".png");
            return stored(p, "png", "qupu-" + id, find(scores, "id", id) != null, "image/png");
        }
        if (p.startsWith("files/img/")) {
            String n = name(p, ".png");
            return stored(p, "png", "img-" + n, n != null, "image/png");
        }
        if (p.startsWith("files/apk/")) {
            boolean known = (base + p).equals(s(version, "url"));
            return stored(p, "apk", "version " + s(version, "version"), known, "application/vnd.android.package-archive");
        }
        if (p.startsWith("public/") || p.startsWith("qupu/public/")) {
            JsonElement a = find(agreements, "file", p.substring(p.lastIndexOf('/') + 1));
            return a == null ? new FileAnswer(null, null, null)
                    : html(s(a, "name"), a.getAsJsonObject().get("body").getAsString());
        }
        if (p.startsWith("pay/")) {
            Map<String, Object> o = null;
            for (Map<String, Object> each : store.orders) {
                if (p.substring(4).equals(each.get("outTradeNo"))) {
                    o = each;
                }
            }
            return o == null ? new FileAnswer(null, null, null) : html("微信支付", "<p>订单号：" + o.get("outTradeNo")
                    + "</p><p>" + o.get("name") + "　￥" + o.get("price") + "</p><p>状态：待支付</p>");
        }
        return null;
    }

    private FileAnswer stored(String path, String kind, String label, boolean known, String type) throws IOException {
        return new FileAnswer(known ? media.file(path, kind, label) : null, null, type);
    }

    private static FileAnswer html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
        return new FileAnswer(null, page.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    /** The last path segment without its extension; null if the extension doesn't match. */
    private static String name(String path, String ext) {
        String n = path.substring(path.lastIndexOf('/') + 1);
        return n.endsWith(ext) && n.length() > ext.length() ? n.substring(0, n.length() - ext.length()) : null;
    }

    // ---------------------------------------------------------------- accounts

    private Object sendShortMessage(Req q) {
        String phone = q.p("phone");
        if (!phone.matches("1\\d{10}")) {
            return env(500, "请输入正确的手机号", null);
        }
        Store.Sms sms = new Store.Sms();
        sms.code = String.format("%06d", random.nextInt(1_000_000));
        sms.expiresAt = System.currentTimeMillis() + SMS_VALID_MS;
        store.sms.put(phone, sms);
        Backend.log("SMS gateway stand-in: code " + sms.code + " to " + phone + " (valid 5 minutes)");
        return env(200, "发送成功", "验证码已发送，5分钟内有效");
    }

    private Object register(Req q) {
        String phone = q.p("phone"), password = q.p("password"), code = q.p("code");
        Store.Sms sms = store.sms.get(phone);
        if (!phone.matches("1\\d{10}")) {
            return env(500, "请输入正确的手机号", null);
        }
        if (sms == null) {
            return env(500, "请先获取验证码", null);
        }
        if (System.currentTimeMillis() > sms.expiresAt) {
            return env(500, "验证码已过期，请重新获取", null);
        }
        if (!sms.code.equals(code)) {
            return env(500, "验证码错误", null);
        }
        if (store.byPhone(phone) != null) {
            return env(500, "该手机号已注册", null);
        }
        if (password.length() < 6 || password.length() > 18) {
            return env(500, "密码长度为6-18位", null);
        }
        store.sms.remove(phone);
        User u = new User();
        u.id = store.nextUserId();
        u.userName = phone;
        u.phone = phone;
        u.salt = UUID.randomUUID().toString();
        u.passwordHash = hash(u.salt, password);
        u.createTime = now();
        u.levelTime = u.createTime;
        store.users.put(u.id, u);
        return env(200, "注册成功", null);
    }

    private Object login(Req q) {
        User u = store.byPhone(q.p("userName"));
        if (u == null || !u.passwordHash.equals(hash(u.salt, q.p("password")))) {
            return env(500, "账号或密码错误", null);
        }
        return env(200, "登录成功", tokenFor(u));
    }

    private Map<String, Object> tokenFor(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        store.tokens.put(token, u.id);
        return map("token", token, "access_token", token, "userId", u.id);
    }

    private Object logOut(Req q) {
        return withUser(q, u -> {
            store.tokens.remove(q.token);
            return env(200, "退出成功", null);
        });
    }

    private Object deleteUser(Req q) {
        if (!"DELETE".equals(q.method)) {
            return env(405, "请求方式不支持", null);
        }
        return withUser(q, u -> {
            if (!u.id.equals(q.p("id"))) {
                return env(403, "无权注销该账号", null);
            }
            store.users.remove(u.id);
            store.tokens.values().removeIf(u.id::equals);
            store.sms.remove(u.phone);
            return env(200, "注销成功", null);
        });
    }

    private Object signIn(Req q) {
        return withUser(q, u -> {
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            if (today.equals(u.lastSignIn)) {
                return env(500, "今日已签到，明天再来吧", null);
            }
            u.lastSignIn = today;
            u.integral++;
            return env(200, "签到成功", map("integral", u.integral));
        });
    }

    private Object feedback(Req q) {
        if (q.p("content").isEmpty()) {
            return env(500, "请输入反馈内容", null);
        }
        User u = user(q);
        store.feedback.add(map("id", store.feedback.size() + 1, "appUserId", q.p("appUserId"),
                "tokenUserId", u == null ? "" : u.id, "content", q.p("content"), "contact", q.p("contact"),
                "createTime", now()));
        return env(200, "提交成功", map("status", true, "message", "感谢您的反馈"));
    }

    private Object agreements(Req q) {
        List<Object> out = new ArrayList<>();
        for (JsonElement a : agreements) {
            out.add(map("id", a.getAsJsonObject().get("id"), "name", s(a, "name"), "url", base + "qupu/public/" + s(a, "file")));
        }
        return ok("操作成功", out);
    }

    // ---------------------------------------------------------------- membership

    /** What getUserInfo answers: computed from the user record (see jobs.md "Shape of a getUserInfo answer"). */
    private Map<String, Object> userInfo(User u) {
        String levelName = u.level == 2 ? "黄金会员" : u.level == 3 ? "钻石会员" : u.level > 0 ? "会员" : "";
        List<Object> vips = new ArrayList<>();
        if (u.level > 0) {
            vips.add(map("typeName", levelName, "vipTime", u.levelTime, "vipTimeX", u.levelTime));
        }
        for (Map.Entry<String, String> t : u.videoTypes.entrySet()) {
            JsonObject album = trainingAlbum(t.getKey());
            String end = t.getValue().isEmpty() ? "永久" : t.getValue();
            vips.add(map("typeId", t.getKey(), "typeName", album == null ? t.getKey() : s(album, "title"),
                    "vipTime", end, "vipTimeX", end));
        }
        Map<String, Object> m = map("userId", u.id, "userName", u.userName, "phoneNumber", u.phone, "openId", u.openId,
                "integral", u.integral, "levelTime", u.levelTime, "cmsUserName", u.cmsUserName,
                "cmsVipLevel", map("name", levelName, "level", u.level, "levelX", u.level),
                "appUserTypeVips", vips, "vip", isMember(u), "levelStatus", isMember(u) && u.level >= 2, "wxBind", !u.openId.isEmpty());
        if (u.level > 0) {
            m.put("simpleDesc", levelName);
            m.put("dueTime", u.levelTime);
        }
        return m;
    }

    private static boolean isMember(User u) {
        return u.level > 0 && !u.cmsUserName.isEmpty() && time(u.levelTime) > System.currentTimeMillis();
    }

    void grantMembership(String phone, int level, int days) {
        synchronized (store) {
            User u = need(phone);
            u.level = level;
            u.cmsUserName = u.phone;
            u.levelTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .format(new Date(System.currentTimeMillis() + days * 86_400_000L));
            store.save();
            Backend.log("test grant: " + phone + " level " + level + " until " + u.levelTime);
        }
    }

    void grantVideoType(String phone, String typeId) {
        synchronized (store) {
            need(phone).videoTypes.put(typeId, "");
            store.save();
            Backend.log("test grant: " + phone + " video type " + typeId);
        }
    }

    String smsCode(String phone) {
        synchronized (store) {
            Store.Sms sms = store.sms.get(phone);
            return sms == null ? null : sms.code;
        }
    }

    private User need(String phone) {
        User u = store.byPhone(phone);
        if (u == null) {
            throw new IllegalArgumentException("no user with phone " + phone);
        }
        return u;
    }

    /** Licence stand-in: no activation code is ever valid here. */
    private Object exchange(Req q) {
        if (q.p("code").isEmpty()) {
            return env(500, "请输入激活码", null);
        }
        return env(500, "激活码无效或已被使用", null);
    }

    private Object exchangeVideoType(Req q) {
        return env(500, "激活码无效或已被使用", map("status", false, "message", "激活码无效或已被使用"));
    }

    /** Billing stand-in: makes an unpaid order and a pay page URL for the QR code; nothing ever pays it. */
    private Object weixinCodeUrl(Req q) {
        return withUser(q, u -> {
            JsonElement plan = find(plans, "id", q.p("id"));
            if (plan == null) {
                return env(500, "套餐不存在", null);
            }
            Map<String, Object> o = newOrder(u.id, s(plan, "id"), s(plan, "name"), s(plan, "price"));
            return env(200, "操作成功", map("url", base + "pay/" + o.get("outTradeNo"), "outTradeNo", o.get("outTradeNo")));
        });
    }

    private Object vipList(Req q) {
        List<Object> out = new ArrayList<>();
        for (JsonElement p : plans) {
            out.add(map("id", s(p, "id"), "name", s(p, "name"), "price", s(p, "price")));
        }
        return ok("操作成功", out);
    }

    /** In-app pay order (old API; its ids arrive encrypted, so they are kept as sent). */
    private Map<String, Object> order(Req q) {
        User u = user(q);
        Map<String, Object> o = newOrder(u == null ? q.p("appUserId") : u.id, q.p("vipId"), "VIP", "");
        return map("outTradeNo", o.get("outTradeNo"), "appId", "", "partnerid", "", "prepayId", "",
                "nonceStr", UUID.randomUUID().toString().replace("-", ""),
                "timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "paySign", "");
    }

    private Map<String, Object> newOrder(String userId, String planId, String name, String price) {
        Map<String, Object> o = map("outTradeNo", "HY" + System.currentTimeMillis() + (100 + random.nextInt(900)),
                "userId", userId, "planId", planId, "name", name, "price", price, "status", "unpaid", "createTime", now());
        store.orders.add(o);
        return o;
    }

    private Object checkOrder(Req q) {
        return env(200, "订单未支付", detail(false, "订单未支付", "unpaid"));
    }

    private Object userCheckVideoType(Req q) {
        User u = user(q);
        if (u == null) {
            return env(401, LOGIN_EXPIRED, detail(false, "请先登录", q.p("typeId")));
        }
        String end = u.videoTypes.get(q.p("typeId"));
        boolean open = end != null && (end.isEmpty() || time(end) > System.currentTimeMillis());
        return env(200, "操作成功", detail(open, open ? "已开通" : "该分类未开通，请输入激活码", q.p("typeId")));
    }

    private Object userVideoTypes(Req q) {
        return withUser(q, u -> {
            List<Object> out = new ArrayList<>();
            for (Map.Entry<String, String> t : u.videoTypes.entrySet()) {
                out.add(trainingAlbumRow(t.getKey(), u));
            }
            return ok("操作成功", out);
        });
    }

    // ---------------------------------------------------------------- WeChat

    private Object openId(Req q) {
        if (q.p("code").isEmpty()) {
            return env(500, "缺少code", null);
        }
        return env(200, "操作成功", "wx_" + q.p("code"));
    }

    private Object wxEmpower(Req q) {
        String openid = q.p("openid").isEmpty() ? q.p("openId") : q.p("openid");
        if (openid.isEmpty()) {
            return env(500, "缺少openid", null);
        }
        User u = store.byOpenId(openid);
        if (u == null) {
            return env(200, "该微信尚未绑定任何账号", null);
        }
        return env(200, "登录成功", tokenFor(u));
    }

    private Object wxBind(Req q) {
        return withUser(q, u -> {
            String openid = q.p("openId");
            User other = openid.isEmpty() ? null : store.byOpenId(openid);
            if (openid.isEmpty()) {
                return env(500, "缺少openId", null);
            }
            if (other != null && other != u) {
                return env(500, "该微信已绑定其他账号", null);
            }
            u.openId = openid;
            return env(200, "绑定成功", null);
        });
    }

    private Object deleteWx(Req q) {
        return withUser(q, u -> {
            if (u.openId.isEmpty()) {
                return env(500, "尚未绑定微信", null);
            }
            if (!q.p("openId").isEmpty() && !q.p("openId").equals(u.openId)) {
                return env(500, "微信账号不匹配", null);
            }
            u.openId = "";
            return env(200, "解绑成功", null);
        });
    }

    // ---------------------------------------------------------------- catalogue

    private Object albumTypes(String which) {
        List<Object> rows = new ArrayList<>();
        for (JsonElement t : albumTypes.getAsJsonArray(which)) {
            int num = 0;
            for (JsonElement v : videos) {
                num += s(v, "typeId").equals(s(t, "id")) ? 1 : 0;
            }
            rows.add(map("id", s(t, "id"), "name", s(t, "name"), "num", num));
        }
        return map("code", 200, "msg", "查询成功", "total", rows.size(), "rows", rows);
    }

    private String typeName(String typeId) {
        for (String which : new String[]{"normal", "teacher"}) {
            JsonElement t = find(albumTypes.getAsJsonArray(which), "id", typeId);
            if (t != null) {
                return s(t, "name");
            }
        }
        return "";
    }

    private String videoUrl(String id) {
        return base + "files/video/" + id + ".mp4";
    }

    private int downCount(JsonElement v) {
        return v.getAsJsonObject().get("downCount").getAsInt() + store.downloads.getOrDefault(s(v, "id"), 0);
    }

    private Object albumVideos(Req q) {
        List<Object> rows = new ArrayList<>();
        for (JsonElement v : videos) {
            if (s(v, "typeId").equals(q.p("typeId")) && matches(q.p("keyword"), s(v, "name"))) {
                String id = s(v, "id"), size = String.valueOf(videoSizes.get(id));
                rows.add(map("id", v.getAsJsonObject().get("id").getAsLong(), "name", s(v, "name"), "typeId", s(v, "typeId"),
                        "typeName", typeName(s(v, "typeId")), "musicSize", size, "fileLength", size,
                        "integral", v.getAsJsonObject().get("integral").getAsInt(), "musicUrl", id,
                        "downCount", downCount(v), "status", "0", "remark", null, "mode", s(v, "mode"),
                        "number", 0, "down", false));
            }
        }
        return map("code", 200, "msg", "查询成功", "total", rows.size(), "rows", page(rows, q));
    }

    /** Hot (most downloaded first) or new (newest first) list; type=hot|new, optional keyword. */
    private Object hotOrNew(Req q) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement v : videos) {
            if (matches(q.p("keyword"), s(v, "name"))) {
                list.add(v);
            }
        }
        if ("new".equals(q.p("type"))) {
            list.sort(Comparator.comparing((JsonElement v) -> s(v, "createTime")).reversed());
        } else {
            list.sort(Comparator.comparingInt(this::downCount).reversed());
        }
        List<Object> data = new ArrayList<>();
        for (JsonElement v : page(list, q)) {
            String id = s(v, "id");
            data.add(map("id", v.getAsJsonObject().get("id").getAsLong(), "name", s(v, "name"), "musicUrlName", videoUrl(id),
                    "fileLength", String.valueOf(videoSizes.get(id)), "typeName", typeName(s(v, "typeId")),
                    "typeId", s(v, "typeId"), "integral", v.getAsJsonObject().get("integral").getAsInt(),
                    "mode", s(v, "mode"), "down", false, "downCount", downCount(v), "createTime", s(v, "createTime")));
        }
        return map("code", 200, "msg", "查询成功", "total", list.size(), "data", data);
    }

    /** Online search over the dynamic-score videos (keyword on the name), as NewSearchVideoBean2 rows. */
    private Object searchVideos(Req q) {
        List<Object> data = new ArrayList<>();
        for (JsonElement v : videos) {
            if (matches(q.p("keyword"), s(v, "name"))) {
                String id = s(v, "id");
                data.add(map("musicId", id, "musicName", s(v, "name"), "musicUrl", videoUrl(id),
                        "musicSize", String.valueOf(videoSizes.get(id)), "mode", s(v, "mode"), "typeId", s(v, "typeId"),
                        "typeName", typeName(s(v, "typeId")), "down", false));
            }
        }
        return map("code", 200, "msg", "查询成功", "total", data.size(), "data", page(data, q));
    }

    /** The download URL of one video: for a signed-in user whose membership is active. */
    private Object downloadUrl(Req q) {
        return withUser(q, u -> {
            String id = q.p("id");
            if (!videoSizes.containsKey(id)) {
                return env(500, "资源不存在", null);
            }
            if (!isMember(u)) {
                return env(500, u.level > 0 ? "会员已到期,请到个人中心续费" : "请先激活会员", null);
            }
            store.downloads.merge(id, 1, Integer::sum);
            return env(200, "操作成功", videoUrl(id));
        });
    }

    private Object searchMusic(Req q) {
        List<Object> out = new ArrayList<>();
        for (JsonElement m : music) {
            if (matches(q.p("keyword"), s(m, "songName"), s(m, "singer"))) {
                String url = base + "files/music/" + s(m, "songId") + ".mp3";
                out.add(map("songId", s(m, "songId"), "songName", s(m, "songName"), "singer", s(m, "singer"),
                        "originSinger", s(m, "originSinger"), "style", s(m, "style"), "typeEname", s(m, "typeEname"),
                        "typeName", s(m, "typeName"), "Album", s(m, "album"), "userImge", base + "files/img/" + s(m, "songId") + ".png",
                        "hqurl", url, "downloadurl", url));
            }
        }
        return map("code", 200, "msg", "查询成功", "total", out.size(), "data", page(out, q));
    }

    private Object searchScores(Req q) {
        List<Object> out = new ArrayList<>();
        for (JsonElement s : scores) {
            if (matches(q.p("keyword"), s(s, "title"), s(s, "singer"))) {
                out.add(map("id", s(s, "id"), "qupu_detail_title", s(s, "title"), "qupu_detail_singer", s(s, "singer"),
                        "qupu_detail_path", base + "files/qupu/" + s(s, "id") + ".png", "qupu_detail_type", s(s, "type")));
            }
        }
        return map("code", 200, "msg", "查询成功", "total", out.size(), "data", page(out, q));
    }

    // ---------------------------------------------------------------- score requests

    private Object helpList(Req q) {
        List<Help> list = new ArrayList<>(store.helps);
        if ("new".equals(q.p("type"))) {
            list.sort(Comparator.comparing((Help h) -> h.createTime).thenComparingLong(h -> h.id).reversed());
        } else {
            list.sort(Comparator.comparingInt((Help h) -> h.integral).reversed().thenComparingLong(h -> h.id));
        }
        return map("code", 200, "msg", "查询成功", "total", list.size(), "data", page(list, q));
    }

    private Object helpRows(Req q, User u) {
        List<Help> mine = new ArrayList<>();
        for (Help h : store.helps) {
            if (u.id.equals(h.userId)) {
                mine.add(h);
            }
        }
        Collections.reverse(mine);
        return map("code", 200, "msg", "查询成功", "total", mine.size(), "data", page(mine, q));
    }

    private Object helpAdd(Req q) {
        return withUser(q, u -> {
            if (q.p("musicName").isEmpty() || q.p("author").isEmpty() || q.p("mode").isEmpty() || q.p("musicType").isEmpty()) {
                return env(500, "请填写完整的求谱信息", null);
            }
            Help h = new Help();
            h.id = store.nextHelpId();
            h.musicName = q.p("musicName");
            h.author = q.p("author");
            h.mode = q.p("mode");
            h.musicType = q.p("musicType");
            h.status = "未制作";
            h.userId = u.id;
            h.createTime = now();
            store.helps.add(h);
            return env(200, "登记成功", h);
        });
    }

    /** Boosting a request spends one of the user's points and adds one to the request. */
    private Object praiseHelp(Req q) {
        return withUser(q, u -> {
            Help help = null;
            for (Help h : store.helps) {
                if (String.valueOf(h.id).equals(q.p("id"))) {
                    help = h;
                }
            }
            if (help == null) {
                return env(500, "求谱不存在", null);
            }
            if (u.integral < 1) {
                return env(500, "积分不足，每日签到可获得积分", null);
            }
            u.integral--;
            help.integral++;
            return env(200, "助力成功，消耗1积分", map("integral", help.integral));
        });
    }

    // ---------------------------------------------------------------- training centre

    private JsonObject trainingAlbum(String id) {
        for (Map.Entry<String, JsonElement> type : training.entrySet()) {
            JsonElement a = find(type.getValue().getAsJsonArray(), "id", id);
            if (a != null) {
                return a.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject trainingVideo(String id) {
        for (Map.Entry<String, JsonElement> type : training.entrySet()) {
            for (JsonElement a : type.getValue().getAsJsonArray()) {
                JsonElement v = find(a.getAsJsonObject().getAsJsonArray("videos"), "id", id);
                if (v != null) {
                    return v.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private Map<String, Object> trainingAlbumRow(String id, User u) {
        JsonObject a = trainingAlbum(id);
        String type = "";
        for (Map.Entry<String, JsonElement> t : training.entrySet()) {
            type = find(t.getValue().getAsJsonArray(), "id", id) != null ? t.getKey() : type;
        }
        String end = u == null ? null : u.videoTypes.get(id);
        return map("id", id, "video_list_title", a == null ? id : s(a, "title"), "video_list_is_pay", true,
                "video_list_img_path", base + "files/img/album" + id + ".png",
                "video_list_num", a == null ? 0 : a.getAsJsonArray("videos").size(),
                "video_type", type.isEmpty() ? 0 : Integer.parseInt(type),
                "bug_flag", end != null && end.isEmpty() ? 1 : 0, "end_time", end == null ? "" : end);
    }

    private Object trainingAlbums(Req q) {
        List<Object> out = new ArrayList<>();
        JsonElement list = training.get(q.p("type"));
        if (list != null) {
            for (JsonElement a : list.getAsJsonArray()) {
                out.add(trainingAlbumRow(s(a, "id"), user(q)));
            }
        }
        return map("code", 200, "msg", "查询成功", "total", out.size(), "data", out);
    }

    private Object trainingVideos(Req q) {
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, JsonElement> type : training.entrySet()) {
            for (JsonElement a : type.getValue().getAsJsonArray()) {
                if (!q.p("typeId").isEmpty() && !q.p("typeId").equals(s(a, "id"))) {
                    continue;
                }
                for (JsonElement v : a.getAsJsonObject().getAsJsonArray("videos")) {
                    if (matches(q.p("keyword"), s(v, "title"))) {
                        String id = s(v, "id");
                        out.add(map("id", id, "video_detail_title", s(v, "title"),
                                "video_detail_path", base + "files/pxvideo/" + id + ".mp4",
                                "video_detail_size", Media.mp4("pxvideo-" + id).length, "video_detail_type", s(a, "title"),
                                "video_detail_is_encryption", "1", "video_type_id", s(a, "id"), "tone", s(v, "tone"),
                                "mode", s(v, "mode"), "integral", 0, "type", 4));
                    }
                }
            }
        }
        return map("code", 200, "msg", "查询成功", "total", out.size(), "data", page(out, q));
    }

    // ---------------------------------------------------------------- helpers

    private User user(Req q) {
        String id = q.token == null ? null : store.tokens.get(q.token);
        return id == null ? null : store.users.get(id);
    }

    /** Runs the action for the token's user; an unknown token answers code 401 in the body. */
    private Object withUser(Req q, Function<User, Object> action) {
        User u = user(q);
        return u == null ? env(401, LOGIN_EXPIRED, null) : action.apply(u);
    }

    private static Map<String, Object> env(int code, String msg, Object data) {
        return map("code", code, "msg", msg, "data", data);
    }

    private static Map<String, Object> ok(String msg, Object data) {
        return env(200, msg, data);
    }

    /** The nested {data, message, status} object BaseBean2 and ExchangeBean read. */
    private static Map<String, Object> detail(boolean status, String message, Object data) {
        return map("data", data, "message", message, "status", status);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static <T> List<T> page(List<T> all, Req q) {
        int size = Math.max(1, Math.min(100, q.i("pageSize", 20)));
        int from = (Math.max(1, q.i("pageNum", 1)) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    private static boolean matches(String keyword, String... fields) {
        if (keyword.isEmpty()) {
            return true;
        }
        for (String f : fields) {
            if (f.toLowerCase().contains(keyword.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    private static String s(JsonElement o, String key) {
        JsonElement v = o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static JsonElement find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (s(e, key).equals(value)) {
                return e;
            }
        }
        return null;
    }

    private static boolean contains(JsonArray list, String value) {
        for (Iterator<JsonElement> it = list.iterator(); it.hasNext(); ) {
            if (it.next().getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static long time(String t) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(t).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    private static String hash(String salt, String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((salt + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String text(File dir, String name) throws IOException {
        return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
    }

    private JsonElement data(File dir, String name) throws IOException {
        return JsonParser.parseString(text(dir, name).replace("{base}", base));
    }
}
