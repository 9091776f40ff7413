/*
 * Read-only model of a payment option: a string id, a display name and an image, with getters
 * only.
 */
package cn.talvilio.recipe.entity;

/**
 * 支付方式：下单时把 id 作为 payWayId 发出
 */
public class PayWayEntity {

    private String id;
    private String name;
    private String image;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
