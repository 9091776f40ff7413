/*
 * Shows recipe search results for one word in a two-column staggered grid with pull-to-refresh and
 * load-more. actionStart passes the word as the "word" extra. initView reads it, titles the bar
 * with it and wires the adapter and refresh listeners, and initData asks the presenter for page 1.
 * Results come back through setSearch, which replaces or appends to searchResults, the list the
 * adapter draws. Errors come back through setErrorMessage, and both callbacks end any running
 * refresh or load-more animation. The inherited pageIndex records the last page shown and is reset
 * to 1 by the initial and refresh loads.
 */
package cn.talvilio.recipe.activity.menu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import cn.talvilio.recipe.R;
import cn.talvilio.recipe.activity.BaseActivity;
import cn.talvilio.recipe.adapter.ClassifyExclusiveAdapter;
import cn.talvilio.recipe.entity.SearchEntity;
import cn.talvilio.recipe.presenter.home.HomeContract;
import cn.talvilio.recipe.presenter.home.HomePresenter;
import cn.talvilio.recipe.widgets.TitleBarView;

import com.pelredex.demo.network_api.beans.BaseResponse;
import com.pelredex.demo.network_api.errorhandler.ErrorMessage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.util.ObjectUtil;
import app.util.UnlockDialogs;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * des:菜单的分类，搜索等
 */

public class ClassifyActivity extends BaseActivity implements TitleBarView.TitleBarListener, OnItemClickListener, HomeContract.ClassifyView, OnRefreshLoadMoreListener {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.title_bar)
    public TitleBarView titleBar;
    private ClassifyExclusiveAdapter adapter;

    /**
     * Assigned only by setPresenter, and every request in this class goes through it, so
     * setPresenter must have run before initData or any refresh gesture.
     */
    private HomeContract.Presenter presenter;
    private String searchWord;
    /**
     * Backing list shared with the adapter. Clicks index into it by adapter position, so it must
     * change only together with notifyDataSetChanged.
     */
    private List<SearchEntity> searchResults = new ArrayList<>();

    public static void actionStart(Activity activity, String word) {
        Intent intent = new Intent(activity, ClassifyActivity.class);
        intent.putExtra("word", word);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_classify;
    }

    @Override
    public void rightClick() {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The assignment inside the argument resets pageIndex to 1 and sends that same 1, so a
        // refresh always restarts from the first page.
        presenter.searchRecipeList(pageIndex = 1, searchWord, BaseResponse.RESULT_REFRESH);

    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The clicked position indexes searchResults directly, and the id and VIP flag of that
        // entry are what UnlockDialogs receives.
        UnlockDialogs.getInstance().openMenuDetail(activity, searchResults.get(position).getId(), searchResults.get(position).getIsVip());
    }

    @Override
    public void setPresenter(HomeContract.Presenter presenter) {
        this.presenter = ObjectUtil.requireNonNull(presenter);
    }

    @Override
    public void initData() {
        // The first load always requests page 1. pageIndex is reset here as well as on refresh.
        presenter.searchRecipeList(pageIndex = 1, searchWord, BaseResponse.RESULT_INIT);
    }

    @Override
    public void initView() {
        new HomePresenter(this);
        // Without a "word" extra this is null, and both the title and every search receive null.
        searchWord = getIntent().getStringExtra("word");
        titleBar.setTitleBarClickListener(this);
        titleBar.setTitle(searchWord);

        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);//要禁止StaggeredGridLayoutManager的自动分配间隙优化机制才行。
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // With no item animator, the full reloads from notifyDataSetChanged redraw without change
        // animations.
        mRecyclerView.setItemAnimator(null);
        adapter = new ClassifyExclusiveAdapter(R.layout.item_exclusive, searchResults, ClassifyActivity.this);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(ClassifyActivity.this);
        // One listener covers both gestures: pull-down calls onRefresh, and reaching the end calls
        // onLoadMore.
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void leftClick() {
        finish();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more asks for the next page; pageIndex moves on only when that page arrives, so a
        // failed request is asked again. For example, after the first page (pageIndex 1) this
        // asks for page 2.
        presenter.searchRecipeList(pageIndex + 1, searchWord, BaseResponse.RESULT_MORE);

    }

    @Override
    public void setErrorMessage(ErrorMessage message) {
        // Both animations are finished because the failed request may have been either kind.
        // pageIndex is left as it was.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        handleError(message);
    }

    @Override
    public void setSearch(List<SearchEntity> list, boolean hasMore, int loadType) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();

        // unbind nulls the views, so a response that arrives after that is dropped here.
        if (mRecyclerView == null || adapter == null) {
            return;
        }


        if (hasMore) {
            // Load-more stays on only while the server reports another page.
            mRefreshLayout.setEnableLoadMore(true);
        } else {
            mRefreshLayout.setEnableLoadMore(false);
        }

        // Refresh and initial loads replace the list. Only RESULT_MORE appends to it and counts
        // the page.
        if (loadType != BaseResponse.RESULT_MORE) {
            searchResults.clear();
        } else {
            pageIndex++;
        }
        searchResults.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
