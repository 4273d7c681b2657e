/*
 * Holds a payment's six values as strings, set once in the constructor. Only amount, productId and
 * orderId have getters; the others appear only in toString.
 */
package com.taltevel.helper.callback;

/**
 * A completed payment.
 */
public class PayInfo {

    private String amount;
    private String attach;
    private String productId;
    private String productName;
    private String orderId;
    private String goodsNum;

    /**
     * Argument order differs from PayParams: here productId comes before productName, while
     * PayParams takes productName first.
     */
    public PayInfo(String amount, String attach, String productId, String productName, String orderId, String goodsNum) {
        this.amount = amount;
        this.attach = attach;
        this.productId = productId;
        this.productName = productName;
        this.orderId = orderId;
        this.goodsNum = goodsNum;
    }

    public String getAmount() {
        return amount;
    }

    public String getProductId() {
        return productId;
    }

    public String getOrderId() {
        return orderId;
    }

    @Override
    public String toString() {
        return "PayInfo{amount=" + amount + ", attach=" + attach + ", productId=" + productId
                + ", productName=" + productName + ", orderId=" + orderId + ", goodsNum=" + goodsNum + "}";
    }
}
