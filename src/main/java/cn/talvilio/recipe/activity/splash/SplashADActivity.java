/*
 * Splash step that makes the ad container visible and then hands over to MainActivity. jumpToMain
 * records completion in the UserModeConfig singleton, starts the main screen and finishes this
 * one. Ad lists arriving through setAdData are loaded into the container, and a closed or failed
 * ad also leads to jumpToMain. onStop sets isStopped and empties the container, so a later
 * onResume with the stored agreement flag sends the user on to the main screen. Back and Home key
 * presses are swallowed.
 */
package cn.talvilio.recipe.activity.splash;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import cn.talvilio.recipe.R;
import cn.talvilio.recipe.activity.BaseActivity;
import cn.talvilio.recipe.activity.home.MainActivity;
import cn.talvilio.recipe.common.Constants;
import cn.talvilio.recipe.common.UserModeConfig;
import cn.talvilio.recipe.entity.AdContentEntity;
import cn.talvilio.recipe.presenter.user.UserContract;
import cn.talvilio.recipe.presenter.user.UserPresenter;

import com.pelredex.demo.network_api.errorhandler.ErrorMessage;
import com.zyhd.library.ad.AdCallbacks;
import com.zyhd.library.ad.api.AdManagerHolder;

import app.util.ObjectUtil;
import app.util.SharedPrefs;

import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SplashADActivity extends BaseActivity implements UserContract.InitUserView {

    private static final int DEFAULT_FLAG = 1;
    /**
     * Stored by setPresenter after passing through ObjectUtil.requireNonNull.
     */
    private UserContract.Presenter presenter;
    private FrameLayout adContainer;//广告容器
    private static final String TAG = "SplashADActivity";
    private int adCount;
    /**
     * Set to true in onStop and never reset in this class. onResume reads it, so coming back to a
     * stopped splash goes straight to the main screen.
     */
    private boolean isStopped;
    private static final int AD_DELAY_MS = 5000;
    private boolean adFinished;
    private String allFinishedKey;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash_ad;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    public void setPresenter(UserContract.Presenter presenter) {
        this.presenter = ObjectUtil.requireNonNull(presenter);
    }

    @Override
    public void setUserConfig(UserModeConfig userEntity) {

    }



    /**
     * Opens this screen from the given activity with a plain explicit intent that carries no
     * extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SplashADActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        // The container is shown and jumpToMain follows at once, so the activity is already
        // finishing when initData returns.
        adContainer.setVisibility(View.VISIBLE);
        jumpToMain();
    }

    @Override
    public void initView() {
        // Light status bar text over the splash layout.
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        new UserPresenter(this);
        adContainer = findViewById(R.id.splash_container);
        setTitleBar(adContainer);
    }


    /**
     * Called from initData, onResume and the close and fail ad callbacks. The completion flag is
     * stored before MainActivity starts, and finish removes the splash from the back stack.
     */
    private void jumpToMain() {
        UserModeConfig.getInstance().setAllFinished(allFinishedKey);
        MainActivity.start(SplashADActivity.this);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returning true consumes these two keys. Every other key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //屏蔽系统返回键和Home键
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        // The jump needs both conditions: the agreement flag is true and onStop has run, meaning
        // the user came back after leaving this screen.
        boolean agreementConfirm = SharedPrefs.getBoolean(Constants.ShareKeyValue.IS_AGREE_AGREEMENT);
        if (agreementConfirm && isStopped) {
            jumpToMain();
        }

        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        isStopped = true;
        // Drops the ad views once the screen is hidden. The null check covers a stop before
        // initView has assigned the container.
        if(adContainer!=null)adContainer.removeAllViews();
    }

    @Override
    public void setAdData(List<AdContentEntity> list) {
        // For a null or empty list nothing is loaded, so no ad callback will call jumpToMain from
        // here.
        if (ObjectUtil.isEmpty(list))return;
        // The ad manager renders into adContainer. Only onClose and onFail move on to the main
        // screen; onAdShow and onClick just call through to the base callbacks.
        new AdManagerHolder().loadAdAndShow(list, adContainer, new AdCallbacks() {
            @Override
            public void onAdShow(int type) {
                super.onAdShow(type);
            }

            @Override
            public void onClose() {
                super.onClose();
                adFinished = true;
                jumpToMain();
            }

            @Override
            public void onFail(int errCode, @NotNull String errMessage, int adType) {
                super.onFail(errCode, errMessage, adType);
                adFinished = true;
                jumpToMain();
            }

            @Override
            public void onClick(int type) {
                super.onClick(type);
            }
        });
    }

    @Override
    public void setErrorMessage(ErrorMessage ex) {
        // Errors go to the inherited handleError. No jump to the main screen is made on this path.
        handleError(ex);
    }
}
