/*
 * Plain holder for one search result row: identifiers, display text, counters, a VIP flag and an
 * attached native ad entry, each read and written through a matching getter and setter with no
 * checks or conversion.
 */
package cn.talvilio.recipe.entity;

public class SearchEntity {

    private String id;
    private String name;
    private String imageUrl;
    private String formula;
    /**
     * Collect and view counts are held as strings, so a caller must parse them before comparing or
     * adding them.
     */
    private String collectNum;
    private String viewNum;
    /**
     * Stored as an int, not a boolean; an unset value reads as 0.
     */
    private int isVip;
    private AdContentEntity nativeAdContants;

    public AdContentEntity getNativeAdContants() {
        return nativeAdContants;
    }

    public void setNativeAdContants(AdContentEntity nativeAdContants) {
        this.nativeAdContants = nativeAdContants;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getFormula() {
        return formula;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public String getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(String collectNum) {
        this.collectNum = collectNum;
    }

    public String getViewNum() {
        return viewNum;
    }

    public void setViewNum(String viewNum) {
        this.viewNum = viewNum;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }
}
