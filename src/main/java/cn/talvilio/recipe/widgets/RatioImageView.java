package cn.talvilio.recipe.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import cn.talvilio.recipe.R;

//继承 ImageView 的自定义组件：自定义图片比例控件，用来赋值到布局文件里面
public class RatioImageView extends ImageView {
    private float ratio;

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // The attributes come from the LoweImageView styleable; a missing ratio attribute gives 0,
        // which turns off the ratio sizing.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LoweImageView);
        this.ratio = array.getFloat(R.styleable.LoweImageView_ratio, 0.0f);
        array.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // The height is derived only when the width is EXACTLY fixed. For example, width 300 with
        // ratio 1.5 gives 300/1.5 + 0.5, which truncates to a height of 200; the 0.5 rounds to the
        // nearest pixel.
        if (widthMode == View.MeasureSpec.EXACTLY && this.ratio > 0.0f) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) ((width / this.ratio) + 0.5f), View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
