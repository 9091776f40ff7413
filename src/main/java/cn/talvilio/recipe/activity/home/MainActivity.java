/*
 * Runs the app's bottom-tab home screen, with five tabs (brand, VIP, classify, collect, mine),
 * each tied to a tag constant. Every tab change goes through one of the select*Tab methods, which
 * repaint all five icons and labels and then call switchFragment; that method creates the tab's
 * fragment on first use and hides the others in a single transaction. currentTab holds the last
 * tag switched to, so tapping the tab already shown does nothing. As the presenter's home view,
 * the activity asks for a version check and home ad content, then shows an update dialog or loads
 * ads when the results come back. It also reports ad logs every 30 seconds until destroyed, and
 * fragments can ask for a tab switch through onFragmentInteraction.
 */
package cn.talvilio.recipe.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.talvilio.recipe.R;
import cn.talvilio.recipe.activity.BaseActivity;
import cn.talvilio.recipe.common.AppMobclickAgent;
import cn.talvilio.recipe.common.Constants;
import cn.talvilio.recipe.common.EventContants;
import cn.talvilio.recipe.common.UserModeConfig;
import cn.talvilio.recipe.entity.AdContentEntity;
import cn.talvilio.recipe.entity.AppUpdateEntity;
import cn.talvilio.recipe.frament.BaseFragment;
import cn.talvilio.recipe.frament.home.BrandHomeFragment;
import cn.talvilio.recipe.frament.home.CenterHomeFragment;
import cn.talvilio.recipe.frament.home.ClassifyHomeFragment;
import cn.talvilio.recipe.frament.home.CollectHomeFragment;
import cn.talvilio.recipe.frament.home.VIPHomeFragment;
import cn.talvilio.recipe.presenter.home.HomeContract;
import cn.talvilio.recipe.presenter.home.HomePresenter;

import com.pelredex.demo.network_api.errorhandler.ErrorMessage;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.zyhd.library.ad.AdCallbacks;
import com.zyhd.library.ad.api.AdLogUtlis;
import com.zyhd.library.ad.api.AdManagerHolder;

import app.recipe.dialog.ConfirmDialog;
import app.util.DoubleClickListener;
import app.util.MarketUtil;
import app.util.ObjectUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MainActivity extends BaseActivity implements View.OnClickListener, HomeContract.MainView, BaseFragment.OnFragmentInteractionListener {

    /**
     * Mode values that onFragmentInteraction compares against to pick the tab a fragment asked
     * for.
     */
    public static final int CLASSIFY_INDEX = 1;
    public static final int VIP_INDEX = 2;

    /**
     * Tags are the keys switchFragment switches on and the values stored in currentTab.
     */
    public static final String BRAND_TAG = "brand";
    public static final String VIP_TAG = "vip";
    public static final String CLASSIFY_TAG = "classify";
    public static final String COLLECT_TAG = "collect";
    public static final String CENTER_TAG = "center";

    /**
     * fragment显示容器
     */
    private FrameLayout fragmentContainer;

    /**
     * 首页图标
     */
    private ImageView homeIcon;
    /**
     * 首页文字
     */
    private TextView homeText;
    /**
     * 首页 tab
     */
    private LinearLayout brandTab;

    /**
     * VIP图标
     */
    private ImageView vipIcon;
    /**
     * VIP文字
     */
    private TextView vipText;
    /**
     * vip tab
     */
    private LinearLayout vipTab;

    /**
     * 分类图标
     */
    private ImageView classifyIcon;
    /**
     * 分类文字
     */
    private TextView classifyText;
    /**
     * 分类 tab
     */
    private LinearLayout classifyTab;

    /**
     * 收藏图标
     */
    private ImageView collectIcon;
    /**
     * 收藏文字
     */
    private TextView collectText;
    /**
     * 收藏 tab
     */
    private LinearLayout collectTab;

    /**
     * 我的图标
     */
    private ImageView myIcon;
    /**
     * 我的文字
     */
    private TextView myText;
    /**
     * 我的 tab
     */
    private LinearLayout myTab;

    private int selectedIndex;

    private FragmentManager fragmentManager;
    /**
     * Holds the transaction last begun in switchFragment; onFragmentInteraction also passes this
     * field to hideAllFragments.
     */
    private FragmentTransaction transaction;

    /**
     * Each fragment field stays null until its tab is first selected, and once set it refers to a
     * fragment added to R.id.mFrameLayout that is later only hidden or shown.
     */
    private BrandHomeFragment brandFragment;
    private ClassifyHomeFragment classifyFragment;
    private CollectHomeFragment collectFragment;
    private CenterHomeFragment centerFragment;
    private VIPHomeFragment vipFragment;

    /**
     * Created on the first valid update notice and then reused by later calls to setAppUpdateInfo.
     */
    private ConfirmDialog updateDialog;

    private UnifiedInterstitialAD interstitialAd;

    private CountDownTimer adTimer;

    /**
     * Null until initView selects the brand tab, then always one of the five tag constants.
     */
    private String currentTab;

    /**
     * Assigned only through setPresenter; initData and the timer call it, so it must be set before
     * either runs.
     */
    private HomeContract.Presenter presenter;

    public MainActivity() {
    }

    /**
     * Starts this screen from the given activity with no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }

    // 每30秒上报一次广告日志，结束后重新计时
    private void startAdTimer() {
        // 30,000 ms total with a 1,000 ms tick; the ticks are ignored, so only onFinish matters.
        adTimer = new CountDownTimer(30 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Restarting the timer before reporting keeps it cycling, so a report is sent
                // about once every 30 seconds until onDestroy cancels it.
                adTimer.start();
                presenter.report(AdLogUtlis.INSTANCE.getAdLogJson());
            }
        };
        adTimer.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Fragments are created lazily, so any of them may still be null. This only queues hide
     * operations on the given transaction, and the caller must commit it.
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        if (brandFragment != null) {
            transaction.hide(brandFragment);
        }
        if (vipFragment != null) {
            transaction.hide(vipFragment);
        }
        if (centerFragment != null) {
            transaction.hide(centerFragment);
        }
        if (classifyFragment != null) {
            transaction.hide(classifyFragment);
        }
        if (collectFragment != null) {
            transaction.hide(collectFragment);
        }
    }

    /**
     * Marks the mine tab as selected: its icon is selected and its label uses color_fd, while the
     * other four use unselected icons and color_b9. It then switches to the given tag.
     */
    private void selectMineTab(String tab) {
        homeIcon.setImageResource(R.mipmap.ic_home_unselected);
        myIcon.setImageResource(R.mipmap.ic_my_selected);
        vipIcon.setImageResource(R.mipmap.ic_vip_unselected);
        classifyIcon.setImageResource(R.mipmap.ic_classify_unselected);
        collectIcon.setImageResource(R.mipmap.ic_collect_unselected);
        homeText.setTextColor(getResources().getColor(R.color.color_b9));
        vipText.setTextColor(getResources().getColor(R.color.color_b9));
        myText.setTextColor(getResources().getColor(R.color.color_fd));
        classifyText.setTextColor(getResources().getColor(R.color.color_b9));
        collectText.setTextColor(getResources().getColor(R.color.color_b9));
        switchFragment(tab);
    }

    /**
     * Stores the tag first, so currentTab changes even if the tag matches no case. A null tag
     * throws NullPointerException in the String switch. An unknown tag hides every fragment and
     * shows none, and the empty change is still committed.
     */
    private void switchFragment(String tab) {
        currentTab = tab;
        transaction = fragmentManager.beginTransaction();
        hideAllFragments(transaction);
        switch (tab) {
            case BRAND_TAG:
                // First visit adds a new fragment to the container, and later visits only show the
                // one kept in the field, which preserves its state between tab changes.
                if (brandFragment == null) {
                    brandFragment = new BrandHomeFragment();
                    transaction.add(R.id.mFrameLayout, brandFragment);
                } else {
                    transaction.show(brandFragment);
                }
                break;
            case VIP_TAG:
                if (vipFragment == null) {
                    vipFragment = new VIPHomeFragment();
                    transaction.add(R.id.mFrameLayout, vipFragment);
                } else {
                    transaction.show(vipFragment);
                }
                break;
            case CLASSIFY_TAG:
                if (classifyFragment == null) {
                    classifyFragment = new ClassifyHomeFragment();
                    transaction.add(R.id.mFrameLayout, classifyFragment);
                } else {
                    transaction.show(classifyFragment);
                }
                break;
            case COLLECT_TAG:
                if (collectFragment == null) {
                    collectFragment = new CollectHomeFragment();
                    transaction.add(R.id.mFrameLayout, collectFragment);
                } else {
                    transaction.show(collectFragment);
                }
                break;
            case CENTER_TAG:
                if (centerFragment == null) {
                    centerFragment = new CenterHomeFragment();
                    transaction.add(R.id.mFrameLayout, centerFragment);
                } else {
                    transaction.show(centerFragment);
                }
                break;
        }
        // commitAllowingStateLoss does not throw IllegalStateException when called after the
        // activity's state is saved, but the change may be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    // fragment 切换回调
    @Override
    public void onFragmentInteraction(Object data, int mode) {
        // Only the two known modes do anything. Any other mode value, and the data argument, are
        // ignored.
        if (mode == CLASSIFY_INDEX) {
            hideAllFragments(transaction);
            // Returns when the requested tab is already current, so the same tab is not switched
            // twice.
            if (CLASSIFY_TAG.equals(currentTab)) {
                return;
            }
            selectClassifyTab(CLASSIFY_TAG);
        } else if (mode == VIP_INDEX) {
            hideAllFragments(transaction);
            if (VIP_TAG.equals(currentTab)) {
                return;
            }
            selectVipTab(VIP_TAG);
        }

    }

    @Override
    public void initData() {
        // The VIP tab is shown only when the ad flag is on. Otherwise it is GONE and can only be
        // reached through onFragmentInteraction.
        if (UserModeConfig.getInstance().isShowAd()) {
            vipTab.setVisibility(View.VISIBLE);
        } else {
            vipTab.setVisibility(View.GONE);
        }
        presenter.checkVersion();
        // Home ad content is requested only for users without a valid VIP. The result arrives in
        // setAdData.
        if (!UserModeConfig.getInstance().isVipIsValid()) {
            presenter.getAdContent(Constants.AdContants.HOME_KEY);
        }
        // The brand tab gets a touch listener instead of the activity's click listener. A first
        // click switches to the tab unless it is already current, and a double click scrolls the
        // brand fragment to the top if it exists.
        brandTab.setOnTouchListener(new DoubleClickListener(new DoubleClickListener.ClickCallback() {
            @Override
            public void onFirstClick() {
                if (BRAND_TAG.equals(currentTab)) return;
                selectBrandTab(BRAND_TAG);
            }

            @Override
            public void onDoubleClick() {
                if (brandFragment != null) {
                    brandFragment.scrollToTop();
                }
            }
        }));

        // The ad-log timer starts here and is cancelled in onDestroy.
        startAdTimer();
    }

    @Override
    public void initView() {
        // The presenter is built with this view; the presenter field itself is filled only through
        // setPresenter.
        new HomePresenter(this);
        // Must be set before the selectBrandTab call at the end of this method, because
        // switchFragment uses it.
        fragmentManager = getSupportFragmentManager();
        fragmentContainer = findViewById(R.id.mFrameLayout);

        homeIcon = findViewById(R.id.iv_brand);
        homeText = findViewById(R.id.tv_brand);
        brandTab = findViewById(R.id.tab_brand);

        myIcon = findViewById(R.id.iv_mine);
        myText = findViewById(R.id.tv_mine);
        myTab = findViewById(R.id.tab_mine);

        vipIcon = findViewById(R.id.iv_vip);
        vipText = findViewById(R.id.tv_vip);
        vipTab = findViewById(R.id.tab_vip);

        classifyIcon = findViewById(R.id.iv_classify);
        classifyText = findViewById(R.id.tv_classify);
        classifyTab = findViewById(R.id.tab_classify);

        collectIcon = findViewById(R.id.iv_collect);
        collectText = findViewById(R.id.tv_collect);
        collectTab = findViewById(R.id.tab_collect);

        //初始化监听
        myTab.setOnClickListener(this);
        // brandTab is left out on purpose, since initData gives it a DoubleClickListener instead.
        vipTab.setOnClickListener(this);
        collectTab.setOnClickListener(this);
        classifyTab.setOnClickListener(this);
        //默认焦点
        selectBrandTab(BRAND_TAG);
    }

    @Override
    public void onClick(View v) {
        // Each case returns early when its tag is already current, so a repeated tap does not
        // start a new fragment transaction.
        switch (v.getId()) {
            //我的
            case R.id.tab_mine:
                if (CENTER_TAG.equals(currentTab)) {
                    return;
                }
                selectMineTab(CENTER_TAG);
                break;
            //VIP
            case R.id.tab_vip:
                if (VIP_TAG.equals(currentTab)) {
                    return;
                }
                selectVipTab(VIP_TAG);
                break;
            //收藏
            case R.id.tab_collect:
                if (COLLECT_TAG.equals(currentTab)) {
                    return;
                }
                selectCollectTab(COLLECT_TAG);
                break;
            //分类
            case R.id.tab_classify:
                if (CLASSIFY_TAG.equals(currentTab)) {
                    return;
                }
                selectClassifyTab(CLASSIFY_TAG);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer exists only after initData has run, hence the null check.
        if (adTimer != null) {
            adTimer.cancel();
        }
    }

    @Override
    public void setAdData(List<AdContentEntity> data) {
        // Returns on a null or empty list, so the ad manager is never called without content.
        if (ObjectUtil.isEmpty(data)) {
            return;
        }
        // Each callback only delegates to the AdCallbacks default, so this screen does not react
        // to any ad event.
        new AdManagerHolder().loadAdAndShow(data, new AdCallbacks() {
            @Override
            public void onAdShow(int adType) {
                super.onAdShow(adType);
            }

            @Override
            public void onClick(int adType) {
                super.onClick(adType);
            }

            @Override
            public void onClose() {
                super.onClose();
            }

            @Override
            public void onFail(int errCode, @NotNull String errMessage, int adType) {
                super.onFail(errCode, errMessage, adType);
            }

            @Override
            public void onSuccess() {
                super.onSuccess();
            }

            @Override
            public void onVideoComplete() {
                super.onVideoComplete();
            }
        });
    }

    @Override
    public void setAppUpdateInfo(AppUpdateEntity appUpdateInfo) {
        // The dialog is shown only when the update info and its description, URL and version are
        // all non-empty; otherwise the call does nothing.
        if (ObjectUtil.isNotEmpty(appUpdateInfo.getAppUpdateInfo())
                && ObjectUtil.isNotEmpty(appUpdateInfo.getAppUpdateInfo().getDesc())
                && ObjectUtil.isNotEmpty(appUpdateInfo.getAppUpdateInfo().getUrl())
                && ObjectUtil.isNotEmpty(appUpdateInfo.getAppUpdateInfo().getVersion())) {
            if (updateDialog == null) {
                updateDialog = new ConfirmDialog(this);
            }
            updateDialog.setTitleAndDescribe("更新版本", "您当前不是最新版本哦，请点击立即更新");
            updateDialog.setButtonTexts("下次再说", "立即更新");
            // The listener is replaced on every call, so a reused dialog always acts through the
            // latest callback.
            updateDialog.setCallback(new ConfirmDialog.Listener() {
                @Override
                public void doCancel() {
                    // Logs the RENEWAL_AGREE event, dismisses the dialog and opens the URL read
                    // from UserModeConfig's stored update info, not from the appUpdateInfo
                    // argument.
                    AppMobclickAgent.onEvent(MainActivity.this, EventContants.RENEWAL_AGREE);
                    updateDialog.dismiss();
                    MarketUtil.openUrl(MainActivity.this, UserModeConfig.getInstance().getAppUpdateInfo().getAppUpdateInfo().getUrl());
                }

                @Override
                public void doConfirm() {
                    // Logs the RENEWAL_REFUSE event and only dismisses the dialog.
                    AppMobclickAgent.onEvent(MainActivity.this, EventContants.RENEWAL_REFUSE);
                    updateDialog.dismiss();
                }
            });
            updateDialog.show();
        }
    }

    @Override
    public void setErrorMessage(ErrorMessage errorMessage) {
        // Passes presenter errors to BaseActivity's shared handleError.
        handleError(errorMessage);
    }

    @Override
    public void setShowAd() {
        AdLogUtlis utlis = AdLogUtlis.INSTANCE;
        // Posts the recorded ad clicks only when AdLogUtlis holds a non-empty list.
        if (ObjectUtil.isNotEmpty(utlis.getAdClickList())) {
            presenter.postClickAd(utlis.getAdClickList());
        }
    }

    /**
     * Marks the classify tab as selected and the other four as unselected, then switches
     * fragments. This is public so onFragmentInteraction and onClick can share it.
     */
    public void selectClassifyTab(String tab) {
        homeIcon.setImageResource(R.mipmap.ic_home_unselected);
        myIcon.setImageResource(R.mipmap.ic_my_unselected);
        vipIcon.setImageResource(R.mipmap.ic_vip_unselected);
        classifyIcon.setImageResource(R.mipmap.ic_classify_selected);
        collectIcon.setImageResource(R.mipmap.ic_collect_unselected);
        homeText.setTextColor(getResources().getColor(R.color.color_b9));
        vipText.setTextColor(getResources().getColor(R.color.color_b9));
        myText.setTextColor(getResources().getColor(R.color.color_b9));
        classifyText.setTextColor(getResources().getColor(R.color.color_fd));
        collectText.setTextColor(getResources().getColor(R.color.color_b9));
        switchFragment(tab);
    }

    /**
     * Marks the collect tab as selected, gives the others unselected icons and color_b9 labels,
     * and then switches to the given tag.
     */
    public void selectCollectTab(String tab) {
        homeIcon.setImageResource(R.mipmap.ic_home_unselected);
        myIcon.setImageResource(R.mipmap.ic_my_unselected);
        vipIcon.setImageResource(R.mipmap.ic_vip_unselected);
        classifyIcon.setImageResource(R.mipmap.ic_classify_unselected);
        collectIcon.setImageResource(R.mipmap.ic_collect_selected);
        homeText.setTextColor(getResources().getColor(R.color.color_b9));
        vipText.setTextColor(getResources().getColor(R.color.color_b9));
        myText.setTextColor(getResources().getColor(R.color.color_b9));
        classifyText.setTextColor(getResources().getColor(R.color.color_b9));
        collectText.setTextColor(getResources().getColor(R.color.color_fd));
        switchFragment(tab);
    }

    /**
     * Marks the brand tab as selected. initView calls it at startup and the brand tab's first
     * click calls it later, always with BRAND_TAG.
     */
    public void selectBrandTab(String tab) {
        homeIcon.setImageResource(R.mipmap.ic_home_selected);
        myIcon.setImageResource(R.mipmap.ic_my_unselected);
        vipIcon.setImageResource(R.mipmap.ic_vip_unselected);
        classifyIcon.setImageResource(R.mipmap.ic_classify_unselected);
        collectIcon.setImageResource(R.mipmap.ic_collect_unselected);
        homeText.setTextColor(getResources().getColor(R.color.color_fd));
        vipText.setTextColor(getResources().getColor(R.color.color_b9));
        myText.setTextColor(getResources().getColor(R.color.color_b9));
        classifyText.setTextColor(getResources().getColor(R.color.color_b9));
        collectText.setTextColor(getResources().getColor(R.color.color_b9));
        switchFragment(tab);
    }

    /**
     * Marks the VIP tab as selected and the other four as unselected, then switches. It is reached
     * from a VIP tab tap or from a fragment asking for the VIP_INDEX mode.
     */
    public void selectVipTab(String tab) {
        homeIcon.setImageResource(R.mipmap.ic_home_unselected);
        myIcon.setImageResource(R.mipmap.ic_my_unselected);
        vipIcon.setImageResource(R.mipmap.ic_vip_selected);
        classifyIcon.setImageResource(R.mipmap.ic_classify_unselected);
        collectIcon.setImageResource(R.mipmap.ic_collect_unselected);
        homeText.setTextColor(getResources().getColor(R.color.color_b9));
        vipText.setTextColor(getResources().getColor(R.color.color_fd));
        myText.setTextColor(getResources().getColor(R.color.color_b9));
        classifyText.setTextColor(getResources().getColor(R.color.color_b9));
        collectText.setTextColor(getResources().getColor(R.color.color_b9));
        switchFragment(tab);
    }

    @Override
    public void setPresenter(HomeContract.Presenter presenter) {
        // requireNonNull rejects a null presenter here, so later presenter calls do not have to
        // check for null.
        this.presenter = ObjectUtil.requireNonNull(presenter);
    }
}
