/*
 * An exchange item: every RightsEntity field plus an activeUrl; the rights reply returns arrays of
 * it.
 */
package com.ralsadex.tcast.portal.points.data.entity;

public class ExchangeEntity extends RightsEntity {
    String activeUrl;

    public String getActiveUrl() {
        return activeUrl;
    }

    public void setActiveUrl(String activeUrl) {
        this.activeUrl = activeUrl;
    }
}
