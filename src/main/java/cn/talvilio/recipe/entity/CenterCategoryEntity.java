/*
 * Describes one entry of a categorised list: a type key, a title, an int id and an extra text,
 * plus VIP fields that are set separately. The static strings are the type keys that getType() can
 * be compared with.
 */
package cn.talvilio.recipe.entity;

public class CenterCategoryEntity {

    /**
     * Each key is a distinct string; MINE_MESSAGE and MY_MESSAGE differ, so a check for one does
     * not match the other.
     */
    public static final String CURRENT_VERSION = "current_version";
    public static final String CLEAR_CACHE = "clear_cache";
    public static final String GIVE_FIVE_STAR = "give_five_star";
    public static final String PERSONALIZED_RECOMMENDATION = "personalized_recommendation";
    public static final String SHARE_APP = "share_app";

    public static final String COMMEN_SUGGESTION = "common_suggestion";
    public static final String ADVERTISING_FEEDBACK_AND_SETTING = "advertising_feedback_and_setting";
    public static final String REGIONAL_RECOMMENDATION = "regional_recommendation";
    public static final String PRIVACY_STATEMENT = "privacy_statement";
    public static final String THIRD_PARTY_SDK_LIST = "third_party_sdk_list";
    public static final String INTRODUCE_APPLICATION = "introduce_application";
    public static final String FEED_BACK = "feedback";
    public static final String ONLINE_SERVICE = "online_service";
    public static final String USER_PERMISSIONS = "user_permissions";
    public static final String OTHER_SETTING = "other_setting";
    public static final String MINE_MESSAGE = "mine_message";
    public static final String MY_MESSAGE = "my_message";
    public static final String VIP_TIME_LIMIT = "vip_time_vlimit";

    private String type;
    private String title;
    private int resId;
    private String other;
    /**
     * vipIsValid is an int here, whereas UserModeConfig keeps the same notion as a String compared
     * with "1".
     */
    private int vipIsValid;
    private String vipTime;

    /**
     * The constructor leaves vipIsValid at 0 and vipTime at null until their setters run.
     */
    public CenterCategoryEntity(String type, String title, int resId, String other) {
        this.type = type;
        this.title = title;
        this.resId = resId;
        this.other = other;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getVipIsValid() {
        return vipIsValid;
    }

    public void setVipIsValid(int vipIsValid) {
        this.vipIsValid = vipIsValid;
    }

    public String getVipTime() {
        return vipTime;
    }

    public void setVipTime(String vipTime) {
        this.vipTime = vipTime;
    }

}
