/*
 * Binds a simple search row with just a recipe name and a rounded image, and opens the recipe
 * detail through UnlockDialogs when the row is tapped. It has no ad or count fields, unlike the
 * full search result adapter.
 */
package cn.talvilio.recipe.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talvilio.recipe.R;
import cn.talvilio.recipe.entity.SearchEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.UnlockDialogs;
import app.image.glide.ImageLoader;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SearchEmptyAdapter extends BaseQuickAdapter<SearchEntity, BaseViewHolder> {
    private Activity activity;

    public SearchEmptyAdapter(int layoutResId, @Nullable List<SearchEntity> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, final SearchEntity entity) {
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(entity.getName());
        // The radius argument 10 gives the same rounded corners as the other search adapters.
        ImageLoader.loadRounded(activity, entity.getImageUrl(), 10, iv_icon);
        // The listener is replaced on each bind, so the captured entity always matches the row
        // currently shown; id and VIP flag decide how the detail opens.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UnlockDialogs.getInstance().openMenuDetail(activity, entity.getId(), entity.getIsVip());
            }
        });
    }

}
