package com.ralsadex.tcastsdk.mediacontroller.device.cmd;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

/** Has the TV parse a video page and play it: source>>page URL>>parsed URL>>name>>parser version. */
public class PlayCrawlerVideoCmd extends TCLDevice.TCLCommand {
    public int source;
    public String originalUrl;
    public String analysisUrl;
    public String videoName;
    public String jsVersion;

    public PlayCrawlerVideoCmd() {
        cmd = 243;
    }

    @Override
    public String pack() {
        return cmd + ">>" + source + ">>" + originalUrl + ">>" + analysisUrl + ">>" + videoName + ">>" + jsVersion;
    }
}
