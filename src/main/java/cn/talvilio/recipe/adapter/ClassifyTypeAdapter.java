/*
 * Renders category rows, each with a name, an icon and a nested three-column grid of that
 * category's entries. Rows alternate in colour by layout position. An even position gets the red
 * icon and text colour color_fd, and an odd one gets the blue icon and color_67, so positions 0, 1
 * and 2 come out red, blue and red. Every bind of a row with entries builds a new ClassifyAdapter
 * and a new GridLayoutManager for its inner RecyclerView.
 */
package cn.talvilio.recipe.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.talvilio.recipe.R;
import cn.talvilio.recipe.entity.ClassifyEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.ObjectUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ClassifyTypeAdapter extends BaseQuickAdapter<ClassifyEntity.Item, BaseViewHolder> {

    private Activity             activity;
    /**
     * Reassigned on every bind, so it holds only the inner adapter built most recently.
     */
    private ClassifyAdapter      classifyAdapter;

    public ClassifyTypeAdapter(int resId, @Nullable List<ClassifyEntity.Item> data, Activity activity) {
        super(resId,data);
        this.activity = activity;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ClassifyEntity.Item item) {
        TextView            mTvName = helper.getView(R.id.tv_name);
        ImageView           mIvClassify = helper.findView(R.id.iv_classify);
        RecyclerView        mRecyclerView = helper.getView(R.id.mRecyclerView);
        mTvName.setText(item.getName());
        // The colour choice is recomputed on each bind, so a recycled row takes the colour of its
        // new position.
        if(helper.getLayoutPosition() % 2 == 0){
            mIvClassify.setImageResource(R.mipmap.ic_red);
            mTvName.setTextColor(activity.getResources().getColor(R.color.color_fd));
        }else{
            mIvClassify.setImageResource(R.mipmap.ic_blue);
            mTvName.setTextColor(activity.getResources().getColor(R.color.color_67));
        }
        // With an empty sub-list the inner adapter is dropped, so a recycled row shows no other
        // category's entries.
        if(ObjectUtil.isNotEmpty(item.getCateList())){
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
            mRecyclerView.setAdapter(classifyAdapter = new ClassifyAdapter(R.layout.item_classify, item.getCateList(), activity));
        } else {
            mRecyclerView.setAdapter(null);
        }
    }

}
