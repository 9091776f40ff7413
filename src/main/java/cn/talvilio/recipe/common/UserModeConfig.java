/*
 * Holds one process-wide set of user and app settings: login state, display switches, VIP status,
 * contact details, filing text, update info and three ad app ids. getInstance() builds the shared
 * object lazily with double-checked locking, and setUserModeConfig can swap in another instance
 * that all later getInstance() callers then see. Fields are plain mutable state with no locking,
 * so readers see whatever setter ran last. Three boolean helpers read through getInstance() rather
 * than this object, and four getters return fixed defaults when their field is unset.
 */
package cn.talvilio.recipe.common;

import cn.talvilio.recipe.entity.AppUpdateEntity;

import app.util.ObjectUtil;

/**
 * 用户模式配置
 */

public class UserModeConfig {

    /**
     * volatile ensures other threads see the instance only after it is fully constructed, which
     * the unlocked first null check in getInstance() relies on.
     */
    private static volatile  UserModeConfig userModeConfig = null;
    private UserModeConfig() {
    }

    /**
     * The outer check skips locking once the instance exists; the inner check stops two threads
     * that both saw null from each creating an instance.
     */
    public static UserModeConfig getInstance() {
        if (null == userModeConfig) {
            synchronized (UserModeConfig.class) {
                if (null == userModeConfig) {
                    //实例化单例
                    userModeConfig = new UserModeConfig();
                }
            }
        }
        return userModeConfig;
    }

    /**
     * Replaces the shared instance outright; passing null makes the next getInstance() call build
     * a fresh object with default values.
     */
    public void setUserModeConfig(UserModeConfig userModeConfig) {
        UserModeConfig.userModeConfig = userModeConfig;
    }

    private int isLogin;
    /**
     * True only when isLogin equals Constants.YES; a fresh object holds 0.
     */
    public boolean isLogin(){
        return isLogin==Constants.YES;
    }
    public int getIsLogin() {
        return isLogin;
    }
    public void setIsLogin(int isLogin) {
        this.isLogin = isLogin;
    }

    public boolean isShow = false;


    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }
    public boolean isShow() {
        return isShow;
    }


    private String isShowAd;

    public String getIsShowAd() {
        return isShowAd;
    }

    public void setIsShowAd(String isShowAd) {
        this.isShowAd = isShowAd;
    }
    /**
     * Reads the singleton's field, not this object's; true only for the exact string "1", so null
     * or any other text gives false.
     */
    public boolean isShowAd(){
        return "1".equals(UserModeConfig.getInstance().getIsShowAd());
    }

    private int isShowAs = 0;

    /**
     * Like isShowAd, answers from the singleton; isShowAs starts at 0 and is compared with
     * Constants.YES.
     */
    public boolean isShowAs() {
        return Constants.YES == UserModeConfig.getInstance().getIsShowAs();
    }

    public void setIsShowAs(int isShowAs) {
        this.isShowAs = isShowAs;
    }

    public int getIsShowAs() {
        return isShowAs;
    }

    private String allFinished;

    public void setAllFinished(String allFinished) {
        this.allFinished = allFinished;
    }
    public String getAllFinished() {
        return allFinished;
    }






    private String vipIsValid;

    public void setVipIsValid(String vipIsValid) {
        this.vipIsValid = vipIsValid;
    }
    public String getVipIsValid() {
        return vipIsValid;
    }
    /**
     * True only when the singleton's vipIsValid is exactly "1"; it is null before any setter runs,
     * which gives false.
     */
    public boolean isVipIsValid(){
        return "1".equals(UserModeConfig.getInstance().getVipIsValid());
    }



    private String vipTime;
    public void setVipTime(String vipTime) {
        this.vipTime = vipTime;
    }

    public String getVipTime() {
        return vipTime;
    }

    /**
     * Starts at 1, so getIsAdConfirm returns 1 until a setter changes it.
     */
    private int isAdConfirm=1;

    public void setIsAdConfirm(int isAdConfirm) {
        this.isAdConfirm = isAdConfirm;
    }

    public int getIsAdConfirm() {
        return isAdConfirm;
    }

    private String serviceWechat;//服务微信

    public void setServiceWechat(String serviceWechat) {
        this.serviceWechat = serviceWechat;
    }

    public String getServiceWechat() {
       // Uses ObjectUtil.isEmpty, so an unset value, and anything else that helper counts as
       // empty, yields the fixed default string.
       if(ObjectUtil.isEmpty(serviceWechat)) {
           return "demo_service_wechat";
       }else {
           return serviceWechat;
       }
    }
    private String serviceMobile;//客服电话

    public void setServiceMobile(String serviceMobile) {
        this.serviceMobile = serviceMobile;
    }

    public String getServiceMobile() {
        return serviceMobile;
    }

    /**
     * Starts as an empty string, so this getter and getAppFilingVersion return null only if a
     * setter stores null.
     */
    private String appFilingName="";

    public String getAppFilingName() {
        return appFilingName;
    }

    public void setAppFilingName(String appFilingName) {
        this.appFilingName = appFilingName;
    }

    private String appFilingVersion="";

    public String getAppFilingVersion() {
        return appFilingVersion;
    }

    public void setAppFilingVersion(String appFilingVersion) {
        this.appFilingVersion = appFilingVersion;
    }

    private AppUpdateEntity appUpdateInfo;

    public void setAppUpdateInfo(AppUpdateEntity appUpdateInfo) {
        this.appUpdateInfo = appUpdateInfo;
    }

    public AppUpdateEntity getAppUpdateInfo() {
        return appUpdateInfo;
    }

    private String ksAppid;

    public void setKsAppid(String ksAppid) {
        this.ksAppid = ksAppid;
    }

    public String getKsAppid() {
        // Only null triggers the fixed fallback here, unlike the emptiness check in
        // getServiceWechat; the GDT and TOUTIAO getters below follow the same rule.
        if (ksAppid == null) {
            return "YOUR_KS_APP_ID";
        }else {
            return ksAppid;
        }
    }
    private String gdtAppid;

    public void setGdtAppid(String gdtAppid) {
        this.gdtAppid = gdtAppid;
    }

    public String getGdtAppid() {
        if (gdtAppid == null) {
            return "YOUR_GDT_APP_ID";
        }else {
            return gdtAppid;
        }
    }
    private String toutiaoAppid;

    public void setToutiaoAppid(String toutiaoAppid) {
        this.toutiaoAppid = toutiaoAppid;
    }

    public String getToutiaoAppid() {
        if (toutiaoAppid == null) {
            return "YOUR_TOUTIAO_APP_ID";
        }else {
            return toutiaoAppid;
        }
    }



}
