/*
 * Hosts two pages, my collections and recently viewed, in a tabbed pager with edit and search
 * buttons above them. initView builds the title and fragment lists in the same order, so index 0
 * is the collection page and index 1 the recently viewed page. The page listener and the click
 * handler both rely on that order. Only the collection fragment is kept in a field, because the
 * edit button forwards to it. loadData does nothing.
 */
package cn.talvilio.recipe.frament.home;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.talvilio.recipe.R;
import cn.talvilio.recipe.activity.menu.SearchActivity;
import cn.talvilio.recipe.adapter.CollectTabAdapter;
import cn.talvilio.recipe.common.AppMobclickAgent;
import cn.talvilio.recipe.common.EventContants;
import cn.talvilio.recipe.frament.BaseFragment;
import cn.talvilio.recipe.frament.collect.MyCollectFragment;
import cn.talvilio.recipe.frament.collect.RecentlySeeFragment;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-收藏：我的收藏、最近浏览两页
 */
public class CollectHomeFragment extends BaseFragment {

    @BindView(R.id.mTabLayout)
    public TabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;
    @BindView(R.id.tv_edit)
    public TextView tvEdit;
    // 我的收藏
    private MyCollectFragment myCollectFragment;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collect_home;
    }

    @Override
    public void initView() {
        List<String> titles = new ArrayList<>();
        titles.add("我的收藏");
        titles.add("最近浏览");
        List<BaseFragment> fragments = new ArrayList<>();
        // The assignment inside add keeps a direct reference, so the edit click can reach this
        // page without looking it up in the fragment manager.
        fragments.add(myCollectFragment = new MyCollectFragment());
        fragments.add(new RecentlySeeFragment());
        // getChildFragmentManager ties both pages to this fragment's lifecycle rather than the
        // activity's.
        mViewPager.setAdapter(new CollectTabAdapter(getChildFragmentManager(), titles, fragments));
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 编辑只对我的收藏有效
                AppMobclickAgent.onEvent(getActivity(), position == 0 ? EventContants.COLLECTION_MYCOLLECTION : EventContants.COLLECTION_RECENTLY);
                // onPageSelected fires only on a change, so while the first page is still showing,
                // the edit button keeps the visibility set in the layout.
                tvEdit.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void loadData() {
    }

    @OnClick({R.id.tv_edit, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:// 编辑
                // myCollectFragment is assigned in initView, so this click must come after
                // initView; the button is hidden whenever page 1 is selected.
                myCollectFragment.enterEditMode();
                break;
            case R.id.iv_search:// 搜索
                AppMobclickAgent.onEvent(getActivity(), EventContants.COLLECTION_SEARCH);
                SearchActivity.actionStart(getActivity(), "");
                break;
        }
    }
}
