/*
 * Runs phone-number login with an SMS code, plus QQ and WeChat shortcuts. Text watchers on both
 * fields recolour the get-code and login buttons. A get-code tap validates the number, asks the
 * presenter to send a code and starts a 60-second countdown that disables the button. A login tap,
 * gated by the agreement checkbox, sends phone and code to presenter.userLogin; QQ profile data
 * and the WeChat code from onPathReady take the other presenter routes. Each success goes through
 * successLogin, which saves or clears the session and calls getUserConfig; onSuccessConfig then
 * closes the screen or sends a first-time user without a mobile to bind one.
 */
package cn.talvilio.recipe.activity.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import app.util.InputValidator;
import app.util.ObjectUtil;
import app.util.PathCallback;
import app.util.SharedPrefs;
import app.util.StringUtils;
import app.util.ToastUtils;

import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.Map;

/*
@Desc :手机登陆 */
public class PhoneLoginActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        UserContract.LoginView, PathCallback  {
    private ImageView backIv;
    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView loginText;
    private CheckBox agreeCheckBox;
    private ImageView wxIv;
    private ImageView qqIv;
    private TextView getCodeText;
    private LinearLayout otherLoginLayout;
    private TextView agreementText;
    private UserContract.Presenter presenter;
    /**
     * Set in successLogin and read in onSuccessConfig for the user id, mobile and first-login
     * flag; null before any successful response.
     */
    private LoginEntity loginEntity;

    /**
     * Created in initData, started by requestPhoneCode and cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * 60 000 ms in 1 000 ms steps gives roughly one label update per second for a minute.
     */
    private final long totalMillis = 60_000;// 总时长是60秒
    private final long tickMillis = 1000;

    /**
     * Launches the screen from any activity with no extras; LoginActivity finishes itself right
     * after calling this.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, PhoneLoginActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void setPresenter(UserContract.Presenter presenter) {
        this.presenter = ObjectUtil.requireNonNull(presenter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_login;
    }

    @Override
    public void initData() {
        // The phone-login event is logged each time the screen is set up, before any user action.
        AppMobclickAgent.onEvent(this,EventContants.LOGIN_NUMBER);
        // The timer is built once per screen and reused; calling start again restarts the
        // countdown from 60 seconds.
        countDownTimer = new CountDownTimer(totalMillis, tickMillis) {
            @Override
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                // Disabling the button on every tick blocks repeat code requests during the
                // countdown; onFinish is the only place that enables it again.
                getCodeText.setEnabled(false);
                // Integer division drops the fraction: with 45 300 ms left the label shows 45
                // followed by the resend suffix.
                getCodeText.setText(millisUntilFinished/1000+"s重新获取");
            }

            @Override
            public void onFinish() {
                getCodeText.setEnabled(true);
                getCodeText.setText("重新获取");
            }
        };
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
        phoneEdit = findViewById(R.id.edt_phone);
        codeEdit = findViewById(R.id.edt_code);
        loginText = findViewById(R.id.tv_login);
        agreeCheckBox = findViewById(R.id.mCheckBox);
        wxIv = findViewById(R.id.iv_wx);
        qqIv = findViewById(R.id.iv_qq);
        getCodeText = findViewById(R.id.tv_get_code);
        otherLoginLayout = findViewById(R.id.ll_other_login);
        agreementText = findViewById(R.id.tv_agreement);
        // Paint.setFlags replaces the whole flag set, so the agreement text's paint is left with
        // only the underline flag.
        agreementText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        agreementText.setOnClickListener(this);
        backIv.setOnClickListener(this);
        loginText.setOnClickListener(this);
        qqIv.setOnClickListener(this);
        wxIv.setOnClickListener(this);
        getCodeText.setOnClickListener(this);
        agreeCheckBox.setOnCheckedChangeListener(this);
        // Both fields get the same watcher, so an edit in either one re-evaluates both buttons.
        addInputWatcher(codeEdit);
        addInputWatcher(phoneEdit);
        // The box is set after its listener is attached, but that listener is empty, so setting
        // the saved FIRST_LOGIN state has no side effect.
        agreeCheckBox.setChecked(SharedPrefs.getBoolean(Constants.ShareKeyValue.FIRST_LOGIN));
    }

    private void addInputWatcher(EditText editText) {
        // The watcher ignores the edited text it is given and rereads both fields. Only
        // backgrounds change; the buttons stay clickable whatever their colour.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
               // The get-code button is highlighted when the trimmed phone is exactly 11
               // characters long.
               if(phoneEdit.getText().toString().trim().length() == 11){
                   getCodeText.setBackground(getResources().getDrawable(R.drawable.shape_corner_fd));
               }else{
                   getCodeText.setBackground(getResources().getDrawable(R.drawable.shape_corner_9e));
               }
                // The login button is highlighted only when the trimmed phone is 11 characters and
                // the trimmed code is 6. Example: an 11-character phone with a 5-character code
                // highlights get-code but leaves login grey.
                if(phoneEdit.getText().toString().trim().length() == 11 &&
                codeEdit.getText().toString().trim().length() == 6){
                    loginText.setBackground(getResources().getDrawable(R.drawable.shape_corner_fd));
                }else{
                    loginText.setBackground(getResources().getDrawable(R.drawable.shape_corner_9e));
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.tv_get_code:
                // Requesting a code is not gated by the agreement checkbox, unlike login and the
                // social buttons.
                requestPhoneCode();
                break;
            case R.id.iv_qq:
                // The install check comes first, so a missing QQ shows its toast even with the
                // agreement unticked; with it unticked and QQ present, the tap does nothing more.
                if (!AppInstallUtils.isQqInstalled(this)) {
                    ToastUtils.show("未安装QQ");
                    return;
                }
                if (agreeCheckBox.isChecked()) {
                    fetchPlatformInfo(SHARE_MEDIA.QQ);
                }
                break;
            case R.id.iv_wx:
                if (!AppInstallUtils.isWeixinInstalled(this)) {
                    ToastUtils.show("未安装微信");
                    return;
                }
                if (agreeCheckBox.isChecked()) {
                    // This starts WeChat authorization outside authListener; the resulting code
                    // comes back through onPathReady.
                    LoginManagerHolder.Companion.getDefaultLoginManager().login();
                } else {
                    ToastUtils.show("请认真阅读用户协议");
                }
                break;
            case R.id.tv_agreement:
                BrowserActivity.actionStart(this,
                        "http://www.cookbook.example/html/eula_recipe.html","用户许可");
                break;
            case R.id.tv_login:
                if (agreeCheckBox.isChecked()) {
                    // Phone login goes ahead only with the agreement ticked; format checks happen
                    // inside submitLogin.
                    submitLogin();
                } else {
                    ToastUtils.show("请认真阅读用户协议");
                }
                break;

            default:
                break;
        }
    }

    /*
    @Desc :请求验证码*/
    private void requestPhoneCode(){
        // The untrimmed text goes to the validator and the presenter.
        String phone = phoneEdit.getText().toString();
        if (InputValidator.getInstance().validatePhone(phone)) {
            AppMobclickAgent.onEvent(this,EventContants.LOGIN_NUMBER_VALIDATION);
            presenter.getPhoneCode(phone);
            // The countdown starts as soon as the request is issued, without waiting for the
            // server's answer, and only when validation passed.
            countDownTimer.start();
        }
    }

    /*
    @Desc :提交登陆*/
    private void submitLogin(){
        String phone = phoneEdit.getText().toString();
        String code = codeEdit.getText().toString();

        // The phone check uses the untrimmed length and only a lower bound. A 10-character entry
        // is rejected; anything of 11 or more characters passes on to the presenter.
        if (StringUtils.isEmpty(phone) || phone.length() < 11) {
            ToastUtils.show("手机号不正确");
            return;
        }

        // The code check trims before measuring, so fewer than 6 characters left after trimming
        // fail, while the untrimmed value is what is sent.
        if (StringUtils.isEmpty(code) || codeEdit.getText().toString().trim().length() < 6) {
            ToastUtils.show("短信验证码不正确");
            return;
        }
        // The dialog is shown before the request so that successLogin or setErrorMessage can
        // dismiss it.
        this.showCommonSubmitDialog("");
        AppMobclickAgent.onEvent(this,EventContants.LOGIN_LOGIN_NUMBER_DETERMINE);
        presenter.userLogin(phone,code);
    }


    /**
     * 请求QQ个人信息
     */
    private void fetchPlatformInfo(SHARE_MEDIA platform) {
        // The config asks the SDK to authorize on every user-info fetch, and it is applied to the
        // shared UMShareAPI before the request.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        UMShareAPI.get(this).getPlatformInfo(this, platform, authListener);
    }

    /**
     * Only onComplete acts; start, error and cancel are empty, so a failed or cancelled
     * authorization shows no dialog and leaves the screen unchanged.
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
            // null, gives 0.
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

            // QQ's id is read from "uid"; any other platform uses "openid", goes to weixinLogin
            // and also saves the WeChat name locally.
            if(platform == SHARE_MEDIA.QQ){
                map.put("openid",data.get("uid"));
                PhoneLoginActivity.this.showCommonSubmitDialog("");
                AppMobclickAgent.onEvent(PhoneLoginActivity.this,EventContants.LOGIN_QQ);
                PhoneLoginActivity.this.presenter.qqLogin(map);
            }else{
                map.put("openid",data.get("openid"));
                PhoneLoginActivity.this.showCommonSubmitDialog("");
                PhoneLoginActivity.this.presenter.weixinLogin(map);
                AppMobclickAgent.onEvent(PhoneLoginActivity.this,EventContants.LOGIN_WECHAT);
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
        // The dialog closes before the empty-response check, so it is dismissed even when the
        // method returns early.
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
        // Config is fetched only after the preferences are written; success continues in
        // onSuccessConfig.
        presenter.getUserConfig();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

    }

    @Override
    public void onSuccessConfig() {
        // This screen finishes only itself and does not use AppManager. The user id is made a
        // string because the analytics map holds only strings.
        Map<String, String> keyValueMap = new HashMap<>();
        keyValueMap.put("userid", loginEntity.getUser().getId() + "");
        MobclickAgent.onEvent(this, "__login", keyValueMap);
        // Setting this flag makes later visits start with the agreement box ticked.
        SharedPrefs.put(Constants.ShareKeyValue.FIRST_LOGIN,true);
        ToastUtils.showCustomView(this,"登录成功");
        // Only a first login (flag 1) with an empty mobile opens BindPhoneActivity; every branch
        // then finishes this screen.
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
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from writing to the get-code view after the screen is
        // destroyed.
        countDownTimer.cancel();
    }

    @Override
    public void setErrorMessage(ErrorMessage errorMessage) {
        // The submit dialog closes before the base class handles the error.
        this.dismissCommonSubmitDialog();
        handleError(errorMessage);
    }

    @Override
    public void onPathReady(String code) {
        // The auth code from the WeChat callback is passed to the presenter here.
        presenter.loginWx(code);
    }


}
