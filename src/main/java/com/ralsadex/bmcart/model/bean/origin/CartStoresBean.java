package com.ralsadex.bmcart.model.bean.origin;

/**
 * A store that sells products of the cart (cartStores in the cart list answer).
 */
public class CartStoresBean {
}
