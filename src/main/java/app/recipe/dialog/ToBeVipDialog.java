/*
 * Shows a centered prompt at 80% of screen width with confirm and cancel actions that forward to
 * VipListener's two callbacks. Neither action dismisses the dialog, so the listener decides when
 * it closes. Views are inflated in onCreate, which runs on the first show, so every view field is
 * null until then.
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

public class ToBeVipDialog extends Dialog implements View.OnClickListener{

    private Context context;
    private VipListener listener;
    /**
     * The title and describe views are only stored; nothing here sets their text.
     */
    private TextView titleView, describeView, cancelView, confirmView;

    public ToBeVipDialog(Context context) {
        super(context, R.style.dialog_custom);
        this.context = context;
    }

    private void initView(){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_to_be_vip, null);
        setContentView(view);
        titleView = view.findViewById(R.id.title);
        describeView = view.findViewById(R.id.describe);
        confirmView = view.findViewById(R.id.confirm);
        cancelView = view.findViewById(R.id.cancel);
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 80% of the screen width, truncated; a 1080 px screen gives 864 px.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        window.setAttributes(lp);
    }

    public void setListener(VipListener listener){
        this.listener = listener;
    }

    public interface VipListener {
        void doConfirm();
        void doCancel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.confirm:
                // Each branch checks for null, so the dialog can be shown without a listener;
                // clicks then do nothing.
                if (listener != null){
                    listener.doConfirm();
                }
                break;
            case R.id.cancel:
                if (listener != null){
                    listener.doCancel();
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
