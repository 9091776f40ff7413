/*
 * Shows a centered payment-success notice at 80% of screen width with one tappable view that calls
 * PaySuccessListener. The layout is inflated in onCreate, which runs on the first show. That call
 * sets the gravity and then calls initView. Tapping does not dismiss the dialog, so closing is up
 * to the listener.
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

public class PaySuccessDialog extends Dialog implements View.OnClickListener{

    private Context context;
    private PaySuccessListener listener;

    /**
     * The title argument is ignored; this only delegates to the one-argument constructor.
     */
    public PaySuccessDialog(Context context, String title) {
        this(context);
    }

    public PaySuccessDialog(Context context) {
        super(context, R.style.dialog_custom);
        this.context = context;
    }

    private void initView(){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay_success, null);
        setContentView(view);
        TextView tv_refresh = view.findViewById(R.id.tv_refresh);
        // This is the only view given a click handler here.
        tv_refresh.setOnClickListener(this);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 80% of the screen width; a 1080 px screen gives 864 px.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        window.setAttributes(lp);
    }

    public void setConfirmListener(PaySuccessListener listener){
        this.listener = listener;
    }

    public interface PaySuccessListener {
        void doConfirm();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_refresh:
                // A missing listener makes the tap a no-op.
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
