/*
 * Reusable two-button dialog at 80% of screen width. The caller fills in the title, the
 * description and optionally the button labels, then registers a Listener that receives doConfirm
 * or doCancel. The dialog never dismisses itself, so the listener must do it.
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
 * 通用确认对话框：标题、说明和左右两个按钮，左为取消、右为确定
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

    private TextView titleText;
    private TextView describeText;
    private TextView cancelButton;
    private TextView confirmButton;
    /**
     * Null until setCallback is called; without it, clicks on both buttons are ignored and the
     * dialog stays open.
     */
    private Listener listener;

    public ConfirmDialog(Activity activity) {
        super(activity, R.style.dialog_custom);
        setContentView(R.layout.dialog_confirm);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8);
        window.setAttributes(lp);
        titleText = findViewById(R.id.tv_title);
        describeText = findViewById(R.id.tv_describe);
        cancelButton = findViewById(R.id.tv_cancel);
        confirmButton = findViewById(R.id.tv_confirm);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    public void setTitleAndDescribe(String title, String describe) {
        titleText.setText(title);
        describeText.setText(describe);
    }

    /**
     * 先传确定按钮的文字，再传取消按钮的文字；不调用时为“确定”和“取消”
     */
    public void setButtonTexts(String confirmText, String cancelText) {
        confirmButton.setText(confirmText);
        cancelButton.setText(cancelText);
    }

    public void setCallback(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.tv_confirm) {
            listener.doConfirm();
        } else {
            listener.doCancel();
        }
    }

    public interface Listener {
        void doCancel();

        void doConfirm();
    }
}
