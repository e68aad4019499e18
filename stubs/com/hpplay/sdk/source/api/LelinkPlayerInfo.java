// Stand-in for the Lelink (hpplay) casting SDK's LelinkPlayerInfo (closed SDK, not served):
// the mirror request: target receiver, resolution and bitrate levels, options.
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.HashMap;
import java.util.Map;

public class LelinkPlayerInfo {
    public LelinkServiceInfo serviceInfo;
    public int resolutionLevel;
    public int bitrateLevel;
    public boolean fullScreen;
    public final Map<Integer, Boolean> options = new HashMap<>();

    public void P(LelinkServiceInfo info) {
        serviceInfo = info;
    }

    public void S(int level) {
        resolutionLevel = level;
    }

    public void O(int level) {
        bitrateLevel = level;
    }

    public void Q(boolean value) {
        fullScreen = value;
    }

    public void R(int option, boolean value) {
        options.put(option, value);
    }
}
