/*
 * Holds one recipe detail: name and text fields, counts, a collected flag, two image fields, a
 * type plus three numbered type fields, and nested lists of steps and yl entries. It has only
 * getters and setters, with no validation or derived values.
 */
package cn.talvilio.recipe.entity;

import java.util.List;

public class MenuDetailEntity {

    /**
     * collectNum and viewNum are strings, so any numeric use needs parsing, and null or
     * non-numeric text must be handled at that point.
     */
    private String collectNum;
    private String cpName;
    private String ct;
    private String des;
    private String id;
    /**
     * isCollect is an int, not a boolean; a fresh object holds 0.
     */
    private int isCollect;
    private String largeImg;
    private String smallImg;
    private String tip;
    private String type;
    private String type_v1;
    private String type_v2;
    private String type_v3;
    private String viewNum;
    /**
     * Both lists stay null until their setters run, and the getters return the stored lists
     * themselves, so a caller's edits change this object.
     */
    private List<StepsBean> steps;
    private List<YlBean> yl;

    public String getCollectNum() {
        return collectNum;
    }

    public String getCpName() {
        return cpName;
    }

    public String getCt() {
        return ct;
    }

    public String getDes() {
        return des;
    }

    public String getId() {
        return id;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public String getLargeImg() {
        return largeImg;
    }

    public String getSmallImg() {
        return smallImg;
    }

    public List<StepsBean> getSteps() {
        return steps;
    }

    public String getTip() {
        return tip;
    }

    public String getType() {
        return type;
    }

    public String getType_v1() {
        return type_v1;
    }

    public String getType_v2() {
        return type_v2;
    }

    public String getType_v3() {
        return type_v3;
    }

    public String getViewNum() {
        return viewNum;
    }

    public List<YlBean> getYl() {
        return yl;
    }

    public void setCollectNum(String collectNum) {
        this.collectNum = collectNum;
    }

    public void setCpName(String cpName) {
        this.cpName = cpName;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public void setLargeImg(String largeImg) {
        this.largeImg = largeImg;
    }

    public void setSmallImg(String smallImg) {
        this.smallImg = smallImg;
    }

    public void setSteps(List<StepsBean> steps) {
        this.steps = steps;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setType_v1(String type_v1) {
        this.type_v1 = type_v1;
    }

    public void setType_v2(String type_v2) {
        this.type_v2 = type_v2;
    }

    public void setType_v3(String type_v3) {
        this.type_v3 = type_v3;
    }

    public void setViewNum(String viewNum) {
        this.viewNum = viewNum;
    }

    public void setYl(List<YlBean> yl) {
        this.yl = yl;
    }

    /**
     * One yl entry stored as a pair of strings, ylName and ylUnit, with no numeric field of its
     * own.
     */
    public static class YlBean {

        private String ylName;
        private String ylUnit;

        public String getYlName() {
            return ylName;
        }

        public String getYlUnit() {
            return ylUnit;
        }

        public void setYlName(String ylName) {
            this.ylName = ylName;
        }

        public void setYlUnit(String ylUnit) {
            this.ylUnit = ylUnit;
        }
    }

    /**
     * One step with its text, an image field and an int orderNum. orderNum is a separate value
     * from the step's index in steps, so code showing step numbers can use either, and the two
     * need not agree.
     */
    public static class StepsBean {

        private String content;
        private String imgUrl;
        private int orderNum;

        public String getContent() {
            return content;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setOrderNum(int orderNum) {
            this.orderNum = orderNum;
        }
    }
}
