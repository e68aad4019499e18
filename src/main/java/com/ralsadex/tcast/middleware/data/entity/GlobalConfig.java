package com.ralsadex.tcast.middleware.data.entity;

/**
 * The region config the server hands out, stored as one string of six '+'-separated fields
 * (country, source id, domain, selection resolution, other resolution, language): toString
 * writes that form, GlobalConfigPreference.toGlobalConfig reads it back.
 */
public class GlobalConfig {

    private String countryCode = "";
    private String sourceId = "";
    private String domainName = "";
    private String selectionResolution = "";
    private String otherResolution = "";
    private String language = "";

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    /** The domain of the config is the customer-service (user center) domain. */
    public String getCustomerServiceDomain() {
        return domainName;
    }

    public String getSelectionResolution() {
        return selectionResolution;
    }

    public void setSelectionResolution(String selectionResolution) {
        this.selectionResolution = selectionResolution;
    }

    public String getOtherResolution() {
        return otherResolution;
    }

    public void setOtherResolution(String otherResolution) {
        this.otherResolution = otherResolution;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    @Override
    public String toString() {
        return countryCode + "+" + sourceId + "+" + domainName + "+" + selectionResolution + "+"
                + otherResolution + "+" + language;
    }
}
