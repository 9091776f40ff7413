/*
 * Runs the social login screen: QQ and WeChat buttons, a switch to phone login, and an agreement
 * checkbox that gates both social logins. QQ profile data arrives through the Umeng share API in
 * authListener, which builds a field map and passes it to the presenter. WeChat login is started
 * by the login manager, and its auth code returns through onPathReady to presenter.loginWx. The
 * presenter answers through successLogin, which stores or clears the saved session and then asks
 * for user config. onSuccessConfig then records the login and closes the screen, or opens phone
 * binding first.
 */
package cn.talvilio.recipe.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talvilio.recipe.App;
import cn.talvilio.recipe.R;
import cn.talvilio.recipe.activity.BaseActivity;
import cn.talvilio.recipe.activity.browser.BrowserActivity;
import cn.talvilio.recipe.activity.center.BindPhoneActivity;
import cn.talvilio.recipe.common.AppMobclickAgent;
import cn.talvilio.recipe.common.Constants;
import cn.talvilio.recipe.common.EventContants;
import cn.talvilio.recipe.entity.LoginEntity;
import cn.talvilio.recipe.presenter.user.UserContract;
import cn.talvilio.recipe.presenter.user.UserPresenter;

import com.pelredex.demo.network_api.errorhandler.ErrorMessage;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zyhd.library.login.api.LoginManagerHolder;

import app.util.AppInstallUtils;
import app.util.AppManager;
import app.util.ObjectUtil;
import app.util.PathCallback;
import app.util.SharedPrefs;
import app.util.StringUtils;
import app.util.ToastUtils;

import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.Map;

/**
 * Serves as the presenter's LoginView and as the PathCallback that initView registers with the
 * app's message holder.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,  UserContract.LoginView, PathCallback {

    private ImageView backIv;
    private CheckBox agreeCheckBox;
    private RelativeLayout wxLayout;
    private RelativeLayout qqLayout;
    private ImageView phoneIv;//手机登陆
    private LinearLayout otherLoginLayout;
    private TextView agreementText;
    /**
     * Filled in only through setPresenter, and read by every login path, so it has to be set
     * before any button or callback runs.
     */
    private UserContract.Presenter presenter;
    /**
     * Stored by successLogin so onSuccessConfig can read the user id, mobile and first-login flag;
     * it stays null until a non-empty login response arrives.
     */
    private LoginEntity loginEntity;


    public static void start(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void setPresenter(UserContract.Presenter presenter) {
        this.presenter = ObjectUtil.requireNonNull(presenter);
    }


    @Override
    public void initData() {
        // The FIRST_LOGIN flag is set only by onSuccessConfig, so the agreement box starts ticked
        // only for a user who has logged in before.
        agreeCheckBox.setChecked(SharedPrefs.getBoolean(Constants.ShareKeyValue.FIRST_LOGIN));
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.whrite)
                .statusBarDarkFont(true)
                .init();
        // The new presenter is not kept from this expression; the field is filled only when
        // setPresenter is called.
        new UserPresenter(this);
        ((App) getApplication()).getMessageHolder().register(this);
        backIv = findViewById(R.id.iv_back);
        agreeCheckBox = findViewById(R.id.mCheckBox);
        wxLayout = findViewById(R.id.rl_wx);
        qqLayout = findViewById(R.id.rl_qq);
        otherLoginLayout = findViewById(R.id.ll_other_login);
        agreementText = findViewById(R.id.tv_agreement);
        phoneIv = findViewById(R.id.iv_phone);

        // Paint.setFlags replaces the whole flag set rather than adding a flag, so afterwards the
        // agreement text's paint carries only the underline flag.
        agreementText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        agreementText.setOnClickListener(this);
        backIv.setOnClickListener(this);
        wxLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        phoneIv.setOnClickListener(this);
        // onCheckedChanged is empty; the checkbox is read only at click time through isChecked.
        agreeCheckBox.setOnCheckedChangeListener(this);


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.iv_phone:
                //手机登录
                PhoneLoginActivity.start(this);
                finish();
                break;
            case R.id.rl_qq:
                // The install check runs before the agreement check, so a missing QQ shows its
                // toast even when the box is unticked.
                if (!AppInstallUtils.isQqInstalled(this)) {
                    ToastUtils.show("未安装QQ");
                    return;
                }
                // With the box unticked, a QQ tap stops here without a message, unlike the WeChat
                // branch below.
                if (agreeCheckBox.isChecked()) {
                    fetchPlatformInfo(SHARE_MEDIA.QQ);
                }
                break;
            case R.id.rl_wx:
                if (!AppInstallUtils.isWeixinInstalled(this)) {
                    ToastUtils.show("未安装微信");
                    return;
                }
                if (agreeCheckBox.isChecked()) {
                    // This path does not use authListener; the login manager starts WeChat
                    // authorization, and the resulting code comes back through onPathReady.
                    LoginManagerHolder.Companion.getDefaultLoginManager().login();
                } else {
                    ToastUtils.show("请认真阅读用户协议");
                }
                break;
            case R.id.tv_agreement:
                // Opens the user agreement in the app's own browser screen, with a title for the
                // page.
                BrowserActivity.actionStart(this,
                        "http://www.cookbook.example/html/eula_recipe.html","用户许可");
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

    }

    @Override
    public void onPathReady(String code) {
        // The auth code from the WeChat callback is passed straight to the presenter.
        presenter.loginWx(code);
    }


    /**
     * 请求QQ个人信息
     */
    private void fetchPlatformInfo(SHARE_MEDIA platform) {
        // The config asks the SDK to authorize each time user info is fetched, and it is set on
        // the shared UMShareAPI before the request so that request uses it.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        UMShareAPI.get(this).getPlatformInfo(this, platform, authListener);
    }

    /**
     * Only onComplete acts; onStart, onError and onCancel are empty, so a failed or cancelled
     * authorization shows no dialog and leaves the screen as it was.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            HashMap<String, Object> map = new HashMap<>();
            map.put("nickName",data.get("name"));
            String sex = data.get("gender");
            // Gender text maps to a number: "男" gives 1, "女" gives 2, and anything else, including
            // a missing value, gives 0.
            if("男".equals(sex)){
                map.put("sex",1);
            }else if("女".equals(sex)){
                map.put("sex",2);
            }else{
                map.put("sex",0);
            }
            map.put("avatar",data.get("iconurl"));
            map.put("city",data.get("city"));
            map.put("province",data.get("province"));

            // QQ supplies its user id under "uid"; any other platform is read from "openid" and
            // sent to weixinLogin. In both cases the dialog is shown before the request so that
            // successLogin or setErrorMessage can dismiss it.
            if(platform == SHARE_MEDIA.QQ){
                map.put("openid",data.get("uid"));
                LoginActivity.this.showCommonSubmitDialog("");
                AppMobclickAgent.onEvent(LoginActivity.this,EventContants.LOGIN_QQ);
                LoginActivity.this.presenter.qqLogin(map);
            }else{
                map.put("openid",data.get("openid"));
                LoginActivity.this.showCommonSubmitDialog("");
                AppMobclickAgent.onEvent(LoginActivity.this,EventContants.LOGIN_WECHAT);
                LoginActivity.this.presenter.weixinLogin(map);
                SharedPrefs.put(Constants.ShareKeyValue.WEIXIN_NAME,data.get("name"));
            }
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

        }
    };

    @Override
    public void successLogin(LoginEntity loginEntity) {
        // The dialog is dismissed before the empty-response check, so it closes even when nothing
        // else happens.
        this.dismissCommonSubmitDialog();
        if(ObjectUtil.isEmpty(loginEntity)){
            return;
        }
        this.loginEntity = loginEntity;
        // An empty session id clears all six saved user keys. Otherwise each key is rewritten from
        // the response, and this branch reads getUser() without a null check.
        if(StringUtils.isEmpty(loginEntity.getSessionid())){
            SharedPrefs.remove(Constants.ShareKeyValue.COOKIE);
            SharedPrefs.remove(Constants.ShareKeyValue.NICK_NAME);
            SharedPrefs.remove(Constants.ShareKeyValue.USER_AVATAR);
            SharedPrefs.remove(Constants.ShareKeyValue.USER_ID);
            SharedPrefs.remove(Constants.ShareKeyValue.USER_SIGN);
            SharedPrefs.remove(Constants.ShareKeyValue.PHONE_NUM);
        }else{
            SharedPrefs.put(Constants.ShareKeyValue.COOKIE,loginEntity.getSessionid());
            SharedPrefs.put(Constants.ShareKeyValue.NICK_NAME,loginEntity.getUser().getNickName());
            SharedPrefs.put(Constants.ShareKeyValue.USER_AVATAR,loginEntity.getUser().getAvatar());
            SharedPrefs.put(Constants.ShareKeyValue.USER_ID,loginEntity.getUser().getId());
            SharedPrefs.put(Constants.ShareKeyValue.USER_SIGN,loginEntity.getUser().getIntro());
            SharedPrefs.put(Constants.ShareKeyValue.PHONE_NUM,loginEntity.getUser().getMobile());
        }
        // User config is requested only after the preferences are updated; its success comes back
        // through onSuccessConfig.
        presenter.getUserConfig();
    }

    @Override
    public void onSuccessConfig() {
        // Closes LoginActivity through AppManager's class-based lookup before the rest of the
        // success steps run.
        AppManager.getInstance().finishActivityByClass(LoginActivity.class);
        // Setting this flag makes initData tick the agreement box on later visits.
        SharedPrefs.put(Constants.ShareKeyValue.FIRST_LOGIN,true);
        Map<String, String> keyValueMap = new HashMap<>();
        // The user id is turned into a string by concatenation, because the analytics map takes
        // only string values.
        keyValueMap.put("userid", loginEntity.getUser().getId() + "");
        MobclickAgent.onEvent(this, "__login", keyValueMap);
        ToastUtils.showCustomView(this,"登陆成功");
        // Only a first login (flag 1) whose user has an empty mobile opens BindPhoneActivity;
        // every branch then finishes this screen.
        if(loginEntity.getIsFirstLogin() == 1){
            //首次登录验证手机号
            if(ObjectUtil.isEmpty(loginEntity.getUser().getMobile())){
                BindPhoneActivity.start(this);
                finish();
            }else{
                finish();
            }
        }else{
            finish();
        }

    }

    @Override
    public void setErrorMessage(ErrorMessage errorMessage) {
        // The submit dialog is closed before the error goes to the base class handler.
        dismissCommonSubmitDialog();
        handleError(errorMessage);
    }

}
