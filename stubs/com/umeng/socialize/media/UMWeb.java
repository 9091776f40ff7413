/*
 * Stand-in for Umeng's share SDK (com.umeng.socialize), which no registry serves. No share or
 * sign-in service exists here: it only hands the app's own callbacks the answers they expect.
 */
package com.umeng.socialize.media;

public class UMWeb {
    private final String url;
    private String title;
    private String description;
    private UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
