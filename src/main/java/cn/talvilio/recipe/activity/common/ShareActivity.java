package cn.talvilio.recipe.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.talvilio.recipe.R;
import cn.talvilio.recipe.activity.BaseActivity;
import cn.talvilio.recipe.adapter.ShareAdapter;
import cn.talvilio.recipe.common.AppMobclickAgent;
import cn.talvilio.recipe.common.EventContants;
import cn.talvilio.recipe.entity.TabEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog-style share sheet offering WeChat and WeChat Moments. It implements OnItemClickListener so it can receive
 * item clicks from the adapter through onItemClick.
 */
public class ShareActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener {

    public static final String TYPE_WECHAT = "1";//微信
    public static final String  TYPE_WECHAT_CIRCLE = "2";//朋友圈
    public static final String  TYPE_QQ = "3";
    /**
     * The QQ and Qzone types are handled in onItemClick, but initData never adds them to the list, so those
     * cases can't be reached.
     */
    public static final String  TYPE_QZONE = "4";

    private List<TabEntity> items = new ArrayList<>();
    private ShareAdapter shareAdapter;
    private RecyclerView recyclerView;


    public static void start(Activity context) {
        context.startActivity(new Intent(context, ShareActivity.class));
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    public void initData() {
        // The order here sets the grid positions, and onItemClick looks up the position in items. Both must
        // stay in step.
        items.add(new TabEntity("微信", R.mipmap.ic_share_wx, TYPE_WECHAT));
        items.add(new TabEntity("朋友圈", R.mipmap.ic_share_wxspace, TYPE_WECHAT_CIRCLE));

        shareAdapter = new ShareAdapter(R.layout.item_share, items);
        // Two columns, matching the two entries added above.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(shareAdapter);
        // This registers this activity as the adapter's OnItemClickListener, so taps reach onItemClick.
        shareAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initView() {
        // The window fills the whole screen. The layout_group background then acts as the
        // tap-outside area that closes the sheet.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        this.getWindow().setGravity(Gravity.CENTER);
        // The recyclerView field is set here and used in initData, so initView has to run first.
        recyclerView = findViewById(R.id.mRecyclerView);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.layout_group).setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK needs the result forwarded, or it won't see the outcome of returning from
        // the target app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void setSystemUiFlags() {
        int apiLevel = Build.VERSION.SDK_INT;
        // View.GONE (8) is passed to setSystemUiVisibility on API levels above HONEYCOMB and below
        // KITKAT. From KITKAT on, the navigation and status bars are hidden with sticky immersive
        // mode.
        if (apiLevel > Build.VERSION_CODES.HONEYCOMB && apiLevel < Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.GONE);
        } else if (apiLevel >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is reapplied on each resume, because returning from the share target can bring the
        // system bars back.
        setSystemUiFlags();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the background or the cancel button both log the same close event and
            // finish.
            case R.id.layout_group:
            case R.id.tv_cancel:
                AppMobclickAgent.onEvent(ShareActivity.this,EventContants.PERSONAL_SHARE_CLOSE);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        UMImage umImage = new UMImage(this, R.mipmap.ic_launcher);

        //设置分享的东西
        UMWeb web = new UMWeb("https://appgallery.huawei.com/#/app/APP_ID");
        web.setTitle("语音包闲聊");
        web.setThumb(umImage);  //缩略图
        web.setDescription( "玩游戏想找新乐子？快来使用变声器吧，大叔也可变萌妹子噢~");

        // A type that matches no case does nothing. The switch compares Strings through equals, so
        // a null type would throw.
        switch (items.get(position).getType()) {
            case TYPE_WECHAT:
                AppMobclickAgent.onEvent(ShareActivity.this,EventContants.PERSONAL_SHARE_WECHAT);
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).share();
                break;
            case TYPE_WECHAT_CIRCLE:
                AppMobclickAgent.onEvent(ShareActivity.this,EventContants.PERSONAL_SHARE_FRIEND);
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).share();
                break;
            case TYPE_QQ:
                AppMobclickAgent.onEvent(ShareActivity.this,EventContants.PERSONAL_SHARE_QQ);
                // Only the QQ share gets a callback, and every method of shareListener is empty.
                new ShareAction(this).setPlatform(SHARE_MEDIA.QQ).withMedia(web).setCallback(shareListener).share();
                break;
            case TYPE_QZONE:
                AppMobclickAgent.onEvent(ShareActivity.this,EventContants.PERSONAL_SHARE_SPACE);
                new ShareAction(this).setPlatform(SHARE_MEDIA.QZONE).withMedia(web).share();
                break;

        }
    }

    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };


}
