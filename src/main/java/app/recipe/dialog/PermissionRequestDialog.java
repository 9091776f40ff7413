/*
 * Shows a permission-request explanation using the default dialog theme, with a single yes button
 * that calls PermissionListener.doConfirm if one is set. The layout is set and the click is bound
 * in onCreate, so nothing is built until the first show(). The listener is read when the click
 * happens, so it can be set before or after showing.
 */
package app.recipe.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import cn.talvilio.recipe.R;

public class PermissionRequestDialog extends Dialog {

    /**
     * Each dialog keeps its own listener.
     */
    private PermissionListener listener;

    public PermissionRequestDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission_request_express);
        bindClick();
    }

    private void bindClick() {
        // The click never dismisses; closing after confirmation is left to the listener.
        findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invokeListener();
            }
        });
    }

    private void invokeListener() {
        // With no listener, the tap does nothing.
        if (listener != null) {
            listener.doConfirm();
        }
    }

    public void setListener(PermissionListener listener) {
        this.listener = listener;
    }

    public interface PermissionListener {
        void doConfirm();
    }
}
