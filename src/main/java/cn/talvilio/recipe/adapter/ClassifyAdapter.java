/*
 * Binds category entries to rows with a name and a VIP marker, and routes taps either to
 * ClassifyActivity or to the unlock dialog. The marker and the gate apply only while
 * UserModeConfig reports ads as shown. In that mode, a tap on a VIP entry by a user without a
 * valid VIP logs an analytics event and shows the unlock dialog instead of opening the category.
 */
package cn.talvilio.recipe.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talvilio.recipe.R;
import cn.talvilio.recipe.activity.menu.ClassifyActivity;
import cn.talvilio.recipe.common.AppMobclickAgent;
import cn.talvilio.recipe.common.EventContants;
import cn.talvilio.recipe.common.UserModeConfig;
import cn.talvilio.recipe.entity.ClassifyEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.UnlockDialogs;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ClassifyAdapter extends BaseQuickAdapter<ClassifyEntity.Item.CateListBean, BaseViewHolder> {
    /**
     * Context for starting ClassifyActivity, for the analytics event and for the unlock dialog.
     */
    private Activity activity;

    public ClassifyAdapter(int layoutResId, @Nullable List<ClassifyEntity.Item.CateListBean> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ClassifyEntity.Item.CateListBean entity) {
        TextView mTvName = helper.getView(R.id.tv_name);
        ImageView mIvVip = helper.getView(R.id.iv_vip);
        mTvName.setText(entity.getName());
        if (UserModeConfig.getInstance().isShowAd()) {
            // Only 1 and 0 are handled. Any other value leaves the marker's visibility as it was
            // from the previous bind of this holder.
            if (entity.getIsVip() == 1) {
                mIvVip.setVisibility(View.VISIBLE);
            } else if (entity.getIsVip() == 0) {
                mIvVip.setVisibility(View.GONE);
            }
        } else {
            mIvVip.setVisibility(View.GONE);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ads off opens the category. Ads on with a valid VIP opens it. Ads on without a
                // valid VIP shows the unlock dialog for an isVip of 1 and opens the category
                // otherwise. ClassifyActivity receives the entry's name.
                if (UserModeConfig.getInstance().isShowAd()) {
                    if (UserModeConfig.getInstance().isVipIsValid()) {
                        ClassifyActivity.actionStart(activity, entity.getName());
                    } else {
                        if (entity.getIsVip() == 1) {
                            AppMobclickAgent.onEvent(activity,EventContants.CLASSIFICATION_DEBLOCKING);
                            UnlockDialogs.getInstance().showUnlockDialog(activity);
                        } else {
                            ClassifyActivity.actionStart(activity, entity.getName());
                        }
                    }
                } else {
                    ClassifyActivity.actionStart(activity, entity.getName());
                }
            }
        });
    }
}
