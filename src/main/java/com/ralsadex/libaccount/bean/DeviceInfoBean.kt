/*
 * Gson model for a device report: app version and package, platform and system strings, a risk
 * code, and a nested DeviceInfoData with the risk check results. Every field is nullable and
 * defaults to null, so a missing JSON key leaves it null.
 */
package com.ralsadex.libaccount.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DeviceInfoBean(

    @SerializedName("versionName")
    @Expose
    var versionName: String? = null,

    @SerializedName("packageName")
    @Expose
    var packageName: String? = null,

    @SerializedName("platform")
    @Expose
    var platform: String? = null,

    @SerializedName("system")
    @Expose
    var system: String? = null,

    //识别风险码
    @SerializedName("systemCode")
    @Expose
    var systemCode: String? = null,

    //识别风险结果
    @SerializedName("data")
    @Expose
    var data: DeviceInfoData? = null

) {
    override fun toString(): String {
        // data prints through DeviceInfoData.toString, so the nested results appear in the same
        // string.
        return "DeviceInfoBean(versionName=$versionName, packageName=$packageName, platform=$platform, system=$system, systemCode=$systemCode, data=$data)"
    }
}
