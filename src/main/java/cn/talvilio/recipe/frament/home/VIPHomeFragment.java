/*
 * Builds the member tab of the home screen: an auto-turning banner, a list of exclusive topics and
 * two buttons that open the VIP screen. initView creates a HomePresenter for this view and sets up
 * the topic list over the shared exclusiveList. loadData then asks the presenter for banner ads
 * under the member banner code and for the topic list. Results come back through setAdData and
 * setExclusiveRecipes, each of which ignores an empty list, and errors come back through
 * setErrorMessage.
 */
package cn.talvilio.recipe.frament.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talvilio.recipe.R;
import cn.talvilio.recipe.activity.center.VipActivity;
import cn.talvilio.recipe.activity.menu.ExclusiveActivity;
import cn.talvilio.recipe.adapter.ExclusiveRecipesAdapter;
import cn.talvilio.recipe.common.Constants;
import cn.talvilio.recipe.entity.AdContentEntity;
import cn.talvilio.recipe.entity.ExclusiveRecipesEntity;
import cn.talvilio.recipe.frament.BaseFragment;
import cn.talvilio.recipe.presenter.home.HomeContract;
import cn.talvilio.recipe.presenter.home.HomePresenter;
import cn.talvilio.recipe.widgets.RatioRelativeView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelredex.demo.network_api.errorhandler.ErrorMessage;

import app.banner.VipBannerViewHolder;
import app.util.ObjectUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-VIP：会员轮播、专属专题与开通会员入口
 */
public class VIPHomeFragment extends BaseFragment implements HomeContract.VIPHomeView {

    @BindView(R.id.tv_open_vip)
    public TextView tvOpenVip;
    // banner
    @BindView(R.id.mConvenientBanner)
    public ConvenientBanner mConvenientBanner;
    @BindView(R.id.layout_banner)
    public RatioRelativeView layoutBanner;
    // 专题
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.iv_open_vip)
    public ImageView ivOpenVip;
    // 本地专题数据
    private List<ExclusiveRecipesEntity> exclusiveList = new ArrayList<>();
    // 专题适配器
    private ExclusiveRecipesAdapter adapter;
    // 会员页接口调用
    private HomeContract.Presenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vip_home;
    }

    @Override
    public void setPresenter(HomeContract.Presenter presenter) {
        this.presenter = ObjectUtil.requireNonNull(presenter);
    }

    @Override
    public void initView() {
        new HomePresenter(this);
        // With nested scrolling off, the list does not pass its scroll events to a
        // nested-scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ExclusiveRecipesAdapter(R.layout.item_exclusive_recipes, exclusiveList, getActivity());
        mRecyclerView.setAdapter(adapter);
        // 点击专题，打开专题的菜谱列表
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // position indexes exclusiveList directly; this holds because the adapter was
                // built on that same list object.
                ExclusiveRecipesEntity entity = exclusiveList.get(position);
                ExclusiveActivity.actionStart(getActivity(), entity.getName(), entity.getId());
            }
        });
    }

    @Override
    public void loadData() {
        // 会员轮播
        presenter.getAdContent(Constants.AdContants.MEMBERS_CIRCULATION);
        // 专属专题
        presenter.getSpecialList();
    }

    @OnClick({R.id.tv_open_vip, R.id.iv_open_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both ids share one branch, so the text and the image act as the same button.
            case R.id.tv_open_vip:
            case R.id.iv_open_vip:// 开通会员，未登录时会员页先去登录
                VipActivity.start(getActivity());
                break;
        }
    }

    @Override
    public void setAdData(List<AdContentEntity> listData, String code) {
        // An empty ad list leaves any banner already shown in place.
        if (ObjectUtil.isEmpty(listData)) return;
        // The code lets this one callback serve several ad slots; results for any other code are
        // ignored here.
        if (Constants.AdContants.MEMBERS_CIRCULATION.equals(code)) {
            mConvenientBanner.setPages(new CBViewHolderCreator<VipBannerViewHolder>() {
                @Override
                public VipBannerViewHolder createHolder() {
                    return new VipBannerViewHolder();
                }
            }, listData);
            // Pages turn every 2000 ms. startTurning returns the banner, so the indicator images
            // are set in the same chain.
            mConvenientBanner.startTurning(2000L).setPageIndicator(new int[]{R.mipmap.banner_white_indicator, R.mipmap.banner_red_indicator});
        }
    }

    @Override
    public void setExclusiveRecipes(List<ExclusiveRecipesEntity> list) {
        if (ObjectUtil.isEmpty(list)) return;
        // The list is replaced in place rather than reassigned, because the adapter and the click
        // listener both hold this same list object.
        exclusiveList.clear();
        exclusiveList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setErrorMessage(ErrorMessage message) {
        handleError(message);
    }
}
