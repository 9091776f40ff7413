/*
 * Binds collected recipes into rows with a name, a rounded image and a selection checkbox.
 * Checkbox visibility follows the shared UserModeConfig flag. Each row's checked state lives in
 * its MyCollectEntity, so selections survive scrolling and view recycling.
 */
package cn.talvilio.recipe.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talvilio.recipe.R;
import cn.talvilio.recipe.common.UserModeConfig;
import cn.talvilio.recipe.entity.MyCollectEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.image.glide.ImageLoader;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MyCollectAdapter extends BaseQuickAdapter<MyCollectEntity, BaseViewHolder> {

    private Activity activity;

    public MyCollectAdapter(int resId, @Nullable List<MyCollectEntity> data, Activity activity) {
        super(resId,data);
        this.activity = activity;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, MyCollectEntity item) {
        TextView mTvName = helper.getView(R.id.tv_name);
        ImageView mIvIcon = helper.getView(R.id.iv_icon);
        CheckBox cb_select = helper.getView(R.id.cb_select);

        // The flag is read at bind time, so a change to isShow reaches rows only when they are
        // bound again.
        if (UserModeConfig.getInstance().isShow){
            cb_select.setVisibility(View.VISIBLE);
        }else{
            cb_select.setVisibility(View.GONE);
        }

        mTvName.setText(item.getRecipe().getName());
        ImageLoader.loadRounded(activity, item.getRecipe().getImageUrl(), 10, mIvIcon);
        // The listener left from the recycled row's previous item is removed before the checked
        // state is set, so it cannot receive this change.
        cb_select.setOnCheckedChangeListener(null);
        // The checked state is restored from the item, not kept in the view.
        cb_select.setChecked(item.isSelect());
        // The new listener captures this row's item and writes each toggle back into it through
        // setSelect.
        cb_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.setSelect(isChecked);
            }
        });
    }
}
