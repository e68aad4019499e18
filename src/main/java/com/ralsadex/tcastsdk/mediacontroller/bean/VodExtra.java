package com.ralsadex.tcastsdk.mediacontroller.bean;

/** One key of a VOD control message (268): its value as text and the value's type (String, Integer, Float). */
public class VodExtra {
    private String key;
    private String value;
    private String type;

    public VodExtra() {
    }

    public VodExtra(String key, String value, String type) {
        this.key = key;
        this.value = value;
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
