/*
 * Holds one medal's display data: a name, a static picture URL, a dynamic picture URL and two int
 * sequence values, each set and read through plain accessors with no checks.
 */
package com.ralsadex.bmcomm.bean;

public class MemberMedalBean {

    private String medalName;
    private String staticPictureUrl;
    private String dynamicPictureUrl;
    /**
     * Both sequence ints default to 0 when never set, so an unset value looks the same as an
     * explicit 0 to any code that orders by them.
     */
    private int dynamicPictureSequence;
    private int medalPositionSequence;

    public String getMedalName() {

        return medalName;
    }

    public void setMedalName(String medalName) {

        this.medalName = medalName;
    }

    public String getStaticPictureUrl() {

        return staticPictureUrl;
    }

    public void setStaticPictureUrl(String staticPictureUrl) {

        this.staticPictureUrl = staticPictureUrl;
    }

    public String getDynamicPictureUrl() {

        return dynamicPictureUrl;
    }

    public void setDynamicPictureUrl(String dynamicPictureUrl) {

        this.dynamicPictureUrl = dynamicPictureUrl;
    }

    public int getDynamicPictureSequence() {

        return dynamicPictureSequence;
    }

    public void setDynamicPictureSequence(int dynamicPictureSequence) {

        this.dynamicPictureSequence = dynamicPictureSequence;
    }

    public int getMedalPositionSequence() {

        return medalPositionSequence;
    }

    public void setMedalPositionSequence(int medalPositionSequence) {

        this.medalPositionSequence = medalPositionSequence;
    }
}
