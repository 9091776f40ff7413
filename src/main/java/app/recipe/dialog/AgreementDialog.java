/*
 * Shows a modal, centered agreement dialog that the back key and outside touches cannot close. Its
 * two buttons report agree or disagree to a registered Callback and leave any dismissal to that
 * callback.
 */
package app.recipe.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.talvilio.recipe.R;

/**
 * 用户协议与隐私政策弹窗：同意与不同意两个按钮，结果交给调用方处理（弹窗不自行关闭）
 */
public class AgreementDialog extends Dialog implements View.OnClickListener {

    /**
     * Null until setCallback is called, and clicks before then do nothing, so the dialog cannot be
     * left at all without it.
     */
    private Callback callback;

    public AgreementDialog(Activity activity) {
        super(activity, R.style.dialog_custom);
        setContentView(R.layout.dialog_agreement);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // 宽度为屏幕的 80%
        lp.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8);
        window.setAttributes(lp);
        // 只能通过两个按钮关闭
        setCancelable(false);
        findViewById(R.id.tv_agree).setOnClickListener(this);
        findViewById(R.id.tv_disagree).setOnClickListener(this);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (callback == null) {
            return;
        }
        if (v.getId() == R.id.tv_agree) {
            callback.doConfirm();
        } else {
            callback.doCancel();
        }
    }

    public interface Callback {
        // 不同意
        void doCancel();

        // 同意
        void doConfirm();
    }
}
