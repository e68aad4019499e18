/*
 * Packs the control text after command code 0x9d, so "open" gives "157>>open"; a null control is
 * written as "null".
 */
package com.ralsadex.tcastsdk.mediacontroller.device.cmd;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

/**
 * 提供平台语音解析接口
 */
public class VoiceControlCmd extends TCLDevice.TCLCommand {
    public String control;

    public VoiceControlCmd() {
        cmd = 0x9d;
    }

    @Override
    public String pack() {
        return cmd + ">>" + control;
    }
}
