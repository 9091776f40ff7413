/*
 * Binds popular brand entries to list rows, each with a name and a rounded image. A tap on a row
 * opens the menu detail through the UnlockDialogs singleton, passing the entry's id and VIP flag.
 */
package cn.talvilio.recipe.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talvilio.recipe.R;
import cn.talvilio.recipe.entity.BrandHotEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.UnlockDialogs;
import app.image.glide.ImageLoader;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 品牌 - 热门
 */

public class BrandHotAdapter extends BaseQuickAdapter<BrandHotEntity, BaseViewHolder> {

    /**
     * Context for image loading and for the detail call made on tap.
     */
    private Activity activity;

    public BrandHotAdapter(int layoutResId, @Nullable List<BrandHotEntity> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, BrandHotEntity entity) {
        TextView tvName = helper.findView(R.id.tv_hot_name);
        ImageView ivIcon = helper.findView(R.id.iv_hot_icon);
        tvName.setText(entity.getName());
        // The corner radius of 20 is twice the 10 used by ClassifyExclusiveAdapter for its icons.
        ImageLoader.loadRounded(activity, entity.getImageUrl(), 20, ivIcon);
        // A fresh listener is set on every bind. It captures the current entity, so a recycled row
        // always opens the entry it is showing now.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnlockDialogs.getInstance().openMenuDetail(activity,entity.getId(),entity.getIsVip());
            }
        });
    }
}
