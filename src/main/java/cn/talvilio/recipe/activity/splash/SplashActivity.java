/*
 * First screen of the launch flow: it either asks for the user agreement or goes straight to
 * fetching the user config, then hands over to SplashADActivity. initData checks the stored
 * agreement flag. If the flag is not set, AgreementDialog is shown; declining leads to
 * AgreementDialog2, whose confirm also fetches the config, and agreeing fetches it directly. The
 * presenter answers through setUserConfig or setErrorMessage, and both call acceptAgreement, start
 * SplashADActivity and finish. The dialogs are held in fields so onDestroy can dismiss any that is
 * still showing, and Back and Home presses are swallowed.
 */
package cn.talvilio.recipe.activity.splash;

import android.view.KeyEvent;

import cn.talvilio.recipe.App;
import cn.talvilio.recipe.R;
import cn.talvilio.recipe.activity.BaseActivity;
import cn.talvilio.recipe.common.AppMobclickAgent;
import cn.talvilio.recipe.common.Constants;
import cn.talvilio.recipe.common.EventContants;
import cn.talvilio.recipe.common.UserModeConfig;
import cn.talvilio.recipe.entity.AdContentEntity;
import cn.talvilio.recipe.presenter.user.UserContract;
import cn.talvilio.recipe.presenter.user.UserPresenter;

import com.pelredex.demo.network_api.errorhandler.ErrorMessage;

import app.util.ObjectUtil;
import app.util.SharedPrefs;
import app.recipe.dialog.AgreementDialog;
import app.recipe.dialog.AgreementDialog2;
import app.recipe.dialog.PermissionRequestDialog;

import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

public class SplashActivity extends BaseActivity implements
        UserContract.InitUserView {

    private static final String TAG = "SplashActivity";
    /**
     * Set through setPresenter. fetchUserConfig dereferences it, so it must be set before that
     * call.
     */
    private UserContract.Presenter presenter;
    private AgreementDialog agreementDialog;
    private AgreementDialog2 confirmDialog;
    private PermissionRequestDialog permissionDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    public void setAdData(List<AdContentEntity> list) {

    }

    @Override
    public void setErrorMessage(ErrorMessage ex) {
        // Without the user config the start still goes on, with the default config.
        acceptAgreement();
        SplashADActivity.start(SplashActivity.this);
        finish();
    }

    @Override
    public void setPresenter(UserContract.Presenter presenter) {
        this.presenter = ObjectUtil.requireNonNull(presenter);
    }

    @Override
    public void setUserConfig(UserModeConfig userConfig) {
        // The server config is stored in the UserModeConfig singleton before the next screen is
        // started.
        UserModeConfig.getInstance().setUserModeConfig(userConfig);
        if (userConfig.getIsAdConfirm() == 1) {
            SharedPrefs.put(Constants.ShareKeyValue.IS_AD_CONFIRM, true);
        }else {
            SharedPrefs.put(Constants.ShareKeyValue.IS_AD_CONFIRM, true);
        }
        // The SDKs and the agreement flag are set before SplashADActivity starts, so that screen's
        // onResume check already sees the flag as true.
        acceptAgreement();
        SplashADActivity.start(SplashActivity.this);
        // finish takes the splash off the back stack.
        finish();
    }

    @Override
    public void initData() {
        // While the flag is not true, the agreement dialog is shown. Once acceptAgreement has
        // stored true, later launches go straight to the config request.
        if (!SharedPrefs.getBoolean(Constants.ShareKeyValue.IS_AGREE_AGREEMENT)) {
            showAgreementDialog();
        } else {
            fetchUserConfig();
        }
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        new UserPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each dialog is dismissed only if it was created and is still showing, so no visible
        // dialog stays attached to the destroyed activity.
        if (agreementDialog != null && agreementDialog.isShowing()) {
            agreementDialog.dismiss();
        }
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //屏蔽系统返回键和Home键
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void fetchUserConfig() {
        // Both answers to this request, setUserConfig and setErrorMessage, end in acceptAgreement
        // and the move to SplashADActivity.
        presenter.getUserConfig();

    }

    private void showAgreementDialog() {
        // The analytics event is logged each time the dialog is shown, not only on first creation.
        AppMobclickAgent.onEvent(this, EventContants.AGREEMENT);
        // The dialog is created once and reused. Its callback is set again on every show.
        if (agreementDialog == null) {
            agreementDialog = new AgreementDialog(this);
        }
        agreementDialog.setCallback(new AgreementDialog.Callback() {
            @Override
            public void doCancel() {
                AppMobclickAgent.onEvent(SplashActivity.this, EventContants.AGREEMENT_DISAGREE);
                agreementDialog.dismiss();
                showConfirmDialog();
            }

            @Override
            public void doConfirm() {
                AppMobclickAgent.onEvent(SplashActivity.this, EventContants.AGREEMENT_AGREE);
                agreementDialog.dismiss();
                fetchUserConfig();
            }
        });
        agreementDialog.show();
    }

    private void showConfirmDialog() {
        // Lazily created like the first dialog. It gets only a confirm listener here, so from this
        // screen the flow continues only through fetchUserConfig.
        if (confirmDialog == null) {
            confirmDialog = new AgreementDialog2(this);
        }
        confirmDialog.setConfirmListener(new AgreementDialog2.ConfirmListener() {
            @Override
            public void doConfirm() {
                confirmDialog.dismiss();
                fetchUserConfig();
            }
        });
        confirmDialog.show();
    }

    /**
     * Starts the third-party SDKs and then stores the agreement flag; this runs once the user
     * config request has answered, with the config or an error.
     */
    private void acceptAgreement() {
        App.getApp().initThirdPartySdks();
        SharedPrefs.put(Constants.ShareKeyValue.IS_AGREE_AGREEMENT, true);
    }

}
