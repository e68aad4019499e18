/*
 * Holds one business identifier, serialized to JSON for web pages.
 */
package com.ralsadex.tcast.portal.base.data;

public class BusinessConfigEntity {
    public String businessId;

    public BusinessConfigEntity(String businessId) {
        this.businessId = businessId;
    }
}
