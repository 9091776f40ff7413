/*
 * Holds the statistics event id strings, grouped by screen: home, category, collection, personal
 * centre, agreement, login, number binding, collection editing, membership and renewal. Most
 * values are the constant name with only its first letter upper-case and the rest lower-case, and
 * no two constants here share a value.
 */
package cn.talvilio.recipe.common;

/*
 * @desc 设置统计事件常量类
 */
public interface EventContants {

    /**
     * 首页
     */
    String HOME_CLASSIFICATION = "Home_classification";
    /**
     * The ONE through EIGHT, MORE and NIGHT ids follow the same "Home_classification_" prefix as
     * the base home classification id.
     */
    String HOME_CLASSIFICATION_ONE = "Home_classification_one";
    String HOME_CLASSIFICATION_TWO = "Home_classification_two";
    String HOME_CLASSIFICATION_THREE = "Home_classification_three";
    String HOME_CLASSIFICATION_FOUR = "Home_classification_four";
    String HOME_CLASSIFICATION_FIVE = "Home_classification_five";
    String HOME_CLASSIFICATION_SIX = "Home_classification_six";
    String HOME_CLASSIFICATION_SEVEN = "Home_classification_seven";
    String HOME_CLASSIFICATION_EIGHT = "Home_classification_eight";
    String HOME_CLASSIFICATION_MORE = "Home_classification_more";
    String HOME_CLASSIFICATION_NIGHT = "Home_classification_night";

    /**
     * Home detail page events: back, collect, share, the prompt and collecting from the prompt.
     */
    String HOME_DETAILS_BACK = "Home_details_back";
    String HOME_DETAILS_COLLECTION = "Home_details_collection";
    String HOME_DETAILS_SHARE = "Home_details_share";
    String HOME_DETAILS_PROMPT = "Home_details_prompt";
    String HOME_DETAILS_PROMPT_COLLECTION = "Home_details_prompt_collection";

    /**
     * Home search and share events.
     */
    String HOME_SEARCH = "Home_search";
    String HOME_SEARCH_CONFIRM = "Home_search_confirm";
    String HOME_SEARCH_BACK = "Home_search_back";
    String HOME_SHARE = "Home_share";


    /**
     * 分类
     */
    String CLASSIFICATION_SEARCH = "Classification_search";
    /**
     * Category screen events for the menu and unlocking; the category search id is declared just
     * above.
     */
    String CLASSIFICATION_MENU = "Classification_menu";
    String CLASSIFICATION_DEBLOCKING = "Classification_deblocking";

    /**
     * 收藏
     */
    String COLLECTION_RECENTLY = "Collection_recently";
    /**
     * The value of COLLECTION_SEARCH is "Mycollection_search", not the name's lower-case form;
     * search by value when tracing it.
     */
    String COLLECTION_MYCOLLECTION = "Collection_mycollection";
    String COLLECTION_SEARCH = "Mycollection_search";
    /**
     * 个人
     */
    String PERSONAL_INFORMATION = "Personal_information";
    /**
     * Personal centre entries and their sub-actions, all prefixed "Personal_".
     */
    String PERSONAL_MESSAGE = "Personal_message";
    String PERSONAL_FEEDBACK = "Personal_feedback";
    String PERSONAL_VIP = "Personal_vip";
    String PERSONAL_VERSION = "Personal_version";
    String PERSONAL_OTHER = "Personal_other";
    String PERSONAL_QA = "Personal_qa";
    String PERSONAL_SHARE_WECHAT = "Personal_share_wechat";
    String PERSONAL_SHARE_QQ = "Personal_share_qq";
    /**
     * The value ends in "friends" while the name ends in FRIEND.
     */
    String PERSONAL_SHARE_FRIEND = "Personal_share_friends";
    String PERSONAL_SHARE_SPACE = "Personal_share_space";
    String PERSONAL_SHARE_CLOSE = "Personal_share_close";
    String PERSONAL_RECOMMENDED = "Personal_recommended";
    String PERSONAL_LIMIT_PAY = "Personal_limit_pay";
    String PERSONAL_LIMIT_RENEWAL = "Personal_limit_renewal";

    String PERSONAL_PRAISE_CLOSE = "Personal_praise_close";
    String PERSONAL_PRAISE_EVALUATION = "Personal_praise_evaluation";
    String PERSONAL_INFORMATION_TAG = "Personal_information_tag";
    String PERSONAL_INFORMATION_HEAD = "Personal_information_head";
    String PERSONAL_INFORMATION_NAME = "Personal_information_name";
    String PERSONAL_INFORMATION_NUMBER = "Personal_information_number";
    String PERSONAL_MESSAGE_FEEDBACK = "Personal_message_feedback";
    String PERSONAL_MESSAGE_RETURN = "Personal_message_return";
    String PERSONAL_MESSAGE_SEND = "Personal_message_send";
    String PERSONAL_FEEDBACK_RETURN = "Personal_feedback_return";
    String PERSONAL_FEEDBACK_MINE = "Personal_feedback_mine";
    String PERSONAL_FEEDBACK_SUBMIT = "Personal_feedback_submit";
    String PERSONAL_VIP_RETURN = "Personal_vip_return";
    String PERSONAL_VIP_EVALUATION = "Personal_vip_evaluation";
    String PERSONAL_VIP_PAY = "Personal_vip_pay";
    String PERSONAL_VERSION_UPDATE = "Personal_version_update";
    String PERSONAL_VERSION_DELAY = "Personal_version_delay";
    String PERSONAL_VERSION_OK = "Personal_version_ok";
    String PERSONAL_OTHER_CACHE = "Personal_other_cache";
    String PERSONAL_OTHER_CACHE_SURE = "Personal_other_cache_sure";
    String PERSONAL_OTHER_CACHE_CANCEL = "Personal_other_cache_cancel";
    /**
     * Values here are prefixed "Personal_other_" for the other-settings section.
     */
    String PERSONAL_OTHER_OUT = "Personal_other_out";

    String PERSONAL_OTHER_PERMIT = "Personal_other_permit";
    String PERSONAL_OTHER_AGREEMENT = "Personal_other_agreement";
    String PERSONAL_OTHER_CANCELLATION = "Personal_other_cancellation";
    String PERSONAL_PRAISE = "Personal_praise";
    /**
     * The name PERSONAAL_SHARE maps to the plain value "Personal_share".
     */
    String PERSONAAL_SHARE = "Personal_share";
    /**
     * Confirm and cancel ids for logging out, cancellation, deleting and unlocking, which have no
     * "Personal_" prefix.
     */
    String OUT_SURE = "Out_sure";
    String OUT_CANCEL = "Out_cancel";

    String CANCELLATION_SURE = "Cancellation_sure";
    String CANCELLATION_CANCEL = "Cancellation_cancel";

    String DELECT_CANCEL = "Delect_cancel";
    String DELECT_DETERMINE = "Delect_determine";


    String DEBLOCKING_CANCEL = "Deblocking_cancel";

    /**
     * 协议
     */
    String AGREEMENT = "Agreement";
    /**
     * Each agreement id extends "Agreement" with the user's path through agree or disagree and the
     * follow-up confirm.
     */
    String AGREEMENT_LICENSE = "Agreement_license";
    String AGREEMENT_PRIVACY = "Agreement_privacy";
    String AGREEMENT_AGREE = "Agreement_agree";
    String AGREEMENT_AGREE_DETERMINE = "Agreement_agree_determine";
    String AGREEMENT_DISAGREE = "Agreement_disagree";
    String AGREEMENT_DISAGREE_AGREE = "Agreement_disagree_agree";
    String AGREEMENT_DISAGREE_AGREE_DETERMINE = "Agreement_disagree_agree_determine";
    String AGREEMENT_DISAGREE_DETERMINE = "Agreement_disagree_determine";

    /**
     * 登录
     */
    String LOGIN_WECHAT = "Login_wechat";
    String LOGIN_QQ = "Login_qq";
    String LOGIN_NUMBER = "Login_number";
    /**
     * The name repeats LOGIN, but the value is "Login_number_determine".
     */
    String LOGIN_LOGIN_NUMBER_DETERMINE = "Login_number_determine";
    String LOGIN_NUMBER_VALIDATION = "Login_number_validation";

    /**
     * 绑定
     */
    String NUMBER_CHANGE = "Number_change";
    /**
     * Phone-number binding steps, each extending "Number_change".
     */
    String NUMBER_CHANGE_NEXT = "Number_change_next";
    String NUMBER_CHANGE_NEXT_VALIDATION = "Number_change_next_validation";
    String NUMBER_CHANGE_NEXT_SURE = "Number_change_next_sure";
    String NUMBER_CHANGE_SURE_DETERMINE = "Number_change_sure_determine";
    String NUMBER_CHANGE_SURE_CANCEL = "Number_change_sure_cancel";
    String NUMBER_CHANGE_CANCEL = "Number_change_cancel";
    String NUMBER_CANCEL = "Number_cancel";

    /**
     * 收藏我的选中
     */
    String MYCOLLECTION_COMPILE = "Mycollection_compile";
    /**
     * Collection edit-mode events; their prefix matches the value of COLLECTION_SEARCH.
     */
    String MYCOLLECTION_COMPILE_DELECT = "Mycollection_compile_delect";
    String MYCOLLECTION_COMPILE_ALL = "Mycollection_compile_all";
    String MYCOLLECTION_COMPILE_CANCEL = "Mycollection_compile_cancel";


    /**
     * 会员
     */
    String MEMBERS_PAY = "Members_pay";
    /**
     * Membership page events: pay, the five exclusive benefit items and the carousel.
     */
    String MEMBERS_EXCLUSIVE_ONE = "Members_exclusive_one";
    String MEMBERS_EXCLUSIVE_TWO = "Members_exclusive_two";
    String MEMBERS_EXCLUSIVE_THREE = "Members_exclusive_three";
    String MEMBERS_EXCLUSIVE_FOUR = "Members_exclusive_four";
    String MEMBERS_EXCLUSIVE_FIVE = "Members_exclusive_five";
    String MEMBERS_CAROUSEL = "Members_carousel";


    /**
     * 续费
     */
    String RENEWAL_AGREE = "Renewal_agree";
    /**
     * Renewal accept and refuse, followed by two submit events.
     */
    String RENEWAL_REFUSE = "Renewal_refuse";

    String SUBMIT_STAY = "Submit_stay";
    String SUBMIT_LOOK = "Submit_look";

}
