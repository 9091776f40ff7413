/*
 * Declares the presenter/view contract for the user screens. A single Presenter interface issues
 * login, account, membership payment, feedback and configuration requests. Several view interfaces
 * each receive the results for one screen. Every view extends BaseView parameterized with this
 * Presenter, so each screen is handed the presenter that serves it. Results come back through the
 * view methods declared here, and failures come back through BaseView's error callback.
 */
package cn.talvilio.recipe.presenter.user;

import cn.talvilio.recipe.common.UserModeConfig;
import cn.talvilio.recipe.entity.AdContentEntity;
import cn.talvilio.recipe.entity.BindPhoneEntity;
import cn.talvilio.recipe.entity.FeedbackInfoEntity;
import cn.talvilio.recipe.entity.LoginEntity;
import cn.talvilio.recipe.entity.MemberEntity;
import cn.talvilio.recipe.entity.MessageNoticEntity;
import cn.talvilio.recipe.entity.OrderEntity;
import cn.talvilio.recipe.entity.PayResultEntity;
import cn.talvilio.recipe.entity.UserEntity;
import cn.talvilio.recipe.presenter.BasePresenter;
import cn.talvilio.recipe.presenter.BaseView;

import java.util.HashMap;
import java.util.List;

public interface UserContract {

    /**
     * Every method returns void, so no result is given back to the caller; outcomes reach
     * whichever view the implementing presenter was built with.
     */
    interface Presenter extends BasePresenter {

        /**
         * @param isClose
         *            是否关闭账号
         */
        void logout(int isClose);

        /**
         * 用户手机号登录
         * 
         * @param mobile
         * @param verifyCode
         */
        void userLogin(String mobile, String verifyCode);

        /**
         * QQ登录
         */
        void qqLogin(HashMap<String, Object> params);

        /**
         * 微信登录
         */
        void weixinLogin(HashMap<String, Object> params);

        /**
         * Requests a login verification code for the given number; in the implementation, success
         * shows a toast rather than calling a view.
         */
        void getPhoneCode(String mobile);

        void updateUserAvatar(String inputFilePath);

        void updateUserInfo(HashMap<String, Object> params);

        /**
         * userCouponId may be null or empty, in which case the order is created without a coupon.
         */
        void creatOrder(String payPriceId, String payWayId, String userCouponId);

        void getPriceMessage(int priceType);

        void queryOrder(String orderNo);

        /**
         * Only page is sent to the server; resultType is handed back unchanged in setFeedbackList
         * so the view can tell which request a list answers.
         */
        void getFeedbackList(int page,int resultType);

        void getFeedbackInfo(int id);

        void saveFeedbackReply(int id,String msg);

        void getUserConfig();

        void getAdContent(String adPosition);
        /**
         * 消息数量
         */
        void getMsgCount();

        /**
         * 意见反馈
         */
        void userFeedback(String phonNum, String message, String imgData,int userTyp);

        /**
         * 微信登录
         * @param code
         */
        void loginWx(String code);

        /**
         * 获取手机的验证码
         * @param mobile
         */
        void getVerifyCodeByBindMobile(String mobile);

        /**
         * 绑定手机
         * @param mobile
         * @param code
         */
        void bindPhone(String mobile, String code);

        /**
         * 注销账号
         */
        void logOut();
    }

    // 初始化用户配置相关
    interface InitUserView extends BaseView<Presenter> {

        void setAdData(List<AdContentEntity> data);

        /**
         * Called after the same config has been stored in the UserModeConfig singleton.
         */
        void setUserConfig(UserModeConfig data);

    }

    // 登录相关
    interface LoginView extends BaseView<Presenter> {

        void successLogin(LoginEntity loginEntity);

        /**
         * Carries no data; the loaded config is available through UserModeConfig.getInstance() by
         * the time this is called.
         */
        void onSuccessConfig();
    }

    // 会员中心相关
    interface MemberCenterView extends BaseView<Presenter> {

        void setDataPrice(MemberEntity memberEntity);

        void orderData(OrderEntity  orderEntity);

        /**
         * Delivers the server's answer to queryOrder for an order number.
         */
        void resultData(PayResultEntity  payResultEntity);
    }

    interface InfoMationView extends BaseView<Presenter> {

        /**
         * Receives the user returned by both the avatar upload and the profile update.
         */
        void setUserInfo(UserEntity userEntity);

    }

    /**
     * 反馈列表
     */
    interface FeedbackListView extends BaseView<Presenter>{

        /**
         * hasMore is whether more pages remain after the requested page; resultType is echoed from
         * the request.
         */
        void setFeedbackList(List<MessageNoticEntity> msgNoticList,boolean hasMore,int resultType);

    }

    interface FeedbackInfoView extends BaseView<Presenter>{

        void  setFeedbackInfoList(FeedbackInfoEntity feedbackInfoEntity);

        /**
         * Signals that a reply was saved; no entity is returned with it.
         */
        void saveSuccess();
    }

    interface OtherSettingView extends BaseView<Presenter> {

        /**
         * isClose is the logout flag as text: the int given to logout converted to a string, or
         * "1" after logOut.
         */
        void logoutSuccess(String isClose);
    }

    // 绑定手机相关
    interface BindPhoneView extends BaseView<Presenter> {

        void setBindPhone(BindPhoneEntity bindPhoneEntity);

    }

    // 意见反馈相关
    interface FeedbackView extends BaseView<Presenter> {

        void feedbackSuccess();

    }

    interface CenterHomeView extends BaseView<Presenter> {
        /**
         * data is the message count exactly as the server's string, not parsed to a number.
         */
        void setMsgCount(String data);
    }
}
