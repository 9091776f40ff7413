/*
 * Static helpers that load an image URL into an ImageView through Glide, showing the shared
 * placeholder drawable while the request runs. One variant also center-crops and rounds the
 * corners.
 */
package app.image.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import cn.talvilio.recipe.R;

/**
 * 网络图片加载
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    /**
     * 居中裁剪并加圆角，radius 单位为像素
     */
    public static void loadRounded(Context context, String url, int radius, ImageView imageView) {
        Glide.with(context).load(url)
                .placeholder(R.drawable.ps_image_placeholder)
                .transform(new CenterCrop(), new RoundedCorners(radius))
                .into(imageView);
    }

    public static void loadUrl(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .placeholder(R.drawable.ps_image_placeholder)
                .into(imageView);
    }
}
