/*
 * Binds rows of a menu list. Each CenterCategoryEntity carries a title, an optional icon resource,
 * an optional side text and a type. convert sets the views on each bind and branches on the type:
 * divider rows, the message badge, the VIP row with expiry or sign-up text from UserModeConfig,
 * the new and update-alert icons, and the online service counter. Rows are recycled, so each
 * branch also resets the views it touches for the other types.
 */
package cn.talvilio.recipe.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talvilio.recipe.R;
import cn.talvilio.recipe.common.UserModeConfig;
import cn.talvilio.recipe.entity.CenterCategoryEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.ObjectUtil;
import app.util.StringUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CenterContentAdapter extends BaseQuickAdapter<CenterCategoryEntity, BaseViewHolder> {

    private Activity activity;

    public CenterContentAdapter(int layoutResId, @Nullable List<CenterCategoryEntity> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, CenterCategoryEntity entity) {
        helper.setText(R.id.mTvContent, entity.getTitle());
        ImageView imageView = helper.getView(R.id.mIvImage);
        TextView other = helper.getView(R.id.tv_number);
        TextView tvVip = helper.getView(R.id.mTvVIP);
        View view_line = helper.getView(R.id.view_line);
        TextView tvOpenVip = helper.getView(R.id.tvOpenVip);
        ImageView ivArrow = helper.getView(R.id.iv_arrow);
        TextView mTvServiceNumber = helper.getView(R.id.tv_line_service_num);

        // A resource id of -1 means no icon. Any other value is used as a drawable resource id.
        if (entity.getResId() != -1) {
            imageView.setImageResource(entity.getResId());
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        // A null or empty side text clears the view instead of keeping the text of the row this
        // holder showed before.
        if (StringUtils.isEmpty(entity.getOther())) {
            other.setText("");
        } else {
            other.setText(entity.getOther());
        }
        // The divider is shown only on the VIP, message and current version rows. getType must not
        // return null, because equals is called on it throughout convert.
        if(entity.getType().equals(CenterCategoryEntity.VIP_TIME_LIMIT)||entity.getType().equals(CenterCategoryEntity.MINE_MESSAGE)||entity.getType().equals(CenterCategoryEntity.CURRENT_VERSION)){
            view_line.setVisibility(View.VISIBLE);
        }else {
            view_line.setVisibility(View.GONE);
        }

        // The message row gets a badge background and white text only when its count is non-empty
        // and not "0". Every other case gets the plain background and the layout's grey text back.
        other.setTextColor(activity.getResources().getColor(R.color.color_9e));
        if (entity.getType().equals(CenterCategoryEntity.MINE_MESSAGE)) {
            if (ObjectUtil.isEmpty(entity.getOther())) {
                other.setBackground(activity.getResources().getDrawable(R.color.whrite));
            } else {
                // Example: a count of "3" gives white text on the rounded badge, while "0" keeps
                // the grey text set above with the plain background.
                if (!entity.getOther().equals("0")) {
                    other.setTextColor(activity.getResources().getColor(R.color.whrite));
                    other.setBackground(activity.getResources().getDrawable(R.drawable.stroke_corners_read));
                } else {
                    other.setBackground(activity.getResources().getDrawable(R.color.whrite));
                }
            }
        } else {
            other.setBackground(activity.getResources().getDrawable(R.color.whrite));
        }

        // The VIP row swaps the arrow and side text for an expiry label and an action label. Login
        // is checked first and then VIP validity: a logged-in user with a valid VIP sees the
        // expiry time and the renew label, and every other case sees a status text with the open
        // label.
        if (entity.getType().equals(CenterCategoryEntity.VIP_TIME_LIMIT)) {
            tvOpenVip.setVisibility(View.VISIBLE);
            ivArrow.setVisibility(View.GONE);
            tvVip.setVisibility(View.VISIBLE);
            other.setVisibility(View.GONE);
            if (UserModeConfig.getInstance().isLogin()) {
                if (UserModeConfig.getInstance().isVipIsValid()) {
                    tvVip.setText("至" + UserModeConfig.getInstance().getVipTime());
                    tvOpenVip.setText("续费");
                } else {
                    tvVip.setText("尚未开通");
                    tvOpenVip.setText("开通");
                }
            } else {
                tvVip.setText("请先登录");
                tvOpenVip.setText("开通");
            }

        } else {
            tvVip.setVisibility(View.GONE);
            tvOpenVip.setVisibility(View.GONE);
            ivArrow.setVisibility(View.VISIBLE);
            other.setVisibility(View.VISIBLE);
        }

        // setCompoundDrawables draws with the drawable's own bounds, which is why each icon first
        // gets setBounds at its minimum size.
        if (entity.getType().equals(CenterCategoryEntity.INTRODUCE_APPLICATION)) {
            Drawable drawable = activity.getResources().getDrawable(R.mipmap.ic_new);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            other.setCompoundDrawables(drawable, null, null, null);
        }else if(entity.getType().equals(CenterCategoryEntity.CURRENT_VERSION)){
            // The update alert appears only when the update info, its inner info, and that inner
            // info's version, description and url are all non-empty. A gap at any level clears the
            // icon.
            if(ObjectUtil.isEmpty(UserModeConfig.getInstance().getAppUpdateInfo())){
                other.setCompoundDrawables(null, null, null, null);
            }else {
                if(ObjectUtil.isEmpty(UserModeConfig.getInstance().getAppUpdateInfo().getAppUpdateInfo())){
                    other.setCompoundDrawables(null, null, null, null);
                }else {
                    if(ObjectUtil.isNotEmpty(UserModeConfig.getInstance().getAppUpdateInfo().getAppUpdateInfo().getVersion())
                            &&ObjectUtil.isNotEmpty(UserModeConfig.getInstance().getAppUpdateInfo().getAppUpdateInfo().getDesc())
                            &&ObjectUtil.isNotEmpty(UserModeConfig.getInstance().getAppUpdateInfo().getAppUpdateInfo().getUrl())){
                        Drawable drawable = activity.getResources().getDrawable(R.mipmap.ic_alert);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        other.setCompoundDrawables(drawable, null, null, null);
                    } else {
                        other.setCompoundDrawables(null, null, null, null);
                    }
                }
            }
        }else {
            other.setCompoundDrawables(null, null, null, null);
        }
        // This block runs after the VIP block and overrides the side text visibility for the
        // service row. The count moves to its own view, and "0" hides that view. getOther must not
        // be null here because equals is called on it; for example, "5" shows 5.
        if (entity.getType().equals(CenterCategoryEntity.ONLINE_SERVICE)) {
            other.setVisibility(View.GONE);
            if (entity.getOther().equals("0")) {
                mTvServiceNumber.setVisibility(View.GONE);
            } else {
                mTvServiceNumber.setText(entity.getOther());
                mTvServiceNumber.setVisibility(View.VISIBLE);
            }
        } else {
            mTvServiceNumber.setVisibility(View.GONE);
        }


    }
}
