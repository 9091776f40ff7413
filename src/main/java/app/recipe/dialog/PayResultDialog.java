/*
 * Shows a payment-result dialog that outside touches cannot close, with a title, a message that
 * may carry clickable spans, and one button that calls ResultListener. The title and message
 * setters only store values; onCreate copies them into the views on the first show. Values set
 * after that first show therefore do not reach the screen. The Back key is handled separately in
 * onKeyDown, which dismisses the dialog and shows a toast.
 */
package app.recipe.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import cn.talvilio.recipe.R;

public class PayResultDialog extends Dialog {

    private Button yesButton;
    private TextView titleView, messageView;
    private ResultListener listener;

    private String titleText;
    /**
     * A SpannableString so that link spans can be kept and made tappable.
     */
    private SpannableString messageText;

    public PayResultDialog(Context context) {
        super(context, R.style.dialog_custom);
    }

    private void fillData(){
        // Null values leave whatever text the layout defines.
        if (titleText != null){
            titleView.setText(titleText);
        }
        if (messageText != null){
            messageView.setText(messageText);
            // LinkMovementMethod lets ClickableSpans in the message respond to taps; without it,
            // links would show but not react.
            messageView.setMovementMethod (LinkMovementMethod.getInstance());
        }
    }

    public void setMessage(SpannableString message) {
        messageText = message;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    /**
     * Only the listener is stored; the title must be supplied through setTitleText.
     */
    public void setListener(String titleText, ResultListener listener){
        this.listener = listener;
    }

    public interface ResultListener {
        void doConfirm();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_result);
        setCanceledOnTouchOutside(false);
        // Turns off the default cancel-on-Back path, so the onKeyDown override below provides the
        // Back behaviour.
        setCancelable(false);
        findViews();
        // Must follow findViews, since fillData writes into the view fields it sets.
        fillData();
        bindListeners();
    }

    private void bindListeners() {
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.doConfirm();
                }
            }
        });
    }

    private void findViews() {
        yesButton = findViewById(R.id.yes);
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back dismisses directly and shows a short cancel toast, then still passes the key on
            // to Dialog's own handling.
            this.dismiss();
            Toast.makeText(this.getContext(), "取消", Toast.LENGTH_SHORT).show();
        }
        return super.onKeyDown(keyCode, event);
    }
}
