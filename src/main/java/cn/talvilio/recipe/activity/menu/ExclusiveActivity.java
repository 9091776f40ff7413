/*
 * Shows the recipes of one special topic, given by a title and specialId, in a two-column
 * staggered grid with pull-to-refresh and load-more. initView reads both extras, sets the title
 * and wires the adapter and listeners. initData and onRefresh request page 1 from the presenter,
 * and onLoadMore requests the page after pageIndex. setExclusive receives each page and either
 * replaces exclusiveList or appends to it. Tapping an entry opens MenuDetailActivity for its
 * recipe id.
 */
package cn.talvilio.recipe.activity.menu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talvilio.recipe.R;
import cn.talvilio.recipe.activity.BaseActivity;
import cn.talvilio.recipe.adapter.ExclusiveAdapter;
import cn.talvilio.recipe.entity.ExclusiveEntity;
import cn.talvilio.recipe.presenter.home.HomeContract;
import cn.talvilio.recipe.presenter.home.HomePresenter;

import com.pelredex.demo.network_api.beans.BaseResponse;
import com.pelredex.demo.network_api.errorhandler.ErrorMessage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.util.ObjectUtil;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * des:专题界面
 */

public class ExclusiveActivity extends BaseActivity implements OnItemClickListener, HomeContract.ExclusiveView, OnRefreshLoadMoreListener {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_describe)
    public TextView tvDescribe;
    private ExclusiveAdapter adapter;

    private HomeContract.Presenter presenter;
    /**
     * Read from the "specialId" extra in initView, and 0 when the extra is absent.
     */
    private int specialId;
    private List<ExclusiveEntity> exclusiveList = new ArrayList<>();

    public static void actionStart(Activity activity, String title, int specialId) {
        Intent intent = new Intent(activity, ExclusiveActivity.class);
        intent.putExtra("specialId", specialId);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    /**
     * Turning the shared status bar setup off lets initView configure ImmersionBar itself with
     * dark status bar text.
     */
    @Override
    public boolean isImmersionBarEnabled() {
        return false;
    }


    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exclusive;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // pageIndex is set to 1 and that value is sent, so a refresh restarts the topic from its
        // first page.
        presenter.getSpecialInfo(pageIndex = 1, specialId, BaseResponse.RESULT_REFRESH);

    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Each entry wraps a recipe, and its id is what MenuDetailActivity receives, with no
        // unlock dialog in between.
        MenuDetailActivity.actionStart(this, exclusiveList.get(position).getRecipe().getId());
    }

    @Override
    public void initData() {
        presenter.getSpecialInfo(pageIndex = 1, specialId, BaseResponse.RESULT_INIT);
    }

    @Override
    public void initView() {
        new HomePresenter(this);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        tvTitle.setText(getIntent().getStringExtra("title"));
        specialId = getIntent().getIntExtra("specialId", 0);

        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);//要禁止StaggeredGridLayoutManager的自动分配间隙优化机制才行。
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setItemAnimator(null);
        // The adapter draws exclusiveList, which setExclusive changes in place before notifying
        // the adapter.
        adapter = new ExclusiveAdapter(R.layout.item_exclusive, exclusiveList, ExclusiveActivity.this);
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void setPresenter(HomeContract.Presenter presenter) {
        this.presenter = ObjectUtil.requireNonNull(presenter);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The next page is asked for; the page number moves on only when it arrives, so a failed
        // page is asked again. For example, page 1 leads to page 2.
        presenter.getSpecialInfo(pageIndex + 1, specialId, BaseResponse.RESULT_MORE);
    }

    @Override
    public void setErrorMessage(ErrorMessage message) {
        // Ends whichever animation is running, since either kind of request can fail. The list and
        // pageIndex stay untouched.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        handleError(message);
    }

    @Override
    public void setExclusive(List<ExclusiveEntity> list, boolean hasMore, int loadType) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();

        // If unbind has already nulled the views, or initView never built the adapter, the page is
        // discarded.
        if (mRecyclerView == null || adapter == null) {
            return;
        }


        // Load-more follows hasMore for each page, so the last page switches the gesture off until
        // a refresh or initial load reports more.
        if (hasMore) {
            mRefreshLayout.setEnableLoadMore(true);
        } else {
            mRefreshLayout.setEnableLoadMore(false);
        }

        // For example, with pageIndex 2 a RESULT_MORE page makes it 3 and is added after the
        // existing entries. A RESULT_REFRESH page clears the list first and leaves pageIndex at
        // the 1 set by onRefresh.
        if (loadType != BaseResponse.RESULT_MORE) {
            exclusiveList.clear();
        } else {
            pageIndex++;
        }
        exclusiveList.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
