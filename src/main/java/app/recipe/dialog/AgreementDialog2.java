/*
 * Shows a centered notice at 80% of screen width that stays open on outside touches and offers two
 * actions. One action records two analytics events and hands control to the caller's
 * ConfirmListener. The other records a decline event, asks AppManager to exit the app and then
 * dismisses. The layout is set and both clicks are wired in the constructor, so the views exist
 * before show(). The listener is read only when a click happens, so it can be set at any point
 * before then.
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

import app.util.AppManager;

public class AgreementDialog2 extends Dialog implements View.OnClickListener {

    /**
     * Kept as the Activity so it can serve as the analytics context, the exit target and the
     * source of the screen metrics.
     */
    private Activity activity;

    private ConfirmListener confirmListener;

    public AgreementDialog2(Activity context) {
        super(context, R.style.dialog_custom);
        this.activity = context;
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        setContentView(R.layout.dialog_notice_detail);
        initView();

    }

    private void initView() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is 80% of the screen's pixel width, truncated to an int; a 1080 px screen gives
        // 864 px.
        lp.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8);
        window.setAttributes(lp);
        setCanceledOnTouchOutside(false);

        findViewById(R.id.tv_know).setOnClickListener(this);
        findViewById(R.id.tv_no_tip).setOnClickListener(this);
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface ConfirmListener {
        void doConfirm();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_know:
                AppMobclickAgent.onEvent(activity, EventContants.AGREEMENT_DISAGREE_AGREE);
                AppMobclickAgent.onEvent(activity, EventContants.AGREEMENT_DISAGREE_AGREE_DETERMINE);
                // The confirm branch never dismisses, so closing is left to the listener; with no
                // listener set, the click only logs the two events.
                if(confirmListener != null) {
                    confirmListener.doConfirm();
                }
                break;
            case R.id.tv_no_tip:
                AppMobclickAgent.onEvent(activity, EventContants.AGREEMENT_DISAGREE_DETERMINE);
                // Exit is requested before dismiss() is called on this dialog.
                AppManager.getInstance().exitApp(activity);
                dismiss();
                break;
        }
    }
}
