package com.ralsadex.bmcart.model.bean.origin;

/**
 * The suit a cart product belongs to (suitMain in the cart list answer).
 */
public class SuitMainBean {

    private String name;

    public String getName() {
        return name;
    }
}
