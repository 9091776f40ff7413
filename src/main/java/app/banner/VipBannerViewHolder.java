/*
 * Uses the same holder pattern as the home banner, but a tap depends on account state. The page
 * shows the ad image with rounded corners, and on click the current login and VIP status decide
 * between opening the ad's detail screen, showing the unlock dialog, or sending the user to log
 * in.
 */
package app.banner;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.talvilio.recipe.R;
import cn.talvilio.recipe.activity.login.LoginActivity;
import cn.talvilio.recipe.activity.menu.MenuDetailActivity;
import cn.talvilio.recipe.common.UserModeConfig;
import cn.talvilio.recipe.entity.AdContentEntity;

import com.bigkoo.convenientbanner.holder.Holder;

import app.util.UnlockDialogs;
import app.image.glide.ImageLoader;

/**
 * @Description: VipBannerView
 */
public class VipBannerViewHolder implements Holder<AdContentEntity> {
    private ImageView bannerImage;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.banner_vip, null);
        bannerImage = view.findViewById(R.id.mIvImage);
        return view;
    }

    @Override
    public void UpdateUI(final Context context, int position, final AdContentEntity data) {
        ImageLoader.loadRounded(context, data.getAdImageUrl(),20, bannerImage);
        bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login and VIP state are read at click time, not at bind time, so a user who logs
                // in or upgrades later gets the new outcome on the same page.
                if (UserModeConfig.getInstance().isLogin()) {
                    if (UserModeConfig.getInstance().isVipIsValid()) {
                        // The detail screen is keyed by the ad's description, not by its title as
                        // on the home banner.
                        MenuDetailActivity.actionStart((Activity) context, data.getAdDescription());
                    } else {
                        UnlockDialogs.getInstance().showUnlockDialog((Activity) context);
                    }
                } else {
                    LoginActivity.start((Activity) context);
                }
            }
        });
    }
}
