package com.ralsadex.tcastsdk.mediacontroller.device.cmd;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

/** Plays one media item (info: its URL and details); an empty info resumes. */
public class PlaySingleCmd extends TCLDevice.TCLCommand {
    public String info;

    public PlaySingleCmd() {
        cmd = 134;
    }

    @Override
    public String pack() {
        return cmd + ">>" + info;
    }
}
