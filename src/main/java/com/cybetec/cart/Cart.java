/*
 * One Cart is made when the class loads, and getInstance always returns it.
 */
package com.cybetec.cart;

/**
 * The shopping cart, one for the app.
 */
public class Cart {
    private static final Cart sInstance = new Cart();

    public static Cart getInstance() {
        return sInstance;
    }

    public void init() {
    }
}
