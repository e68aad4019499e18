// Stand-in for the device upgrade service's parcelable com.ralsadex.app.upgrade.service.Permission
// (a separate app that can't be had): one permission an upgrade plan asks for.
package com.ralsadex.app.upgrade.service;

public class Permission {
    private String name;
    private String description;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
