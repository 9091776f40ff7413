/*
 * Exposes the app's server calls through one shared object: each public method asks the Retrofit
 * proxy of PostApiInterface for the matching request Observable and hands it, with the caller's
 * observer, to the inherited ApiSubscribe, so results reach the caller only through that observer.
 * getInstance creates the single instance lazily; its constructor passes the HTTPS base address to
 * ApiBase, and the instance initializer then builds the proxy from the inherited retrofit field.
 */
package cn.talvilio.recipe.network;

import cn.talvilio.recipe.common.UserModeConfig;
import cn.talvilio.recipe.entity.AdContentEntity;
import cn.talvilio.recipe.entity.AppUpdateEntity;
import cn.talvilio.recipe.entity.BindPhoneEntity;
import cn.talvilio.recipe.entity.BrandClassifyEntity;
import cn.talvilio.recipe.entity.BrandHotEntity;
import cn.talvilio.recipe.entity.ClassHomeEntity;
import cn.talvilio.recipe.entity.ExclusiveEntity;
import cn.talvilio.recipe.entity.ExclusiveRecipesEntity;
import cn.talvilio.recipe.entity.FeedbackInfoEntity;
import cn.talvilio.recipe.entity.LoginEntity;
import cn.talvilio.recipe.entity.MemberEntity;
import cn.talvilio.recipe.entity.MenuDetailEntity;
import cn.talvilio.recipe.entity.MessageNoticEntity;
import cn.talvilio.recipe.entity.MyCollectEntity;
import cn.talvilio.recipe.entity.OrderEntity;
import cn.talvilio.recipe.entity.PageInfoEntity;
import cn.talvilio.recipe.entity.PayResultEntity;
import cn.talvilio.recipe.entity.RecentlySeeEntity;
import cn.talvilio.recipe.entity.SearchEntity;
import cn.talvilio.recipe.entity.UserEntity;

import com.pelredex.demo.network_api.ApiBase;
import com.pelredex.demo.network_api.beans.BaseResponse;
import com.pelredex.demo.network_api.observer.BaseObserver;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Describe:
 * 网络工具类PostApi
 */

public final class PostApi extends ApiBase {
    /**
     * 接口基地址
     */
    public static final String HTTP_ADDRESS = "http://api.example/";
    /**
     * Passed to ApiBase and returned by NetworkRequestInfo.baseUrl; the trailing slash on these
     * bases is what lets page addresses such as HTTP_ADDRESS + "h5/member.html" end in
     * "/h5/member.html".
     */
    public static final String HTTPS_ADDRESS = "https://api.example/";
    /**
     * Returned by NetworkRequestInfo.baiduUrl; PostApi itself does not use it.
     */
    public static final String BAIDU_ADDRESS = "https://www.baidu.com/";
    /**
     * 常见问题
     */
    public static final String COMMEN_QUESTION = HTTP_ADDRESS + "h5/question.html";
    /**
     * 应用介绍
     */
    public static final String INTRODUCE_APPLICATION = "http://showcase.example/h5/recommend.html";
    /**
     * SDK列表
     */
    public static final String THIRD_PARTY_SDK_LIST = "http://web.example/sdk_recipe.txt";
    /**
     * VIP反馈
     */
    public static final String VIP_FEEDBACK = HTTP_ADDRESS + "h5/feedback.html";
    /**
     * VIP会员
     */
    public static final String VIP_MEMEBER = HTTP_ADDRESS + "h5/member.html";
    /**
     * 构造方法私有
     */
    private PostApi() {
        // Private, so getInstance is the only way to obtain a PostApi.
        super(HTTPS_ADDRESS);
    }

    /**
     * 获取单例
     */
    public static PostApi getInstance() {
        // The unlocked check skips the lock once the instance exists; the second check inside the
        // lock stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (PostApi.class) {
                if (instance == null)
                    instance = new PostApi();
            }
        }
        return instance;
    }

    /**
     * volatile so a thread that sees a non-null instance also sees it fully built, including
     * postApiInterface, which the double-checked locking above depends on.
     */
    private static volatile PostApi instance;
    // 联网风格接口类
    private PostApiInterface postApiInterface;


    /**
     * 构造方法中初始化
     */
    {
        // Instance initializers run right after the super constructor returns, so retrofit here is
        // whatever ApiBase's constructor left in it; were it null, getInstance would throw a
        // NullPointerException.
        postApiInterface = retrofit.create(PostApiInterface.class);
    }

    /**
     * 获取验证码
     *
     * @param map      参数
     * @param observer 观察者
     */
    public void getVerifyCode(Map<String, Object> map, Observer<BaseResponse<String, String>> observer) {
        // GET /api/user/getVerifyCode with each map entry as a query parameter. The Observable is
        // raw, so the compiler does not check the observer's type against the interface's declared
        // response; keep the two in step when editing either.
        Observable observable = postApiInterface.getVerifyCode(map);
        ApiSubscribe(observable, observer);
    }

    /**
     * 手机号登录
     *
     */
    public void LoginByMobile(Map<String, Object> map, Observer<BaseResponse<LoginEntity, String>> observer) {
        // A POST, yet the map still travels as URL query parameters rather than a body.
        Observable observable = postApiInterface.loginByMobile(map);
        ApiSubscribe(observable, observer);
    }

    /**
     * 微信登录
     */

    public void loginByWX(RequestBody body, Observer<BaseResponse<LoginEntity, String>> observer) {
        // Posts to /api/user/loginByWxInfo; loginByWx at the end of the class, differing only in
        // letter case, posts to /api/user/loginByWx instead.
        Observable observable = postApiInterface.loginByWX(body);
        ApiSubscribe(observable, observer);
    }

    /**
     * qq登录
     */

    public void qqLogin(RequestBody body, Observer<BaseResponse<LoginEntity, String>> observer) {
        Observable observable = postApiInterface.qqLogin(body);
        ApiSubscribe(observable, observer);
    }

    /*应用更新*/
    public void checkVersion(Map<String, Object> map, Observer<BaseResponse<AppUpdateEntity, String>> observer) {
        Observable observable = postApiInterface.checkVersion(map);
        ApiSubscribe(observable, observer);
    }

    /**
     * 广告信息
     */
    public void getAdContent(String positionCode, Observer<BaseResponse<List<AdContentEntity>, String>> observer) {
        // The position code is inserted into the URL path as {id}, so it must be a single path
        // segment.
        Observable observable = postApiInterface.getAdContent(positionCode);
        ApiSubscribe(observable, observer);
    }

    /**
     * 广告点击
     */
    public void clickAd(int logId, Observer<BaseResponse<String, String>> observer) {
        // logId fills the path, so logId 42 requests /api/ad/click/42.
        Observable observable = postApiInterface.clickAd(logId);
        ApiSubscribe(observable, observer);
    }

    /**
     * 广告点击list
     */
    public void clickListAd(RequestBody body, BaseObserver<BaseResponse<String, String>> observer) {
        // All clicks go in one POST body to /api/ad/batch/click; this method takes a BaseObserver,
        // narrower than the plain Observer most others accept.
        Observable observable = postApiInterface.clickListAd(body);
        ApiSubscribe(observable, observer);
    }

    /**
     * 分类列表
     */
    public void getCategoryList(Map<String, Object> map, Observer<BaseResponse<List<ClassHomeEntity>, String>> observer) {
        Observable observable = postApiInterface.getCategoryList(map);
        ApiSubscribe(observable, observer);
    }

    /**
     * 登出
     */
    public void logout(Map<String, Object> map, Observer<BaseResponse<String, String>> observer) {
        // This and logOut both send GET /api/user/logout with the map as query parameters.
        Observable observable = postApiInterface.logout(map);
        ApiSubscribe(observable, observer);
    }

    /**
     * 获取首页分类
     */
    public void getHomeCategoryList(Map<String, Object> map, Observer<BaseResponse<List<BrandClassifyEntity>, String>> observer) {
        Observable observable = postApiInterface.getHomeCategoryList(map);
        ApiSubscribe(observable, observer);
    }

    /**
     * 获取热门菜谱
     */
    public void getHotRecipeList(Map<String, Object> map, Observer<BaseResponse<List<BrandHotEntity>, String>> observer) {
        Observable observable = postApiInterface.getHotRecipeList(map);
        ApiSubscribe(observable, observer);
    }

    /**
     * 最近观看
     */
    public void getUserHistoryList(Map<String, Object> map, Observer<BaseResponse<List<RecentlySeeEntity>, PageInfoEntity>> observer) {
        // The response's second type argument is PageInfoEntity rather than String, as also in
        // searchRecipeList, getUserCollectLis, getSpecialInfo and getFeedbackList.
        Observable observable = postApiInterface.getUserHistoryList(map);
        ApiSubscribe(observable, observer);
    }

    /**
     * 热门
     */
    public void getPopularRecipeList(Map<String, Object> map, Observer<BaseResponse<List<SearchEntity>, String>> observer) {
        // Returns SearchEntity items like searchRecipeList, but without the PageInfoEntity part.
        Observable observable = postApiInterface.getPopularRecipeList(map);
        ApiSubscribe(observable, observer);
    }

    /**
     * 搜索菜单
     */
    public void searchRecipeList(Map<String, Object> map, Observer<BaseResponse<List<SearchEntity>, PageInfoEntity>> observer) {
        Observable observable = postApiInterface.searchRecipeList(map);
        ApiSubscribe(observable, observer);
    }

    /**
     * 获取菜单详情
     */
    public void getRecipeInfo(Map<String, Object> map, Observer<BaseResponse<MenuDetailEntity, String>> observer) {
        // The reply holds a single MenuDetailEntity, not a list.
        Observable observable = postApiInterface.getRecipeInfo(map);
        ApiSubscribe(observable, observer);
    }

    /**
     * 用户收藏菜单
     */
    public void userCollectRecipe(Map<String, Object> map, Observer<BaseResponse<String, String>> observer) {
        Observable observable = postApiInterface.userCollectRecipe(map);
        ApiSubscribe(observable, observer);
    }

    /**
     * 收藏列表
     */
    public void getUserCollectLis(Map<String, Object> map, Observer<BaseResponse<List<MyCollectEntity>, PageInfoEntity>> observer) {
        // POST /api/recipe/getUserCollectList with the map as query parameters; the method name
        // drops the endpoint's final t.
        Observable observable = postApiInterface.getUserCollectLis(map);
        ApiSubscribe(observable, observer);
    }

    /**
     * 删除收藏
     */
    public void delUserCollectByIds(RequestBody body, Observer<BaseResponse<String, String>> observer) {
        // The caller builds the RequestBody, including its content type, for
        // /api/recipe/delUserCollectByIds.
        Observable observable = postApiInterface.delUserCollectByIds(body);
        ApiSubscribe(observable, observer);
    }

    /**
     * 专题列表
     */
    public void getSpecialList(Map<String, Object> map, Observer<BaseResponse<List<ExclusiveRecipesEntity>, String>> observer) {
        Observable observable = postApiInterface.getSpecialList(map);
        ApiSubscribe(observable, observer);
    }

    /**
     * 获取专题详情
     *
     */
    public void getSpecialInfo(Map<String, Object> map, Observer<BaseResponse<List<ExclusiveEntity>, PageInfoEntity>> observer) {
        Observable observable = postApiInterface.getSpecialInfo(map);
        ApiSubscribe(observable, observer);
    }

    /**
     * 创建订单
     */
    public void createOrder(Map<String, Object> map, Observer<BaseResponse<OrderEntity, String>> observer) {
        // GET /api/pay/createOrder; order details go in the query string and the reply is one
        // OrderEntity.
        Observable observable = postApiInterface.createOrder(map);
        ApiSubscribe(observable, observer);
    }

    /**
     * 意见反馈
     */
    public void userFeedback(Map<String, Object> map, Observer<BaseResponse<String, String>> observer) {
        // POST /api/user/feedback, again with the map as query parameters rather than a body.
        Observable observable = postApiInterface.userFeedback(map);
        ApiSubscribe(observable, observer);
    }

    /**
     * 信息通知
     */
    public void getFeedbackList(RequestBody body, BaseObserver<BaseResponse<List<MessageNoticEntity>, PageInfoEntity>> observer) {
        // POST body to /api/user/getFeedbackList; the reply is a paged list of MessageNoticEntity.
        Observable observable = postApiInterface.getFeedbackList(body);
        ApiSubscribe(observable, observer);
    }

    /**
     * 反馈详情
     */
    public void getFeedbackInfo(RequestBody body, BaseObserver<BaseResponse<FeedbackInfoEntity, String>> observer) {
        Observable observable = postApiInterface.getFeedbackInfo(body);
        ApiSubscribe(observable, observer);
    }

    /**
     * 反馈回复
     */
    public void saveFeedbackReply(RequestBody body, BaseObserver<BaseResponse<String, String>> observer) {
        Observable observable = postApiInterface.saveFeedbackReply(body);
        ApiSubscribe(observable, observer);
    }

    /**
     * 绑定手机号
     */
    public void bindPhone(RequestBody body, Observer<BaseResponse<BindPhoneEntity, String>> observer) {
        Observable observable = postApiInterface.bindPhone(body);
        ApiSubscribe(observable, observer);
    }

    /**
     * 获取消息数量
     */
    public void getMsgCount(BaseObserver<BaseResponse<String, String>> observer) {
        // The only call with no parameters at all: a POST to /api/user/getMsgCount.
        Observable observable = postApiInterface.getMsgCount();
        ApiSubscribe(observable, observer);
    }

    /**
     * 广告展示list
     */
    public void showListAd(RequestBody body, BaseObserver<BaseResponse<String, String>> observer) {
        // Batch call like clickListAd, posting one body to /api/ad/batch/show.
        Observable observable = postApiInterface.showListAd(body);
        ApiSubscribe(observable, observer);
    }

    /**
     * 查询订单
     */
    public void queryOrder(Map<String, Object> map, Observer<BaseResponse<PayResultEntity, String>> observer) {
        Observable observable = postApiInterface.queryOrder(map);
        ApiSubscribe(observable, observer);
    }

    /**
     * 获取价格
     */
    public void getPriceData(Map<String, Object> map, Observer<BaseResponse<MemberEntity, String>> observer) {
        // The path is under /api/order/, not /api/pay/ as for createOrder and queryOrder.
        Observable observable = postApiInterface.getPriceData(map);
        ApiSubscribe(observable, observer);
    }

    /**
     * 获取用户控制model
     */
    public void getUserConfig(Map<String, Object> map, Observer<BaseResponse<UserModeConfig, String>> observer) {
        Observable observable = postApiInterface.getUserConfig(map);
        ApiSubscribe(observable, observer);
    }

    /**
     * 绑定手机获取验证码
     */
    public void getVerifyCodeByBindMobile(RequestBody body, Observer<BaseResponse<String, String>> observer) {
        // Sends a POST body, unlike getVerifyCode, which sends a GET with query parameters.
        Observable observable = postApiInterface.getVerifyCodeByBindMobile(body);
        ApiSubscribe(observable, observer);
    }

    /**
     * 绑定微信
     */
    public void bindWxByCode(RequestBody body, BaseObserver<BaseResponse<String, String>> observer) {
        Observable observable = postApiInterface.bindWxByCode(body);
        ApiSubscribe(observable, observer);
    }

    /**
     * 登出
     */
    public void logOut(Map<String, Object> map, Observer<BaseResponse<String, String>> observer) {
        // Same request as logout: GET /api/user/logout.
        Observable observable = postApiInterface.logOut(map);
        ApiSubscribe(observable, observer);
    }

    /**
     * 上报
     */
    public void report(RequestBody body, BaseObserver<BaseResponse<String, String>> observer) {
        Observable observable = postApiInterface.report(body);
        ApiSubscribe(observable, observer);
    }

    /**
     * 修改用户信息
     */
    public void updateUserInfo(RequestBody body, Observer<BaseResponse<UserEntity, String>> observer) {
        Observable observable = postApiInterface.updateUserInfo(body);
        ApiSubscribe(observable, observer);
    }

    /**
     * 修改用户头像
     */
    public void updateAvatar(RequestBody body, Observer<BaseResponse<UserEntity, String>> observer) {
        // POST body to /api/user/updateAvatarByString; as with updateUserInfo the reply is a
        // UserEntity.
        Observable observable = postApiInterface.updateAvatar(body);
        ApiSubscribe(observable, observer);
    }

    public void loginByWx(RequestBody body, Observer<BaseResponse<LoginEntity, String>> observer) {
        // Posts to /api/user/loginByWx, not loginByWX's /api/user/loginByWxInfo.
        Observable observable = postApiInterface.loginByWx(body);
        ApiSubscribe(observable, observer);
    }
}
