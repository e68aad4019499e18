/*
 * Wraps the list of installed TV apps as a row tagged NAVIGATE_INSTALLED_WRAPPER; the list starts
 * empty and setSource replaces its contents.
 */
package com.ralsadex.tcast.appinstall.recommend.model;

import com.ralsadex.tcastsdk.mediacontroller.bean.TVAppsInfo;

import java.util.ArrayList;
import java.util.List;

public class InstalledWrapper extends BaseWrapper {
    private List<TVAppsInfo> mSource = new ArrayList<>();

    public InstalledWrapper() {
        super(NAVIGATE_INSTALLED_WRAPPER);
    }

    /**
     * A null argument is ignored and the old contents stay; otherwise the items are copied into
     * the wrapper's own list.
     */
    public void setSource(List<TVAppsInfo> source) {
        if (source == null) {
            return;
        }
        mSource.clear();
        mSource.addAll(source);
    }

    /**
     * Returns the internal list itself, so changes made by the caller show up in the wrapper.
     */
    public List<TVAppsInfo> getSource() {
        return mSource;
    }
}
