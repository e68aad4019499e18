package com.ralsadex.tcastsdk.mediacontroller.device.cmd;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

/** Plays a video in a third-party player app on the TV. */
public class PlayUnknownVideoCmd extends TCLDevice.TCLCommand {
    public String runtype;
    public String playerName;
    public String apkURL;
    public String packageName;
    public String className;
    public String action;
    public String link;
    public String sourceId;

    public PlayUnknownVideoCmd() {
        cmd = 224;
    }

    @Override
    public String pack() {
        return cmd + ">>" + runtype + ">>" + playerName + ">>" + apkURL + ">>" + packageName + ">>" + className + ">>" + action + ">>" + link + ">>" + sourceId;
    }
}
