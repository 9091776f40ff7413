/*
 * Confirmation dialog, 80% of screen width, that shows a phone number supplied by the caller.
 * Cancel dismisses it directly, while confirm only notifies the ConfirmListener and leaves closing
 * the dialog to that listener.
 */
package app.recipe.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.talvilio.recipe.R;

/**
 * 改绑手机号前的确认框：显示新号码，确认后交给监听者，取消则关闭
 */
public class BindPhoneDialog extends Dialog implements View.OnClickListener {

    private TextView phoneText;
    /**
     * With no listener set, pressing confirm does nothing and the dialog stays open.
     */
    private ConfirmListener listener;

    public interface ConfirmListener {
        void onConfirm();
    }

    public BindPhoneDialog(Activity activity) {
        super(activity, R.style.dialog_custom);
        setContentView(R.layout.dialog_bind_phone);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8);
        window.setAttributes(lp);
        phoneText = findViewById(R.id.tv_phone);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    public void setPhoneNumber(String phoneNumber) {
        // The number is written straight into the TextView found in the constructor, so it can be
        // set or replaced before or after show().
        phoneText.setText(phoneNumber);
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            // 是否关闭由监听者决定
            if (listener != null) {
                listener.onConfirm();
            }
        } else {
            dismiss();
        }
    }
}
