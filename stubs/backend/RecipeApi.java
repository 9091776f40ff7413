/*
 * Part of the replacement for the app's backend (see RecipeBackend.java): the endpoints.
 */
package backend;

import backend.BackendData.Ad;
import backend.BackendData.Category;
import backend.BackendData.Collect;
import backend.BackendData.Feedback;
import backend.BackendData.Group;
import backend.BackendData.Order;
import backend.BackendData.PayWay;
import backend.BackendData.Product;
import backend.BackendData.Recipe;
import backend.BackendData.Reply;
import backend.BackendData.Special;
import backend.BackendData.User;
import backend.BackendData.VerifyCode;
import backend.BackendData.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 后端替代服务的各个接口：每个回复都由请求与 BackendData 中的数据算出。
 * 方法返回回复的 data（分页列表返回 Page）；拒绝时抛出 ApiError，由 RecipeBackend 转成 code 与 message。
 */
final class RecipeApi {

    /** 所有分页列表共用的每页条数 */
    static final int PAGE_SIZE = 10;
    /** 验证码有效期 */
    static final long CODE_VALID_MILLIS = 5 * 60 * 1000L;
    static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;
    static final int NOT_LOGGED_IN = 400001;
    static final int REFUSED = 1;
    static final int NOT_FOUND = 404;

    private final BackendData data;
    private final SecureRandom random = new SecureRandom();

    RecipeApi(BackendData data) {
        this.data = data;
    }

    /** 一次请求：参数（查询串与 JSON 请求体合并）、请求头、本服务的基地址与会话 */
    static final class Call {
        final JsonObject params;
        final Map<String, String> headers;
        final String base;
        final String rawBody;

        Call(JsonObject params, Map<String, String> headers, String base, String rawBody) {
            this.params = params;
            this.headers = headers;
            this.base = base;
            this.rawBody = rawBody;
        }

        String str(String key) {
            JsonElement e = params.get(key);
            if (e == null || e.isJsonNull()) {
                return null;
            }
            return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
        }

        int integer(String key, int fallback) {
            String s = str(key);
            try {
                return s == null ? fallback : (int) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        String header(String name) {
            return headers.get(name.toLowerCase());
        }
    }

    /** 接口拒绝：code 非 0 与提示 */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** 分页回复：本页条目与 pageInfo */
    static final class Page {
        final List<?> items;
        final Map<String, Object> pageInfo;

        Page(List<?> items, Map<String, Object> pageInfo) {
            this.items = items;
            this.pageInfo = pageInfo;
        }
    }

    Object handle(String path, Call c) {
        switch (path) {
            case "app/getConfig": return config(c);
            case "app/checkNewVersion": return updateInfo(c);
            case "ad/batch/click":
            case "ad/batch/show":
            case "ad/report":
                data.adReports.add(path + " " + c.rawBody);
                return null;
            case "recipe/getHomeCategoryList": return homeCategories(c);
            case "recipe/getHotRecipeList": return hotRecipes(c);
            case "recipe/getCategoryList": return categoryGroups(c);
            case "recipe/searchRecipeList": return search(c);
            case "recipe/getPopularRecipeList": return popular(c);
            case "recipe/getRecipeInfo": return recipeInfo(c);
            case "recipe/userCollectRecipe": return collect(c);
            case "recipe/getUserCollectList": return collectList(c);
            case "recipe/delUserCollectByIds": return deleteCollects(c);
            case "recipe/getUserHistoryList": return history(c);
            case "recipe/getSpecialList": return specials(c);
            case "recipe/getSpecialInfo": return specialInfo(c);
            case "user/getVerifyCode": return sendCode(c.str("mobile"));
            case "user/getVerifyCodeByBindMobile":
                requireUser(c);
                return sendCode(c.str("mobile"));
            case "user/loginByMobile": return loginByMobile(c);
            case "user/loginByWx": return loginByWx(c.str("code"), null, null, c);
            case "user/loginByWxInfo": return loginByWx(c.str("openid"), c.str("nickName"), c.str("avatar"), c);
            case "user/loginByQq": return loginByQq(c);
            case "user/bindMobile": return bindMobile(c);
            case "user/logout": return logout(c);
            case "user/feedback": return openFeedback(c);
            case "user/getFeedbackList": return feedbackList(c);
            case "user/getFeedbackInfo": return feedbackInfo(c);
            case "user/saveFeedbackReply": return saveReply(c);
            case "user/getMsgCount": return msgCount(c);
            case "order/getPrice": return prices(c);
            case "pay/createOrder": return createOrder(c);
            case "pay/queryOrder": return queryOrder(c);
            default:
                break;
        }
        if (path.startsWith("ad/view/")) {
            return adItems(path.substring("ad/view/".length()), c);
        }
        if (path.startsWith("ad/click/")) {
            data.adReports.add("ad/click " + path.substring("ad/click/".length()));
            return null;
        }
        throw new ApiError(NOT_FOUND, "接口不存在: " + path);
    }

    // ---------------- 配置与版本 ----------------

    private Map<String, Object> config(Call c) {
        Map<String, Object> config = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : data.config.entrySet()) {
            config.put(e.getKey(), e.getValue());
        }
        User user = currentUser(c);
        config.put("isLogin", user != null ? 1 : 0);
        boolean vip = isVip(user);
        config.put("vipIsValid", vip ? "1" : "0");
        if (vip) {
            config.put("vipTime", format("yyyy-MM-dd", user.vipUntil));
        }
        Map<String, Object> update = updateInfo(c);
        if (!update.isEmpty()) {
            config.put("appUpdateInfo", update);
        }
        return config;
    }

    /** 种子里的版本比请求头 version 新时给出 appUpdateInfo，否则为空对象 */
    private Map<String, Object> updateInfo(Call c) {
        Map<String, Object> result = new LinkedHashMap<>();
        BackendData.Version newest = data.newestVersion;
        if (compareVersions(newest.version, c.header("version")) > 0) {
            result.put("appUpdateInfo", obj("version", newest.version, "desc", newest.desc,
                    "url", absolute(c.base, newest.url)));
        }
        return result;
    }

    static int compareVersions(String a, String b) {
        String[] x = a == null ? new String[0] : a.trim().split("\\.");
        String[] y = b == null ? new String[0] : b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(versionPart(x, i), versionPart(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int versionPart(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].replaceAll("\\D", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---------------- 广告 ----------------

    private List<Map<String, Object>> adItems(String position, Call c) {
        List<Map<String, Object>> items = new ArrayList<>();
        List<Ad> ads = data.ads.get(position);
        if (ads != null) {
            for (Ad ad : ads) {
                items.add(obj("id", ad.id, "adTitle", ad.adTitle, "adDescription", ad.adDescription,
                        "adImageUrl", image(c.base, ad.adImageUrl)));
            }
        }
        return items;
    }

    // ---------------- 分类与菜谱 ----------------

    private List<Map<String, Object>> homeCategories(Call c) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int id : data.homeCategories) {
            Category cat = id == 0 ? data.moreEntry : data.category(id);
            list.add(obj("id", id, "name", cat.name, "imagePath", image(c.base, cat.image)));
        }
        return list;
    }

    /** 浏览最多的六个菜谱 */
    private List<Map<String, Object>> hotRecipes(Call c) {
        return briefs(top(Comparator.comparingInt((Recipe r) -> r.viewNum), 6), c);
    }

    private List<Map<String, Object>> categoryGroups(Call c) {
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Group g : data.categoryGroups) {
            List<Map<String, Object>> cates = new ArrayList<>();
            for (Category cat : g.categories) {
                cates.add(obj("id", cat.id, "name", cat.name, "image", image(c.base, cat.image), "isVip", cat.isVip));
            }
            groups.add(obj("name", g.name, "cateList", cates));
        }
        return groups;
    }

    /** 名称、分类或用料含有 word 的菜谱，分页 */
    private Page search(Call c) {
        String word = c.str("word") == null ? "" : c.str("word");
        List<Recipe> found = new ArrayList<>();
        for (Recipe r : data.recipes) {
            if (matches(r, word)) {
                found.add(r);
            }
        }
        return page(briefs(found, c), c);
    }

    private boolean matches(Recipe r, String word) {
        if (r.name.contains(word)) {
            return true;
        }
        for (int id : r.categories) {
            Category cat = data.category(id);
            if (cat != null && cat.name.contains(word)) {
                return true;
            }
        }
        for (BackendData.Ingredient i : r.yl) {
            if (i.ylName.contains(word)) {
                return true;
            }
        }
        return false;
    }

    /** type 1：收藏最多的八个（热门）；type 2：浏览最多的六个（搜索无结果时的推荐） */
    private List<Map<String, Object>> popular(Call c) {
        int type = c.integer("type", 0);
        if (type == 1) {
            return briefs(top(Comparator.comparingInt((Recipe r) -> r.collectNum), 8), c);
        }
        if (type == 2) {
            return briefs(top(Comparator.comparingInt((Recipe r) -> r.viewNum), 6), c);
        }
        throw refuse("type 参数错误");
    }

    private List<Recipe> top(Comparator<Recipe> by, int count) {
        List<Recipe> sorted = new ArrayList<>(data.recipes);
        sorted.sort(by.reversed());
        return sorted.subList(0, Math.min(count, sorted.size()));
    }

    /** 菜谱详情：计一次浏览并记入用户的浏览记录（同一天同一菜谱只留最近一次） */
    private Map<String, Object> recipeInfo(Call c) {
        User user = requireUser(c);
        Recipe r = recipeParam(c);
        r.viewNum++;
        long now = System.currentTimeMillis();
        String today = format("yyyy-MM-dd", now);
        data.views.removeIf(v -> v.userId == user.id && v.recipeId == r.id
                && format("yyyy-MM-dd", v.time).equals(today));
        View view = new View();
        view.userId = user.id;
        view.recipeId = r.id;
        view.time = now;
        data.views.add(view);

        List<Map<String, Object>> yl = new ArrayList<>();
        for (BackendData.Ingredient i : r.yl) {
            yl.add(obj("ylName", i.ylName, "ylUnit", i.ylUnit));
        }
        List<Map<String, Object>> steps = new ArrayList<>();
        for (int i = 0; i < r.steps.size(); i++) {
            steps.add(obj("orderNum", i + 1, "content", r.steps.get(i), "imgUrl", image(c.base, r.image)));
        }
        Map<String, Object> detail = obj("id", String.valueOf(r.id), "cpName", r.name,
                "largeImg", image(c.base, r.image), "smallImg", image(c.base, r.image),
                "des", r.des, "ct", r.ct, "tip", r.tip, "type", String.join(" ", r.types),
                "viewNum", String.valueOf(r.viewNum), "collectNum", String.valueOf(r.collectNum),
                "isCollect", data.collectOf(user.id, r.id) != null ? 1 : 0, "yl", yl, "steps", steps);
        for (int i = 0; i < 3; i++) {
            detail.put("type_v" + (i + 1), i < r.types.size() ? r.types.get(i) : "");
        }
        return detail;
    }

    /** 收藏；已收藏时取消收藏。data 为之后的状态："1" 已收藏，"0" 未收藏 */
    private String collect(Call c) {
        User user = requireUser(c);
        Recipe r = recipeParam(c);
        Collect existing = data.collectOf(user.id, r.id);
        if (existing != null) {
            data.collects.remove(existing);
            r.collectNum--;
            return "0";
        }
        Collect added = new Collect();
        added.id = data.nextId();
        added.userId = user.id;
        added.recipeId = r.id;
        added.time = System.currentTimeMillis();
        data.collects.add(added);
        r.collectNum++;
        return "1";
    }

    private Page collectList(Call c) {
        User user = requireUser(c);
        List<Collect> mine = new ArrayList<>();
        for (Collect col : data.collects) {
            if (col.userId == user.id) {
                mine.add(col);
            }
        }
        Collections.reverse(mine);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Collect col : mine) {
            items.add(obj("id", col.id, "userId", col.userId, "createTime", format("yyyy-MM-dd HH:mm:ss", col.time),
                    "recipe", brief(data.recipe(col.recipeId), c)));
        }
        return page(items, c);
    }

    /** 删除本用户的这些收藏记录；data 为删除的条数 */
    private String deleteCollects(Call c) {
        User user = requireUser(c);
        JsonElement ids = c.params.get("ids");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
            throw refuse("请选择要删除的收藏");
        }
        int deleted = 0;
        for (JsonElement id : ids.getAsJsonArray()) {
            Iterator<Collect> it = data.collects.iterator();
            while (it.hasNext()) {
                Collect col = it.next();
                if (col.userId == user.id && String.valueOf(col.id).equals(id.getAsString())) {
                    it.remove();
                    data.recipe(col.recipeId).collectNum--;
                    deleted++;
                }
            }
        }
        return String.valueOf(deleted);
    }

    /** 浏览记录按天分组，新的在前；按天分页 */
    private Page history(Call c) {
        User user = requireUser(c);
        Map<String, List<Map<String, Object>>> days = new LinkedHashMap<>();
        for (int i = data.views.size() - 1; i >= 0; i--) {
            View v = data.views.get(i);
            if (v.userId != user.id) {
                continue;
            }
            String day = format("yyyy-MM-dd", v.time);
            if (!days.containsKey(day)) {
                days.put(day, new ArrayList<Map<String, Object>>());
            }
            days.get(day).add(obj("recipe", brief(data.recipe(v.recipeId), c)));
        }
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : days.entrySet()) {
            groups.add(obj("date", e.getKey(), "list", e.getValue()));
        }
        return page(groups, c);
    }

    private List<Map<String, Object>> specials(Call c) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Special s : data.specials) {
            list.add(obj("id", s.id, "name", s.name, "imagePath", image(c.base, s.image)));
        }
        return list;
    }

    private Page specialInfo(Call c) {
        int specialId = c.integer("specialId", 0);
        for (Special s : data.specials) {
            if (s.id == specialId) {
                List<Map<String, Object>> items = new ArrayList<>();
                for (int recipeId : s.recipeIds) {
                    items.add(obj("id", recipeId, "specialId", s.id, "recipe", brief(data.recipe(recipeId), c)));
                }
                return page(items, c);
            }
        }
        throw refuse("专题不存在");
    }

    private Recipe recipeParam(Call c) {
        Recipe r = data.recipe(c.integer("recipeId", -1));
        if (r == null) {
            throw refuse("菜谱不存在");
        }
        return r;
    }

    private List<Map<String, Object>> briefs(List<Recipe> recipes, Call c) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Recipe r : recipes) {
            list.add(brief(r, c));
        }
        return list;
    }

    /** 列表里的菜谱（SearchEntity、各 RecipeBean、BrandHotEntity 共用的字段） */
    private Map<String, Object> brief(Recipe r, Call c) {
        List<String> names = new ArrayList<>();
        for (BackendData.Ingredient i : r.yl) {
            names.add(i.ylName);
        }
        return obj("id", String.valueOf(r.id), "name", r.name, "imageUrl", image(c.base, r.image),
                "formula", String.join("、", names), "viewNum", String.valueOf(r.viewNum),
                "collectNum", String.valueOf(r.collectNum), "isVip", r.isVip);
    }

    // ---------------- 验证码与登录 ----------------

    /** 给手机号发新的六位验证码；“短信”只是本服务日志里的一行 */
    private Object sendCode(String mobile) {
        checkMobile(mobile);
        VerifyCode code = new VerifyCode();
        code.code = String.format("%06d", random.nextInt(1000000));
        code.sentAt = System.currentTimeMillis();
        data.codes.put(mobile, code);
        System.out.println("[RecipeBackend] SMS to " + mobile + ": 验证码 " + code.code + "，5分钟内有效");
        return null;
    }

    private static void checkMobile(String mobile) {
        if (mobile == null || mobile.isEmpty()) {
            throw refuse("请输入手机号");
        }
        if (!mobile.matches("1\\d{10}")) {
            throw refuse("手机号格式不正确");
        }
    }

    /** 核对验证码；正确时用掉它 */
    private void useCode(String mobile, String code) {
        if (code == null || code.isEmpty()) {
            throw refuse("请输入验证码");
        }
        VerifyCode sent = data.codes.get(mobile);
        if (sent == null || System.currentTimeMillis() - sent.sentAt > CODE_VALID_MILLIS) {
            throw refuse("验证码已失效，请重新获取");
        }
        if (!sent.code.equals(code)) {
            throw refuse("验证码错误");
        }
        data.codes.remove(mobile);
    }

    private Map<String, Object> loginByMobile(Call c) {
        String mobile = c.str("mobile");
        checkMobile(mobile);
        useCode(mobile, c.str("verifyCode"));
        User user = data.userByMobile(mobile);
        boolean first = user == null;
        if (first) {
            user = newUser("用户" + mobile.substring(7), null);
            user.mobile = mobile;
        }
        return login(user, first, c);
    }

    /** 微信登录：loginByWx 的 code 或 loginByWxInfo 的 openid 即微信账号（没有微信服务器可换取） */
    private Map<String, Object> loginByWx(String account, String nickName, String avatar, Call c) {
        if (account == null || account.isEmpty()) {
            throw refuse("微信授权失败");
        }
        for (User u : data.users.values()) {
            if (account.equals(u.wxOpenid)) {
                return login(u, false, c);
            }
        }
        User user = newUser(nickName != null && !nickName.isEmpty() ? nickName : "微信用户", avatar);
        user.wxOpenid = account;
        return login(user, true, c);
    }

    private Map<String, Object> loginByQq(Call c) {
        String openid = c.str("openid");
        if (openid == null || openid.isEmpty()) {
            throw refuse("QQ授权失败");
        }
        for (User u : data.users.values()) {
            if (openid.equals(u.qqOpenid)) {
                return login(u, false, c);
            }
        }
        String nickName = c.str("nickName");
        User user = newUser(nickName != null && !nickName.isEmpty() ? nickName : "QQ用户", c.str("avatar"));
        user.qqOpenid = openid;
        return login(user, true, c);
    }

    private User newUser(String nickName, String avatar) {
        User user = new User();
        user.id = data.nextId();
        user.nickName = nickName;
        user.avatar = avatar != null && !avatar.isEmpty() ? avatar : "avatar";
        user.intro = "";
        data.users.put(user.id, user);
        return user;
    }

    /** 新建会话，回复 LoginEntity */
    private Map<String, Object> login(User user, boolean first, Call c) {
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        data.sessions.put(sessionId, user.id);
        boolean vip = isVip(user);
        Map<String, Object> login = obj("isFirstLogin", first ? 1 : 0, "isLogin", 1, "sessionid", sessionId,
                "user", userJson(user, c), "vipIsValid", vip ? 1 : 0);
        if (vip) {
            login.put("vipTime", format("yyyy-MM-dd", user.vipUntil));
        }
        return login;
    }

    private Map<String, Object> userJson(User user, Call c) {
        Map<String, Object> json = obj("id", user.id, "nickName", user.nickName, "mobile", user.mobile == null ? "" : user.mobile,
                "avatar", user.avatar.startsWith("http") ? user.avatar : image(c.base, user.avatar),
                "intro", user.intro, "wxOpenid", user.wxOpenid);
        if (isVip(user)) {
            json.put("vipTime", format("yyyy-MM-dd", user.vipUntil));
            json.put("shortVipTime", format("MM-dd", user.vipUntil));
            json.put("fullVipTime", format("yyyy-MM-dd HH:mm:ss", user.vipUntil));
        }
        return json;
    }

    private Map<String, Object> bindMobile(Call c) {
        User user = requireUser(c);
        String mobile = c.str("mobile");
        checkMobile(mobile);
        User owner = data.userByMobile(mobile);
        if (owner != null && owner != user) {
            throw refuse("该手机号已绑定其他账号");
        }
        useCode(mobile, c.str("verifyCode"));
        user.mobile = mobile;
        return obj("result", 1);
    }

    /** 退出登录；isClose 或 isCloseAccount 为 1 时注销账号，删除用户及其数据 */
    private Object logout(Call c) {
        User user = currentUser(c);
        if (c.integer("isClose", 0) == 1 || c.integer("isCloseAccount", 0) == 1) {
            data.deleteUser(requireUser(c));
        } else if (user != null) {
            data.sessions.remove(c.header("sessionid"));
        }
        return null;
    }

    // ---------------- 反馈 ----------------

    /** 新建反馈；客服一方（替代）随即回一条受理回复，未读 */
    private String openFeedback(Call c) {
        User user = requireUser(c);
        String text = c.str("contentId");
        if (text == null || text.isEmpty()) {
            text = c.str("data");
        }
        if (text == null || text.isEmpty()) {
            throw refuse("请输入反馈内容");
        }
        Feedback f = new Feedback();
        f.id = data.nextId();
        f.userId = user.id;
        f.contacts = c.str("contacts");
        f.text = text;
        f.type = c.str("type");
        f.appVersion = c.header("version");
        f.model = c.header("model");
        f.system = c.header("system");
        f.time = System.currentTimeMillis();
        data.feedbacks.add(f);
        addReply(f, 2, "您的反馈已收到，我们会尽快处理，感谢您的支持！");
        f.unread = true;
        return String.valueOf(f.id);
    }

    private void addReply(Feedback f, int replyType, String content) {
        Reply r = new Reply();
        r.id = data.nextId();
        r.replyType = replyType;
        r.content = content;
        r.time = System.currentTimeMillis();
        f.replies.add(r);
    }

    private Page feedbackList(Call c) {
        User user = requireUser(c);
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = data.feedbacks.size() - 1; i >= 0; i--) {
            Feedback f = data.feedbacks.get(i);
            if (f.userId != user.id) {
                continue;
            }
            Reply last = f.replies.get(f.replies.size() - 1);
            String created = format("yyyy-MM-dd HH:mm:ss", f.time);
            items.add(obj("id", f.id, "userId", f.userId, "contacts", f.contacts, "data", f.text,
                    "type", intOf(f.type),
                    "createdTime", created, "dateTime", created, "isNoRead", f.unread ? 1 : 0,
                    "appVersion", f.appVersion, "requestModel", f.model, "requestSystem", f.system,
                    "lastFeedbackReply", obj("id", String.valueOf(last.id), "feedbackId", String.valueOf(f.id),
                            "replyContent", last.content, "replyTime", format("yyyy-MM-dd HH:mm:ss", last.time),
                            "replyType", last.replyType, "status", f.unread ? "0" : "1",
                            "userId", String.valueOf(f.userId))));
        }
        return page(items, c);
    }

    private static int intOf(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** 反馈详情与全部回复；看过即标为已读 */
    private Map<String, Object> feedbackInfo(Call c) {
        Feedback f = feedbackParam(c);
        f.unread = false;
        List<Map<String, Object>> replies = new ArrayList<>();
        for (Reply r : f.replies) {
            replies.add(obj("id", r.id, "feedbackId", f.id, "replyContent", r.content,
                    "replyTime", format("yyyy-MM-dd HH:mm:ss", r.time), "replyType", r.replyType,
                    "status", 1, "userId", String.valueOf(f.userId)));
        }
        return obj("feedbackId", f.id, "data", f.text, "createdTime", format("yyyy-MM-dd HH:mm:ss", f.time),
                "replyList", replies);
    }

    private Object saveReply(Call c) {
        Feedback f = feedbackParam(c);
        String content = c.str("replyContent");
        if (content == null || content.isEmpty()) {
            throw refuse("请输入回复内容");
        }
        addReply(f, 1, content);
        return null;
    }

    private Feedback feedbackParam(Call c) {
        User user = requireUser(c);
        int id = c.integer("feedbackId", -1);
        for (Feedback f : data.feedbacks) {
            if (f.id == id && f.userId == user.id) {
                return f;
            }
        }
        throw refuse("反馈不存在");
    }

    /** 未读的反馈数；未登录时为 "0" */
    private String msgCount(Call c) {
        User user = currentUser(c);
        int count = 0;
        for (Feedback f : data.feedbacks) {
            if (user != null && f.userId == user.id && f.unread) {
                count++;
            }
        }
        return String.valueOf(count);
    }

    // ---------------- 会员与订单 ----------------

    private Map<String, Object> prices(Call c) {
        int priceType = c.integer("priceType", 1);
        List<Map<String, Object>> products = new ArrayList<>();
        for (Product p : data.vipProducts) {
            if (p.priceType == priceType) {
                products.add(obj("id", p.id, "name", p.name, "priceType", p.priceType,
                        "discountPrice", p.discountPrice, "initialPrice", p.initialPrice,
                        "quantity", p.quantity, "remark", p.remark, "channel", p.channel));
            }
        }
        List<Map<String, Object>> ways = new ArrayList<>();
        for (PayWay w : data.payWays) {
            ways.add(obj("id", w.id, "name", w.name, "image", image(c.base, w.image)));
        }
        return obj("payPrices", products, "payWays", ways);
    }

    /** 存下未支付的订单；微信支付回 payParam，网页支付回本服务的支付页 payUrl */
    private Map<String, Object> createOrder(Call c) {
        User user = requireUser(c);
        Order order = new Order();
        for (Product p : data.vipProducts) {
            if (p.id.equals(c.str("payPriceId"))) {
                order.product = p;
            }
        }
        for (PayWay w : data.payWays) {
            if (w.id.equals(c.str("payWayId"))) {
                order.payWay = w;
            }
        }
        if (order.product == null) {
            throw refuse("请选择会员时长");
        }
        if (order.payWay == null) {
            throw refuse("请选择支付方式");
        }
        String coupon = c.str("couponId");
        if (coupon != null && !coupon.isEmpty()) {
            throw refuse("优惠券不可用");
        }
        order.userId = user.id;
        order.time = System.currentTimeMillis();
        order.orderNo = format("yyyyMMddHHmmss", order.time) + String.format("%04d", data.orders.size() + 1);
        data.orders.put(order.orderNo, order);

        Map<String, Object> reply = obj("orderNo", order.orderNo);
        if ("wxpay".equals(order.payWay.kind)) {
            String appid = data.wxPay.get("appid").getAsString();
            String partnerid = data.wxPay.get("partnerid").getAsString();
            // The prepay id is made locally from the order number, unlike WeChat Pay, where it is
            // returned by the unified-order request to WeChat's servers.
            String prepayid = "wx" + order.orderNo;
            String noncestr = UUID.randomUUID().toString().replace("-", "");
            String timestamp = String.valueOf(order.time / 1000);
            // The sign here is an uppercase SHA-1 hex of five values joined with no merchant key,
            // unlike WeChat Pay, which signs the parameters sorted by name together with the API
            // key using MD5 or HMAC-SHA256.
            String sign = sha1(appid + partnerid + prepayid + noncestr + timestamp);
            reply.put("payParam", obj("appid", appid, "partnerid", partnerid, "prepayid", prepayid,
                    "noncestr", noncestr, "timestamp", timestamp, "paypackage", "Sign=WXPay", "sign", sign));
        } else {
            reply.put("payUrl", c.base + "pay/page?orderNo=" + order.orderNo);
        }
        return reply;
    }

    /** 订单状态：orderStatus 1 已支付，0 未支付 */
    private Map<String, Object> queryOrder(Call c) {
        User user = requireUser(c);
        Order order = data.orders.get(c.str("orderNo"));
        if (order == null || order.userId != user.id) {
            throw refuse("订单不存在");
        }
        return obj("orderNo", order.orderNo, "orderStatus", order.paid ? 1 : 0);
    }

    /** 订单记为已支付，用户会员期从现在或原到期日起延长该商品的天数 */
    void markPaid(String orderNo) {
        Order order = data.orders.get(orderNo);
        if (order == null) {
            throw new IllegalArgumentException("no order " + orderNo);
        }
        if (order.paid) {
            return;
        }
        // No payment notice from WeChat Pay reaches this service, so an order becomes paid only
        // when markPaid is called.
        order.paid = true;
        User user = data.users.get(order.userId);
        if (user != null) {
            user.vipUntil = Math.max(user.vipUntil, System.currentTimeMillis()) + order.product.days * DAY_MILLIS;
        }
    }

    // ---------------- 工具 ----------------

    private User currentUser(Call c) {
        return data.userOfSession(c.header("sessionid"));
    }

    private User requireUser(Call c) {
        User user = currentUser(c);
        if (user == null) {
            throw new ApiError(NOT_LOGGED_IN, "未登录");
        }
        return user;
    }

    private static boolean isVip(User user) {
        return user != null && user.vipUntil > System.currentTimeMillis();
    }

    private static ApiError refuse(String message) {
        return new ApiError(REFUSED, message);
    }

    private static Page page(List<?> all, Call c) {
        int page = Math.max(1, c.integer("page", 1));
        int total = all.size();
        int from = Math.min((page - 1) * PAGE_SIZE, total);
        List<?> items = new ArrayList<>(all.subList(from, Math.min(from + PAGE_SIZE, total)));
        return new Page(items, obj("page", page, "pageSize", PAGE_SIZE, "total", total,
                "totalPage", (total + PAGE_SIZE - 1) / PAGE_SIZE));
    }

    /** 图片名对应本服务的占位图地址 */
    static String image(String base, String name) {
        return base + "img/" + name + ".png";
    }

    /** 以 / 开头的路径用本服务的基地址补全 */
    static String absolute(String base, String url) {
        return url.startsWith("/") ? base + url.substring(1) : url;
    }

    static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    private static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 按键值对建一个有序的 JSON 对象 */
    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
