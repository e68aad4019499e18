/*
 * Gson model holding the result of a device risk check: a device ID, several 0/1 flags, boot time,
 * a zygote ID and a serial number. The flags are nullable Int rather than Boolean, so the 0/1 JSON
 * values map directly and an absent key stays null, which is distinct from 0.
 */
package com.ralsadex.libaccount.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * This is not a data class, so equality is by reference, and toString is written by hand and has
 * to be updated when a field is added.
 */
class DeviceInfoData(

    //设备ID
    @SerializedName("deviceId")
    @Expose
    var deviceId: String? = null,

    //是否经过ROOT处理  0-无 1-有
    @SerializedName("root")
    @Expose
    var root: Int? = null,

    //是否开启调试模式  0-无 1-有
    @SerializedName("developerMode")
    @Expose
    var developerMode: Int? = null,

    @SerializedName("accessible")
    @Expose
    var accessible: Int? = null,

    //是否经过Xposed处理  0-无 1-有
    @SerializedName("xposed")
    @Expose
    var xposed: Int? = null,

    //是否使用Frida动态二进制插桩工具  0-无 1-有
    @SerializedName("frida")
    @Expose
    var frida: Int? = null,

    //是否被芯片修改  0-无 1-有
    @SerializedName("modchip")
    @Expose
    var modchip: Int? = null,

    //开机时间
    @SerializedName("bootTime")
    @Expose
    var bootTime: Long? = null,

    @SerializedName("zygoteId")
    @Expose
    var zygoteId: Long? = null,

    @SerializedName("wechatInstall")
    @Expose
    var wechatInstall: Int? = null,

    //序列号
    @SerializedName("wechatSerialNum")
    @Expose
    var wechatSerialNum: String? = null,

    //是否模拟器  0-无 1-有
    @SerializedName("emulator")
    @Expose
    var emulator: Int? = null,

    ) {
    override fun toString(): String {
        // Every field is included, the device ID and serial number too, so logging this object
        // writes those identifiers along with the flags.
        return "DeviceInfoData(deviceId=$deviceId, root=$root, developerMode=$developerMode, accessible=$accessible, xposed=$xposed, frida=$frida, modchip=$modchip, bootTime=$bootTime, zygoteId=$zygoteId, wechatInstall=$wechatInstall, wechatSerialNum=$wechatSerialNum, emulator=$emulator)"
    }
}
