/*
 * Renders cooking steps, each with an image, its text and a label that gives its place among all
 * steps. The label uses the layout position together with the size of the list passed to the
 * constructor.
 */
package cn.talvilio.recipe.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talvilio.recipe.R;
import cn.talvilio.recipe.entity.MenuDetailEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.image.glide.ImageLoader;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PracticeAdapter extends BaseQuickAdapter<MenuDetailEntity.StepsBean, BaseViewHolder> {

    private Activity                                activity;
    /**
     * Holds the same list that was passed to the constructor, and its size is the total shown in
     * each label.
     */
    private List<MenuDetailEntity.StepsBean>        steps;//总步骤

    public PracticeAdapter(int resId, @Nullable List<MenuDetailEntity.StepsBean> data, Activity activity) {
        super(resId,data);
        this.activity = activity;
        this.steps = data;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, MenuDetailEntity.StepsBean item) {
        TextView    mTvStep     = helper.getView(R.id.tv_step);
        TextView    mTvPractice = helper.getView(R.id.tv_practice);
        ImageView   mIvIcon     = helper.getView(R.id.iv_icon);
        ImageLoader.loadUrl(activity, item.getImgUrl(), mIvIcon);
        mTvPractice.setText(item.getContent());
        // The position is zero-based, so row 0 of a five-step list reads "步骤1/5" and the last row
        // reads "步骤5/5".
        mTvStep.setText("步骤"+(helper.getLayoutPosition()+1)+"/"+steps.size());
    }

}
