/*
 * Fills each share option with an icon from the tab's drawable resource id and its title, through
 * BaseViewHolder's setters.
 */
package cn.talvilio.recipe.adapter;

import cn.talvilio.recipe.R;
import cn.talvilio.recipe.entity.TabEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ShareAdapter extends BaseQuickAdapter<TabEntity, BaseViewHolder> {
    public ShareAdapter(int layoutResId, @Nullable List<TabEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, TabEntity item) {
        // getResId must be a valid drawable resource id, because setImageResource resolves it
        // immediately.
        helper.setImageResource(R.id.iv_image, item.getResId());
        helper.setText(R.id.tv_title, item.getTitle());
    }
}
