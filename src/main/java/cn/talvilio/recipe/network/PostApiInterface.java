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

import com.pelredex.demo.network_api.beans.BaseResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Describe:
 * 联网接口类
 */
public interface PostApiInterface {
    /**
     * 获取验证码
     */
    @GET("/api/user/getVerifyCode")
    Observable<BaseResponse<String,String>> getVerifyCode(@QueryMap Map<String, Object> map);
    /**
     * 手机号登录
     */
    @POST("/api/user/loginByMobile")
    Observable<BaseResponse<LoginEntity,String>> loginByMobile(@QueryMap Map<String,Object> map);
    /**
     * 通过微信读取用户信息
     */
    @POST("/api/user/loginByWxInfo")
    Observable<BaseResponse<LoginEntity,String>> loginByWX(@Body RequestBody requestBody);

    /**
     * 登录授权通过微信
     */
    @POST("/api/user/loginByWx")
    Observable<BaseResponse<LoginEntity,String>> loginByWx(@Body RequestBody requestBody);
    /**
     * 登录授权通过QQ读取用户信息
     */
    @POST("/api/user/loginByQq")
    Observable<BaseResponse<LoginEntity,String>> qqLogin(@Body RequestBody requestBody);
    /*应用更新*/
    @GET("/api/app/checkNewVersion")
    Observable<BaseResponse<AppUpdateEntity,String>> checkVersion(@QueryMap Map<String, Object> map);

    /**
     * 广告信息
     */
    @GET("/api/ad/view/{id}")
    Observable<BaseResponse<List<AdContentEntity>, String>> getAdContent(@Path(value = "id") String id);

    /**
     * 广告点击接口
     */
    @GET("/api/ad/click/{logId}")
    Observable<BaseResponse<List<String>,String>> clickAd(@Path(value = "logId") int logId);

    /**
     * 广告点击list
     */
    @POST("/api/ad/batch/click")
    Observable<BaseResponse<Void,String>> clickListAd(@Body RequestBody body);

    /**
     * 分类列表
     */
    @GET("/api/recipe/getCategoryList")
    Observable<BaseResponse<List<ClassHomeEntity>,String>> getCategoryList(@QueryMap Map<String, Object> map);

    /**
     * 登出
     */
    @GET("/api/user/logout")
    Observable<BaseResponse<String,String>> logout(@QueryMap Map<String, Object> map);

    /**
     * 获取首页分类
     */
    @GET("/api/recipe/getHomeCategoryList")
    Observable<BaseResponse<List<BrandClassifyEntity>,String>> getHomeCategoryList(@QueryMap Map<String, Object> map);

    /**
     * 获取热门菜谱
     */
    @GET("/api/recipe/getHotRecipeList")
    Observable<BaseResponse<List<BrandHotEntity>,String>> getHotRecipeList(@QueryMap Map<String, Object> map);
    /**
     * 最近观看
     */
    @GET("/api/recipe/getUserHistoryList")
    Observable<BaseResponse<List<RecentlySeeEntity>,PageInfoEntity>> getUserHistoryList(@QueryMap Map<String, Object> map);

    /**
     * 热门
     */
    @GET("/api/recipe/getPopularRecipeList")
    Observable<BaseResponse<List<SearchEntity>,String>> getPopularRecipeList(@QueryMap Map<String, Object> map);

    /**
     * 搜索菜单
     */
    @GET("/api/recipe/searchRecipeList")
    Observable<BaseResponse<List<SearchEntity>,PageInfoEntity>> searchRecipeList(@QueryMap Map<String, Object> map);

    /**
     * 获取菜单详情
     */
    @GET("/api/recipe/getRecipeInfo")
    Observable<BaseResponse<MenuDetailEntity,String>> getRecipeInfo(@QueryMap Map<String, Object> map);

    /**
     * 用户收藏菜谱
     */
    @GET("/api/recipe/userCollectRecipe")
    Observable<BaseResponse<String,String>> userCollectRecipe(@QueryMap Map<String, Object> map);

    /**
     * 收藏列表
     */
    @POST("/api/recipe/getUserCollectList")
    Observable<BaseResponse<List<MyCollectEntity>,PageInfoEntity>> getUserCollectLis(@QueryMap Map<String, Object> map);

    /**
    * 删除收藏
    */
    @POST("/api/recipe/delUserCollectByIds")
    Observable<BaseResponse<String,String>> delUserCollectByIds(@Body RequestBody body);

    /**
     * 专题列表
     */
    @GET("/api/recipe/getSpecialList")
    Observable<BaseResponse<List<ExclusiveRecipesEntity>,String>> getSpecialList(@QueryMap Map<String, Object> map);

    /**
     * 获取专题详情
     */
    @GET("/api/recipe/getSpecialInfo")
    Observable<BaseResponse<List<ExclusiveEntity>,PageInfoEntity>> getSpecialInfo(@QueryMap Map<String, Object> map);

    /**
     * 创建订单
     */
    @GET("/api/pay/createOrder")
    Observable<BaseResponse<OrderEntity,String>> createOrder(@QueryMap Map<String, Object> map);

    /**
     * 意见反馈
     */
    @POST("/api/user/feedback")
    Observable<BaseResponse<String,String>> userFeedback(@QueryMap Map<String, Object> map);

    /**
     * 信息通知
     */
    @POST("/api/user/getFeedbackList")
    Observable<BaseResponse<List<MessageNoticEntity>,PageInfoEntity>> getFeedbackList(@Body RequestBody body);

    /**
     * 反馈详情列表
     */
    @POST("/api/user/getFeedbackInfo")
    Observable<BaseResponse<FeedbackInfoEntity,String>> getFeedbackInfo(@Body RequestBody body);

    /**
     * 反馈回复
     */
    @POST("/api/user/saveFeedbackReply")
    Observable<BaseResponse<String,String>> saveFeedbackReply(@Body RequestBody body);

    /**
     * 绑定手机号
     */
    @POST("/api/user/bindMobile")
    Observable<BaseResponse<BindPhoneEntity,String>> bindPhone(@Body RequestBody body);

    /**
     * 获取消息数量
     */
    @POST("/api/user/getMsgCount")
    Observable<BaseResponse<String,String>> getMsgCount();

    /**
     * 广告展示list
     */
    @POST("/api/ad/batch/show")
    Observable<BaseResponse<Void,String>> showListAd(@Body RequestBody body);

    /**
     * 查询订单
     */
    @GET("/api/pay/queryOrder")
    Observable<BaseResponse<PayResultEntity,String>> queryOrder(@QueryMap Map<String, Object> map);

    /**
     * 获取价格
     */
    @GET("/api/order/getPrice")
    Observable<BaseResponse<MemberEntity,String>> getPriceData(@QueryMap Map<String, Object> map);

    /**
     * 获取用户控制model
     */
    @GET("/api/app/getConfig")
    Observable<BaseResponse<UserModeConfig,String>> getUserConfig(@QueryMap Map<String, Object> map);

    /**
     * 绑定手机获取验证码
     */
    @POST("/api/user/getVerifyCodeByBindMobile")
    Observable<BaseResponse<String,String>> getVerifyCodeByBindMobile(@Body RequestBody body);

    /**
     * 绑定微信
     */
    @POST("/api/user/bindWx")
    Observable<BaseResponse<String,String>> bindWxByCode(@Body RequestBody body);

    /**
     * 登出
     */
    @GET("/api/user/logout")
    Observable<BaseResponse<String,String>> logOut(@QueryMap Map<String, Object> map);

    /**
     * 上报
     */
    @POST("/api/ad/report")
    Observable<BaseResponse<String,String>> report(@Body RequestBody body);

    /**
     * 修改用户信息
     */
    @POST("/api/user/updateInfo")
    Observable<BaseResponse<UserEntity,String>> updateUserInfo(@Body RequestBody body);

    /**
     * 修改用户头像
     */
    @POST("/api/user/updateAvatarByString")
    Observable<BaseResponse<UserEntity,String>> updateAvatar(@Body RequestBody body);
}
