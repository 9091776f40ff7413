/*
 * Stand-in for the ad SDK's data class (com.zyhd.library.ad), which no registry serves. It holds
 * only the fields the app reads from an ad item that the backend replacement sends.
 */
package com.zyhd.library.ad;

/**
 * 一条广告：标题、描述与图片地址
 */
public class AdContentData {

    private String adTitle;
    private String adDescription;
    private String adImageUrl;

    public String getAdTitle() {
        return adTitle;
    }

    public String getAdDescription() {
        return adDescription;
    }

    public String getAdImageUrl() {
        return adImageUrl;
    }
}
