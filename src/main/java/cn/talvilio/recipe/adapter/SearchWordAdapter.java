/*
 * Renders search-word rows as a name and a rounded thumbnail. Tapping a row passes that entity's
 * id and VIP flag to UnlockDialogs, which opens the detail. The binding is the same as the
 * empty-result adapter.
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

public class SearchWordAdapter extends BaseQuickAdapter<SearchEntity, BaseViewHolder> {
    private Activity activity;

    public SearchWordAdapter(int layoutResId, @Nullable List<SearchEntity> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, final SearchEntity entity) {
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(entity.getName());
        // The Activity held by the adapter is the Glide context, so loads are tied to that screen.
        ImageLoader.loadRounded(activity, entity.getImageUrl(), 10, iv_icon);
        // The listener is rebound per call so recycled rows never open a stale entity.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UnlockDialogs.getInstance().openMenuDetail(activity, entity.getId(), entity.getIsVip());
            }
        });
    }

}
