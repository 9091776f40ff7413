/*
 * Holds the app-update answer, with its version, description and download address in a nested bean
 * that has getters only.
 */
package cn.talvilio.recipe.entity;

/**
 * 版本更新：有新版本时 appUpdateInfo 带版本号、更新说明与下载地址，否则为空
 */
public class AppUpdateEntity {

    /**
     * May be null; CenterHomeFragment treats an empty value here, or an empty url, as already
     * being on the latest version.
     */
    private AppUpdateInfoBean appUpdateInfo;

    public AppUpdateInfoBean getAppUpdateInfo() {
        return appUpdateInfo;
    }

    /**
     * 新版本信息
     */
    public static class AppUpdateInfoBean {

        private String version;
        private String desc;
        private String url;

        public String getVersion() {
            return version;
        }

        public String getDesc() {
            return desc;
        }

        public String getUrl() {
            return url;
        }
    }
}
