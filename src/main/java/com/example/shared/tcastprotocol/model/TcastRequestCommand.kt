/*
 * Models each request the phone side can send over the tcast protocol as a sealed hierarchy. Each
 * subclass fixes a command number and builds its ordered string arguments in the superclass
 * constructor call, so the wire form is set when the object is built. The companion's toRaw
 * extension turns a command into a Raw holding the number followed by each argument, joined by
 * ">>". Arguments go out in arrayOf order, so the position of a value there is what the receiver
 * sees. VodControlCmd builds its single argument as JSON through buildVodJson before the
 * superclass constructor runs.
 */
package com.example.shared.tcastprotocol.model

/**
 * commandNumber is the leading token on the wire and args follow it in order; several subclasses
 * share a number, such as 224, 251 and 252, and differ only in their arguments.
 */
sealed class TcastRequestCommand(
    val commandNumber: Int,
    val args: Array<String>
) {

    companion object {
        /**
         * Written before every argument and never after the last one, so a command with no
         * arguments serializes to its number alone.
         */
        private const val DELIMITER = ">>"

        // 序列化为 "指令号>>参数1>>参数2..." 形式
        fun TcastRequestCommand.toRaw(): Raw {
            // The number goes first and each argument is prefixed with the delimiter, so
            // SeekToCmd("5000") yields "132>>5000" and PauseCmd yields just "135".
            val sb = StringBuilder()
            sb.append(commandNumber)
            args.forEach {
                sb.append(DELIMITER).append(it)
            }
            // The text is wrapped in Raw, whose own commandNumber is 0 and args empty, so the
            // serialized line lives only in Raw.value.
            return Raw(sb.toString())
        }

        /**
         * Writes the JSON by hand, with commandType as a bare number, and adds extraMap only when
         * extras is non-empty, so buildVodJson(3, emptyList()) gives {"commandType":3}.
         */
        private fun buildVodJson(commandType: Int, extras: List<VodExtra>): String {
            val jsonBuilder = java.lang.StringBuilder("{\"commandType\":$commandType")
            if (extras.isNotEmpty()) {
                jsonBuilder.append(",\"extraMap\":[")
                extras.forEachIndexed { index, item ->
                    if (index > 0) {
                        jsonBuilder.append(",")
                    }
                    jsonBuilder.append("{\"key\":\"${item.key}\",")
                    jsonBuilder.append("\"value\":")
                    // Only a type of exactly "String" gets its value quoted; any other type is
                    // appended bare, so the value must already be a JSON literal, e.g.
                    // VodExtra("speed","2","Int") becomes {"key":"speed","value":2,"type":"Int"}.
                    if (item.type == "String") {
                        jsonBuilder.append("\"${item.value}\"")
                    } else {
                        jsonBuilder.append(item.value)
                    }
                    jsonBuilder.append(",\"type\":\"${item.type}\"}")
                }
                jsonBuilder.append("]")
            }
            jsonBuilder.append("}")
            return jsonBuilder.toString()
        }
    }

    // 预准备类型
    data class PreparePlayCmd(val type: String) : TcastRequestCommand(133, arrayOf(type))
    /**
     * Uses the same number 133 as PreparePlayCmd, with the media kind fixed as the first argument
     * and the angle second.
     */
    data class VideoPreparePlayCmd(val angle: String) : TcastRequestCommand(133, arrayOf("Video", angle))
    data class ImagePreparePlayCmd(val angle: String) : TcastRequestCommand(133, arrayOf("Image", angle))

    // 播放相关指令
    data class PlaySingleCmd(
        val info: String
    ) : TcastRequestCommand(134, arrayOf(info))

    data class SeekToCmd(val position: String) : TcastRequestCommand(132, arrayOf(position))

    object PauseCmd : TcastRequestCommand(135, arrayOf())
    object StopCmd : TcastRequestCommand(129, arrayOf())

    data class SetMuteCmd(val isMute: String) : TcastRequestCommand(131, arrayOf(isMute))
    data class SetVolumeCmd(val volume: String) : TcastRequestCommand(130, arrayOf(volume))

    // 查询类型相关指令
    object InquiryVolumeCmd : TcastRequestCommand(136, arrayOf())
    object InquiryPlayStatusCmd : TcastRequestCommand(138, arrayOf())
    object InquiryPlayStateCmd : TcastRequestCommand(139, arrayOf())
    object InquiryMuteCmd : TcastRequestCommand(140, arrayOf())
    /**
     * Unlike the other inquiries, this one carries a single empty argument, so its wire form ends
     * in a bare delimiter: "141>>".
     */
    object InquiryDurationCmd : TcastRequestCommand(141, arrayOf(""))
    object InquiryCurrentPositionCmd : TcastRequestCommand(142, arrayOf(""))

    // 通知手机指令
    data class InquiryDeviceInfoCommand(
        val phonename: String,
        val secret: String,
        val mUuid: String
    ) : TcastRequestCommand(159, arrayOf(phonename, secret, mUuid, "1"))

    data class PromptPhoneConnectedCommand(
        val phoneimei: String,
        val phonename: String
    ) : TcastRequestCommand(160, arrayOf(phoneimei, phonename))

    // 远控指令
    data class RemoteControlKeyCmd(val keyCode: String) : TcastRequestCommand(149, arrayOf(keyCode))
    /**
     * Both coordinates are turned into decimal strings, so x=10 and y=-5 give "151>>10>>-5".
     */
    data class RemoteControlMouseCmd(
        val x: Int,
        val y: Int
    ) : TcastRequestCommand(151, arrayOf(x.toString(), y.toString()))

    data class RemoteControlInputCmd(val text: String) : TcastRequestCommand(155, arrayOf(text))

    // 用户输入指令
    data class VoiceControlCmd(val control: String) : TcastRequestCommand(157, arrayOf(control))
    data class VoiceControlStringCmd(
        val control: String
    ) : TcastRequestCommand(233, arrayOf("pcm_text", control))
    object KeyboardInputCmd : TcastRequestCommand(249, arrayOf())

    // 图片指令
    data class ImageSlideCmd(val isOn: String) : TcastRequestCommand(181, arrayOf(isOn))
    /**
     * An order of 0, the default, is left out: ImageRotateCmd("left") gives "180>>left", while
     * order 2 gives "180>>left>>2".
     */
    data class ImageRotateCmd(
        val derection: String,
        val order: Int = 0
    ) : TcastRequestCommand(180, if (order == 0) arrayOf(derection) else arrayOf(derection, order.toString()))

    object ImageSaveCmd : TcastRequestCommand(158, arrayOf())
    object ImageListFirstCmd : TcastRequestCommand(178, arrayOf())
    object ImageListEndCmd : TcastRequestCommand(179, arrayOf())

    // 播放列表指令
    data class PlayListCmd(
        val size: Int,
        val index: Int,
        val list: String
    ) : TcastRequestCommand(229, arrayOf(size.toString(), index.toString(), list))

    object PlayNextCmd : TcastRequestCommand(177, arrayOf())
    object PlayPreCmd : TcastRequestCommand(176, arrayOf())

    // 用户输入指令
    data class SendMessageCmd(
        val text: String,
        val iconString: String
    ) : TcastRequestCommand(261, arrayOf(text, iconString))

    /**
     * The Int action code is sent as its decimal string; TVGuardCmd below does the same under
     * number 247.
     */
    data class GetTVSpaceCmd(val actionCode: Int) : TcastRequestCommand(248, arrayOf(actionCode.toString()))
    data class TVGuardCmd(val actionCode: Int) : TcastRequestCommand(247, arrayOf(actionCode.toString()))

    // 外发视频
    data class PlayUnknownVideoCmd(
        val runtype: String,
        val playerName: String,
        val apkURL: String,
        val packageName: String,
        val className: String,
        val action: String,
        val link: String,
        val sourceId: String
    ) : TcastRequestCommand(224, arrayOf(runtype, playerName, apkURL, packageName, className, action, link, sourceId))

    /**
     * Has the same number and argument layout as PlayUnknownVideoCmd; only the seventh argument is
     * named playerParam instead of link.
     */
    data class DocCastCmd(
        val runtype: String,
        val playerName: String,
        val apkURL: String,
        val packageName: String,
        val className: String,
        val action: String,
        val playerParam: String,
        val sourceId: String
    ) : TcastRequestCommand(224, arrayOf(runtype, playerName, apkURL, packageName, className, action, playerParam, sourceId))

    object GetVideoHistoryCmd : TcastRequestCommand(246, arrayOf()) // 获取外发能力-播放历史
    object GetUserInfoCmd : TcastRequestCommand(245, arrayOf()) // 获取外发能力-用户信息

    /**
     * source is converted to a string and placed first, before the two URLs, the name and the
     * script version.
     */
    data class PlayCrawlerVideoCmd( // 调起爬虫播放
        val source: Int,
        val originalUrl: String,
        val analysisUrl: String,
        val videoName: String,
        val JSVersion: String
    ) : TcastRequestCommand(243, arrayOf(source.toString(), originalUrl, analysisUrl, videoName, JSVersion))

    data class SendBrightnessCmd(
        val brightness: String
    ) : TcastRequestCommand(280, arrayOf(brightness))

    /**
     * Always sends the fixed single argument "1".
     */
    object GetTVStorageCmd : TcastRequestCommand(239, arrayOf("1"))
    data class PhoneCallStatusCmd( // 手机来电状态
        val status: String,
        val phoneName: String
    ) : TcastRequestCommand(238, arrayOf(status, phoneName))

    object GetVolumeKeyCmd : TcastRequestCommand(242, arrayOf()) // 查询手机音量键位

    data class PairBluetoothRemoteControlCmd( // 配对蓝牙遥控器
        val bluetoothMac: String
    ) : TcastRequestCommand(241, arrayOf(bluetoothMac))

    // 第三方视频播放
    data class StartOpenOrInstallAppCmd(val json: String) : TcastRequestCommand(252, arrayOf(json))
    data class StartTChannelCmd(val json: String) : TcastRequestCommand(251, arrayOf(json))
    /**
     * Shares number 252 with StartOpenOrInstallAppCmd and CheckLocalBluetoothMacCmd, each with one
     * argument, so on the wire they differ only in that argument's content; GetTChannelInfoCmd
     * likewise shares 251.
     */
    data class GetAppParamsCmd(val info: String) : TcastRequestCommand(252, arrayOf(info))
    data class GetTChannelInfoCmd(val info: String) : TcastRequestCommand(251, arrayOf(info))
    data class ThirdVideoStopCmd(val packageName: String) : TcastRequestCommand(254, arrayOf(packageName))
    data class AppManagerCmd(val info: String) : TcastRequestCommand(223, arrayOf(info))

    // miracast
    data class RequestConnectInfoCmd(
        val phoneId: String,
        val appVersion: String
    ) : TcastRequestCommand(255, arrayOf("1", phoneId, appVersion))
    data class RequestRemoteBluetoothConnectCmd(val bluetoothMac: String) : TcastRequestCommand(251, arrayOf(bluetoothMac))
    object GetMusicModeCmd : TcastRequestCommand(234, arrayOf())

    /**
     * The JSON is computed in the superclass constructor call, so args matches the extras given at
     * construction, and copy() rebuilds it because it calls the primary constructor.
     */
    data class VodControlCmd(
        val commandType: Int,
        val extras: List<VodExtra> = emptyList()
    ) : TcastRequestCommand(268, arrayOf(buildVodJson(commandType, extras)))

    /**
     * type both chooses whether buildVodJson quotes value and is echoed as the entry's own type
     * field.
     */
    data class VodExtra(
        val key: String,
        val value: String,
        val type: String,
    )

    /**
     * Uses number 224 like the two commands above, but sends seven arguments, with no sourceId.
     */
    data class PlayM3u8VideoCmd(
        val runtype: String,
        val playerName: String,
        val apkURL: String,
        val packageName: String,
        val className: String,
        val action: String,
        val playerParam: String
    ) : TcastRequestCommand(224, arrayOf(runtype, playerName, apkURL, packageName, className, action, playerParam))

    object ShotPicCmd : TcastRequestCommand(225, arrayOf())
    data class PreloadPicURLCmd(
        val info:String
    ) : TcastRequestCommand(256, arrayOf(info))

    data class SetMusicModeCmd(val mode: String) : TcastRequestCommand(182,arrayOf(mode))
    data class ImageZoomCmd(
        val scaleType: String,
        val scale: String,
        val centerX: String,
        val centerY: String
    ) : TcastRequestCommand(232, arrayOf(scaleType, scale, centerX, centerY))

    data object GetPlayURLCmd : TcastRequestCommand(257, arrayOf("1"))
    object SendMirrorCastServiceCmd : TcastRequestCommand(258, arrayOf("0"))
    /**
     * These two send the same number 260 and differ only in the first argument, "1" here and "2"
     * in SetMiracastOfflineCmd, followed by ipaddr.
     */
    data class GetMiracastStatusCmd(val ipaddr: String) : TcastRequestCommand(260, arrayOf("1", ipaddr))
    data class SetMiracastOfflineCmd(val ipaddr: String) : TcastRequestCommand(260, arrayOf("2", ipaddr))
    data class CheckLocalBluetoothMacCmd(val bluetoothMac: String) : TcastRequestCommand(252, arrayOf(bluetoothMac))

    data class ImageMoveCmd(
        val distX: String,
        val distY: String
    ) : TcastRequestCommand(237, arrayOf(distX, distY))
    data class ImageScaleCmd(
        val scale: String,
        val centerX: String,
        val centerY: String
    ) : TcastRequestCommand(236, arrayOf(scale, centerX, centerY))

    data class SetMusicPlayIndexCmd(val index:String) : TcastRequestCommand(235, arrayOf(index))

    // common_cmd_with_params
    data class CommonCmd(val cmd: Int,val mParams: String) : TcastRequestCommand(cmd, arrayOf(mParams))

    data class SendIntentCmd(val intentString: String) : TcastRequestCommand(272, arrayOf(intentString))

    /**
     * An empty mInfo, the default included, is dropped instead of sent, so RecentInputCmd("x")
     * gives "269>>x" and RecentInputCmd("x", "y") gives "269>>x>>y".
     */
    data class RecentInputCmd(
        val mOperate: String,
        val mInfo: String = ""
    ) : TcastRequestCommand(269, if (mInfo.isEmpty()) arrayOf(mOperate) else arrayOf(mOperate, mInfo))

    /**
     * The action code goes first as a decimal string, followed by the message text.
     */
    data class OverseasTVGuardCmd(
        val mActionCode: Int,
        val mActionMsg: String
    ) : TcastRequestCommand(275, arrayOf(mActionCode.toString(), mActionMsg))

    // 通用raw类型
    data class KeyCode(val value: Int) : TcastRequestCommand(value, arrayOf())
    /**
     * Holds a line that is already serialized in value; the number 0 and the empty args are
     * placeholders, so the text must be read from value and not rebuilt from commandNumber and
     * args.
     */
    data class Raw(val value: String) : TcastRequestCommand(0, arrayOf())
}
