/*
 * Forwards a statistics event to Umeng MobclickAgent, dropping empty event ids before the call.
 */
package cn.talvilio.recipe.common;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import app.util.StringUtils;

public class AppMobclickAgent {
    public static void onEvent(Context context, String eventId) {
        if (StringUtils.isEmpty(eventId))
            return;
        MobclickAgent.onEvent(context, eventId);
    }
}
