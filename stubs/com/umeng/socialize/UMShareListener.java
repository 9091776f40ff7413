/*
 * Stand-in for Umeng's share SDK (com.umeng.socialize), which no registry serves. No share or
 * sign-in service exists here: it only hands the app's own callbacks the answers they expect.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
