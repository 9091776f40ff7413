/*
 * Holds one feedback entry with its created time, text, id and the list of replies to it. Each
 * reply implements MultiItemEntity from the BaseRecyclerViewAdapterHelper library, whose
 * multi-type adapters choose a layout from getItemType().
 */
package cn.talvilio.recipe.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class FeedbackInfoEntity {

    private String createdTime;
    private String data;
    private int feedbackId;
    /**
     * Null until setReplyList runs; the getter returns the stored list itself, so a caller's edits
     * change this object.
     */
    private List<ReplyListBean> replyList;

    public String getCreatedTime() {
        return createdTime;
    }

    public String getData() {
        return data;
    }

    public int getFeedbackId() {
        return feedbackId;
    }

    public List<ReplyListBean> getReplyList() {
        return replyList;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setFeedbackId(int feedbackId) {
        this.feedbackId = feedbackId;
    }

    public void setReplyList(List<ReplyListBean> replyList) {
        this.replyList = replyList;
    }

    public static class ReplyListBean implements MultiItemEntity {

        /**
         * The two item-type values. Because getItemType returns replyType, a reply with replyType
         * 1 reports LEFT, one with 2 reports RIGHT, and any other value matches neither.
         */
        public static final int LEFT = 1;
        public static final int RIGHT = 2;

        private int feedbackId;
        private int id;
        private String replyContent;
        private String replyTime;
        private int replyType;
        private int status;
        private String userId;
        private int itemType;

        public int getFeedbackId() {
            return feedbackId;
        }

        public int getId() {
            return id;
        }

        /**
         * Returns replyType rather than the itemType field, so setItemType does not change what
         * this method returns.
         */
        @Override
        public int getItemType() {
            return replyType;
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

        public int getStatus() {
            return status;
        }

        public String getUserId() {
            return userId;
        }

        public void setFeedbackId(int feedbackId) {
            this.feedbackId = feedbackId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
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

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
