/*
 * Part of the replacement for the app's backend (see RecipeBackend.java): its seed data and
 * in-memory records.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 后端替代服务的数据：启动时读入的种子数据（seed.json），以及运行中只存在内存里的记录
 * （用户、会话、验证码、收藏、浏览记录、反馈、订单、广告上报）。
 */
final class BackendData {

    /** 种子文件的默认位置（相对工作目录，即仓库根目录），可用系统属性 recipe.backend.seed 改 */
    static final String SEED_PROPERTY = "recipe.backend.seed";
    static final String DEFAULT_SEED = "stubs/backend/seed.json";

    // ---------------- 种子数据（字段名与 seed.json 一致，由 Gson 填充） ----------------

    JsonObject config;
    Version newestVersion;
    JsonObject wxPay;
    List<Group> categoryGroups;
    List<Integer> homeCategories;
    Category moreEntry;
    List<Recipe> recipes;
    List<Special> specials;
    Map<String, List<Ad>> ads;
    List<Product> vipProducts;
    List<PayWay> payWays;

    static final class Version {
        String version;
        String desc;
        String url;
    }

    static final class Group {
        String name;
        List<Category> categories;
    }

    static final class Category {
        int id;
        String name;
        String image;
        int isVip;
    }

    static final class Ingredient {
        String ylName;
        String ylUnit;
    }

    static final class Recipe {
        int id;
        String name;
        String image;
        int isVip;
        List<Integer> categories;
        List<String> types;
        String ct;
        String des;
        String tip;
        int viewNum;
        int collectNum;
        List<Ingredient> yl;
        List<String> steps;
    }

    static final class Special {
        int id;
        String name;
        String image;
        List<Integer> recipeIds;
    }

    static final class Ad {
        int id;
        String adTitle;
        String adDescription;
        String adImageUrl;
    }

    static final class Product {
        String id;
        String name;
        int priceType;
        String discountPrice;
        String initialPrice;
        int quantity;
        String remark;
        String channel;
        int days;
    }

    static final class PayWay {
        String id;
        String name;
        String image;
        /** wxpay：微信支付（下单返回 payParam）；page：网页支付（下单返回 payUrl） */
        String kind;
    }

    // ---------------- 运行中的记录 ----------------

    static final class User {
        int id;
        String mobile;
        String nickName;
        /** 图片名（由替代服务出图）或第三方登录给的完整地址 */
        String avatar;
        String intro;
        String wxOpenid;
        String qqOpenid;
        /** 会员到期时间（毫秒），0 表示从未开通 */
        long vipUntil;
    }

    static final class VerifyCode {
        String code;
        long sentAt;
    }

    static final class Collect {
        int id;
        int userId;
        int recipeId;
        long time;
    }

    static final class View {
        int userId;
        int recipeId;
        long time;
    }

    static final class Feedback {
        int id;
        int userId;
        String contacts;
        String text;
        String type;
        String appVersion;
        String model;
        String system;
        long time;
        boolean unread;
        List<Reply> replies = new ArrayList<>();
    }

    static final class Reply {
        int id;
        /** 1 用户自己的回复，2 客服的回复 */
        int replyType;
        String content;
        long time;
    }

    static final class Order {
        String orderNo;
        int userId;
        Product product;
        PayWay payWay;
        long time;
        boolean paid;
    }

    // 以下 transient 字段不从种子文件读，由字段初值建空（Gson 用无参构造创建本类）
    transient Map<Integer, User> users = new LinkedHashMap<>();
    transient Map<String, Integer> sessions = new HashMap<>();
    transient Map<String, VerifyCode> codes = new HashMap<>();
    transient List<Collect> collects = new ArrayList<>();
    transient List<View> views = new ArrayList<>();
    transient List<Feedback> feedbacks = new ArrayList<>();
    transient Map<String, Order> orders = new LinkedHashMap<>();
    transient List<String> adReports = new ArrayList<>();
    /** 新记录的编号（用户、收藏、反馈、回复共用一个递增序列） */
    transient int lastId;

    /** 读入种子文件 */
    static BackendData load() throws IOException {
        String path = System.getProperty(SEED_PROPERTY, DEFAULT_SEED);
        try (Reader reader = new InputStreamReader(Files.newInputStream(Paths.get(path)), StandardCharsets.UTF_8)) {
            BackendData data = new Gson().fromJson(reader, BackendData.class);
            if (data == null || data.recipes == null) {
                throw new IOException("seed file without recipes: " + path);
            }
            return data;
        }
    }

    int nextId() {
        return ++lastId;
    }

    Recipe recipe(int id) {
        for (Recipe r : recipes) {
            if (r.id == id) {
                return r;
            }
        }
        return null;
    }

    Category category(int id) {
        for (Group g : categoryGroups) {
            for (Category c : g.categories) {
                if (c.id == id) {
                    return c;
                }
            }
        }
        return null;
    }

    User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (mobile.equals(u.mobile)) {
                return u;
            }
        }
        return null;
    }

    /** 会话对应的用户；没有会话或会话已结束时为 null */
    User userOfSession(String sessionId) {
        Integer userId = sessionId == null ? null : sessions.get(sessionId);
        return userId == null ? null : users.get(userId);
    }

    Collect collectOf(int userId, int recipeId) {
        for (Collect c : collects) {
            if (c.userId == userId && c.recipeId == recipeId) {
                return c;
            }
        }
        return null;
    }

    /** 删除用户及其会话、收藏、浏览记录、反馈与订单 */
    void deleteUser(User user) {
        users.remove(user.id);
        sessions.values().removeIf(id -> id == user.id);
        for (Collect c : collects) {
            if (c.userId == user.id) {
                recipe(c.recipeId).collectNum--;
            }
        }
        collects.removeIf(c -> c.userId == user.id);
        views.removeIf(v -> v.userId == user.id);
        feedbacks.removeIf(f -> f.userId == user.id);
        orders.values().removeIf(o -> o.userId == user.id);
    }
}
