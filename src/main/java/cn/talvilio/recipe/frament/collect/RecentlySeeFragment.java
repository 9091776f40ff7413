/*
 * Shows the logged-in user's browsing history in a paged list, with pull-to-refresh, an ad header
 * and an empty view that switches between a login prompt and a no-record message. initView builds
 * the presenter, the empty and ad views and the adapter. onResume picks the empty state and
 * reloads page 1 when the user is logged in. onRefresh and onLoadMore request pages, and
 * setRecentlySee replaces or appends rows in recentlySeeList, the list the adapter reads. The
 * inherited pageIndex advances only when a "more" page arrives.
 */
package cn.talvilio.recipe.frament.collect;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.talvilio.recipe.R;
import cn.talvilio.recipe.activity.home.MainActivity;
import cn.talvilio.recipe.activity.login.LoginActivity;
import cn.talvilio.recipe.adapter.RecentlySeeAdapter;
import cn.talvilio.recipe.common.Constants;
import cn.talvilio.recipe.common.UserModeConfig;
import cn.talvilio.recipe.entity.AdContentEntity;
import cn.talvilio.recipe.entity.RecentlySeeEntity;
import cn.talvilio.recipe.frament.BaseFragment;
import cn.talvilio.recipe.presenter.home.HomeContract;
import cn.talvilio.recipe.presenter.home.HomePresenter;

import com.pelredex.demo.network_api.beans.BaseResponse;
import com.pelredex.demo.network_api.errorhandler.ErrorMessage;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zyhd.library.ad.api.AdManagerHolder;

import app.util.ObjectUtil;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近浏览
 * Lists the user's browsing history with pull-to-refresh, paging and an ad header; shows a
 * login prompt or a no-record view when the list is empty.
 */
public class RecentlySeeFragment extends BaseFragment implements HomeContract.RecentlySeeView, OnRefreshLoadMoreListener {

    /**
     * Public so the view binding class can assign it; it stays null until binding has run.
     */
    @BindView(R.id.mRecyclerView_recently_see)
    public RecyclerView mRecyclerViewRecentlySee;
    // 最近浏览下拉刷新
    @BindView(R.id.srl_recently_see)
    public SmartRefreshLayout srlRecentlySee;
    //最近浏览适配器
    private RecentlySeeAdapter adapter;
    // 本地数据
    private List<RecentlySeeEntity> recentlySeeList = new ArrayList<>();
    // 空布局
    private View emptyView;
    // 广告
    private View adView;
    // 广告容器
    private FrameLayout adContainer;
    /**
     * Views from the inflated empty layout, looked up in initView; onResume toggles llLogin and
     * llNoData.
     */
    private TextView tvGoCollect;
    private ImageView ivIcon;
    private TextView tvContent;
    private LinearLayout llLogin;
    private TextView tvLogin;
    private LinearLayout llNoData;
    private TextView tvLoginContent;
    // 最近浏览接口调用
    private HomeContract.Presenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recently_see;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes a later onLoadMore ask for page 2.
        pageIndex = 1;
        presenter.getUserHistoryList(pageIndex, BaseResponse.RESULT_REFRESH);
    }

    @Override
    public void setPresenter(HomeContract.Presenter presenter) {
        this.presenter = ObjectUtil.requireNonNull(presenter);
    }

    @Override
    public void initView() {
        // The created presenter is not kept here; the presenter field is filled only through
        // setPresenter.
        new HomePresenter(this);
        // Inflated without a parent because the adapter attaches these views itself, as empty view
        // and header.
        emptyView = View.inflate(getActivity(), R.layout.empty_collect, null);
        llNoData = emptyView.findViewById(R.id.ll_nodata);
        llLogin = emptyView.findViewById(R.id.ll_login);
        tvLogin = emptyView.findViewById(R.id.tv_login);
        ivIcon = emptyView.findViewById(R.id.iv_icon);
        tvContent = emptyView.findViewById(R.id.tv_content);
        tvGoCollect = emptyView.findViewById(R.id.tv_go_collect);
        tvLoginContent = emptyView.findViewById(R.id.tv_login_content);
        // The empty layout's icon and three texts are overridden here for the browsing-history
        // case.
        ivIcon.setImageResource(R.mipmap.ic_lack_no_record);
        tvLoginContent.setText("登录后查看浏览记录");
        tvContent.setText("暂无浏览记录");
        tvGoCollect.setText("快去寻找喜欢的菜式吧");
        adView = View.inflate(getActivity(), R.layout.information_flow_ad, null);
        adContainer = adView.findViewById(R.id.mFrameLayout_ad);
        // Nested scrolling is off, so the refresh layout handles the scroll gestures.
        mRecyclerViewRecentlySee.setHasFixedSize(true);
        mRecyclerViewRecentlySee.setNestedScrollingEnabled(false);
        mRecyclerViewRecentlySee.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RecentlySeeAdapter(R.layout.item_recently_see, recentlySeeList, getActivity());
        mRecyclerViewRecentlySee.setAdapter(adapter);
        // The header is added once here; onResume may remove it again for valid VIP users.
        adapter.addHeaderView(adView);
        adapter.setEmptyView(emptyView);
        srlRecentlySee.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume re-checks login. A logged-in user gets the no-record empty state and a fresh
        // page 1, and a logged-out user sees the login prompt instead of a request.
        if (UserModeConfig.getInstance().isLogin()) {
            llNoData.setVisibility(View.VISIBLE);
            llLogin.setVisibility(View.GONE);
            pageIndex = 1;
            presenter.getUserHistoryList(pageIndex, BaseResponse.RESULT_REFRESH);
        } else {
            llNoData.setVisibility(View.GONE);
            llLogin.setVisibility(View.VISIBLE);
        }

        // A valid VIP loses the ad header; both null checks guard the removal.
        if (UserModeConfig.getInstance().isVipIsValid()) {
            if (adapter != null) {
                if (adView != null) {
                    adapter.removeHeaderView(adView);
                }
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Loading more asks for the next page, e.g. page 3 after page 2, and the result is appended
        // because of RESULT_MORE; pageIndex moves on only when that page arrives.
        presenter.getUserHistoryList(pageIndex + 1, BaseResponse.RESULT_MORE);
    }

    @Override
    public void setAdData(List<AdContentEntity> listData, String code) {
        // An empty ad list leaves the container untouched, and only the COLLECT_RECORD code fills
        // it.
        if (ObjectUtil.isEmpty(listData)) return;
        if (Constants.AdContants.COLLECT_RECORD.equals(code)) {
            // 浏览记录信息流
            new AdManagerHolder().loadAdAndShow(listData, adContainer);
        }
    }

    @Override
    public void setErrorMessage(ErrorMessage message) {
        // Both spinners are stopped because the failed request may have been either a refresh or a
        // load-more.
        srlRecentlySee.finishRefresh();
        srlRecentlySee.finishLoadMore();
        handleError(message);
    }

    @Override
    public void setRecentlySee(List<RecentlySeeEntity> recentlySee, boolean hasMore, int loadType) {
        srlRecentlySee.finishRefresh();
        srlRecentlySee.finishLoadMore();
        // The spinners are stopped before this check, so they never keep spinning when the views
        // are gone.
        if ((mRecyclerViewRecentlySee == null) || (adapter == null)) return;
        if (hasMore) {
            srlRecentlySee.setEnableLoadMore(true);
        } else {
            srlRecentlySee.setEnableLoadMore(false);
        }
        // A refresh or initial load replaces the rows, while RESULT_MORE appends them and advances
        // pageIndex. For example, with page 1 shown, onLoadMore asks for page 2, and its arrival
        // sets pageIndex to 2.
        if (loadType != BaseResponse.RESULT_MORE) {
            recentlySeeList.clear();
        } else {
            pageIndex++;
        }
        recentlySeeList.addAll(recentlySee);
        // A full notify is used because the list may have been cleared and refilled in one step.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadData() {
        presenter.getUserCollectLis(pageIndex, BaseResponse.RESULT_INIT);
        // 加载浏览记录信息流数据
        presenter.getAdContent(Constants.AdContants.COLLECT_RECORD);

        // Asks the host to switch to the classify tab; nothing happens if no listener is attached.
        tvGoCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // CLASSIFY_INDEX asks the host to switch tabs; the same code is used by the
                    // brand home page for its category entry.
                    listener.onFragmentInteraction(null, MainActivity.CLASSIFY_INDEX);
                }
            }
        });

        // 进入登录
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After login, returning here triggers onResume, which reloads the history now
                // that isLogin holds.
                LoginActivity.start(getActivity());
            }
        });
    }
}
