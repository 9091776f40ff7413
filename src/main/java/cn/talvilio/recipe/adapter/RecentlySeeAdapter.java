/*
 * Renders the recently viewed history grouped by date. Each row shows a date above a nested
 * two-column grid of that date's recipes. Every bind of a row with entries builds a new
 * RecentlySeeContentAdapter and a new GridLayoutManager for its inner RecyclerView.
 */
package cn.talvilio.recipe.adapter;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.talvilio.recipe.R;
import cn.talvilio.recipe.entity.RecentlySeeEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.ObjectUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RecentlySeeAdapter extends BaseQuickAdapter<RecentlySeeEntity, BaseViewHolder> {

    private  Activity                   activity;
    /**
     * Reassigned on every bind, so it holds only the inner adapter built most recently.
     */
    private  RecentlySeeContentAdapter  contentAdapter;

    public RecentlySeeAdapter(int resId, @Nullable List<RecentlySeeEntity> data, Activity activity) {
        super(resId,data);
        this.activity = activity;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, RecentlySeeEntity item) {
        TextView        mTvTime = helper.getView(R.id.tv_time);
        RecyclerView    mRecyclerViewTime = helper.getView(R.id.mRecyclerView_time);
        mTvTime.setText(item.getDate());
        // With an empty list the inner adapter is dropped, so no other date's grid shows here.
        if(ObjectUtil.isNotEmpty(item.getList())){
            mRecyclerViewTime.setHasFixedSize(true);
            // Nested scrolling is disabled so that the outer list alone handles scrolling.
            mRecyclerViewTime.setNestedScrollingEnabled(false);
            mRecyclerViewTime.setLayoutManager(new GridLayoutManager(activity,2));
            mRecyclerViewTime.setAdapter(contentAdapter = new RecentlySeeContentAdapter(R.layout.item_recently_see_content,item.getList(),activity));
        } else {
            mRecyclerViewTime.setAdapter(null);
        }
    }
}
