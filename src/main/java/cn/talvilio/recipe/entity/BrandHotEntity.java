/*
 * Read-only model of a hot recipe on the home page: a string id, a name, an image URL and an
 * integer VIP flag, with getters only.
 */
package cn.talvilio.recipe.entity;

/**
 * 首页热门菜谱；isVip 为 1 时需要会员
 */
public class BrandHotEntity {

    private String id;
    private String name;
    private String imageUrl;
    private int isVip;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIsVip() {
        return isVip;
    }
}
