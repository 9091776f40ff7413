/*
 * Groups app-wide constants: ad platform app ids and ad slot keys, the member-tab titles,
 * third-party login keys, SharedPreferences keys and a payment result code.
 */
package cn.talvilio.recipe.common;

public interface Constants {
    /**
     * Integer flags for yes and no.
     */
    int YES = 1;
    int NO = 0;

    interface AdContants{
        /**
         * These are not compile-time constants. They are read from the UserModeConfig singleton
         * once, when the interface is first initialized, so later config changes are not reflected
         * here.
         */
        String CHUANSHANJIA_APPID = UserModeConfig.getInstance().getToutiaoAppid();
        String TENCENT_APPID = UserModeConfig.getInstance().getGdtAppid();
        String KUAISHOU_APPID = UserModeConfig.getInstance().getKsAppid();

        /**
         * Slot keys naming the ad placements for launch, home, detail, member, banner, collection,
         * record and search screens.
         */
        String SPLASH_KEY = "launch_screen";
        String HOME_KEY = "index_screen";
        String DETAIL_BOTTOM ="details_bottom";
        String MEMBERS_CIRCULATION ="members_circulation";
        String HOME_BANNER="home_banner";
        String COLLECT_COLLECTION="collection";
        String COLLECT_RECORD="record";
        String SEARCH_RESULT="search_result";
    }


    interface navigation {
        //VIP特权
        String TYPE_VIP_LEFT = "VIP特权";
        /**
         * VipTabAdapter compares tab titles against these two strings by exact text, so editing
         * one changes which fragment a tab builds.
         */
        String TYPE_VIP_RIGHT="用户反馈";
    }

    interface OtherKey {
        String QQ_APP_ID = "YOUR_QQ_APP_ID";
        String QQ_APP_SCRET = "YOUR_QQ_APP_SECRET";

        String WX_APP_ID = "YOUR_WX_APP_ID";
        String WX_APP_SCRET = "YOUR_WX_APP_SECRET";

        String UMENT_KEY="YOUR_UMENG_APP_KEY";

    }


    /**
     * SharedPreferences用到的常量值
     */
    interface ShareKeyValue {
        String USER_SIGN = "user_sign";
        String NICK_NAME = "nick_name";
        String USER_AVATAR = "user_avatar";
        String USER_ID = "uid";

        String PHONE_NUM = "phone_num";

        String COOKIE = "cookie";
        String FIRST_START = "first_start";

        String IS_AD_CONFIRM = "is_ad_confirm"; //广告权限
        String FIRST_GUIDE = "first_guide"; //首次启动引导
        String IS_AGREE_AGREEMENT = "agreement"; //同意协议


        /**
         * Further preference keys; each string must stay unchanged so that values saved earlier
         * can still be read.
         */
        String FIRST_LOGIN = "first_login";
        String VIP_DISCOUNT_TIME = "vip_discount_time";
        String ADVERTISING_FEEDBACK_AND_SETTING = "advertising_feedback_and_setting";
        String WEIXIN_NAME = "weixin_name";
        /**
         * 广告反馈
         */
        String PERSONALIZED_RECOMMENDATION ="personalized_recommendation";
        String REGIONAL_RECOMMENDATION ="regional_recommendation";

    }


    interface PAY_RESULT {
        /**
         * Value 1 marks a successful payment; no other result code is defined.
         */
        int SUCCESS = 1; //支付成功
    }
}
