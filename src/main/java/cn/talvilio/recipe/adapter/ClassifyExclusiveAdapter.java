/*
 * Binds entries to rows that show a name, a rounded image, and the view and collection counts as
 * text.
 */
package cn.talvilio.recipe.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talvilio.recipe.R;
import cn.talvilio.recipe.entity.SearchEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.image.glide.ImageLoader;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ClassifyExclusiveAdapter extends BaseQuickAdapter<SearchEntity, BaseViewHolder> {

    /**
     * Context passed to ImageLoader on every bind.
     */
    private Activity activity;

    public ClassifyExclusiveAdapter(int layoutResId, @Nullable List<SearchEntity> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, SearchEntity entity) {
        ImageView mIvIcon = helper.getView(R.id.iv_icon);
        TextView mTvName = helper.getView(R.id.tv_name);
        TextView mTvLookNum = helper.getView(R.id.tv_look);
        TextView mTvCollectNum = helper.getView(R.id.tv_collect);
        mTvName.setText(entity.getName());
        ImageLoader.loadRounded(activity, entity.getImageUrl(), 10, mIvIcon);
        // Concatenating with an empty string turns the numeric counts into text. Passing an int
        // straight to setText would be read as a string resource id.
        mTvLookNum.setText("" + entity.getViewNum());
        mTvCollectNum.setText("" + entity.getCollectNum());


    }

    /**
     * True for even positions such as 0 and 2, and false for 1 and 3. Negative odd values give a
     * remainder of -1, so they also return false.
     */
    public boolean isEven(int position) {
        return (position % 2 == 0);
    }

}
