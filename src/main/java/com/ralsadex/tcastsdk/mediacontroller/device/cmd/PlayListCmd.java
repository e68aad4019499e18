package com.ralsadex.tcastsdk.mediacontroller.device.cmd;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

/** Plays a list: its size, the index to start at and the items. */
public class PlayListCmd extends TCLDevice.TCLCommand {
    public int size;
    public int index;
    public String list;

    public PlayListCmd() {
        cmd = 229;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setList(String list) {
        this.list = list;
    }

    @Override
    public String pack() {
        return cmd + ">>" + size + ">>" + index + ">>" + list;
    }
}
