/*
 * Stand-in for the ad SDK (com.zyhd.library.ad), which no registry serves. No ad network exists
 * here: it shows no ad, reports every load as failed, and its logs stay empty.
 */
package com.zyhd.library.ad.api;

/**
 * 广告展示与点击日志；没有广告展示过，所以总是空的
 */
public final class AdLogUtlis {
    public static final AdLogUtlis INSTANCE = new AdLogUtlis();

    private AdLogUtlis() {
    }

    public String getAdLogJson() {
        return "";
    }

    public String getAdClickList() {
        return "";
    }
}
