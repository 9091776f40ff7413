/*
 * A reusable full-width dialog driven by a caller-supplied layout and list of clickable view ids.
 * These are captured by the three-argument constructor, which also grabs the window used by
 * setAnimations and showWithGravity. On the first show, onCreate sets the layout, widens the
 * window to the full screen width, types it as an application-attached dialog and lets outside
 * touches cancel it. Every listed view then forwards its clicks to a single ButtonClickListener
 * together with this dialog instance. The other constructors do not set these fields.
 */
package app.recipe.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.talvilio.recipe.R;

public class ButtonListDialog extends Dialog implements View.OnClickListener {

    private ButtonClickListener listener;

    private Context context;

    /**
     * Layout resource applied in onCreate, not at construction time.
     */
    private int layoutId;

    private Window window;

    /**
     * View ids looked up in the inflated layout; each lookup's result is used directly, so every
     * id must be present.
     */
    private int[] clickIds;

    public ButtonListDialog(Context context, int layoutId, int[] clickIds) {
        super(context, R.style.dialog_custom);
        window = getWindow();
        this.context = context;
        this.layoutId = layoutId;
        this.clickIds = clickIds;
    }

    public ButtonListDialog(@NonNull Context context) {
        super(context);
    }

    public ButtonListDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public ButtonListDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setAnimations(int res) {
        window.setWindowAnimations(res);
    }

    public void setListener(ButtonClickListener listener) {
        this.listener = listener;
    }

    /**
     * Sets gravity on the stored window first, so the dialog appears in that position, e.g.
     * Gravity.BOTTOM for a bottom sheet.
     */
    public void showWithGravity(int gravity) {
        window.setGravity(gravity);
        show();
    }

    public interface ButtonClickListener {
        void onViewClick(ButtonListDialog dialog, View view);
    }

    @Override
    public void onClick(View v) {
        // No null check, so setListener must be called before the user can click a listed view.
        listener.onViewClick(this, v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Spans the whole screen width in pixels.
        lp.width = metrics.widthPixels;
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        getWindow().setAttributes(lp);
        // Unlike the centered dialogs in this package, this one closes on outside touches.
        setCanceledOnTouchOutside(true);
        for (int id : clickIds) {
            findViewById(id).setOnClickListener(this);
        }
    }

}
