/*
 * Static helpers that start Glide loads into an ImageView. Each builds a request on
 * Glide.with(context), optionally applies RequestOptions for sizing, caching, placeholders or
 * circular cropping, and hands the result to the view. The loaders that check context return at
 * once when it is null. getVideoIcon works separately and pulls a single frame from a video with
 * MediaMetadataRetriever.
 */
package com.melretia.onlinelibrary.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;

import com.melretia.onlinelibrary.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import java.io.IOException;
import java.util.HashMap;

public class GlideUtil {
    public static Bitmap getVideoIcon(String videoPath) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Uses the setDataSource overload that takes request headers, here an empty map.
            retriever.setDataSource(videoPath, new HashMap());
            // The time is in microseconds, so 10000000 is the 10-second mark; OPTION_CLOSEST_SYNC
            // returns the sync frame nearest to it, and the result may be null when no frame can
            // be retrieved.
            return retriever.getFrameAtTime(10000000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } finally {
            // Runs even when setDataSource throws, so the retriever's resources are freed on every
            // path.
            retriever.release();
        }
    }

    public static void loadLocalImage(Context context, int resourceId, ImageView imageView) {
        if (context == null) {
            return;
        }
        Glide.with(context).load(resourceId).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        if (context == null) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

     public static void loadThum(Context context, String url, ImageView imageView) {
        // Decodes at 260x260 pixels, crops to fill, caches both source and result on disk, and
        // shows the placeholder until the load finishes.
        BaseRequestOptions<RequestOptions> options = new RequestOptions()
                .override(260, 260)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .placeholder(R.drawable.ps_image_placeholder);
        // asBitmap() is called before the URL, so the result type differs from the plain loaders.
        Glide.with(context).asBitmap().load(url).apply(options).into(imageView);
    }

    public static void loadVideo(Context context, String url, ImageView imageView) {
        BaseRequestOptions<RequestOptions> options = new RequestOptions()
                .override(260, 260)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .placeholder(R.drawable.ps_image_placeholder);
        // Same options and request as loadThum.
        Glide.with(context).asBitmap().load(url).apply(options).into(imageView);
    }

    public static void loadCircleImage(Context context, int resourceId, ImageView imageView) {
        if (context == null) {
            return;
        }
        // skipMemoryCache(true) and a different cache-strategy constant than the URL variant.
        RequestOptions options = RequestOptions.circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);
        // Neither the memory nor the disk cache is used, so every call decodes the resource again.
        Glide.with(context).load(resourceId).apply(options).into(imageView);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        if (context == null) {
            return;
        }
        // The default user icon stands in both while loading and when the load fails, for example
        // for a null or unreachable url.
        RequestOptions options = RequestOptions.circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .placeholder(R.mipmap.user_icon_default)
                .error(R.mipmap.user_icon_default);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void loadCircleImage(Context context, String url, int defaultImageResId, ImageView imageView) {
    }

    public static void loadCircleImageWithStroke(Context context, int resourceId, ImageView imageView) {
        if (context == null) {
            return;
        }
        // The border is 2 dp, scaled by the system density inside GlideCircleWithBorder, in
        // translucent white.
        Glide.with(context).load(resourceId).apply(new RequestOptions()
                .transform(new GlideCircleWithBorder(context, 2, Color.parseColor("#ccffffff"))))
                .into(imageView);
    }

    public static void loadCircleImageWithStroke(Context context, String url, ImageView imageView) {
        if (context == null) {
            return;
        }
        Glide.with(context).load(url).apply(new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideCircleWithBorder(context, 2, Color.parseColor("#ccffffff"))))
                .into(imageView);
    }

    public static void loadImageCache(Context context, String url, ImageView imageView) {
        if (context == null) {
            return;
        }
        // Caches on disk and in memory; asBitmap keeps the result a static bitmap.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false);
        Glide.with(context).asBitmap().load(url).apply(options).into(imageView);
    }
}
