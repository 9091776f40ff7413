/*
 * Binds one ad entry to a banner page: the banner library calls createView to inflate the page,
 * then UpdateUI to load the ad image with rounded corners and make a tap open the classify screen
 * for the ad's title.
 */
package app.banner;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.talvilio.recipe.R;
import cn.talvilio.recipe.activity.menu.ClassifyActivity;
import cn.talvilio.recipe.entity.AdContentEntity;

import com.bigkoo.convenientbanner.holder.Holder;

import app.image.glide.ImageLoader;

/**
 * @Description: HomeBannerView
 */
public class HomeBannerViewHolder implements Holder<AdContentEntity> {
    private ImageView bannerImage;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.banner_home, null);
        // Kept in a field because UpdateUI, called after createView on the same holder, draws into
        // this view.
        bannerImage = view.findViewById(R.id.mIvImage);
        return view;
    }

    @Override
    public void UpdateUI(final Context context, int position, final AdContentEntity data) {
        ImageLoader.loadRounded(context, data.getAdImageUrl(), 20, bannerImage);

        bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context passed to UpdateUI must be an Activity, or this cast throws
                // ClassCastException.
                ClassifyActivity.actionStart((Activity) context, data.getAdTitle());
            }
        });
    }
}
