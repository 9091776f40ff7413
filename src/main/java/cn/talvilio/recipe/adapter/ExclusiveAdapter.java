/*
 * Binds each exclusive entry's recipe into a row with a name, a rounded image and view and collect
 * counts.
 */
package cn.talvilio.recipe.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talvilio.recipe.R;
import cn.talvilio.recipe.entity.ExclusiveEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.image.glide.ImageLoader;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ExclusiveAdapter extends BaseQuickAdapter<ExclusiveEntity, BaseViewHolder> {

    private Activity activity;

    public ExclusiveAdapter(int resId, @Nullable List<ExclusiveEntity> data, Activity activity) {
        super(resId,data);
        this.activity = activity;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ExclusiveEntity item) {
        ImageView   mIvIcon = helper.getView(R.id.iv_icon);
        TextView    mTvName = helper.getView(R.id.tv_name);
        TextView    mTvLook = helper.getView(R.id.tv_look);
        TextView    mTvCollect = helper.getView(R.id.tv_collect);
        mTvName.setText(item.getRecipe().getName());
        // The image is loaded with corner radius 10 into the recycled ImageView.
        ImageLoader.loadRounded(activity, item.getRecipe().getImageUrl(), 10, mIvIcon);
        // Concatenating with "" turns the count into its text form, so 25 is shown as "25".
        mTvLook.setText(item.getRecipe().getViewNum()  +"");
        mTvCollect.setText(item.getRecipe().getCollectNum() +"");
    }

    /**
     * Returns true for 0, 2, 4 and so on. Since -2 % 2 is 0, negative even values are also true.
     */
    public  boolean isEvenPosition(int position){
        return position % 2 == 0;
    }
}
