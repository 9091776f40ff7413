/*
 * Stand-in for Umeng's share SDK (com.umeng.socialize), which no registry serves. No share or
 * sign-in service exists here: it only hands the app's own callbacks the answers they expect.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    /**
     * The image is ignored here, unlike Umeng's.
     */
    public UMImage(Context context, int resId) {
    }
}
