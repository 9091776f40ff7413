package cn.talvilio.recipe.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import cn.talvilio.recipe.R;

//继承 RelativeLayout 的自定义组件：自定义比例控件，用来赋值到布局文件里面
public class RatioRelativeView extends RelativeLayout {
    private float ratio;

    public RatioRelativeView(Context context) {
        this(context, null);
    }

    public RatioRelativeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioRelativeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // This reuses the LoweImageView styleable, so the ratio attribute is shared with
        // RatioImageView; a missing attribute gives 0 and turns the ratio off.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LoweImageView);
        this.ratio = array.getFloat(R.styleable.LoweImageView_ratio, 0.0f);
        array.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // With an EXACTLY measured width, the height becomes width / ratio, rounded to the nearest
        // pixel (a width of 400 with ratio 2 gives a height of 200). Other width modes keep the
        // parent's height spec.
        if (widthMode == View.MeasureSpec.EXACTLY && this.ratio > 0.0f) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) ((width / this.ratio) + 0.5f), View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
