/*
 * Lets a user move their account to a new phone number in two steps: request an SMS code for the
 * new number, then confirm in a dialog and submit the number with the code. `presenter` is only
 * assigned in `setPresenter`, so `requestVerifyCode` and `submitBind` depend on that call having
 * happened first. Text watchers on both fields only recolour the two buttons, so input is checked
 * again when a button is clicked. Results come back through `setBindPhone` or `setErrorMessage`,
 * and both close the progress dialog that `submitBind` opens. On result 1 the new number replaces
 * the stored one and the screen closes.
 */
package cn.talvilio.recipe.activity.center;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.talvilio.recipe.R;
import cn.talvilio.recipe.activity.BaseActivity;
import cn.talvilio.recipe.common.AppMobclickAgent;
import cn.talvilio.recipe.common.Constants;
import cn.talvilio.recipe.common.EventContants;
import cn.talvilio.recipe.entity.BindPhoneEntity;
import cn.talvilio.recipe.presenter.user.UserContract;
import cn.talvilio.recipe.presenter.user.UserPresenter;
import cn.talvilio.recipe.widgets.TitleBarView;

import com.pelredex.demo.network_api.errorhandler.ErrorMessage;

import app.recipe.dialog.BindPhoneDialog;
import app.util.InputValidator;
import app.util.ObjectUtil;
import app.util.SharedPrefs;
import app.util.StringUtils;
import app.util.ToastUtils;

public class UpdateBindPhoneActivity extends BaseActivity implements TitleBarView.TitleBarListener, View.OnClickListener, UserContract.BindPhoneView {

    private TitleBarView titleBar;
    private EditText phoneEdit, codeEdit;
    private TextView getCodeView;
    private TextView bindView;

    private BindPhoneDialog confirmDialog;
    private UserContract.Presenter presenter;

    private CountDownTimer countDownTimer;
    /**
     * The code button is locked for 60 seconds and its label is refreshed once a second.
     */
    private final long countDownMills = 60 * 1000;
    private final long countDownInterval = 1000;


    public static void start(Activity context){
        Intent intent = new Intent (context, UpdateBindPhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_updatebind_phone;
    }

    @Override
    public void initData() {
         // Created in `initData`, started by `requestVerifyCode` and cancelled in `onDestroy`;
         // `onTick` keeps the code button disabled until `onFinish` enables it again.
         countDownTimer = new CountDownTimer(countDownMills, countDownInterval) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                getCodeView.setEnabled(false);
                // Integer division drops the part-second, so 45300 ms remaining shows as "45s".
                getCodeView.setText((millisUntilFinished / 1000) + "s重新获取");
            }

            @Override
            public void onFinish() {
                getCodeView.setEnabled(true);
                getCodeView.setText("重新获取");
            }
        };
    }

    @Override
    public void initView() {
        new UserPresenter(this);
        titleBar = findViewById(R.id.title_bar);
        phoneEdit = findViewById(R.id.edt_phone);
        codeEdit = findViewById(R.id.edt_code);
        getCodeView = findViewById(R.id.tv_get_code);
        bindView = findViewById(R.id.tv_bind);
        titleBar.setTitleBarClickListener(this);
        getCodeView.setOnClickListener(this);
        bindView.setOnClickListener(this);
        addInputWatcher(codeEdit);
        addInputWatcher(phoneEdit);
    }

    /**
     * Both fields get the same watcher because each button's look depends on both fields,
     * whichever one was edited.
     */
    private void addInputWatcher(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the background changes here; both buttons stay clickable whatever the input
                // lengths are.
                if (phoneEdit.getText().toString().trim().length() == 11) {
                    getCodeView.setBackground(getResources().getDrawable(R.drawable.shape_corner_fd));
                } else {
                    getCodeView.setBackground(getResources().getDrawable(R.drawable.shape_corner_9e));
                }
                if (phoneEdit.getText().toString().trim().length() == 11 && codeEdit.getText().toString().trim().length() == 6) {
                    bindView.setBackground(getResources().getDrawable(R.drawable.shape_corner_fd));
                } else {
                    bindView.setBackground(getResources().getDrawable(R.drawable.shape_corner_9e));
                }

            }
        });
    }

    @Override
    public void leftClick() {
        finish();
    }

    @Override
    public void rightClick() {
        finish();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                requestVerifyCode();
                break;
            case R.id.tv_bind:
                AppMobclickAgent.onEvent(this,EventContants.NUMBER_CHANGE_NEXT_SURE);
                // Rejects a phone number that is empty or shorter than 11 characters, and a code
                // that is empty or shorter than 6.
                if (ObjectUtil.isEmpty(phoneEdit.getText().toString().trim()) || phoneEdit.getText().toString().trim().length() < 11) {
                    ToastUtils.show("手机号不正确");
                } else if (ObjectUtil.isEmpty(codeEdit.getText().toString().trim()) || codeEdit.getText().toString().trim().length() < 6) {
                    ToastUtils.show("验证码不正确");
                } else {
                    // Passing these checks only opens the confirm dialog; the bind request is sent
                    // from the dialog's confirm action.
                    showConfirmDialog();
                }
                break;
        }
    }

    /**
     * Checks the input again, including that the new number differs from the one stored in
     * SharedPrefs, before showing progress and calling `bindPhone`.
     */
    private void submitBind() {
        String phoneNum = phoneEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        if (StringUtils.isEmpty(phoneNum)) {
            ToastUtils.show("请输入电话号码");
            return;
        }
        String boundPhone = SharedPrefs.getString(Constants.ShareKeyValue.PHONE_NUM);
        if (phoneNum.equals(boundPhone)){
            ToastUtils.show("改绑手机号不可为原手机号");
            return;
        }
        if (StringUtils.isEmpty(code)) {
            ToastUtils.show("请输入验证码");
            return;
        }
        // The progress dialog is closed by whichever callback, `setBindPhone` or
        // `setErrorMessage`, answers the request.
        showCommonSubmitDialog("");
        presenter.bindPhone(phoneNum, code);
    }

    /**
     * The dialog is created once and then reused; its listener and displayed number are set again
     * on each call, so it always shows the current input.
     */
    private void showConfirmDialog() {
        if (confirmDialog == null) {
            confirmDialog = new BindPhoneDialog(this);
        }
        confirmDialog.setConfirmListener(() -> {
            AppMobclickAgent.onEvent(UpdateBindPhoneActivity.this,EventContants.NUMBER_CHANGE_SURE_DETERMINE);
            submitBind();
            confirmDialog.dismiss();
        });
        confirmDialog.setPhoneNumber(phoneEdit.getText().toString().trim());
        if (confirmDialog != null) {
            confirmDialog.show();
        }
    }

    private void requestVerifyCode() {
        String phoneNum = phoneEdit.getText().toString().trim();
        // If `validatePhone` fails, nothing happens and no message is shown.
        if (InputValidator.getInstance().validatePhone(phoneNum)) {
            String currPhone = SharedPrefs.getString(Constants.ShareKeyValue.PHONE_NUM);
            if (phoneNum.equals(currPhone)){
                ToastUtils.show("改绑手机号不可为原手机号");
            }else {
                AppMobclickAgent.onEvent(UpdateBindPhoneActivity.this,EventContants.NUMBER_CHANGE_NEXT_VALIDATION);
                presenter.getVerifyCodeByBindMobile(phoneNum);
                // The countdown starts as soon as the request is sent, without waiting for the
                // server reply.
                countDownTimer.start();
            }

        }
    }


    @Override
    public void setErrorMessage(ErrorMessage errorMessage) {
        dismissCommonSubmitDialog();
        handleError(errorMessage);
    }

    @Override
    public void setBindPhone(BindPhoneEntity entity) {
        dismissCommonSubmitDialog();
        // An empty entity, or any result other than 1, leaves the screen open with no message.
        if (ObjectUtil.isEmpty(entity)) return;
        if (entity.getResult() == 1) {
            // Saving the new number means later same-number checks and `VerifyPhoneActivity`
            // compare against it.
            SharedPrefs.put(Constants.ShareKeyValue.PHONE_NUM, phoneEdit.getText().toString().trim());
            ToastUtils.showCustomView(UpdateBindPhoneActivity.this, "改绑成功!");
            finish();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops `onTick` from updating `getCodeView` after the activity has been
        // destroyed.
        countDownTimer.cancel();
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
    }

    @Override
    public void setPresenter(UserContract.Presenter presenter) {
        this.presenter = ObjectUtil.requireNonNull(presenter);
    }
}
