/*
 * Groups the list of priced products with the list of payment ways; both stay null until set, and
 * the getters return the stored lists.
 */
package cn.talvilio.recipe.entity;

import java.util.List;

public class MemberEntity {
    private List<ProductEntity> payPrices;
    private List<PayWayEntity> payWays;

    public List<ProductEntity> getPayPrices() {
        return payPrices;
    }

    public List<PayWayEntity> getPayWays() {
        return payWays;
    }

    public void setPayPrices(List<ProductEntity> payPrices) {
        this.payPrices = payPrices;
    }

    public void setPayWays(List<PayWayEntity> payWays) {
        this.payWays = payWays;
    }
}
