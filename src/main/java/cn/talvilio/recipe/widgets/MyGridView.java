/*
 * Overrides only measurement: the height spec is replaced so the grid reports the height of all
 * its rows, while the width spec passes through unchanged.
 */
package cn.talvilio.recipe.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

//放在滚动页面里的 GridView：按全部内容量高，所有行都显示出来，不自己滚动
public class MyGridView extends GridView {

    /**
     * Only the inflation constructor exists, so the view is built from layouts.
     */
    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度给最大的 AT_MOST，GridView 就按所有行的总高来量
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 is the largest size that fits a MeasureSpec's size bits, because
        // the top two bits hold the mode.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
