/*
 * Receives callbacks from the WeChat Open SDK as an activity, passing each launching intent to
 * IWXAPI.handleIntent, which calls back onReq or onResp. Requests close the activity at once.
 * Responses are split by error code and then by response type. A login authorisation code is
 * forwarded to the application's MessageHolder, and a refused or cancelled share shows a toast
 * before the activity finishes.
 */
package cn.talvilio.recipe.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import cn.talvilio.recipe.App;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import app.util.MessageHolder;
import app.util.ToastUtils;

/**
 * 微信分享的回调
 */
public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {
    private static final int TYPE_SEND_AUTH = 1;
    private static final int TYPE_SHARE = 2;
    private IWXAPI api;
    private Handler handler;
    private MessageHolder messageHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application object must be an App, because the cast fails otherwise.
        this.messageHolder = ((App) getApplication()).getMessageHolder();
        this.handler = new Handler();
        this.api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        this.api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent before that intent is handled.
        setIntent(intent);
        this.api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:  //-4
            case BaseResp.ErrCode.ERR_USER_CANCEL:  //-2
                //用户拒绝同意
                if (TYPE_SHARE == baseResp.getType()) {
                    ToastUtils.show("分享失败!");
                    finish();
                    return;
                } else {
                    finish();
                }
                break;
            case BaseResp.ErrCode.ERR_OK:    //0 用户同意
                String code;
                switch (baseResp.getType()) {
                    case TYPE_SEND_AUTH:    //登录
                        // The cast holds only for auth responses, which this case selects by
                        // response type.
                        code = ((SendAuth.Resp) baseResp).code;
                        messageHolder.showMessage(code);
                        finish();
                        break;
                    case TYPE_SHARE:    //分享
                        finish();
                        break;
                }
                break;
            default:    //其他错误，如发送失败、不支持
                finish();
                break;
        }
    }
}
