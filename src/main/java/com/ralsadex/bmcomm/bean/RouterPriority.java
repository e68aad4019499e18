/*
 * Holds two int constants: LOGIN is 1, CONFIRM_ORDER is 2.
 */
package com.ralsadex.bmcomm.bean;

/**
 * router priority configure
 */

public class RouterPriority {
    public static final int LOGIN = 1;
    public static final int CONFIRM_ORDER = 2;
}
