/*
 * Replacement for the ZzRatingBar library (me.zhouzhuo.zzratingbar), which no registry serves:
 * a row of five stars that the user taps or drags across to choose a whole number of stars.
 * Only what the app calls: the constructors used by layout inflation, getRating and setRating.
 */
package me.zhouzhuo.zzratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ZzRatingBar extends View {

    private static final int STARS = 5;
    private static final int ON = Color.parseColor("#FD4F3C");
    private static final int OFF = Color.parseColor("#DDDDDD");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private int rating;

    /**
     * The rating-bar attributes in the layout are not read: the real library takes star count,
     * size and images from XML, while this view always draws five vector stars in fixed colors.
     */
    public ZzRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = Math.max(0, Math.min(STARS, rating));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int starSize = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(starSize * STARS, widthMeasureSpec), resolveSize(starSize, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            // 触点所在的那颗星及其左边的星都被选中，至少一颗
            float cell = getWidth() / (float) STARS;
            setRating(cell <= 0 ? STARS : (int) (event.getX() / cell) + 1);
            if (action == MotionEvent.ACTION_UP) {
                performClick();
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) STARS;
        float radius = Math.min(cell, getHeight()) * 0.45f;
        for (int i = 0; i < STARS; i++) {
            buildStar(cell * i + cell / 2, getHeight() / 2f, radius);
            paint.setColor(i < rating ? ON : OFF);
            canvas.drawPath(star, paint);
        }
    }

    /** 五角星：外顶点与内顶点交替 */
    private void buildStar(float cx, float cy, float outer) {
        star.reset();
        float inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (k == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
