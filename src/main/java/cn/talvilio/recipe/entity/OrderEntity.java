/*
 * Models the answer to placing an order: the order number, a payment URL and a nested set of
 * payment parameters, all read through getters only.
 */
package cn.talvilio.recipe.entity;

/**
 * 下单结果：微信支付带 payParam，网页支付带 payUrl
 */
public class OrderEntity {

    private String orderNo;
    private String payUrl;
    private PayParam payParam;

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public PayParam getPayParam() {
        return payParam;
    }

    /**
     * 调起微信支付的参数
     */
    public static class PayParam {

        /**
         * Every parameter is held as a string, timestamp included, and has only a getter, so the
         * values are handed on exactly as received.
         */
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String paypackage;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPaypackage() {
            return paypackage;
        }

        public String getSign() {
            return sign;
        }
    }
}
