/*
 * Stand-in for the Tencent ad SDK's interstitial ad, which no registry serves. The app only
 * declares a field of this type; no ad is ever shown.
 */
package com.qq.e.ads.interstitial2;

public class UnifiedInterstitialAD {
}
