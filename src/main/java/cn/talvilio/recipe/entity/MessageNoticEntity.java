/*
 * Holds one message record: app and content ids, app version, contacts, two time strings, an id, a
 * read flag, request ip, model and system, source, type and user id, plus the latest feedback
 * reply. All members are plain accessors, so any meaning of the int codes lives with the callers.
 */
package cn.talvilio.recipe.entity;

public class MessageNoticEntity {

    private int appContentId;
    private int appId;
    private String appVersion;
    private String contacts;
    /**
     * createdTime and dateTime are both kept as plain strings, with no parsing or ordering done
     * here.
     */
    private String createdTime;
    private String data;
    private String dateTime;
    private int id;
    /**
     * isNoRead is an int; a fresh object holds 0 until setIsNoRead runs.
     */
    private int isNoRead;
    /**
     * Null when no reply has been set, so readers must check it before reaching into its fields.
     */
    private LastFeedbackReplyBean lastFeedbackReply;
    private String requestIp;
    private String requestModel;
    private String requestSystem;
    private int source;
    private int type;
    /**
     * userId is an int here but a String inside LastFeedbackReplyBean, so comparing the two needs
     * a conversion.
     */
    private int userId;

    public int getAppContentId() {
        return appContentId;
    }

    public int getAppId() {
        return appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getContacts() {
        return contacts;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getData() {
        return data;
    }

    public String getDateTime() {
        return dateTime;
    }

    public int getId() {
        return id;
    }

    public int getIsNoRead() {
        return isNoRead;
    }

    public LastFeedbackReplyBean getLastFeedbackReply() {
        return lastFeedbackReply;
    }

    public String getRequestIp() {
        return requestIp;
    }

    public String getRequestModel() {
        return requestModel;
    }

    public String getRequestSystem() {
        return requestSystem;
    }

    public int getSource() {
        return source;
    }

    public int getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public void setAppContentId(int appContentId) {
        this.appContentId = appContentId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsNoRead(int isNoRead) {
        this.isNoRead = isNoRead;
    }

    public void setLastFeedbackReply(LastFeedbackReplyBean lastFeedbackReply) {
        this.lastFeedbackReply = lastFeedbackReply;
    }

    public void setRequestIp(String requestIp) {
        this.requestIp = requestIp;
    }

    public void setRequestModel(String requestModel) {
        this.requestModel = requestModel;
    }

    public void setRequestSystem(String requestSystem) {
        this.requestSystem = requestSystem;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Mirrors FeedbackInfoEntity.ReplyListBean but keeps feedbackId, id and status as strings
     * where that class uses ints. It does not implement MultiItemEntity, so it cannot feed a
     * multi-type adapter directly, and moving data between the two classes needs parsing or
     * formatting.
     */
    public static class LastFeedbackReplyBean {

        private String feedbackId;
        private String id;
        private String replyContent;
        private String replyTime;
        /**
         * replyType is the only int in this class; it has the same type as
         * ReplyListBean.replyType, whose values 1 and 2 that class names LEFT and RIGHT.
         */
        private int replyType;
        private String status;
        private String userId;

        public String getFeedbackId() {
            return feedbackId;
        }

        public String getId() {
            return id;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public String getReplyTime() {
            return replyTime;
        }

        public int getReplyType() {
            return replyType;
        }

        public String getStatus() {
            return status;
        }

        public String getUserId() {
            return userId;
        }

        public void setFeedbackId(String feedbackId) {
            this.feedbackId = feedbackId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setReplyContent(String replyContent) {
            this.replyContent = replyContent;
        }

        public void setReplyTime(String replyTime) {
            this.replyTime = replyTime;
        }

        public void setReplyType(int replyType) {
            this.replyType = replyType;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
