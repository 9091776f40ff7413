/*
 * Base for the app's fragments: wraps each subclass layout in a shared container next to an error
 * view, switches between the two, and starts data loading lazily. onCreateView inflates the
 * container, adds the subclass layout with ButterKnife bound to it, calls initView and then marks
 * the view as created. loadData runs through lazyLoad, either when the activity is created with
 * the fragment already visible or when it later becomes visible before any load. The class also
 * owns a loading dialog and turns error messages into toasts and login redirects.
 */
package cn.talvilio.recipe.frament;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import cn.talvilio.recipe.R;
import cn.talvilio.recipe.activity.login.LoginActivity;
import cn.talvilio.recipe.widgets.ErrorCustomView;

import com.pelredex.demo.network_api.errorhandler.ErrorMessage;
import com.pelredex.demo.network_api.errorhandler.GlobalErrorMessage;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionFragment;

import app.recipe.dialog.LoadingDialog;
import app.util.ObjectUtil;
import app.util.StringUtils;
import app.util.ToastUtils;

public abstract class BaseFragment extends SimpleImmersionFragment {
    public Context context;
    public FrameLayout contentLayout;
    public View loadedView;
    private LoadingDialog loadingDialog;

    /**
     * Set by lazyLoad and never cleared here, so the visibility path starts loadData at most once
     * per instance.
     */
    private boolean dataLoaded;
    /**
     * Set only at the end of onCreateView, so a visibility change that arrives before the views
     * exist does not load.
     */
    private boolean viewCreated;
    public ErrorCustomView errorCustomView;
    public OnFragmentInteractionListener listener;
    public View rootView;
    public int pageIndex = 1;
    public View errorView;

    public abstract void initView();

    public void onTouch(MotionEvent ev) {

    }

    public abstract int getLayoutId();

    public abstract void loadData();

    /**
     * Needs rootView already inflated from fragment_base. errorCustomView is assigned only in the
     * default branch; when a subclass supplies its own error view it stays null.
     */
    private void initStateViews() {
        contentLayout = rootView.findViewById(R.id.view_content);
        if (getCustomErrorView() == null) {
            errorView = LayoutInflater.from(context).inflate(R.layout.layout_timeout, contentLayout, false);
            errorCustomView = errorView.findViewById(R.id.mErrorView);

            errorCustomView.setReLoadListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reload();
                }
            });
        } else {
            errorView = getCustomErrorView();
        }
        // ButterKnife binds against loadedView before initView runs, so subclass @BindView fields
        // are ready there.
        loadedView = LayoutInflater.from(context).inflate(getLayoutId(), contentLayout, false);
        //绑定view
        ButterKnife.bind(this, loadedView);
        // The content view is added before the error view, and the error view starts hidden, so
        // the content shows first.
        contentLayout.addView(loadedView);
        contentLayout.addView(errorView);
        errorView.setVisibility(View.GONE);
    }

    /**
     * The default retry only brings the content back; a subclass refetches by overriding it.
     */
    public void reload() {
        showContent();
    }

    /**
     * 展示加载中
     */
    public void showLoading(String title) {
        // An empty or null title falls back to the default loading text. Each call creates a new
        // dialog, so the one still tracked is dismissed first.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = new LoadingDialog(getActivity(), R.style.dialog_common_loading, !StringUtils.isNotEmpty(title) ? "加载中..." : title);
        loadingDialog.show();
    }

    /**
     * 展示没有网络连接
     */
    public void showNoNetwork() {

        // Each of the three state methods hides the content, shows the error view and then tells
        // the error widget which state to draw; showContent reverses the visibility.
        errorView.setVisibility(View.VISIBLE);
        loadedView.setVisibility(View.GONE);
        errorCustomView.showNoNetwork();
    }

    /**
     * 展示服务端异常
     */
    public void showServerError() {
        errorView.setVisibility(View.VISIBLE);
        loadedView.setVisibility(View.GONE);
        errorCustomView.showServerError();
    }

    /**
     * 展示空数据视图
     */
    public void showEmpty() {
        errorView.setVisibility(View.VISIBLE);
        loadedView.setVisibility(View.GONE);
        errorCustomView.showEmpty();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers a fragment that is visible from the start; one that is not visible waits for
        // setUserVisibleHint.
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        try {
            listener = (OnFragmentInteractionListener) context;
            throw new ClassCastException(context.toString() + " must implement OnFragmentInteractionListener");
        } catch (Exception ex) {
            return;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: state views and binding come first, then initView, then viewCreated, so
        // lazyLoad can never run before initView.
        rootView = inflater.inflate(R.layout.fragment_base, container, false);

        initStateViews();
        initView();
        viewCreated = true;
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        ButterKnife.bind(this, loadedView).unbind();
    }


    @Override
    public void onDetach() {

        super.onDetach();
        listener = null;
    }


    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
    /**
     * Hook returning null, which selects the built-in timeout layout; overriding it supplies a
     * different error view.
     */
    public View getCustomErrorView() {
        return null;
    }

    /**
     * 获取view,
     * Fragment需要在rootView上寻找view
     *
     * @param id 控件id
     * @param <T> control
     */
    public <T extends View> T findView(int id) {
        // The id appears in hex in the message; a missing id 255 throws "view 0xff doesn't exist".
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new IllegalArgumentException("view 0x" + Integer.toHexString(id) + " doesn't exist");
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
        // All three must hold: becoming visible, views built, and no earlier load. A fragment that
        // shows, hides and shows again loads only once through this path.
        if (isVisibleToUser && viewCreated && !dataLoaded) {
            lazyLoad();
        }
    }

    /**
     * 异常处理
     *
     * @param errorMessage
     */
    public void handleError(ErrorMessage errorMessage) {
        // Null or empty messages are ignored. Otherwise the message is toasted, and either of the
        // two codes below also opens the login screen.
        if(ObjectUtil.isEmpty(errorMessage)){
            return;
        }
        ToastUtils.show(errorMessage.getMessage());

        if (GlobalErrorMessage.ErrorCode.ERROR_CODE_0001 == errorMessage.getCode()) {//跳转到登录页
            LoginActivity.start((Activity) context);
        }
        if (GlobalErrorMessage.ErrorCode.ERROR_CODE_1010 == errorMessage.getCode()) {
            LoginActivity.start(getActivity());
        }
    }
    public void showContent() {
        errorView.setVisibility(View.GONE);
        loadedView.setVisibility(View.VISIBLE);
    }
    public void lazyLoad() {
        // The flag is set before loadData, so a visibility change raised during loading does not
        // start a second load.
        dataLoaded = true;
        loadData();
    }

    /**
     * 传递参数事件接口，向activity传递
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Object object,int methodType);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                listener = (OnFragmentInteractionListener) activity;
                throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
            } catch (Exception ex) {
            }
        }
    }
}
