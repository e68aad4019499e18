package com.ralsadex.tcastsdk.mediacontroller.resp;

import com.ralsadex.tcastsdk.mediacontroller.bean.VodExtra;

import java.util.ArrayList;
import java.util.List;

/** A VOD message of the TV (268): {"commandType":N,"extraMap":[{"key":..,"value":..}]}. */
public class VodResponse {
    private int commandType;
    private List<VodExtra> extraMap;

    public int getCommandType() {
        return commandType;
    }

    public void setCommandType(int commandType) {
        this.commandType = commandType;
    }

    /** An absent extraMap reads as empty. */
    public List<VodExtra> getExtraMap() {
        return extraMap == null ? new ArrayList<>() : extraMap;
    }

    public void setExtraMap(List<VodExtra> extraMap) {
        this.extraMap = extraMap;
    }
}
