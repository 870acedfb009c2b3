/*
 * Immutable record of a purchase: the order id and the sku are set once in the constructor and
 * only read after that.
 */
package com.cybetec.billing.utils;

/**
 * A purchase the store confirmed.
 */
public class Purchase {
    private final String mOrderId;
    private final String mSku;

    public Purchase(String orderId, String sku) {
        mOrderId = orderId;
        mSku = sku;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public String getSku() {
        return mSku;
    }
}
