package com.ralsadex.bmcart.model.bean.origin;

/**
 * One attribute value of a cart product (attrValues in the cart list answer).
 */
public class AttrValuesBean {

    private String name;
    private String enName;
    private String valueUuid;
    private String value;

    public String getName() {
        return name;
    }

    public String getEnName() {
        return enName;
    }

    public String getValueUuid() {
        return valueUuid;
    }

    public String getValue() {
        return value;
    }
}
