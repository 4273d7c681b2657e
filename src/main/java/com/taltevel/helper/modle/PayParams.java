/*
 * Carries a payment request: six strings from either constructor, plus role level and notify URL
 * from the longer one. With the short constructor, roleLevel stays 0 and notifyUrl stays null.
 * Those two have no getters and show only in toString.
 */
package com.taltevel.helper.modle;

public class PayParams {

    /**
     * amount stays as text such as "6" or "6.5"; turning it into a number is left to the code that
     * reads it.
     */
    private String amount;
    private String attach;
    private String productName;
    private String productId;
    private String productDesc;
    private String goodsNum;
    private int roleLevel;
    private String notifyUrl;

    /**
     * Argument order puts productName before productId, the reverse of PayInfo's constructor.
     */
    public PayParams(String amount, String attach, String productName, String productId, String productDesc, String goodsNum) {
        this.amount = amount;
        this.attach = attach;
        this.productName = productName;
        this.productId = productId;
        this.productDesc = productDesc;
        this.goodsNum = goodsNum;
    }

    public PayParams(String amount, String attach, String productName, String productId, String productDesc, String goodsNum,
                     int roleLevel, String notifyUrl) {
        // Chains to the six-argument constructor so the shared fields are set in one place.
        this(amount, attach, productName, productId, productDesc, goodsNum);
        this.roleLevel = roleLevel;
        this.notifyUrl = notifyUrl;
    }

    public String getAmount() {
        return amount;
    }

    public String getAttach() {
        return attach;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    @Override
    public String toString() {
        return "PayParams{amount=" + amount + ", attach=" + attach + ", productName=" + productName
                + ", productId=" + productId + ", productDesc=" + productDesc + ", goodsNum=" + goodsNum
                + ", roleLevel=" + roleLevel + ", notifyUrl=" + notifyUrl + "}";
    }
}
