/*
 * Opens this app's store page, or a web page, through view intents. getMarketPackage picks a store
 * package: first the one tied to the analytics channel if that store is installed, otherwise the
 * first installed store in a fixed order, or null. openMarket passes that choice to
 * openMarketDetail, which builds a market details link for this app and restricts it to the chosen
 * package when one was found. All installed checks go through isAppInstalled, which asks the
 * package manager for activities in the package.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import cn.talvilio.recipe.App;

import com.umeng.analytics.AnalyticsConfig;

import java.util.List;

/**
 * 应用市场
 */
public class MarketUtil {
    /**
     * Package names of the store apps; both selection methods test them with isAppInstalled.
     */
    public static final String XIAOMI_MARKET = "com.xiaomi.market";
    public static final String MEIZU_STORE = "com.meizu.mstore";
    public static final String BBK_APPSTORE = "com.bbk.appstore";
    public static final String OPPO_MARKET = "com.oppo.market";
    public static final String HUAWEI_APPMARKET = "com.huawei.appmarket";
    public static final String QIHOO_APPSTORE = "com.qihoo.appstore";
    public static final String TENCENT_APPSTORE = "com.tencent.android.qqdownloader";
    public static final String BAIDU_APPSEARCH = "com.baidu.appsearch";
    public static final String SAMSUNG_APPS = "com.sec.android.app.samsungapps";
    public static final String WANDOUJIA_APPS = "com.wandoujia.phoenix2";

    /**
     * 根据渠道获取应用商店包名
     * @param context 上下文
     * @return 应用市场包名
     */
    public static String getMarketPackage(Context context) {
        // 获取应用渠道
        String channel = AnalyticsConfig.getChannel(App.getApp());
        // 优先跟随渠道选项设定应用商店
        if ("HuaWei".equals(channel) && isAppInstalled(context, HUAWEI_APPMARKET)) {
            // Reached only when the channel string equals this branch's literal exactly, case
            // included, and that store is installed; a matching channel whose store is missing
            // falls through the rest of the chain to the generic lookup.
            return HUAWEI_APPMARKET;
        } else if ("Vivo".equals(channel) && isAppInstalled(context, BBK_APPSTORE)) {
            return BBK_APPSTORE;
        } else if ("Oppo".equals(channel) && isAppInstalled(context, OPPO_MARKET)) {
            return OPPO_MARKET;
        } else if ("Tencent".equals(channel) && isAppInstalled(context, TENCENT_APPSTORE)) {
            return TENCENT_APPSTORE;
        } else if ("Baidu".equals(channel) && isAppInstalled(context, BAIDU_APPSEARCH)) {
            return BAIDU_APPSEARCH;
        } else if ("Samsung".equals(channel) && isAppInstalled(context, SAMSUNG_APPS)) {
            return SAMSUNG_APPS;
        } else if ("Ali".equals(channel) && isAppInstalled(context, WANDOUJIA_APPS)) {
            return WANDOUJIA_APPS;
        } else if ("Xiaomi".equals(channel) && isAppInstalled(context, XIAOMI_MARKET)) {
            return XIAOMI_MARKET;
        } else if ("Meizu".equals(channel) && isAppInstalled(context, MEIZU_STORE)) {
            return MEIZU_STORE;
        } else if ("Qudao360".equals(channel) && isAppInstalled(context, QIHOO_APPSTORE)) {
            return QIHOO_APPSTORE;
        }
        // 如果没有上述渠道的特定应用商店，则获取其它应用商店
        return getInstalledMarketPackage(context);
    }

    /**
     * 获取手机应用商店包名
     * @return 应用市场包名
     */
    public static String getInstalledMarketPackage(Context context) {
        // Priority order: the first installed store in this list wins, regardless of channel.
        if (isAppInstalled(context, HUAWEI_APPMARKET)) {
            return HUAWEI_APPMARKET;
        } else if (isAppInstalled(context, BBK_APPSTORE)) {
            return BBK_APPSTORE;
        } else if (isAppInstalled(context, OPPO_MARKET)) {
            return OPPO_MARKET;
        } else if (isAppInstalled(context, TENCENT_APPSTORE)) {
            return TENCENT_APPSTORE;
        } else if (isAppInstalled(context, BAIDU_APPSEARCH)) {
            return BAIDU_APPSEARCH;
        } else if (isAppInstalled(context, SAMSUNG_APPS)) {
            return SAMSUNG_APPS;
        } else if (isAppInstalled(context, WANDOUJIA_APPS)) {
            return WANDOUJIA_APPS;
        } else if (isAppInstalled(context, XIAOMI_MARKET)) {
            return XIAOMI_MARKET;
        } else if (isAppInstalled(context, MEIZU_STORE)) {
            return MEIZU_STORE;
        } else if (isAppInstalled(context, QIHOO_APPSTORE)) {
            return QIHOO_APPSTORE;
        }
        // No known store is installed; openMarketDetail then leaves the intent without a package
        // so the system chooses a handler.
        return null;
    }

    /**
     * 自动检测对应应用市场跳转到应用详情
     * @param context 上下文
     */
    public static void openMarket(Context context) {
        String packageName = getMarketPackage(context);
        openMarketDetail(context, packageName);
    }

    /**
     * 在指定应用市场打开应用详情，包名为空时由系统选择
     * @param context 上下文
     * @param packageName 应用市场包名
     */
    public static void openMarketDetail(Context context, String packageName) {
        try {
            // Uses this app's own package id, so whichever store handles the link opens this app's
            // listing.
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // TextUtils.isEmpty treats both null and "" as empty, so a null result from the lookup
            // lets any app that handles market links answer.
            if (!TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName);
            }
            // Needed because the context may be a non-Activity context, from which starting an
            // activity without a new task fails.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // Failures, such as no app handling the link, are only logged; unlike openUrl, no
            // toast is shown.
            e.printStackTrace();
        }
    }

    /**
     * 浏览器打开对应网址
     * @param context 上下文
     * @param url 网址
     */
    public static void openUrl(Context context, String url) {
        try {
            Uri uri = Uri.parse(url);
            // Same view-intent path as openMarketDetail but with no package restriction, so the
            // default handler for the URL's scheme opens it.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // A failure here shows a toast to the user in addition to the log.
            ToastUtils.show("\u6ca1\u6709\u5bf9\u5e94\u7684\u5e94\u7528\u5e02\u573a");
        }
    }

    /**
     * 判断指定包名的应用是否已安装
     * @param context 上下文
     * @param packageName 包名
     * @return 应用是否已安装
     */
    @SuppressLint("WrongConstant")
    public static boolean isAppInstalled(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        // The intent names only the package; the app counts as installed when the query returns at
        // least one activity for it, so a package with no matching activity reads as not
        // installed.
        Intent intent = new Intent().setPackage(packageName);
        // 通过getPackageManager()的queryIntentActivities方法遍历
        List<ResolveInfo> resolveinfoList = packageManager.queryIntentActivities(intent, PackageManager.GET_INTENT_FILTERS);
        if (resolveinfoList.size() >= 1) {
            return true;
        }
        return false;
    }

    /**
     * (浏览器)获取应用安装页面
     * @param context 上下文
     * @param url 应用安装页面网址
     */
    public static void openInstallPage(Context context, String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Identical to openUrl apart from the toast text.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("\u6ca1\u6709\u5b89\u88c5\u5bf9\u5e94\u7684APP");
        }
    }
}
