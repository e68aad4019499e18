package com.example.shared.platform

/**
 * 跨平台投屏接口 (各平台各自实现)
 */
interface MirrorPlatformDelegate {
    /** 开启投屏 */
    fun startMirror(deviceIp: String)
    /** 停止投屏 */
    fun stopMirror()
    /** 查询当前是否正在投屏 */
    fun isMirroring(): Boolean
}
