/*
 * Stand-in for Umeng's share SDK (com.umeng.socialize), which no registry serves. No share or
 * sign-in service exists here: it only hands the app's own callbacks the answers they expect.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 授权取资料：不联系任何平台，给本机一个固定的账号标识（首次使用时生成），在主线程回调 onComplete
 */
public class UMShareAPI {
    private static UMShareAPI instance;
    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    /**
     * Empty in this stub: the real SDK applies the config, such as whether to re-authorize before
     * getting user info, while this stub never authorizes anyone.
     */
    public void setShareConfig(UMShareConfig config) {
    }

    /**
     * Does nothing here: the real SDK needs this result from the platform's app to finish sign-in
     * and fire the listener, but this stub calls the listener itself.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        SharedPreferences prefs = context.getSharedPreferences("umeng_socialize_standin", Context.MODE_PRIVATE);
        String key = platform.name() + "_uid";
        String uid = prefs.getString(key, null);
        // Clearing the app's data makes a new uid here, unlike a real platform, whose id stays
        // with the user's account.
        if (uid == null) {
            uid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(key, uid).apply();
        }
        Map<String, String> data = new HashMap<>();
        data.put("uid", uid);
        data.put("openid", uid);
        data.put("name", platform == SHARE_MEDIA.QQ ? "QQ用户" : "微信用户");
        data.put("gender", "");
        data.put("iconurl", "");
        data.put("city", "");
        data.put("province", "");
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(platform, 2, data));
    }
}
