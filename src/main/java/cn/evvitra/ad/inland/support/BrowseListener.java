/*
 * Callback receiving an int value and a list of LelinkServiceInfo entries from a browse.
 */
package cn.evvitra.ad.inland.support;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.List;

public interface BrowseListener {
    void onBrowse(int i, List<LelinkServiceInfo> list);
}
