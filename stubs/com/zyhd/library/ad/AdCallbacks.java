/*
 * Stand-in for the ad SDK (com.zyhd.library.ad), which no registry serves. No ad network exists
 * here: it shows no ad, reports every load as failed, and its logs stay empty.
 */
package com.zyhd.library.ad;

import org.jetbrains.annotations.NotNull;

/**
 * 广告回调，默认实现均为空
 */
public class AdCallbacks {
    public void onAdShow(int adType) {
    }

    public void onClick(int adType) {
    }

    public void onClose() {
    }

    public void onFail(int errCode, @NotNull String errMessage, int adType) {
    }

    public void onSuccess() {
    }

    public void onVideoComplete() {
    }
}
