/*
 * Turns user actions into PostApi requests and routes each response to the screen that asked for
 * it. Each constructor accepts one view type, stores it in its own field and registers itself with
 * setPresenter, so an instance has exactly one non-null view field. Every callback null-checks its
 * target field, so responses aimed at a view this instance was not built with are dropped
 * silently. Requests go out either as a plain Map handed to PostApi or as a Gson-serialized JSON
 * RequestBody, depending on the endpoint. On success the response's getData() goes to the view,
 * and on failure the ErrorMessage goes to the view's setErrorMessage.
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
import cn.talvilio.recipe.entity.PageInfoEntity;
import cn.talvilio.recipe.entity.PayResultEntity;
import cn.talvilio.recipe.entity.UserEntity;
import cn.talvilio.recipe.network.PostApi;

import com.pelredex.demo.network_api.beans.BaseResponse;
import com.pelredex.demo.network_api.errorhandler.ErrorMessage;
import com.pelredex.demo.network_api.observer.BaseObserver;
import com.google.gson.Gson;

import app.util.FileEncoder;
import app.util.PageInfoParser;
import app.util.StringUtils;
import app.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static app.util.ObjectUtil.requireNonNull;

public class UserPresenter implements UserContract.Presenter {

    /**
     * Only the field matching the constructor used is ever assigned; the others stay null for the
     * instance's lifetime, which the null checks in the callbacks rely on.
     */
    private UserContract.LoginView mLoginView;
    private UserContract.InitUserView mInitUserView;
    private UserContract.MemberCenterView mMemberCenterView;
    private UserContract.InfoMationView mInfoMationView;
    private UserContract.FeedbackView mFeedbackView;
    private UserContract.BindPhoneView mBindPhoneView;
    private UserContract.OtherSettingView mOtherSettingView;
    private UserContract.FeedbackListView mFeedbackListView;
    private UserContract.FeedbackInfoView mFeedbackInfoView;
    private UserContract.CenterHomeView mCenterHomeView;

    /*=================================================
                       登录相关
     ================================================*/
    public UserPresenter(UserContract.LoginView loginView) {
        // The view must be non-null, because setPresenter is called on it immediately after it is
        // stored.
        this.mLoginView = requireNonNull(loginView);
        mLoginView.setPresenter(this);
    }

    /**
     * No request is issued on start; each screen triggers its loads explicitly through the methods
     * below.
     */
    @Override
    public void start() {

    }

    @Override
    public void weixinLogin(HashMap<String, Object> params) {
        // The caller's map is serialized as-is into a JSON object, so its keys and values must
        // already match what the server expects.
        Gson gson = new Gson();
        String json = gson.toJson(params);

        // The same JSON media type is rebuilt in every method that sends a RequestBody.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, json);

        // Results go only to the login view; on an instance built for any other screen the
        // response is discarded.
        PostApi.getInstance().loginByWX(body, new BaseObserver<BaseResponse<LoginEntity, String>>() {
            @Override
            public void onSuccess(BaseResponse<LoginEntity, String> response) {
                if (mLoginView != null) {
                    mLoginView.successLogin(response.getData());
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                if (mLoginView != null) {
                    mLoginView.setErrorMessage(errorMessage);
                }
            }
        });
    }

    @Override
    public void qqLogin(HashMap<String, Object> params) {
        Gson gson = new Gson();
        String json = gson.toJson(params);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, json);

        // Same flow as weixinLogin; only the PostApi endpoint differs.
        PostApi.getInstance().qqLogin(body, new BaseObserver<BaseResponse<LoginEntity, String>>() {
            @Override
            public void onSuccess(BaseResponse<LoginEntity, String> response) {
                if (mLoginView != null) {
                    mLoginView.successLogin(response.getData());
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                if (mLoginView != null) {
                    mLoginView.setErrorMessage(errorMessage);
                }
            }
        });
    }

    @Override
    public void userLogin(String mobile, String verifyCode) {
        // Sent as a plain map with keys "mobile" and "verifyCode" rather than as a JSON body.
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("verifyCode", verifyCode);

        PostApi.getInstance().LoginByMobile(map, new BaseObserver<BaseResponse<LoginEntity, String>>() {
            @Override
            public void onSuccess(BaseResponse<LoginEntity, String> response) {
                if (mLoginView != null) {
                    mLoginView.successLogin(response.getData());
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                if (mLoginView != null) {
                    mLoginView.setErrorMessage(errorMessage);
                }
            }
        });
    }

    @Override
    public void getPhoneCode(String mobile) {

        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);

        PostApi.getInstance().getVerifyCode(map, new BaseObserver<BaseResponse<String, String>>() {
            @Override
            public void onSuccess(BaseResponse<String, String> response) {

                // Success shows a toast directly instead of notifying a view, so it happens even
                // when mLoginView is null; only errors depend on the login view.
                ToastUtils.show("发送成功");
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                if (mLoginView != null) {
                    mLoginView.setErrorMessage(errorMessage);
                }
            }
        });

    }

    @Override
    public void logout(int isClose) {

        Map<String, Object> map = new HashMap<>();
        // For example, logout(0) sends {"isClose": 0} and on success reports "0" to the settings
        // view via ""+isClose.
        map.put("isClose", isClose);

        PostApi.getInstance().logout(map, new BaseObserver<BaseResponse<String, String>>() {
            @Override
            public void onSuccess(BaseResponse<String, String> response) {
                if (mOtherSettingView != null) {
                    mOtherSettingView.logoutSuccess(""+isClose);
                }

            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                if (mOtherSettingView != null) {
                    mOtherSettingView.setErrorMessage(errorMessage);
                }
            }
        });
    }

    @Override
    public void getUserConfig() {
        // The request carries no parameters.
        HashMap<String, Object> map = new HashMap<>();
        PostApi.getInstance().getUserConfig(map, new BaseObserver<BaseResponse<UserModeConfig, String>>() {
            @Override
            public void onSuccess(BaseResponse<UserModeConfig, String> response) {
                // The config is stored in the shared singleton before any view is notified, so
                // anything a view triggers next, such as getAdContent, reads the new flags.
                UserModeConfig.getInstance().setUserModeConfig(response.getData());

                // Both the init and login views are checked because either screen may call this;
                // at most one of them is non-null on a given instance.
                if (mInitUserView != null) {
                    mInitUserView.setUserConfig(response.getData());
                }

                if (mLoginView != null) {
                    mLoginView.onSuccessConfig();
                }

            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                // Errors are reported to whichever of the two views this instance holds; the
                // singleton is left unchanged on failure.
                if (mInitUserView != null) {
                    mInitUserView.setErrorMessage(errorMessage);
                }
                if (mLoginView != null) {
                    mLoginView.setErrorMessage(errorMessage);
                }

            }
        });
    }

    /**
     * Each remaining constructor follows the same pattern for one view type. The overload is
     * chosen by the argument's static type, so an object implementing two of these view interfaces
     * needs a cast to select one.
     */
    public UserPresenter(UserContract.InitUserView initUserView) {
        this.mInitUserView = requireNonNull(initUserView);
        mInitUserView.setPresenter(this);
    }

    public UserPresenter(UserContract.MemberCenterView view) {
        this.mMemberCenterView = requireNonNull(view);
        mMemberCenterView.setPresenter(this);
    }

    public UserPresenter(UserContract.InfoMationView view) {
        this.mInfoMationView = requireNonNull(view);
        mInfoMationView.setPresenter(this);
    }

    public UserPresenter(UserContract.FeedbackView view) {
        this.mFeedbackView = requireNonNull(view);
        mFeedbackView.setPresenter(this);
    }

    public UserPresenter(UserContract.BindPhoneView view) {
        this.mBindPhoneView = requireNonNull(view);
        mBindPhoneView.setPresenter(this);
    }

    public UserPresenter(UserContract.OtherSettingView view) {
        this.mOtherSettingView = requireNonNull(view);
        mOtherSettingView.setPresenter(this);
    }

    public UserPresenter(UserContract.FeedbackListView view){
        this.mFeedbackListView = requireNonNull(view);
        mFeedbackListView.setPresenter(this);
    }

    public UserPresenter(UserContract.FeedbackInfoView view){
        this.mFeedbackInfoView = requireNonNull(view);
        mFeedbackInfoView.setPresenter(this);
    }

    public UserPresenter(UserContract.CenterHomeView view){
        this.mCenterHomeView = requireNonNull(view);
        mCenterHomeView.setPresenter(this);
    }

    /*=================================================
                   初始化用户获取配置的相关
     ================================================*/
    @Override
    public void getAdContent(String adPosition) {

        // The request is sent only when ads are enabled and the VIP flag is not valid. Otherwise
        // nothing is requested and the view gets neither data nor an error. Both flags come from
        // the singleton filled by getUserConfig, so calling this first sees whatever state
        // UserModeConfig held before.
        if (UserModeConfig.getInstance().isShowAd() && !UserModeConfig.getInstance().isVipIsValid()) {
            PostApi.getInstance().getAdContent(adPosition, new BaseObserver<BaseResponse<List<AdContentEntity>, String>>() {
                @Override
                public void onSuccess(BaseResponse<List<AdContentEntity>, String> response) {
                    if (mInitUserView != null) {
                        mInitUserView.setAdData(response.getData());
                    }

                }

                @Override
                public void onError(ErrorMessage errorMessage) {
                    if (mInitUserView != null) {
                        mInitUserView.setErrorMessage(errorMessage);
                    }
                }
            });
        }
    }


    /*=================================================
             支付/会员相关
  ================================================*/
    @Override
    public void getPriceMessage(int priceType) {

        Map<String, Object> map = new HashMap<>();
        // priceType is forwarded unchanged under the key "priceType".
        map.put("priceType", priceType);
        PostApi.getInstance().getPriceData(map, new BaseObserver<BaseResponse<MemberEntity, String>>() {
            @Override
            public void onSuccess(BaseResponse<MemberEntity, String> response) {
                if (mMemberCenterView != null) {
                    mMemberCenterView.setDataPrice(response.getData());
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {

                if (mMemberCenterView != null) {
                    mMemberCenterView.setErrorMessage(errorMessage);
                }
            }
        });
    }

    @Override
    public void creatOrder(String payPriceId, String payWayId, String userCouponId) {
        Map<String, Object> map = new HashMap<>();
        map.put("payPriceId", payPriceId);
        map.put("payWayId", payWayId);
        // The coupon goes under "couponId", not the parameter's name, and only when non-empty. For
        // example, creatOrder("p1", "w2", "") sends just {"payPriceId": "p1", "payWayId": "w2"}.
        if (StringUtils.isNotEmpty(userCouponId)) {
            map.put("couponId", userCouponId);
        }
        PostApi.getInstance().createOrder(map, new BaseObserver<BaseResponse<OrderEntity, String>>() {
            @Override
            public void onSuccess(BaseResponse<OrderEntity, String> response) {
                if (mMemberCenterView != null) {
                    mMemberCenterView.orderData(response.getData());
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                if (mMemberCenterView != null) {
                    mMemberCenterView.setErrorMessage(errorMessage);
                }
            }
        });
    }

    @Override
    public void queryOrder(String orderNo) {

        // Looks up payment status by order number; the result goes to resultData rather than
        // orderData.
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        PostApi.getInstance().queryOrder(map, new BaseObserver<BaseResponse<PayResultEntity, String>>() {
            @Override
            public void onSuccess(BaseResponse<PayResultEntity, String> response) {
                if (mMemberCenterView != null) {
                    mMemberCenterView.resultData(response.getData());
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                if (mMemberCenterView != null) {
                    mMemberCenterView.setErrorMessage(errorMessage);
                }
            }
        });
    }

    /*=================================================
            信息修改头像/用户名字相关
 ================================================*/
    @Override
    public void updateUserAvatar(String inputFilePath) {
        // A raw Map lets values of any type be put in. The file is read and Base64-encoded on the
        // calling thread before the request starts, and the whole encoded content travels inside
        // the JSON body.
        Map map = new HashMap<>();
        map.put("fileContent", FileEncoder.encodeFileToBase64(inputFilePath));
        // fileType is sent as "png" whatever the format of the file at inputFilePath.
        map.put("fileType", "png");
        Gson gson = new Gson();
        String json = gson.toJson(map);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, json);
        PostApi.getInstance().updateAvatar(body, new BaseObserver<BaseResponse<UserEntity, String>>() {
            @Override
            public void onSuccess(BaseResponse<UserEntity, String> response) {

                if (mInfoMationView != null) {
                    // The returned user replaces what the information screen shows; updateUserInfo
                    // uses the same callback.
                    mInfoMationView.setUserInfo(response.getData());
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {

                if (mInfoMationView != null) {
                    mInfoMationView.setErrorMessage(errorMessage);
                }
            }
        });
    }

    @Override
    public void updateUserInfo(HashMap<String, Object> params) {
        // The params map supplies the fields to change and is serialized unchanged; no keys are
        // added here.
        Gson gson = new Gson();
        String json = gson.toJson(params);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, json);

        PostApi.getInstance().updateUserInfo(body, new BaseObserver<BaseResponse<UserEntity, String>>() {
            @Override
            public void onSuccess(BaseResponse<UserEntity, String> response) {

                if (mInfoMationView != null) {
                    mInfoMationView.setUserInfo(response.getData());
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {

                if (mInfoMationView != null) {
                    mInfoMationView.setErrorMessage(errorMessage);
                }
            }
        });
    }

    /*=================================================
                   意见反馈 的相关
     ================================================*/
    @Override
    public void getMsgCount() {
        // Takes no parameters; the result reaches only the center home view.
        PostApi.getInstance().getMsgCount(new BaseObserver<BaseResponse<String, String>>() {
            @Override
            public void onSuccess(BaseResponse<String, String> response) {
                if (mCenterHomeView != null) {
                    mCenterHomeView.setMsgCount(response.getData());
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                if (mCenterHomeView != null) {
                    mCenterHomeView.setErrorMessage(errorMessage);
                }
            }
        });
    }

    @Override
    public void userFeedback(String phonNum, String message, String imgData,int userTyp) {

        Map<String, Object> map = new HashMap<>();
        // The contact number is always included, even when null or empty.
        map.put("contacts", phonNum);
        // The message text is added under "contentId", and only when non-empty.
        if (StringUtils.isNotEmpty(message)) {
            map.put("contentId", message);
        }
        map.put("data", imgData);
        // The int type is sent as text; for example 2 becomes "2".
        map.put("type", String.valueOf(userTyp));

        PostApi.getInstance().userFeedback(map, new BaseObserver<BaseResponse<String, String>>() {
            @Override
            public void onSuccess(BaseResponse<String, String> response) {
                if (mFeedbackView != null) {
                    mFeedbackView.feedbackSuccess();
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                if (mFeedbackView != null) {
                    mFeedbackView.setErrorMessage(errorMessage);
                }
            }
        });
    }

    @Override
    public void loginWx(String code) {

        // Sends {"code": code} as JSON to loginByWx, a different endpoint from the loginByWX used
        // by weixinLogin, and reports to the same login view.
        Map map = new HashMap<>();
        map.put("code", code);
        Gson gson = new Gson();
        String json = gson.toJson(map);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, json);
        PostApi.getInstance().loginByWx(body, new BaseObserver<BaseResponse<LoginEntity, String>>() {
            @Override
            public void onSuccess(BaseResponse<LoginEntity, String> response) {
                if (mLoginView != null) {
                    mLoginView.successLogin(response.getData());
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                if (mLoginView != null) {
                    mLoginView.setErrorMessage(errorMessage);
                }
            }
        });
    }

    @Override
    public void bindPhone(String mobile, String code) {

        // Uses the same "mobile" and "verifyCode" keys as userLogin, but as a JSON body and to the
        // bind endpoint.
        Map map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("verifyCode", code);
        Gson gson = new Gson();
        String json = gson.toJson(map);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, json);

        PostApi.getInstance().bindPhone(body, new BaseObserver<BaseResponse<BindPhoneEntity, String>>() {
            @Override
            public void onSuccess(BaseResponse<BindPhoneEntity, String> response) {
                if (mBindPhoneView != null) {
                    mBindPhoneView.setBindPhone(response.getData());
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                if (mBindPhoneView != null) {
                    mBindPhoneView.setErrorMessage(errorMessage);
                }
            }
        });
    }

    @Override
    public void getVerifyCodeByBindMobile(String mobile) {

        // Requests a code for binding a number; like getPhoneCode, success only shows a toast, but
        // errors go to the bind view instead of the login view.
        Map map = new HashMap<>();
        map.put("mobile", mobile);
        Gson gson = new Gson();
        String json = gson.toJson(map);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, json);
        PostApi.getInstance().getVerifyCodeByBindMobile(body, new BaseObserver<BaseResponse<String, String>>() {
            @Override
            public void onSuccess(BaseResponse<String, String> response) {
                ToastUtils.show("发送成功");
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                if (mBindPhoneView != null) {
                    mBindPhoneView.setErrorMessage(errorMessage);
                }
            }
        });
    }


    @Override
    public void logOut() {

        // Sends a fixed isCloseAccount of 1 to a separate endpoint and always reports "1".
        // logout(int) instead sends the caller's value under "isClose".
        Map<String, Object> map = new HashMap<>();
        map.put("isCloseAccount", 1);

        PostApi.getInstance().logOut(map, new BaseObserver<BaseResponse<String, String>>() {
            @Override
            public void onSuccess(BaseResponse<String, String> response) {
                if (mOtherSettingView != null) {
                    mOtherSettingView.logoutSuccess("1");
                }

            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                if (mOtherSettingView != null) {
                    mOtherSettingView.setErrorMessage(errorMessage);
                }
            }
        });
    }

    @Override
    public void getFeedbackList(int page,int resultType) {

        Map  map = new HashMap<>();
        // Only the page number is sent; resultType stays local and is captured by the callback.
        map.put("page", page);
        Gson gson = new Gson();
        String json = gson.toJson(map);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, json);

        PostApi.getInstance().getFeedbackList(body, new BaseObserver<BaseResponse<List<MessageNoticEntity>, PageInfoEntity>>() {
            @Override
            public void onSuccess(BaseResponse<List<MessageNoticEntity>, PageInfoEntity> response) {
                // The callback captures the page it requested, so hasMore refers to the page this
                // response answers even if another page was requested meanwhile.
                boolean hasMore = PageInfoParser.hasMorePages(response.getPageInfo(), page);
                if (mFeedbackListView != null) {
                    mFeedbackListView.setFeedbackList(response.getData(), hasMore, resultType);
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                if (mFeedbackListView != null) {
                    mFeedbackListView.setErrorMessage(errorMessage);
                }
            }
        });

    }

    @Override
    public void getFeedbackInfo(int id) {

        Map  map = new HashMap<>();
        // The id goes under "feedbackId"; saveFeedbackReply uses the same key for the same id.
        map.put("feedbackId", id);
        Gson gson = new Gson();
        String json = gson.toJson(map);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, json);

        PostApi.getInstance().getFeedbackInfo(body, new BaseObserver<BaseResponse<FeedbackInfoEntity, String>>() {
            @Override
            public void onSuccess(BaseResponse<FeedbackInfoEntity, String> response) {
                if (mFeedbackInfoView != null) {
                    mFeedbackInfoView.setFeedbackInfoList(response.getData());
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                if (mFeedbackInfoView != null) {
                    mFeedbackInfoView.setErrorMessage(errorMessage);
                }
            }
        });
    }

    @Override
    public void saveFeedbackReply(int id, String msg) {

        Map  map = new HashMap<>();
        map.put("feedbackId", id);
        // The reply text goes under "replyContent"; on success nothing is returned, and the view
        // is only told that the save succeeded.
        map.put("replyContent", msg);
        Gson gson = new Gson();
        String json = gson.toJson(map);

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, json);

        PostApi.getInstance().saveFeedbackReply(body, new BaseObserver<BaseResponse<String, String>>() {
            @Override
            public void onSuccess(BaseResponse<String, String> response) {
                if (mFeedbackInfoView != null) {
                    mFeedbackInfoView.saveSuccess();
                }
            }

            @Override
            public void onError(ErrorMessage errorMessage) {
                if (mFeedbackInfoView != null) {
                    mFeedbackInfoView.setErrorMessage(errorMessage);
                }
            }
        });
    }

}
