/*
 * Progress dialog that shows one line of caller-given text in a caller-chosen theme. Outside
 * touches do not close it, but the back key still cancels it.
 */
package app.recipe.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import cn.talvilio.recipe.R;

/**
 * 加载中对话框：转圈加一行文字
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int themeResId, String title) {
        super(context, themeResId);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.tv_loading)).setText(title);
    }
}
