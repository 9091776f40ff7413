/*
 * Runs the home brand page. loadData asks the presenter for banner ads, the category list and the
 * hot recipes, and the callbacks setAdData, setClassify and setBrandHot fill the banner and the
 * two grids' backing lists. A NetworkMonitor created in loadData swaps the scroll content for the
 * error view when the connection drops. On reconnect it refetches all three if either list is
 * still empty, and onDestroy unregisters it. Header and category clicks log analytics events, then
 * open an activity or ask the host, through listener, to switch tabs. initView must run before
 * loadData, because loadData sets a listener on classifyAdapter.
 */
package cn.talvilio.recipe.frament.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talvilio.recipe.R;
import cn.talvilio.recipe.activity.common.ShareActivity;
import cn.talvilio.recipe.activity.home.MainActivity;
import cn.talvilio.recipe.activity.menu.ClassifyActivity;
import cn.talvilio.recipe.activity.menu.SearchActivity;
import cn.talvilio.recipe.adapter.BrandClassifyAdapter;
import cn.talvilio.recipe.adapter.BrandHotAdapter;
import cn.talvilio.recipe.common.AppMobclickAgent;
import cn.talvilio.recipe.common.Constants;
import cn.talvilio.recipe.common.UserModeConfig;
import cn.talvilio.recipe.entity.AdContentEntity;
import cn.talvilio.recipe.entity.BrandClassifyEntity;
import cn.talvilio.recipe.entity.BrandHotEntity;
import cn.talvilio.recipe.frament.BaseFragment;
import cn.talvilio.recipe.presenter.home.HomeContract;
import cn.talvilio.recipe.presenter.home.HomePresenter;
import cn.talvilio.recipe.widgets.RatioRelativeView;

import com.pelredex.demo.network_api.errorhandler.ErrorMessage;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.banner.HomeBannerViewHolder;
import app.network.NetworkMonitor;
import app.util.ObjectUtil;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-品牌首页
 * Home brand page: banner, a five-column category grid, a two-column hot recipe grid, and a
 * network error view.
 */
public class BrandHomeFragment extends BaseFragment implements HomeContract.BrandHomeView {


    // 分类
    @BindView(R.id.mRecyclerView_classify)
    public RecyclerView mRecyclerViewClassify;
    @BindView(R.id.iv_brand_classify)
    public ImageView ivBrandClassify;
    // 热门
    @BindView(R.id.mRecyclerView_hot)
    public RecyclerView mRecyclerViewHot;
    // banner
    @BindView(R.id.mConvenientBanner)
    public ConvenientBanner mConvenientBanner;
    /**
     * Public so the view binding class can assign these fields.
     */
    @BindView(R.id.layout_banner)
    public RatioRelativeView layoutBanner;
    // 本地分类数据
    private List<BrandClassifyEntity> classifyList = new ArrayList<>();
    // 本地热门数据
    private List<BrandHotEntity> hotList = new ArrayList<>();
    // 分类适配器
    private BrandClassifyAdapter classifyAdapter;
    // 热门适配器
    private BrandHotAdapter hotAdapter;
    @BindView(R.id.iv_vip)
    public ImageView ivVip;
    // 品牌首页接口调用
    private HomeContract.Presenter presenter;

    @BindView(R.id.iv_share)
    public ImageView ivShare;
    @BindView(R.id.nestedscrollview)
    public NestedScrollView nestedscrollview;
    /**
     * Created in loadData, so it is null until then, which is why onDestroy checks it.
     */
    private NetworkMonitor networkMonitor;
    @BindView(R.id.rl_error)
    public RelativeLayout rlError;
    @BindView(R.id.iv_error)
    public ImageView ivError;
    @BindView(R.id.tv_error)
    public TextView tvError;
    @BindView(R.id.tv_search)
    public TextView tvSearch;
    @BindView(R.id.ll_ritht)
    public LinearLayout llRitht;
    @BindView(R.id.rl_more)
    public RelativeLayout rlMore;


    /**
     * Builds one HomeBannerViewHolder per page from listData, auto-turns every 2000 ms and sets
     * two indicator images. This runs again each time banner ads arrive, including the refetch on
     * reconnect.
     */
    private void initBanner(List<AdContentEntity> listData) {
        mConvenientBanner.setPages(new CBViewHolderCreator<HomeBannerViewHolder>() {
            @Override
            public HomeBannerViewHolder createHolder() {
                return new HomeBannerViewHolder();
            }
        }, listData);
        mConvenientBanner.startTurning(2000L).setPageIndicator(new int[]{R.mipmap.banner_white_indicator, R.mipmap.banner_red_indicator});
        adjustIndicatorLayout();
    }

    /**
     * Searches the view pager's siblings for the child with id loPageTurningPoint and moves it to
     * the right edge with a 14 px bottom margin. The cast assumes that child's parent is a
     * RelativeLayout.
     */
    private void adjustIndicatorLayout() {
        ViewGroup parent = (ViewGroup) mConvenientBanner.getViewPager().getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i).getId() == R.id.loPageTurningPoint) {
                View indicator = parent.getChildAt(i);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                lp.setMargins(0, 0, 0, 14);
                indicator.setLayoutParams(lp);
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_brand;
    }

    @Override
    public void setPresenter(HomeContract.Presenter presenter) {
        this.presenter = ObjectUtil.requireNonNull(presenter);
    }

    @Override
    public void initView() {
        new HomePresenter(this);
        mRecyclerViewClassify.setHasFixedSize(true);
        mRecyclerViewClassify.setNestedScrollingEnabled(false);
        // Five columns, so the ten positions tracked in the click handler fill two rows.
        mRecyclerViewClassify.setLayoutManager(new GridLayoutManager(context, 5));
        classifyAdapter = new BrandClassifyAdapter(R.layout.item_brand_classify, classifyList, getActivity());
        mRecyclerViewClassify.setAdapter(classifyAdapter);
        mRecyclerViewHot.setHasFixedSize(true);
        mRecyclerViewHot.setNestedScrollingEnabled(false);
        // Hot recipes lay out in two columns.
        mRecyclerViewHot.setLayoutManager(new GridLayoutManager(context, 2));
        hotAdapter = new BrandHotAdapter(R.layout.item_brand_hot, hotList, getActivity());
        mRecyclerViewHot.setAdapter(hotAdapter);
    }

    public void scrollToTop() {
        // Jumps straight to the top without animating.
        nestedscrollview.scrollTo(0, 0);
    }

    @Override
    public void onDestroy() {
        // Stops network callbacks that would otherwise touch views after destruction.
        super.onDestroy();
        if (networkMonitor != null) {
            networkMonitor.unregister();
        }
    }

    @OnClick({R.id.iv_brand_classify, R.id.iv_share, R.id.tv_search, R.id.iv_vip, R.id.rl_more})
    public void onViewClicked(View view) {
        // Every branch except rl_more logs an analytics event before acting.
        switch (view.getId()) {
            case R.id.iv_brand_classify:// 跳转到分类
                AppMobclickAgent.onEvent(getActivity(), "Home_classification");
                if (listener != null) {
                    listener.onFragmentInteraction(null, MainActivity.CLASSIFY_INDEX);
                }
                break;
            case R.id.iv_share:// 分享
                AppMobclickAgent.onEvent(getActivity(), "Home_share");
                ShareActivity.start(getActivity());
                break;
            case R.id.tv_search:// 搜索
                AppMobclickAgent.onEvent(getActivity(), "Home_search");
                SearchActivity.actionStart(getActivity(), "");
                break;
            case R.id.iv_vip:// vip
                // 判断显示广告
                if (!UserModeConfig.getInstance().isShowAd()) return;
                if (listener != null) {
                    listener.onFragmentInteraction(null, MainActivity.VIP_INDEX);
                }
                break;
            case R.id.rl_more:// more
                if (listener != null) {
                    listener.onFragmentInteraction(null, MainActivity.CLASSIFY_INDEX);
                }
                break;
        }
    }

    @Override
    public void setAdData(List<AdContentEntity> listData, String code) {
        // An empty list leaves any previous banner pages in place, and only the HOME_BANNER code
        // is handled.
        if (ObjectUtil.isEmpty(listData)) return;
        if (Constants.AdContants.HOME_BANNER.equals(code)) {
            // 首页banner
            initBanner(listData);
        }
    }


    @Override
    public void setBrandHot(List<BrandHotEntity> list) {
        // An empty response keeps the old rows. If the list was already empty it stays empty, so a
        // later reconnect refetches.
        if (ObjectUtil.isEmpty(list)) return;
        hotList.clear();
        hotList.addAll(list);
        hotAdapter.notifyDataSetChanged();
    }

    @Override
    public void setClassify(List<BrandClassifyEntity> list) {
        if (ObjectUtil.isEmpty(list)) return;
        classifyList.clear();
        classifyList.addAll(list);
        classifyAdapter.notifyDataSetChanged();
    }

    @Override
    public void setErrorMessage(ErrorMessage message) {
        // There is no refresh spinner to stop here, so errors go straight to the shared handler.
        handleError(message);
    }


    @Override
    public void loadData() {
        // 加载首页banner数据
        presenter.getAdContent(Constants.AdContants.HOME_BANNER);
        // 获取热门推荐分类
        presenter.getHomeCategoryList();
        // 获取热门推荐菜谱
        presenter.getHotRecipeList();
        // 判断显示广告
        if (UserModeConfig.getInstance().isShowAd()) {
            // Visibility is decided once per loadData call from isShowAd.
            ivVip.setVisibility(View.VISIBLE);
        } else {
            ivVip.setVisibility(View.GONE);
        }
        // 监听网络
        networkMonitor = new NetworkMonitor(getActivity());
        // onConnected and onDisconnected toggle between the scroll content and rlError.
        networkMonitor.setListener(new NetworkMonitor.NetworkStateListener() {
            @Override
            public void onConnected() {
                // The content view returns and the error view hides before the data check below.
                nestedscrollview.setVisibility(View.VISIBLE);
                rlError.setVisibility(View.GONE);
                // 如果没有数据，重新调用接口,有数据不刷新
                if (ObjectUtil.isEmpty(classifyList) || ObjectUtil.isEmpty(hotList)) {
                    // 加载首页banner数据
                    presenter.getAdContent(Constants.AdContants.HOME_BANNER);
                    // 获取热门推荐分类
                    presenter.getHomeCategoryList();
                    // 获取热门推荐菜谱
                    presenter.getHotRecipeList();
                }
            }

            @Override
            public void onDisconnected() {
                // The whole scroll area is hidden while offline, leaving only the error view with
                // its message.
                nestedscrollview.setVisibility(View.GONE);
                rlError.setVisibility(View.VISIBLE);
                tvError.setText("当前无网络，点击刷新");
            }
        });

        // Logs a per-position event first, then navigates based on the clicked item's id.
        classifyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // 埋点统计
                switch (position) {
                    // Positions 0 to 9 each log their own event name; position 9 logs "more", and
                    // positions above 9 log nothing.
                    case 0:
                        AppMobclickAgent.onEvent(getActivity(), "Home_classification_one");
                        break;
                    case 1:
                        AppMobclickAgent.onEvent(getActivity(), "Home_classification_two");
                        break;
                    case 2:
                        AppMobclickAgent.onEvent(getActivity(), "Home_classification_three");
                        break;
                    case 3:
                        AppMobclickAgent.onEvent(getActivity(), "Home_classification_four");
                        break;
                    case 4:
                        AppMobclickAgent.onEvent(getActivity(), "Home_classification_five");
                        break;
                    case 5:
                        AppMobclickAgent.onEvent(getActivity(), "Home_classification_six");
                        break;
                    case 6:
                        AppMobclickAgent.onEvent(getActivity(), "Home_classification_seven");
                        break;
                    case 7:
                        AppMobclickAgent.onEvent(getActivity(), "Home_classification_eight");
                        break;
                    case 8:
                        AppMobclickAgent.onEvent(getActivity(), "Home_classification_night");
                        break;
                    case 9:
                        AppMobclickAgent.onEvent(getActivity(), "Home_classification_more");
                        break;
                }

                // 跳转到分类
                if (classifyList.get(position).getId() == 0) {
                    // 查看更多
                    if (listener != null) {
                        // An id of 0 marks the "view more" entry, which asks the host for the
                        // classify tab instead of opening a category.
                        listener.onFragmentInteraction(null, MainActivity.CLASSIFY_INDEX);
                    }
                } else {
                    // Any other id opens ClassifyActivity with the item's name; for example, a
                    // position-3 item with a nonzero id opens its own category.
                    ClassifyActivity.actionStart(getActivity(), classifyList.get(position).getName());
                }
            }
        });
    }
}
