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

    public boolean mirrorAudioEnable;

    public void setLelinkServiceInfo(LelinkServiceInfo info) {
        P(info);
    }

    public void setResolutionLevel(int level) {
        S(level);
    }

    public void setBitRateLevel(int level) {
        O(level);
    }

    public void setMirrorAudioEnable(boolean enable) {
        mirrorAudioEnable = enable;
    }

    public void setOption(int option, boolean value) {
        R(option, value);
    }
}
