/*
 * Stand-in for the login SDK (com.zyhd.library.login), which no registry serves, and for the WeChat
 * app it hands the user to. No sign-in service exists here: login() answers at once as WeChat would
 * after the user agrees, sending the app's wxapi.WXEntryActivity a SendAuth response, whose code is
 * a fixed per-install account id, through the WeChat SDK's own message channel (MMessageActV2).
 */
package com.zyhd.library.login.api;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.UUID;

public class LoginManagerHolder {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private LoginManager defaultLoginManager;

        public synchronized LoginManager getDefaultLoginManager() {
            if (defaultLoginManager == null) {
                defaultLoginManager = new LoginManager(currentApplication());
            }
            return defaultLoginManager;
        }

        /** 应用未把 Context 交给本 SDK，取当前进程的 Application */
        private static Application currentApplication() {
            try {
                return (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static final class LoginManager {
        /** 微信应用回传消息时带的令牌，SDK 的 handleIntent 核对它 */
        private static final String WX_TOKEN = "com.tencent.mm.openapi.token";
        private final Context context;

        LoginManager(Context context) {
            this.context = context;
        }

        /** 微信授权登录：把授权结果交给应用的 wxapi.WXEntryActivity */
        public void login() {
            SharedPreferences prefs = context.getSharedPreferences("zyhd_login_standin", Context.MODE_PRIVATE);
            String code = prefs.getString("wx_code", null);
            if (code == null) {
                code = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("wx_code", code).apply();
            }
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = SendAuth.Resp.ErrCode.ERR_OK;
            resp.code = code;
            MMessageActV2.Args args = new MMessageActV2.Args();
            args.targetPkgName = context.getPackageName();
            args.targetClassName = context.getPackageName() + ".wxapi.WXEntryActivity";
            args.token = WX_TOKEN;
            args.bundle = new Bundle();
            resp.toBundle(args.bundle);
            args.bundle.putString("wx_token_key", WX_TOKEN);
            MMessageActV2.send(context, args);
        }
    }
}
