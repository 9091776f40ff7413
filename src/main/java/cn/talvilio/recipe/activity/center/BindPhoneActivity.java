/*
 * Phone binding screen. The user enters a number and requests a verification code, which starts a
 * 60-second countdown on the code button, then submits the number and code through the user
 * presenter. Button backgrounds change as the input reaches 11 and 6 characters. The presenter
 * answers through setBindPhone or setErrorMessage; a result of 1 saves the number to SharedPrefs
 * and closes the page.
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
import cn.talvilio.recipe.common.Constants;
import cn.talvilio.recipe.entity.BindPhoneEntity;
import cn.talvilio.recipe.presenter.user.UserContract;
import cn.talvilio.recipe.presenter.user.UserPresenter;
import cn.talvilio.recipe.widgets.TitleBarView;

import com.pelredex.demo.network_api.errorhandler.ErrorMessage;

import app.util.InputValidator;
import app.util.ObjectUtil;
import app.util.SharedPrefs;
import app.util.ToastUtils;

/**
 * 绑定手机号：首次登录且账号没有手机号时由登录页打开
 */
public class BindPhoneActivity extends BaseActivity implements TitleBarView.TitleBarListener, View.OnClickListener, UserContract.BindPhoneView {

    private TitleBarView titleBar;
    private EditText phoneEdit, codeEdit;
    private TextView getCodeView;
    private TextView bindView;
    /**
     * Assigned only in setPresenter, and onClick calls it directly, so it must be set before
     * either button is pressed.
     */
    private UserContract.Presenter presenter;

    private CountDownTimer countDownTimer;
    /**
     * With one-second ticks the label shows whole seconds left: for example, 59999 ms remaining
     * displays as 59s重新获取.
     */
    private final long countDownMills = 60 * 1000;
    private final long countDownInterval = 1000;

    public static void start(Activity context) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initData() {
        countDownTimer = new CountDownTimer(countDownMills, countDownInterval) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                // Disabling on every tick keeps the button unclickable for the whole countdown
                // until onFinish re-enables it.
                getCodeView.setEnabled(false);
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
        // The new presenter is not stored here; the presenter field is filled only through
        // setPresenter.
        new UserPresenter(this);
        titleBar = findViewById(R.id.title_bar);
        phoneEdit = findViewById(R.id.edt_phone);
        codeEdit = findViewById(R.id.edt_code);
        getCodeView = findViewById(R.id.tv_get_code);
        bindView = findViewById(R.id.tv_bind);
        titleBar.setTitleBarClickListener(this);
        getCodeView.setOnClickListener(this);
        bindView.setOnClickListener(this);
        // Both fields share one watcher because the bind button's style depends on both lengths.
        addInputWatcher(codeEdit);
        addInputWatcher(phoneEdit);
    }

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
                // Only the trimmed length is tested here, so any 11 characters switch the code
                // button to shape_corner_fd. The format check happens later, in validatePhone on
                // click.
                if (phoneEdit.getText().toString().trim().length() == 11) {
                    getCodeView.setBackground(getResources().getDrawable(R.drawable.shape_corner_fd));
                } else {
                    getCodeView.setBackground(getResources().getDrawable(R.drawable.shape_corner_9e));
                }
                // Example: an 11-character phone and a 6-character code give the bind button
                // shape_corner_fd, while a 5-character code keeps shape_corner_9e.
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
        // The right title button also just closes the page.
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                String phoneNum = phoneEdit.getText().toString().trim();
                // The countdown starts only when validation passes, right after the request is
                // sent, without waiting for the reply.
                if (InputValidator.getInstance().validatePhone(phoneNum)) {
                    presenter.getVerifyCodeByBindMobile(phoneNum);
                    countDownTimer.start();
                }
                break;
            case R.id.tv_bind:
                // Checks here are length-based: the phone must have at least 11 and the code at
                // least 6 trimmed characters.
                if (ObjectUtil.isEmpty(phoneEdit.getText().toString().trim()) || phoneEdit.getText().toString().trim().length() < 11) {
                    ToastUtils.show("手机号不正确");
                } else if (ObjectUtil.isEmpty(codeEdit.getText().toString().trim()) || codeEdit.getText().toString().trim().length() < 6) {
                    ToastUtils.show("验证码不正确");
                } else {
                    // The loading dialog shown here is dismissed in both setBindPhone and
                    // setErrorMessage, whichever reply arrives.
                    showCommonSubmitDialog("");
                    presenter.bindPhone(phoneEdit.getText().toString().trim(), codeEdit.getText().toString().trim());
                }
                break;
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
        if (ObjectUtil.isEmpty(entity)) return;
        // Any result other than 1 leaves the page open with no message.
        if (entity.getResult() == 1) {
            // The number is read again from the field when the reply arrives, so any edit made
            // while the request ran is what gets stored.
            SharedPrefs.put(Constants.ShareKeyValue.PHONE_NUM, phoneEdit.getText().toString().trim());
            ToastUtils.showCustomView(BindPhoneActivity.this, "绑定成功!");
            finish();
        }
    }

    @Override
    public void setPresenter(UserContract.Presenter presenter) {
        this.presenter = ObjectUtil.requireNonNull(presenter);
    }
}
