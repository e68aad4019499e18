/*
 * Packs the control text after code 0xE9, with "pcm_text" placed directly after the number, so
 * "hi" gives "233pcm_text>>hi".
 */
package com.ralsadex.tcastsdk.mediacontroller.device.cmd;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

/**
 * 提供平台语音解析接口
 */
public class VoiceControlStringCmd extends TCLDevice.TCLCommand {
    public String control;

    public VoiceControlStringCmd(){
        cmd = 0xE9;
    }

    @Override
    public String pack() {
        return cmd + "pcm_text" + ">>" + control;
    }
}
