/*
 * Asks the user to type their currently bound phone number in full before they can open
 * `UpdateBindPhoneActivity`. A masked form of the stored number is shown as a hint. `initData`
 * writes to `phoneNumView`, so it relies on `initView` having run first. The title bar's right
 * button runs the check: an exact trimmed match opens the rebind screen, and a mismatch shows a
 * toast.
 */
package cn.talvilio.recipe.activity.center;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import cn.talvilio.recipe.R;
import cn.talvilio.recipe.activity.BaseActivity;
import cn.talvilio.recipe.common.AppMobclickAgent;
import cn.talvilio.recipe.common.Constants;
import cn.talvilio.recipe.common.EventContants;
import cn.talvilio.recipe.widgets.TitleBarView;

import app.util.ObjectUtil;
import app.util.SharedPrefs;
import app.util.StringUtils;
import app.util.ToastUtils;

/**
 * 验证手机
 */
public class VerifyPhoneActivity extends BaseActivity implements TitleBarView.TitleBarListener {

    private TitleBarView titleBar;
    private TextView phoneNumView;
    private EditText phoneEdit;

    public static void start(Activity context) {
        Intent intent = new Intent(context, VerifyPhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify_phone;
    }

    @Override
    public void initData() {
        // Shows the number from SharedPrefs only in masked form, so the user has to know the full
        // number to pass.
        String maskedPhone = StringUtils.maskPhone(SharedPrefs.getString(Constants.ShareKeyValue.PHONE_NUM));
        phoneNumView.setText(maskedPhone);
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.title_bar);
        phoneNumView = findViewById(R.id.tv_phone_num);
        phoneEdit = findViewById(R.id.edt_phone);
        titleBar.setTitleBarClickListener(this);
    }

    @Override
    public void leftClick() {
        finish();
    }

    @Override
    public void rightClick() {
        if (ObjectUtil.isEmpty(phoneEdit.getText().toString().trim())) {
            ToastUtils.show("请输入原绑定手机号码！");
            return;
        }
        String phoneNum = SharedPrefs.getString(Constants.ShareKeyValue.PHONE_NUM);
        // The whole stored number must be typed; an empty entry is already rejected above.
        if (phoneNum.equals(phoneEdit.getText().toString().trim())) {
            AppMobclickAgent.onEvent(VerifyPhoneActivity.this,EventContants.NUMBER_CHANGE_NEXT);
            UpdateBindPhoneActivity.start(VerifyPhoneActivity.this);
            // This screen finishes after starting the rebind screen, so going back from there
            // skips the verification step.
            finish();
        } else {
            ToastUtils.show("原绑定手机号码错误！");
        }
    }
}
