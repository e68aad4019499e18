/*
 * Base for the row wrappers: each subclass passes one of the type constants below to the
 * constructor, and type() returns that value unchanged so callers can tell rows apart.
 */
package com.ralsadex.tcast.appinstall.recommend.model;

public class BaseWrapper implements TypedWrapper {
    /**
     * Each constant is a distinct single bit, running from 0x2 up to 0x40.
     */
    public static final int NAVIGATE_WRAPPER = 0x00000002;
    public static final int ITEM_WRAPPER = 0x00000004;
    public static final int BANNER_WRAPPER = 0x00000008;
    public static final int NAVIGATE_RECOMMEND_WRAPPER = 0x00000010;
    public static final int NAVIGATE_INSTALLED_WRAPPER = 0x00000020;
    public static final int RECOMMEND_ERROR_WRAPPER = 0x00000040;
    private int type;

    public BaseWrapper(int type) {
        this.type = type;
    }

    @Override
    public int type() {
        return this.type;
    }
}
