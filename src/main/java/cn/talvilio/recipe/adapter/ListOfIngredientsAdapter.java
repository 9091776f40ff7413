/*
 * Lists a recipe's ingredients, one row per ingredient showing its name beside its amount or unit
 * text as returned by getYlUnit.
 */
package cn.talvilio.recipe.adapter;

import android.app.Activity;
import android.widget.TextView;

import cn.talvilio.recipe.R;
import cn.talvilio.recipe.entity.MenuDetailEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ListOfIngredientsAdapter extends BaseQuickAdapter<MenuDetailEntity.YlBean, BaseViewHolder> {

    private Activity activity;

    public ListOfIngredientsAdapter(int resId, @Nullable List<MenuDetailEntity.YlBean> data, Activity activity) {
        super(resId,data);
        this.activity = activity;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, MenuDetailEntity.YlBean item) {
        TextView    mTvName = helper.getView(R.id.tv_name);
        TextView    mTvNum = helper.getView(R.id.tv_num);
        // Both texts are set on each bind, which overwrites whatever a recycled row showed before.
        mTvName.setText(item.getYlName());
        mTvNum.setText(item.getYlUnit());
    }

}
