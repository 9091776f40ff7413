/*
 * Stand-in for the login SDK (com.zyhd.library.login), which no registry serves, and for the WeChat
 * app it hands the user to. No sign-in service exists here: login() answers at once as WeChat would
 * after the user agrees, opening the app's wxapi.WXEntryActivity with a SendAuth response whose
 * code is a fixed per-install account id. It adds none of the WeChat app's own message token or
 * checksum, so the real WeChat SDK's IWXAPI.handleIntent refuses that intent.
 */
package com.zyhd.library.login.api;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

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
            resp.state = "login";
            Bundle bundle = new Bundle();
            resp.toBundle(bundle);
            Intent intent = new Intent();
            intent.setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity");
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
