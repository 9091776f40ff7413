/*
 * Screen with one on/off switch stored under ADVERTISING_FEEDBACK_AND_SETTING in SharedPrefs.
 * initView draws the saved state, and each tap inverts the stored value, saves it and redraws. The
 * views are injected by @BindView during the base class onCreate.
 */
package cn.talvilio.recipe.activity.center;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.talvilio.recipe.R;
import cn.talvilio.recipe.activity.BaseActivity;
import cn.talvilio.recipe.common.Constants;
import cn.talvilio.recipe.widgets.TitleBarView;

import app.util.SharedPrefs;

/**
 * 广告反馈与设置：advertising_feedback_and_setting 开关，存于 SharedPrefs，与另外两个开关页同样的图片对应
 */
public class AdvertisingFeedbackAndSettingActivity extends BaseActivity implements TitleBarView.TitleBarListener, View.OnClickListener {
    /**
     * Filled during BaseActivity.onCreate before initView runs, and set back to null when the
     * binding is cleared in onDestroy.
     */
    @BindView(R.id.iv_switch)
    public ImageView ivSwitch;
    @BindView(R.id.title_bar)
    public TitleBarView titleBarView;

    /**
     * 启动方法
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AdvertisingFeedbackAndSettingActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_advertising_feedback_and_setting;
    }

    @Override
    public void initView() {
        titleBarView.setTitleBarClickListener(this);
        ivSwitch.setOnClickListener(this);
        showSwitch(SharedPrefs.getBoolean(Constants.ShareKeyValue.ADVERTISING_FEEDBACK_AND_SETTING));
    }

    @Override
    public void initData() {

    }

    private void showSwitch(boolean value) {
        // Only the image changes here; the stored preference is the one record of the switch
        // state.
        ivSwitch.setImageResource(value ? R.mipmap.ic_off : R.mipmap.ic_on);
    }

    @Override
    public void leftClick() {
        finish();
    }

    @Override
    public void rightClick() {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_switch) {
            //开关
            boolean value = !SharedPrefs.getBoolean(Constants.ShareKeyValue.ADVERTISING_FEEDBACK_AND_SETTING);
            SharedPrefs.put(Constants.ShareKeyValue.ADVERTISING_FEEDBACK_AND_SETTING, value);
            showSwitch(value);
        }
    }
}
