/*
 * Immutable store listing whose title, price amount and currency are all fixed at construction.
 */
package com.cybetec.billing.utils;

/**
 * A product as the store lists it.
 */
public class SkuDetails {
    private final String mTitle;
    /**
     * A plain double amount that gives a price only when read together with mCurrency.
     */
    private final double mPriceAmount;
    private final String mCurrency;

    public SkuDetails(String title, double priceAmount, String currency) {
        mTitle = title;
        mPriceAmount = priceAmount;
        mCurrency = currency;
    }

    public String getTitle() {
        return mTitle;
    }

    public double getPriceAmount() {
        return mPriceAmount;
    }

    public String getCurrency() {
        return mCurrency;
    }
}
