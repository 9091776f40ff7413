/*
 * Compile-time constants describing the build: package id, release build type with debugging off,
 * version name and code, distribution channel, and the privacy and user-agreement page addresses.
 */
package app.core;

/**
 * 应用程序配置常量
 */
public final class AppConfig {

    // 包名
    public static final String APPLICATION_ID = "cn.talvilio.recipe";
    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG = false;

    // 应用版本号
    public static final String VERSION_NAME = "1.1.4";
    public static final int VERSION_CODE = 114;

    /**
     * 渠道标识
     */
    public static final String CHANNEL = "Vivo";

    // 隐私协议
    public static final String PRIVACY_URL = "http://www.appsite.example/html/privacy_recipe.html";
    // 用户协议
    public static final String EULA_URL = "http://www.appsite.example/html/eula_recipe.html";
}
