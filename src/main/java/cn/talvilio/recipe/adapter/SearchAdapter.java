/*
 * Binds search result rows: each row shows a recipe's name, rounded image, formula, view count and
 * collect count, and may show a native ad slot. Whether the ad slot appears depends on the user's
 * VIP flag and the ad switch read from the UserModeConfig singleton, on whether the entity carries
 * an ad payload, and on the row's layout position. A click on any row opens the recipe detail
 * through UnlockDialogs.
 */
package cn.talvilio.recipe.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talvilio.recipe.R;
import cn.talvilio.recipe.common.UserModeConfig;
import cn.talvilio.recipe.entity.SearchEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zyhd.library.ad.api.AdManagerHolder;

import app.util.ObjectUtil;
import app.util.UnlockDialogs;
import app.image.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SearchAdapter extends BaseQuickAdapter<SearchEntity, BaseViewHolder> {
    /**
     * Used as the Glide context for image loads and as the host passed to the detail dialog on
     * click.
     */
    private Activity activity;

    public SearchAdapter(int layoutResId, @Nullable List<SearchEntity> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, final SearchEntity entity) {
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_materials = helper.getView(R.id.tv_materials);
        TextView tv_look = helper.getView(R.id.tv_look);
        TextView tv_collect = helper.getView(R.id.tv_collect);
        FrameLayout mFrameLayout_ad = helper.getView(R.id.mFrameLayout_ad);
        tv_name.setText(entity.getName());
        ImageLoader.loadRounded(activity, entity.getImageUrl(), 10, iv_icon);
        tv_materials.setText(entity.getFormula());
        // Concatenating with an empty string turns the numeric count into text, so setText takes
        // the CharSequence overload and not a resource id.
        tv_look.setText(entity.getViewNum() + "");
        tv_collect.setText(entity.getCollectNum() + "");
        // The ad branch runs only when the VIP value is non-empty and not "1". Otherwise the ad
        // frame's visibility is not set here, so it keeps what the layout or an earlier bind of
        // this recycled holder gave it.
        if (ObjectUtil.isNotEmpty(UserModeConfig.getInstance().getVipIsValid()) && !UserModeConfig.getInstance().getVipIsValid().equals("1")) {
            if (UserModeConfig.getInstance().isShowAd()) {
                // An entity with no ad payload always hides the frame, whatever its position.
                if (!ObjectUtil.isNotEmpty(entity.getNativeAdContants())) {
                    mFrameLayout_ad.setVisibility(View.GONE);
                } else {
                // With a payload, only layout positions 3 and 7 show the ad. For example, a
                // payload at position 3 is loaded, while the same payload at position 4 is hidden.
                switch (helper.getLayoutPosition()) {
                    case 3:
                    case 7:
                        mFrameLayout_ad.setVisibility(View.VISIBLE);
                        // loadAdAndShow takes a list, so the single payload is wrapped in a
                        // one-element raw list.
                        List nativeAdContantsList = new ArrayList<>();
                        nativeAdContantsList.add(entity.getNativeAdContants());
                        new AdManagerHolder().loadAdAndShow(nativeAdContantsList, mFrameLayout_ad);
                        break;
                    default:
                        mFrameLayout_ad.setVisibility(View.GONE);
                        break;
                }
                }
            }

        }
        // The listener is set again on every bind so that a recycled view opens the entity it now
        // shows, not an earlier one.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UnlockDialogs.getInstance().openMenuDetail(activity, entity.getId(), entity.getIsVip());
            }
        });
    }
}
