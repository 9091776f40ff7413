/*
 * Binds each recently viewed recipe into a grid cell showing its name and rounded image. Tapping
 * the cell asks UnlockDialogs to open the recipe's detail screen, passing the recipe id and its
 * VIP flag.
 */
package cn.talvilio.recipe.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talvilio.recipe.R;
import cn.talvilio.recipe.entity.RecentlySeeEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.UnlockDialogs;
import app.image.glide.ImageLoader;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RecentlySeeContentAdapter extends BaseQuickAdapter<RecentlySeeEntity.ListBean, BaseViewHolder> {

    private Activity activity;

    public RecentlySeeContentAdapter(int resId, @Nullable List<RecentlySeeEntity.ListBean> data, Activity activity) {
        super(resId,data);
        this.activity = activity;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, RecentlySeeEntity.ListBean item) {
        TextView    mTvName = helper.getView(R.id.tv_name);
        ImageView   mIvIcon = helper.getView(R.id.iv_icon);
        mTvName.setText(item.getRecipe().getName());
        ImageLoader.loadRounded(activity, item.getRecipe().getImageUrl(), 10, mIvIcon);
        // The click listener is replaced on each bind, so a recycled cell opens its current item's
        // recipe.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnlockDialogs.getInstance().openMenuDetail(activity,item.getRecipe().getId(),item.getRecipe().getIsVip());
            }
        });
    }
}
