/*
 * Shows a centered star-rating dialog at 80% of screen width that outside touches cannot close.
 * Submitting logs an analytics event, passes the rating bar's current value to RatingListener and
 * dismisses. The close icon logs a different event and dismisses. Everything is built in the
 * constructor, so setRating can preset the stars before show().
 */
package app.recipe.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.talvilio.recipe.R;
import cn.talvilio.recipe.common.AppMobclickAgent;
import cn.talvilio.recipe.common.EventContants;

import me.zhouzhuo.zzratingbar.ZzRatingBar;

public class RatingDialog extends Dialog implements View.OnClickListener {

    /**
     * Activity used as the analytics context and for the screen metrics.
     */
    private Activity activity;
    private ZzRatingBar ratingBar;
    private RatingListener listener;

    public RatingDialog(Activity activity) {
        super(activity, R.style.dialog_custom);
        this.activity = activity;
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        setContentView(R.layout.dialog_rating_star);
        initView();
    }

    private void initView() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Truncated 80% of the pixel width; a 720 px screen gives 576 px.
        lp.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8);
        window.setAttributes(lp);
        setCanceledOnTouchOutside(false);
        ratingBar = findViewById(R.id.rating_star);
        findViewById(R.id.tv_estimate).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_estimate:
                AppMobclickAgent.onEvent(activity, EventContants.PERSONAL_PRAISE_EVALUATION);
                if (listener != null) {
                    // The value is read when the click happens, so it is the user's last
                    // selection, or the preset from setRating if the user changed nothing.
                    listener.onRatingSelected(ratingBar.getRating());
                }
                // The dialog is dismissed whether or not a listener is set.
                dismiss();
                break;
            case R.id.iv_close:
                AppMobclickAgent.onEvent(activity, EventContants.PERSONAL_PRAISE_CLOSE);
                dismiss();
                break;
        }
    }

    public void setListener(RatingListener listener) {
        this.listener = listener;
    }

    public interface RatingListener {
        void onRatingSelected(int rating);
    }

    public void setRating(int rating) {
        // ratingBar is looked up in the constructor, so this works right after construction.
        this.ratingBar.setRating(rating);
    }

    @Override
    public void show() {
        super.show();
    }
}
