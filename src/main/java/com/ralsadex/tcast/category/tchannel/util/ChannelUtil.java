/*
 * Holds a lazily created process-wide instance with a flag recording whether the UI app was
 * already opened, and checks an app list for the channel package.
 */
package com.ralsadex.tcast.category.tchannel.util;

import com.ralsadex.tcastsdk.mediacontroller.bean.TVAppsInfo;

import java.util.List;

public class ChannelUtil {
    private static final String T_CHANNEL_PKG = "com.ralsadex.partnercustomizer";
    public static final String T_UI_PKG = "com.ralsadex.cyberui";
    public static final String T_UI_NAME = "com.ralsadex.cyberui.MainActivity";
    private static ChannelUtil mInstance;
    /**
     * Lives only in memory, so it starts false again in each new process.
     */
    private boolean firstStartTUI = false;

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static ChannelUtil getInstance() {
        if (mInstance == null) {
            synchronized (ChannelUtil.class) {
                if (mInstance == null) {
                    mInstance = new ChannelUtil();
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns false for a null or empty list and true on the first exact package-name match.
     */
    public boolean hasTChannelApp(List<TVAppsInfo> list) {
        if (list != null && list.size() > 0) {
            for (TVAppsInfo info : list) {
                if (T_CHANNEL_PKG.equals(info.getPkgName())) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isFirstStartTUI() {
        return firstStartTUI;
    }

    public void setFirstStartTUI(boolean firstStartTUI) {
        this.firstStartTUI = firstStartTUI;
    }
}
