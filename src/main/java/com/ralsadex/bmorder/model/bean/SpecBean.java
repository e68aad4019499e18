package com.ralsadex.bmorder.model.bean;

/** One spec of an order product (the JSON spec list): its name and value. */
public class SpecBean {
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
