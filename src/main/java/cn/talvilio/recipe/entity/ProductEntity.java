/*
 * Describes one purchasable item: id, name, channel, remark, a price type, a quantity and two
 * prices.
 */
package cn.talvilio.recipe.entity;

public class ProductEntity {

    private String channel;
    /**
     * Both prices are strings, so comparing them or computing a difference needs parsing, and the
     * caller must handle null or non-numeric text.
     */
    private String discountPrice;
    private String id;
    private String initialPrice;
    private String name;
    /**
     * priceType and quantity are ints; a fresh object holds 0 for both until their setters run.
     */
    private int priceType;
    private int quantity;
    private String remark;

    public String getChannel() {
        return channel;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getId() {
        return id;
    }

    public String getInitialPrice() {
        return initialPrice;
    }

    public String getName() {
        return name;
    }

    public int getPriceType() {
        return priceType;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getRemark() {
        return remark;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInitialPrice(String initialPrice) {
        this.initialPrice = initialPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
