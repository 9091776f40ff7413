/*
 * Stand-in for the ad SDK (com.zyhd.library.ad), which no registry serves. No ad network exists
 * here: it shows no ad, reports every load as failed, and its logs stay empty.
 */
package com.zyhd.library.ad.api;

import android.view.ViewGroup;

import com.zyhd.library.ad.AdCallbacks;

import java.util.List;

public class AdManagerHolder {

    public static final int ERROR_NO_AD_NETWORK = -1;

    public void loadAdAndShow(List<?> adList, ViewGroup container) {
    }

    public void loadAdAndShow(List<?> adList, ViewGroup container, AdCallbacks callbacks) {
        callbacks.onFail(ERROR_NO_AD_NETWORK, "no ad network", 0);
    }

    public void loadAdAndShow(List<?> adList, AdCallbacks callbacks) {
        callbacks.onFail(ERROR_NO_AD_NETWORK, "no ad network", 0);
    }
}
