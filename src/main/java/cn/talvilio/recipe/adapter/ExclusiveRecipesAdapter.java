/*
 * Shows one rounded image per exclusive-recipe entry, taken from the entry's image path with
 * corner radius 10. Nothing else in the row is bound.
 */
package cn.talvilio.recipe.adapter;

import android.app.Activity;
import android.widget.ImageView;

import cn.talvilio.recipe.R;
import cn.talvilio.recipe.entity.ExclusiveRecipesEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.image.glide.ImageLoader;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ExclusiveRecipesAdapter extends BaseQuickAdapter<ExclusiveRecipesEntity, BaseViewHolder> {

    private Activity activity;

    public ExclusiveRecipesAdapter(int resId, @Nullable List<ExclusiveRecipesEntity> data, Activity activity) {
        super(resId,data);
        this.activity = activity;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ExclusiveRecipesEntity item) {
        ImageView   mIvIcon = helper.getView(R.id.iv_icon);
        // Each bind issues a new load into the recycled ImageView, so that view takes the current
        // item's image.
        ImageLoader.loadRounded(activity, item.getImagePath(), 10, mIvIcon);
    }
}
