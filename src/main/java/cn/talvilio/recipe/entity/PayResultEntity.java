/*
 * Holds a payment outcome as an order number string and an int order status, with no logic beyond
 * accessors.
 */
package cn.talvilio.recipe.entity;

public class PayResultEntity {

    private String orderNo;
    private int orderStatus;

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }
}
