/*
 * Application subclass that keeps a static reference to itself and, at startup, sets up
 * preferences, toasts and the network layer. It holds one MessageHolder for passing results
 * between pages. Analytics setup is left to initThirdPartySdks, which must be called separately.
 */
package cn.talvilio.recipe;

import android.app.Application;

import cn.talvilio.recipe.common.Constants;
import cn.talvilio.recipe.network.NetworkRequestInfo;

import com.pelredex.demo.network_api.ApiBase;
import com.umeng.commonsdk.UMConfigure;

import app.channel.ChannelReader;
import app.util.MessageHolder;
import app.util.SharedPrefs;
import app.util.ToastUtils;

/**
 * 应用入口：初始化存储、Toast 与网络模块；第三方 SDK 在用户同意协议后才初始化
 */
public class App extends Application {

    private static App app;

    /**
     * 登录页与微信回调页共用，用来传递微信授权结果
     */
    private final MessageHolder messageHolder = new MessageHolder();

    /**
     * Returns null until onCreate has run.
     */
    public static App getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        new SharedPrefs(this);
        ToastUtils.init(this);
        ApiBase.setNetworkRequestInfo(new NetworkRequestInfo());
    }

    public MessageHolder getMessageHolder() {
        return messageHolder;
    }

    /**
     * 初始化第三方 SDK（友盟统计）
     */
    public void initThirdPartySdks() {
        // The channel comes from manifest meta-data, with "Other" used when none is configured.
        UMConfigure.init(this, Constants.OtherKey.UMENT_KEY, ChannelReader.getChannel(this, "Other"),
                UMConfigure.DEVICE_TYPE_PHONE, "");
    }
}
