/*
 * Base for list item models: each instance carries one of the integer type codes below, set once
 * by the constructor, and subclasses pass their own code in.
 */
package com.ralsadex.bmprodetail.model.bean;

public class BaseItemEntity {
    public static final int OPTION = 2;
    public static final int CONTENT_TITLE = 3;//详情标题
    public static final int CONTENT_ITEM = 4;
    public static final int CONTENT_IMAGE_AD_ONE = 5;
    public static final int PLACEHOLDER = 6;

    private int adapterType;

    public BaseItemEntity(int type) {
        adapterType = type;
    }
}
