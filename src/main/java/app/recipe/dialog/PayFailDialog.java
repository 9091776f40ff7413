/*
 * Shows a centered payment-failure notice at 80% of screen width. It has a close action that
 * dismisses it and a retry action that calls PayFailListener without dismissing. The content is
 * inflated lazily: onCreate runs on the first show, sets the gravity and then calls initView.
 * Views and width are therefore only in place after show().
 */
package app.recipe.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.talvilio.recipe.R;

public class PayFailDialog extends Dialog implements View.OnClickListener{

    private Context context;
    private PayFailListener listener;

    /**
     * The title argument is not used; this simply delegates to the one-argument constructor.
     */
    public PayFailDialog(Context context, String title) {
        this(context);
    }

    public PayFailDialog(Context context) {
        super(context, R.style.dialog_custom);
        this.context = context;
    }

    private void initView(){
        // Inflating with a null parent means the window attributes set below, not the layout root,
        // decide the dialog's width.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay_fail, null);
        setContentView(view);
        TextView tv_close = view.findViewById(R.id.tv_close);
        TextView tv_refresh = view.findViewById(R.id.tv_refresh);
        tv_refresh.setOnClickListener(this);
        tv_close.setOnClickListener(this);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 80% of the screen width, truncated; a 720 px screen gives 576 px.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        window.setAttributes(lp);
    }

    public void setConfirmListener(PayFailListener listener){
        this.listener = listener;
    }

    public interface PayFailListener {
        void doConfirm();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_close:
                dismiss();
                break;
            case R.id.tv_refresh:
                // Retry leaves the dialog open, so any dismissing is done by the listener; without
                // a listener the tap does nothing.
                if(listener != null) {
                    listener.doConfirm();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        initView();
    }
}
