/*
 * Holds the error code the repositories match to detect an empty cart.
 */
package com.ralsadex.bmcart.model.repository;

public class Const {
    public static final String CART_EMPTY = "KY08004";
}
