/*
 * Binds a list of category items in which one position is marked as selected, with a visible line
 * and a highlight colour, while the rest use a muted colour. The adapter keeps its own reference
 * to the data list passed in. selectById looks up an item by its id string, moves the selection
 * there and scrolls it into view. The public locked flag lets the owner freeze selection changes
 * that come through selectById.
 */
package cn.talvilio.recipe.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.talvilio.recipe.R;
import cn.talvilio.recipe.common.UserModeConfig;
import cn.talvilio.recipe.entity.ClassifyEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ClassifyContentAdapter extends BaseQuickAdapter<ClassifyEntity.ItemL, BaseViewHolder> {
    private Activity activity;
    /**
     * Starts at 0, so the first item is highlighted until another position is chosen. convert
     * compares it with getLayoutPosition.
     */
    private int selectedPosition;
    /**
     * While true, selectById returns at once. setSelectedPosition is not affected.
     */
    public boolean locked;
    /**
     * The same list reference passed to the constructor. selectById reads it, so it must be
     * non-null and match the rows being shown.
     */
    private List<ClassifyEntity.ItemL> items;

    public ClassifyContentAdapter(int layoutResId, @Nullable List<ClassifyEntity.ItemL> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
        this.items=data;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ClassifyEntity.ItemL item) {
        View mViewLine = helper.getView(R.id.view_line);
        TextView mTvName = helper.getView(R.id.tv_name);
        ImageView mIvVip = helper.getView(R.id.iv_vip);
        mTvName.setText(item.getName());
        if (UserModeConfig.getInstance().isShowAd()) {
            if (item.getIsVip() == 1) {
                mIvVip.setVisibility(View.VISIBLE);
            } else if (item.getIsVip() == 0) {
                mIvVip.setVisibility(View.GONE);
            }
        } else {
            mIvVip.setVisibility(View.GONE);
        }
        if (selectedPosition == helper.getLayoutPosition()) {
            mViewLine.setVisibility(View.VISIBLE);
            mTvName.setTextColor(ContextCompat.getColor(activity, R.color.color_fd));
        } else {
            mViewLine.setVisibility(View.GONE);
            mTvName.setTextColor(ContextCompat.getColor(activity, R.color.color_80));
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full rebind, because both the previously selected row and the new one have to be
        // redrawn.
        notifyDataSetChanged();
    }

    private void scrollToPositionIfNeeded(int index) {
        // The cast assumes the RecyclerView uses a LinearLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        // The list scrolls when the index is at or beyond either visible edge. For example, with
        // rows 3 to 8 visible, index 3 or 8 still scrolls and 5 does not.
        if (index <= firstVisiblePosition || index >= lastVisiblePosition) {
            layoutManager.scrollToPosition(index);
        }
    }

    public void selectById(String lastMenuSecondId) {
        if (locked) {
            return;
        }
        //如果点击的是当前已经选中的item
        if (TextUtils.equals(lastMenuSecondId, String.valueOf(items.get(selectedPosition).getId()))) {
            return;
        }
        if (TextUtils.isEmpty(lastMenuSecondId)) {
            return;
        }
        // A linear search compares ids as strings, and the first match wins. An unknown id leaves
        // the selection unchanged.
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.equals(String.valueOf(items.get(i).getId()), lastMenuSecondId)) {
                setSelectedPosition(i);
                scrollToPositionIfNeeded(i);
                return;
            }
        }
    }
}
