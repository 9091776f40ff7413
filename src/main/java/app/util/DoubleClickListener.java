/*
 * Touch listener that reports each finger lift as a first click. A lift within the system
 * double-tap timeout of a pending first click is reported as a double click instead.
 */
package app.util;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 区分单击与双击的触摸监听：一次点击回调 onFirstClick，
 * 上一次点击后双击间隔内的再次点击回调 onDoubleClick
 */
public class DoubleClickListener implements View.OnTouchListener {

    private final ClickCallback callback;
    // 上一次单击抬起的时间，0 表示没有待配对的单击
    private long lastClickTime;

    public DoubleClickListener(ClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            long now = event.getEventTime();
            // Example with a 300 ms timeout: lifts at 1000 and 1250 give a first click and then a
            // double click. A third lift at 1400 starts a new pair, because the reset to 0 left
            // nothing to pair with.
            if (lastClickTime != 0 && now - lastClickTime <= ViewConfiguration.getDoubleTapTimeout()) {
                lastClickTime = 0;
                callback.onDoubleClick();
            } else {
                lastClickTime = now;
                callback.onFirstClick();
            }
        }
        // Returning true consumes every event, so the view's own click handling never runs.
        return true;
    }

    public interface ClickCallback {
        void onFirstClick();

        void onDoubleClick();
    }
}
