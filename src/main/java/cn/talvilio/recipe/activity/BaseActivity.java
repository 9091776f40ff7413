/*
 * Template for screens. onCreate registers the activity with AppManager, inflates getLayoutId,
 * binds annotated views, optionally applies the immersive status bar, then calls initView followed
 * by initData. onDestroy undoes the registration and the binding. It also offers shared error
 * handling that can send the user to login, and a lazily created loading dialog.
 */
package cn.talvilio.recipe.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.talvilio.recipe.R;
import cn.talvilio.recipe.activity.login.LoginActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.pelredex.demo.network_api.errorhandler.ErrorMessage;
import com.pelredex.demo.network_api.errorhandler.GlobalErrorMessage;

import app.recipe.dialog.LoadingDialog;
import app.util.AppManager;
import app.util.ObjectUtil;
import app.util.StringUtils;
import app.util.ToastUtils;

/**
 * Activity 基类：加载布局、绑定控件，然后依次调用 initView 与 initData
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set to this in onCreate, so it is null before then.
     */
    public Activity activity;
    /**
     * 分页用的页码，子类刷新时置为 1
     */
    public int pageIndex = 1;
    private Unbinder unbinder;
    private LoadingDialog submitDialog;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        AppManager.getInstance().addActivity(this);
        setContentView(getLayoutId());
        // Binding runs after setContentView so the views exist, and before initView so @BindView
        // fields are filled when subclasses use them.
        unbinder = ButterKnife.bind(this);
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        initView();
        // initData always runs after initView, so anything prepared in initView is ready here.
        initData();
    }

    /**
     * 是否使用沉浸式状态栏，不需要的页面返回 false
     */
    public boolean isImmersionBarEnabled() {
        return true;
    }

    public void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.whrite)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * 给顶部控件留出状态栏的高度
     */
    public void setTitleBar(View view) {
        ImmersionBar.setTitleBar(this, view);
    }

    /**
     * 异常处理
     */
    public void handleError(ErrorMessage errorMessage) {
        if (ObjectUtil.isEmpty(errorMessage)) {
            return;
        }
        ToastUtils.show(errorMessage.getMessage());
        // Both codes send the user to the login page, and the toast is shown first in every case.
        if (GlobalErrorMessage.ErrorCode.ERROR_CODE_0001 == errorMessage.getCode()
                || GlobalErrorMessage.ErrorCode.ERROR_CODE_1010 == errorMessage.getCode()) {//跳转到登录页
            LoginActivity.start(this);
        }
    }

    public void showCommonSubmitDialog(String title) {
        if (submitDialog == null) {
            // The title is fixed when the dialog is first created, so later calls reuse it and
            // ignore any new title.
            submitDialog = new LoadingDialog(this, R.style.dialog_common_loading, StringUtils.isEmpty(title) ? "加载中..." : title);
        }
        submitDialog.show();
    }

    public void dismissCommonSubmitDialog() {
        if (submitDialog != null && submitDialog.isShowing()) {
            submitDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed first so that it does not outlive the activity's window.
        dismissCommonSubmitDialog();
        if (unbinder != null) {
            unbinder.unbind();
        }
        AppManager.getInstance().finishActivity(this);
        super.onDestroy();
    }
}
