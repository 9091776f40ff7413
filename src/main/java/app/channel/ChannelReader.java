/*
 * Reads the UMENG_CHANNEL string from the application's manifest meta-data. It falls back to the
 * caller's default when the package lookup fails or the value is absent.
 */
package app.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 读取清单中 UMENG_CHANNEL 配置的渠道名
 */
public final class ChannelReader {

    private ChannelReader() {
    }

    public static String getChannel(Context context, String defaultChannel) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String channel = info.metaData == null ? null : info.metaData.getString("UMENG_CHANNEL");
            // A missing, null or empty entry yields defaultChannel, so an empty channel comes back
            // only if the caller passes one.
            return channel == null || channel.isEmpty() ? defaultChannel : channel;
        } catch (PackageManager.NameNotFoundException e) {
            return defaultChannel;
        }
    }
}
