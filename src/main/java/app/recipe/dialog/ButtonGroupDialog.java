/*
 * A reusable full-width dialog built from a caller-supplied layout. The three-argument constructor
 * stores the layout id and the ids of the views to make clickable. onCreate, which runs on the
 * first show, inflates that layout, stretches the window to the screen width, marks it as an
 * application-attached dialog and routes every listed view's click to one ButtonGroupListener. The
 * listener receives the dialog and the clicked view, so it can branch by id and dismiss.
 * setAnimations and showWithGravity use the window field, which only the three-argument
 * constructor sets.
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

public class ButtonGroupDialog extends Dialog implements View.OnClickListener {

    private ButtonGroupListener listener;

    private Context context;

    /**
     * Layout resource inflated in onCreate; it is not inflated at construction.
     */
    private int layoutId;

    private Window window;

    /**
     * Ids of views inside the layout that should forward clicks; each must exist in the layout
     * because findViewById's result is used directly.
     */
    private int[] clickIds;

    public ButtonGroupDialog(Context context, int layoutId, int[] clickIds) {
        super(context, R.style.dialog_custom);
        window = getWindow();
        this.context = context;
        this.layoutId = layoutId;
        this.clickIds = clickIds;
    }

    public ButtonGroupDialog(@NonNull Context context) {
        super(context);
    }

    public ButtonGroupDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public ButtonGroupDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setAnimations(int res) {
        window.setWindowAnimations(res);
    }

    public void setListener(ButtonGroupListener listener) {
        this.listener = listener;
    }

    /**
     * Gravity is applied before show() so the window has its position when it first appears.
     */
    public void showWithGravity(int gravity) {
        window.setGravity(gravity);
        show();
    }

    public interface ButtonGroupListener {
        void onViewClick(ButtonGroupDialog dialog, View view);
    }

    @Override
    public void onClick(View v) {
        // Called without a null check, so a listener must be set before any listed view can be
        // clicked.
        listener.onViewClick(this, v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Uses the full screen width in pixels, so only height and gravity vary between layouts.
        lp.width = metrics.widthPixels;
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);
        // Every listed id gets this same handler; an empty array leaves the dialog with no click
        // routing.
        for (int id : clickIds) {
            findViewById(id).setOnClickListener(this);
        }
    }

}
