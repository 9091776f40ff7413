/*
 * Glide bitmap transformation that crops the centre of an image into a circle and, when given a
 * border width and colour, strokes a ring on its edge. The three-argument constructor converts the
 * width from dp to pixels with the system display density and prepares the stroke paint. The
 * one-argument constructor leaves the paint null, so no ring is drawn.
 */
package com.melretia.onlinelibrary.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class GlideCircleWithBorder extends BitmapTransformation {
    private Paint mBorderPaint;
    private float mBorderWidth;

    public GlideCircleWithBorder(Context context){
    }

    public GlideCircleWithBorder(Context context,int borderWidth,int borderColor){
        mBorderWidth = Resources.getSystem().getDisplayMetrics().density * borderWidth;
        mBorderPaint = new Paint();
        mBorderPaint.setDither(true);
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setColor(borderColor);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(mBorderWidth);
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return circleCrop(pool, toTransform);
    }

    // Crops the centre square of the source into a circle and draws the border ring on top, if any
    private Bitmap circleCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        // Worked example: a 200x100 source with width 2 at density 3 gives mBorderWidth 6, size
        // (int)(100 - 3) = 97, x = 51 and y = 1, so the circle radius is 48.5.
        int size = (int) (Math.min(source.getWidth(), source.getHeight()) - (mBorderWidth / 2));
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        // A pooled bitmap is tried first; a new one is created only when the pool returns none.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        if (mBorderPaint != null) {
            // The stroke is centred on its radius, so r minus half the width keeps the whole ring
            // inside the bitmap; with width 6 and r 48.5 it spans 42.5 to 48.5.
            float borderRadius = r - mBorderWidth / 2;
            canvas.drawCircle(r, r, borderRadius, mBorderPaint);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
