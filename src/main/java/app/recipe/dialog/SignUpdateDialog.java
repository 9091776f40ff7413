/*
 * Shows a centered text-input dialog whose title and maximum length come from the constructor. The
 * length cap both sets the hint text and is enforced by an InputFilter. Confirm rejects empty
 * input with a toast; otherwise it hands the text to InputListener without dismissing. The delete
 * action only dismisses. clearInput lets a caller reset the field, for example before showing the
 * same instance again.
 */
package app.recipe.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import cn.talvilio.recipe.R;

import app.util.StringUtils;
import app.util.ToastUtils;

public class SignUpdateDialog extends Dialog implements View.OnClickListener {

    private String titleText;
    /**
     * Character cap shown in the hint and enforced on the input field.
     */
    private int maxLength;
    private EditText inputView;

    private InputListener listener;

    public interface InputListener {
        void onInput(String content);
    }

    public SignUpdateDialog(Context context, String titleText, int maxLength) {
        super(context, R.style.dialog_custom);
        this.titleText = titleText;
        this.maxLength = maxLength;
        setContentView(R.layout.dialog_sign_update);
        initView();
    }

    private void initView() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        TextView tvDes = findViewById(R.id.tv_des);
        TextView tvTitle = findViewById(R.id.tv_title);
        inputView = findViewById(R.id.edt_content);
        tvTitle.setText(titleText);
        // The hint reads as a request to enter content within N characters; with maxLength 20 it
        // names 20.
        tvDes.setText("请输入" + maxLength + "个字以内的内容");
        // LengthFilter truncates typed or pasted text at maxLength characters, so onInput never
        // receives more than that.
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        findViewById(R.id.tv_delete).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    public void setListener(InputListener listener) {
        this.listener = listener;
    }

    public void clearInput() {
        inputView.setText("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                String inputText = inputView.getText().toString();
                // Text that StringUtils.isEmpty rejects triggers a "data cannot be empty" toast,
                // and the dialog stays open.
                if (StringUtils.isEmpty(inputText)) {
                    ToastUtils.show("数据不能为空");
                    return;
                }
                // Valid text is passed on, but the dialog stays open; any dismissing is done by
                // the listener.
                if (listener != null) {
                    listener.onInput(inputText);
                }
                break;
            case R.id.tv_delete:
                dismiss();
                break;
        }
    }

}
