/*
 * Builds a title bar from an inflated layout with a left area (icon and text), a centre title and
 * a right area (icon and text), set up first from XML attributes and later through setters. The
 * constructor inflates the layout, looks up the child views, and applies each attribute that the
 * XML or style actually sets. It then wires the two side areas to a single TitleBarListener. The
 * setters change the child views in place; the text setters ignore null or empty strings, and
 * several setters also make their target visible as they fill it. The listener is read at click
 * time, so it can be set or replaced at any point after construction.
 */
package cn.talvilio.recipe.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.talvilio.recipe.R;

public class TitleBarView extends RelativeLayout {
    /**
     * Read only when a side area is tapped; while it is null, taps on either side do nothing.
     */
    private TitleBarListener clickListener;
    private RelativeLayout leftLayout;
    private TextView leftText;
    private ImageView leftIcon;
    private RelativeLayout rightLayout;
    private TextView rightText;
    private ImageView rightIcon;
    private RelativeLayout toolbar;
    private TextView titleText;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.header_bar_base, this);
        // initViews must run before the attribute loop, because every attribute case writes to one
        // of the views it looks up.
        initViews();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBarView, defStyleAttr, 0);
        // Iterating up to getIndexCount visits only the attributes present in the XML or style. An
        // unset attribute therefore leaves its view as inflated, and the defaults passed to the
        // getters are not applied.
        for (int i = 0; i < typedArray.getIndexCount(); i++) {
            int attr = typedArray.getIndex(i);
            switch (attr) {
                case R.styleable.TitleBarView_centerTextColor:
                    // Opaque black is the fallback colour used for every text colour here.
                    this.titleText.setTextColor(typedArray.getColor(attr, Color.BLACK));
                    break;
                case R.styleable.TitleBarView_centerTitle:
                    this.titleText.setText(typedArray.getString(attr));
                    break;
                case R.styleable.TitleBarView_leftIcon:
                    // If the left icon attribute holds no resource reference, the icon falls back
                    // to R.mipmap.ic_whrite_back.
                    this.leftIcon.setImageResource(typedArray.getResourceId(attr, R.mipmap.ic_whrite_back));
                    break;
                case R.styleable.TitleBarView_leftIconVisibility:
                    // The value goes straight to setVisibility, so the attribute must hold View
                    // visibility constants; the left icon defaults to VISIBLE.
                    this.leftIcon.setVisibility(typedArray.getInt(attr, View.VISIBLE));
                    break;
                case R.styleable.TitleBarView_leftText:
                    this.leftText.setText(typedArray.getString(attr));
                    break;
                case R.styleable.TitleBarView_leftTextColor:
                    this.leftText.setTextColor(typedArray.getColor(attr, Color.BLACK));
                    break;
                case R.styleable.TitleBarView_rightIcon:
                    this.rightIcon.setImageResource(typedArray.getResourceId(attr, 0));
                    break;
                case R.styleable.TitleBarView_rightIconVisibility:
                    // The right icon defaults to GONE when its visibility attribute carries no
                    // value.
                    this.rightIcon.setVisibility(typedArray.getInt(attr, View.GONE));
                    break;
                case R.styleable.TitleBarView_rightText:
                    this.rightText.setText(typedArray.getString(attr));
                    break;
                case R.styleable.TitleBarView_rightTextColor:
                    this.rightText.setTextColor(typedArray.getColor(attr, Color.BLACK));
                    break;
                case R.styleable.TitleBarView_titleBarBackground:
                    // Opaque white is the fallback bar background.
                    this.toolbar.setBackgroundColor(typedArray.getColor(attr, Color.WHITE));
                    break;
            }
        }
        // The TypedArray is recycled once the loop ends, so no attribute can be read from it after
        // this point.
        typedArray.recycle();
        // Taps anywhere in the left area, not only on its icon or text, go to leftClick.
        this.leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TitleBarView.this.clickListener != null) {
                    TitleBarView.this.clickListener.leftClick();
                }
            }
        });
        this.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TitleBarView.this.clickListener != null) {
                    TitleBarView.this.clickListener.rightClick();
                }
            }
        });
    }

    private void initViews() {
        this.leftText = findViewById(R.id.tv_left);
        this.titleText = findViewById(R.id.tv_title);
        this.rightText = findViewById(R.id.tv_right);
        this.leftIcon = findViewById(R.id.iv_left);
        this.rightIcon = findViewById(R.id.iv_right);
        this.leftLayout = findViewById(R.id.layout_left);
        this.rightLayout = findViewById(R.id.layout_right);
        this.toolbar = findViewById(R.id.toolbar);
        // The left text is set visible here, before the attributes are applied, whatever
        // visibility the layout gave it.
        this.leftText.setVisibility(View.VISIBLE);
    }

    public void hideLeftIcon() {
        if (this.leftIcon != null) {
            this.leftIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the live title view, so callers can change it directly, including clearing its text,
     * which setTitle refuses to do.
     */
    public TextView getTitle() {
        return this.titleText;
    }

    public void setLeftDrawable(int resource) {
        if (this.leftIcon != null) {
            this.leftIcon.setImageResource(resource);
        }
    }

    public void setLeftText(String text) {
        // Null or empty text is ignored, which keeps the previous text and visibility. Any other
        // text also makes the label visible.
        if (!TextUtils.isEmpty(text)) {
            this.leftText.setText(text);
            this.leftText.setVisibility(View.VISIBLE);
        }
    }

    public void setLeftTextSize(int size) {
        if (this.leftText != null) {
            // Sizes are in scaled pixels (sp), so they follow the user's font scale.
            this.leftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    public void setRightDrawable(int resource) {
        if (this.rightIcon != null) {
            // Setting a drawable also makes the right icon visible, so an icon that starts hidden
            // needs only this one call.
            this.rightIcon.setImageResource(resource);
            this.rightIcon.setVisibility(View.VISIBLE);
        }
    }

    public void setRightText(String text) {
        if (!TextUtils.isEmpty(text)) {
            this.rightText.setText(text);
            this.rightText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes a colour value, not a colour resource id.
     */
    public void setRightTextColor(int color) {
        if (this.rightText != null) {
            this.rightText.setTextColor(color);
        }
    }

    public void setRightTextSize(int size) {
        if (this.rightText != null) {
            this.rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    public void setTitle(String title) {
        // A null or empty title is skipped, so this method cannot clear the title.
        if (!TextUtils.isEmpty(title)) {
            this.titleText.setText(title);
        }
    }

    /**
     * Passing null makes taps on both side areas do nothing, while their click handlers stay
     * attached.
     */
    public void setTitleBarClickListener(TitleBarListener listener) {
        this.clickListener = listener;
    }

    public void setTitleSize(int size) {
        if (this.titleText != null) {
            this.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    /**监听*/
    public interface TitleBarListener {
        /**
         * Called when any part of the left area is tapped.
         */
        void leftClick();

        /**
         * Called when any part of the right area is tapped.
         */
        void rightClick();
    }
}
