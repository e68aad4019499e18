package com.ralsadex.bmaftersales.model.bean;

/** One spec of an after-sales product (the JSON spec list): its value. */
public class RefundSpecEntity {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
