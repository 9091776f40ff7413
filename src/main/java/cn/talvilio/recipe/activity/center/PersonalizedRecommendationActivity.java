/*
 * Shows one image switch for the personalized recommendation setting stored in SharedPrefs and
 * flips that stored flag on each tap. initView reads the flag to pick the image. onClick reads the
 * flag again, writes the opposite value and swaps the image, so the screen and the stored value
 * change together. ivSwitch and titleBarView are filled by
 * PersonalizedRecommendationActivity_ViewBinding, and initView uses them directly, so binding must
 * happen before it.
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

public class PersonalizedRecommendationActivity extends BaseActivity implements TitleBarView.TitleBarListener, View.OnClickListener {
    /**
     * Assigned directly by the binding class and set back to null by its unbind.
     */
    @BindView(R.id.iv_switch)
    public ImageView ivSwitch;
    @BindView(R.id.title_bar)
    public TitleBarView titleBarView;
    /**
     * 启动方法
     */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, PersonalizedRecommendationActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personalized_recommendation;
    }

    @Override
    public void initView() {
        titleBarView.setTitleBarClickListener(this);
        ivSwitch.setOnClickListener(this);
        // A stored true shows ic_off and false shows ic_on, and onClick keeps this same pairing
        // when it flips the value.
        boolean personalized_recommendation = SharedPrefs.getBoolean(Constants.ShareKeyValue.PERSONALIZED_RECOMMENDATION);
        if (personalized_recommendation){
            ivSwitch.setImageResource(R.mipmap.ic_off);
        }else{
            ivSwitch.setImageResource(R.mipmap.ic_on);
        }
    }

    @Override
    public void initData() {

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
        switch (view.getId()){
            case R.id.iv_switch:
                //开关
                boolean personalized_recommendation = SharedPrefs.getBoolean(Constants.ShareKeyValue.PERSONALIZED_RECOMMENDATION);
                if (personalized_recommendation){
                    SharedPrefs.put(Constants.ShareKeyValue.PERSONALIZED_RECOMMENDATION,false);
                    ivSwitch.setImageResource(R.mipmap.ic_on);
                }else{
                    SharedPrefs.put(Constants.ShareKeyValue.PERSONALIZED_RECOMMENDATION,true);
                    ivSwitch.setImageResource(R.mipmap.ic_off);
                }
                break;

        }
    }
}
