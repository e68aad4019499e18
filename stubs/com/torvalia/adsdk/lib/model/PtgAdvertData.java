// Stand-in for the Ptg ad SDK as the app renames it (com.torvalia.adsdk.lib, closed, not served): called
// members only. It loads and shows no ad: every request answers with its onError callback (no fill).
package com.torvalia.adsdk.lib.model;

import java.util.List;

/**
 * The material of a loaded ad.
 */
public interface PtgAdvertData {
    /** The app behind a download ad. */
    interface App {
        String getPackage_name();
    }

    String getTitle();
    String getDesc();
    String getLandUrl();
    String getVideoUrl();
    List<PtgImageInfo> getImageList();
    App getApp();
}
