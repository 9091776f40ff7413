package com.melretia.onlinelibrary.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;

import com.melretia.onlinelibrary.R;

import e.d.a.b;
import e.d.a.q.a_2;
import e.d.a.q.h_2;

import java.io.IOException;
import java.util.HashMap;

public class GlideUtil {
    /**
     * Grabs the sync frame nearest to 10 seconds (the value is in microseconds); returns null if
     * no frame is found.
     */
    public static Bitmap getVideoIcon(String videoPath) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(videoPath, new HashMap());
        Bitmap frameAtTime = retriever.getFrameAtTime(10000000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        retriever.release();
        return frameAtTime;
    }

    public static void loadLocalImage(Context context, int resourceId, ImageView imageView) {
        if (context == null) {
            return;
        }
        // No-op when context is null; the other loaders guard the same way except loadThum and
        // loadVideo.
        b.D(context).l(resourceId).k1(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        if (context == null) {
            return;
        }
        b.D(context).q(url).k1(imageView);
    }

     /**
      * Loads a 260x260 thumbnail with a placeholder; no null check on context here.
      */
     public static void loadThum(Context context, String url, ImageView imageView) {
        a_2<h_2> options = new h_2()
                .v0(260, 260)
                .r(e.d.a.m.k.h_2.a)
                .i()
                .w0(R.drawable.ps_image_placeholder);
        // u() is called before the URL, so the result type differs from the plain loaders.
        b.D(context).u().q(url).a(options).k1(imageView);
    }

    /**
     * Same options as loadThum, applied to a video URL.
     */
    public static void loadVideo(Context context, String url, ImageView imageView) {
        a_2<h_2> options = new h_2()
                .v0(260, 260)
                .r(e.d.a.m.k.h_2.a)
                .i()
                .w0(R.drawable.ps_image_placeholder);
        b.D(context).u().q(url).a(options).k1(imageView);
    }

    public static void loadCircleImage(Context context, int resourceId, ImageView imageView) {
        if (context == null) {
            return;
        }
        // G0(true) and a different cache-strategy constant than the URL variant.
        h_2 options = h_2.V0()
                .r(e.d.a.m.k.h_2.b)
                .G0(true);
        b.D(context).l(resourceId).a(options).k1(imageView);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        if (context == null) {
            return;
        }
        h_2 options = h_2.V0()
                .r(e.d.a.m.k.h_2.a)
                .G0(false)
                .w0(R.mipmap.user_icon_default)
                .x(R.mipmap.user_icon_default);
        b.D(context).q(url).a(options).k1(imageView);
    }

    /**
     * Empty; the default image parameter is not applied.
     */
    public static void loadCircleImage(Context context, String url, int defaultImageResId, ImageView imageView) {
    }

    public static void loadCircleImageWithStroke(Context context, int resourceId, ImageView imageView) {
        if (context == null) {
            return;
        }
        // Border is 2 dp in a translucent white.
        b.D(context).l(resourceId).a(new h_2()
                .J0(new GlideCircleWithBorder(context, 2, Color.parseColor("#ccffffff"))))
                .k1(imageView);
    }

    public static void loadCircleImageWithStroke(Context context, String url, ImageView imageView) {
        if (context == null) {
            return;
        }
        b.D(context).q(url).a(new h_2()
                .i()
                .r(e.d.a.m.k.h_2.a)
                .J0(new GlideCircleWithBorder(context, 2, Color.parseColor("#ccffffff"))))
                .k1(imageView);
    }

    public static void loadImageCache(Context context, String url, ImageView imageView) {
        if (context == null) {
            return;
        }
        h_2 options = new h_2()
                .r(e.d.a.m.k.h_2.a)
                .G0(false);
        b.D(context).u().q(url).a(options).k1(imageView);
    }
}
