/*
 * Extends AdContentData with five string tags for ad sources, so callers can compare a source
 * value against named constants instead of literals.
 */
package cn.talvilio.recipe.entity;

import com.zyhd.library.ad.AdContentData;

import kotlinx.android.parcel.Parcelize;

@Parcelize
public class AdContentEntity extends AdContentData {
    public static final String BXM = "BXM";
    public static final String CORAL = "CORAL";
    public static final String KUAI_SHOU = "KS";
    public static final String GUANGDIANTONG = "GDT";
    public static final String CHUANSHANJIA = "TOUTIAO";
}
