/*
 * Searches recipes by keyword with paged results. Before any search it shows a popular-recipe
 * grid, and when a search returns nothing it shows a second recommendation grid. initView builds
 * the views and the three adapters. initData asks for popular recipes and for the search-result
 * ads, and runs a search at once if the intent carried a word. Every search request goes to the
 * presenter, and its answer comes back through setSearch, which uses resultType to choose between
 * replacing the results and appending to them. setSearch advances pageIndex only when an extra
 * page arrives. The three recipe lists are owned here and handed to their adapters by reference.
 */
package cn.talvilio.recipe.activity.menu;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.talvilio.recipe.R;
import cn.talvilio.recipe.activity.BaseActivity;
import cn.talvilio.recipe.adapter.SearchAdapter;
import cn.talvilio.recipe.adapter.SearchEmptyAdapter;
import cn.talvilio.recipe.adapter.SearchWordAdapter;
import cn.talvilio.recipe.common.AppMobclickAgent;
import cn.talvilio.recipe.common.Constants;
import cn.talvilio.recipe.common.EventContants;
import cn.talvilio.recipe.entity.AdContentEntity;
import cn.talvilio.recipe.entity.SearchEntity;
import cn.talvilio.recipe.presenter.home.HomeContract;
import cn.talvilio.recipe.presenter.home.HomePresenter;

import com.pelredex.demo.network_api.beans.BaseResponse;
import com.pelredex.demo.network_api.errorhandler.ErrorMessage;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.util.ObjectUtil;
import app.util.StringUtils;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * des:搜索菜谱：打开时显示热门菜谱，按关键词搜索（下拉刷新、上拉加载更多），搜不到时显示推荐菜谱
 */
public class SearchActivity extends BaseActivity implements HomeContract.SearchView, View.OnClickListener, OnRefreshLoadMoreListener {

    private EditText edtSearch;
    private View layoutRecommend;
    private View layoutEmpty;
    private SmartRefreshLayout mRefreshLayout;

    private HomeContract.Presenter presenter;
    /**
     * The last keyword that was actually searched. Refresh and load more reuse it, so editing the
     * box without searching does not change what they ask for; it stays null until the first
     * search.
     */
    private String searchWord;
    // 热门菜谱
    private List<SearchEntity> recommendList = new ArrayList<>();
    private SearchWordAdapter recommendAdapter;
    // 搜索结果
    private List<SearchEntity> searchResults = new ArrayList<>();
    private SearchAdapter searchAdapter;
    // 搜索无结果时的推荐
    private List<SearchEntity> emptyList = new ArrayList<>();
    private SearchEmptyAdapter emptyAdapter;
    // 搜索结果中的信息流广告
    private List<AdContentEntity> adList = new ArrayList<>();

    /**
     * word 不为空时打开后直接搜索
     */
    public static void actionStart(Activity activity, String word) {
        Intent intent = new Intent(activity, SearchActivity.class);
        // The same key is read back in initData.
        intent.putExtra("word", word);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        new HomePresenter(this);
        edtSearch = findViewById(R.id.edt_search);
        layoutRecommend = findViewById(R.id.layout_recommend);
        layoutEmpty = findViewById(R.id.layout_empty);
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);
        // 软键盘的搜索键与搜索按钮相同
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false and are left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });

        recommendAdapter = new SearchWordAdapter(R.layout.item_search_word, recommendList, this);
        RecyclerView recommendView = findViewById(R.id.rv_recommend);
        // Two-column grid; the empty-result grid below is set up the same way.
        recommendView.setLayoutManager(new GridLayoutManager(this, 2));
        recommendView.setAdapter(recommendAdapter);

        searchAdapter = new SearchAdapter(R.layout.item_search, searchResults, this);
        RecyclerView resultView = findViewById(R.id.mRecyclerView);
        resultView.setLayoutManager(new LinearLayoutManager(this));
        resultView.setAdapter(searchAdapter);
        // Pull-to-refresh and load-more belong to the layout that wraps the result list, not to
        // the two grids.
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        emptyAdapter = new SearchEmptyAdapter(R.layout.item_search_word, emptyList, this);
        RecyclerView emptyView = findViewById(R.id.rv_empty);
        emptyView.setLayoutManager(new GridLayoutManager(this, 2));
        emptyView.setAdapter(emptyAdapter);
    }

    @Override
    public void initData() {
        presenter.getPopularRecipeList(1);
        // Ads are requested up front; rows of a page that arrives before the ads get none, because
        // setSearch only uses the ads it has at that moment.
        presenter.getAdContent(Constants.AdContants.SEARCH_RESULT);
        String word = getIntent().getStringExtra("word");
        // isNotEmpty means a null or empty extra just opens the screen without searching.
        if (StringUtils.isNotEmpty(word)) {
            edtSearch.setText(word);
            search();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                AppMobclickAgent.onEvent(this, EventContants.HOME_SEARCH_BACK);
                finish();
                break;
            case R.id.tv_search:
                search();
                break;
            default:
                break;
        }
    }

    /**
     * 空关键词不搜索，只提示
     */
    private void search() {
        String word = edtSearch.getText().toString().trim();
        if (StringUtils.isEmpty(word)) {
            ToastUtils.show("请输入要搜索的菜谱");
            return;
        }
        AppMobclickAgent.onEvent(this, EventContants.HOME_SEARCH_CONFIRM);
        searchWord = word;
        // The assignment inside the argument resets pageIndex to 1 and sends that 1.
        presenter.searchRecipeList(pageIndex = 1, searchWord, BaseResponse.RESULT_INIT);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh restarts from page 1 with the stored word, not with the current text of the
        // box.
        presenter.searchRecipeList(pageIndex = 1, searchWord, BaseResponse.RESULT_REFRESH);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // pageIndex moves on only when the page arrives, so a failed page is asked again
        presenter.searchRecipeList(pageIndex + 1, searchWord, BaseResponse.RESULT_MORE);
    }

    @Override
    public void setPresenter(HomeContract.Presenter presenter) {
        // Holds the presenter handed over through this callback; initData and every search depend
        // on it being set.
        this.presenter = ObjectUtil.requireNonNull(presenter);
    }

    @Override
    public void setAdData(List<AdContentEntity> list, String positionCode) {
        // A null or empty answer keeps the earlier ads; a non-empty list is stored as given, not
        // copied.
        if (ObjectUtil.isNotEmpty(list)) {
            adList = list;
        }
    }

    @Override
    public void setRecommended(List<SearchEntity> list) {
        // Refilled in place so the adapter's reference stays valid; a null list just empties the
        // grid.
        recommendList.clear();
        if (list != null) {
            recommendList.addAll(list);
        }
        recommendAdapter.notifyDataSetChanged();
    }

    @Override
    public void setEmptyRecommended(List<SearchEntity> list) {
        // Same in-place refill for the grid shown when a search finds nothing.
        emptyList.clear();
        if (list != null) {
            emptyList.addAll(list);
        }
        emptyAdapter.notifyDataSetChanged();
    }

    @Override
    public void setSearch(List<SearchEntity> list, boolean hasMore, int resultType) {
        // Both indicators are stopped whatever the request type was, and load-more stays enabled
        // only while the answer reports more pages.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.setEnableLoadMore(hasMore);
        // INIT and REFRESH replace the results, while MORE appends and moves pageIndex on; for
        // example, loading page 2 over page 1 leaves pageIndex at 2.
        if (resultType != BaseResponse.RESULT_MORE) {
            searchResults.clear();
        } else {
            pageIndex++;
        }
        if (list != null) {
            // 每条结果带上一条广告，由适配器决定在哪几行显示
            for (int i = 0; i < list.size() && !adList.isEmpty(); i++) {
                list.get(i).setNativeAdContants(adList.get(i % adList.size()));
            }
            searchResults.addAll(list);
        }
        searchAdapter.notifyDataSetChanged();
        // The popular grid is hidden as soon as any search answer arrives; nothing here shows it
        // again.
        layoutRecommend.setVisibility(View.GONE);
        // Emptiness is judged on all results so far, so an empty extra page after earlier results
        // does not switch to the empty screen.
        boolean empty = searchResults.isEmpty();
        mRefreshLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
        layoutEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (empty) {
            // Asks for the empty-screen recommendations again on every empty search.
            presenter.getPopularRecipeList(2);
        }
    }

    @Override
    public void setErrorMessage(ErrorMessage message) {
        // Both indicators are stopped so a failed request doesn't leave the list spinning.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        handleError(message);
    }
}
