/*
 * Supplies the device model and OS release from Build and returns empty strings for the three
 * device identifiers. It checks whether two fixed packages are installed by asking PackageManager
 * for their info.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * 设备信息与第三方应用安装检测
 */
public final class AppInstallUtils {

    private static final String WEIXIN_PACKAGE = "com.tencent.mm";
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private AppInstallUtils() {
    }

    /**
     * 应用不申请电话权限，设备标识一律不上报
     */
    public static String getImei() {
        // Returns an empty string, never null, and getImsi and getOaid do the same.
        return "";
    }

    public static String getImsi() {
        return "";
    }

    public static String getOaid() {
        return "";
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static boolean isWeixinInstalled(Context context) {
        return isInstalled(context, WEIXIN_PACKAGE);
    }

    public static boolean isQqInstalled(Context context) {
        return isInstalled(context, QQ_PACKAGE);
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // Flag 0 requests no extra details, because the call only matters for whether it
            // throws NameNotFoundException, meaning the package is absent.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
