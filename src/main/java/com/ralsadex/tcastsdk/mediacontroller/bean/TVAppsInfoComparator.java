/*
 * Sorts non-system apps before system apps, and within each group puts the larger total size
 * first.
 */
package com.ralsadex.tcastsdk.mediacontroller.bean;

import androidx.annotation.Keep;

import java.util.Comparator;

@Keep
public class TVAppsInfoComparator implements Comparator<TVAppsInfo> {

    @Override
    public int compare(TVAppsInfo appInfoA, TVAppsInfo appInfoB) {
        if (appInfoA.isSystemApp() ^ appInfoB.isSystemApp()) {
            return appInfoA.isSystemApp() ? 1 : -1;
        } else {
            // For example, sizes 300 and 100 return -1, so the 300 entry comes first.
            return appInfoA.getSize() < appInfoB.getSize() ? 1 : (appInfoA.getSize() == appInfoB.getSize() ? 0 : -1);
        }
    }

}
