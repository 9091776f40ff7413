/*
 * Binds brand subcategory entries to list rows. Each row shows the entry's name and loads its
 * image path into the icon through ImageLoader, using the stored activity as context.
 */
package cn.talvilio.recipe.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talvilio.recipe.R;
import cn.talvilio.recipe.entity.BrandClassifyEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.image.glide.ImageLoader;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 品牌 - 详细分类
 */

public class BrandClassifyAdapter extends BaseQuickAdapter<BrandClassifyEntity, BaseViewHolder> {

    /**
     * Context passed to ImageLoader on every bind and kept for the adapter's lifetime.
     */
    private Activity activity;

    public BrandClassifyAdapter(int layoutResId, @Nullable List<BrandClassifyEntity> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, BrandClassifyEntity entity) {
        TextView tvName = helper.findView(R.id.tv_classify_name);
        ImageView ivIcon = helper.findView(R.id.iv_classify_icon);
        tvName.setText(entity.getName());
        // The image path is handed over as is; how a null or empty path is drawn is left to
        // ImageLoader.
        ImageLoader.loadUrl(activity, entity.getImagePath(), ivIcon);
    }
}
