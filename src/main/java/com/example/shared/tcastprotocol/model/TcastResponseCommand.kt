/*
 * Turns a received command number plus its list of string arguments into a typed response object
 * from the sealed hierarchy below, or into null when the number is unknown or the arguments do not
 * fit. fromMessage dispatches on the number to one private parse function per command family. Each
 * of those functions reads positional strings through the getOrDefault helpers, so short lists
 * mostly yield empty-string or zero fields rather than exceptions. Command 268 instead carries a
 * JSON body, parsed with a shared lenient Json instance, whose key/value extra entries are mapped
 * onto typed fields. The companion keeps no mutable state, so calls can come in any order.
 */
package com.example.shared.tcastprotocol.model

import com.example.shared.foundation.utils.KmpLogUtils

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.floatOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

/**
 * 协议响应命令模型（密封类）
 */
sealed class TcastResponseCommand {

    companion object {
        /**
         * Lenient parser shared by parseVODPlayResponse, getFloatList and getQualityItemList. It
         * is only used through parseToJsonElement, so ignoreUnknownKeys has no effect there, while
         * isLenient relaxes the accepted syntax.
         */
        private val vodJson = Json { ignoreUnknownKeys = true; isLenient = true }

        /** 根据 commandNumber 和 args 创建响应命令 */
        fun fromMessage(commandNumber: Int, args: List<String>): TcastResponseCommand? {
            // Each branch hands the raw list to its own parser and returns what that parser
            // returns. Numbers not listed here give null, so callers must handle null for both
            // unknown commands and malformed arguments.
            return when (commandNumber) {
                145 -> parseVideoStateResponse(args)

                146 -> parseVideoDurationResponse(args)

                147 -> parseVideoPositionResponse(args)

                // Needs at least two args. A non-numeric code becomes 0 through getIntOrDefault,
                // for example ["x", "u"] gives ShotPicResponse(0, "u").
                225 -> if (args.size >= 2) {
                    ShotPicResponse(
                        code = getIntOrDefault(args, 0),
                        picUrl = getOrDefault(args, 1)
                    )
                } else null

                223 -> parseAppResponse(args)

                224 -> parseTentPlayResponse(args)

                235 -> parseMusicPlayIndexResponse(args)

                277 -> parseVodCpResponse(args)

                268 -> parseVODPlayResponse(args)

                247 -> parseGuardResponse(args)

                248 -> parseSpaceResponse(args)

                159 -> parseConnectResponse(args)

                150 -> parseOnlineResponse(args)

                257 -> parseTVPlayUrlResponse(args)

                else -> null
            }
        }

        /**
         * Needs three args but does not validate them. The three values are kept as raw strings,
         * and any extra args are ignored.
         */
        private fun parseVideoStateResponse(args: List<String>): TcastResponseCommand? {
            // args: [state_code, play_type, media_url, ...]
            if (args.size < 3) return null
            return TVSetStateResponse(
                state = getOrDefault(args, 0),
                type = getOrDefault(args, 1),
                url = getOrDefault(args, 2)
            )
        }

        /**
         * The duration stays the unparsed string from arg 0, so a non-numeric value passes through
         * unchanged.
         */
        private fun parseVideoDurationResponse(args: List<String>): TcastResponseCommand? {
            // args: [duration_ms, ...]
            if (args.isEmpty()) return null
            return TVSyncDurationResponse(durationMs = getOrDefault(args, 0))
        }

        /**
         * Same shape as the duration parser: arg 0 is kept as a raw string, and only an empty list
         * gives null.
         */
        private fun parseVideoPositionResponse(args: List<String>): TcastResponseCommand? {
            // args: [position_ms, ...]
            if (args.isEmpty()) return null
            return TVSyncTimeResponse(positionMs = getOrDefault(args, 0))
        }

        /**
         * 应用中心响应解析
         */
        private fun parseAppResponse(args: List<String>): TcastResponseCommand? {
            // args: ["GET/OPEN/UNINSTALL/INSTALL/PROGRESS", ...]
            if (args.isEmpty()) return null
            // The first arg selects the sub-command by exact, case-sensitive match. Any other
            // value falls to the else branch and gives null.
            val type = args[0]
            return when (type) {
                "GET" -> {
                    // args: ["GET", "pkg1::name1::icon1::size1::...>pkg2::name2::icon2::size2::..."]
                    val appDataList = ArrayList<AppInfo>()
                    // Every arg after the first may hold several app records joined by ">".
                    // Records from all args are merged into one list in the order they arrive.
                    for (i in 1 until args.size) {
                        for (appInfoStr in args[i].split(">")) {
                            val parts = appInfoStr.split("::")
                            // A record needs at least four "::" fields to be kept. A non-numeric
                            // size becomes 0, so "com.a::A::u::12x" yields an AppInfo with size 0,
                            // while a record like "bad" is dropped.
                            val size = if (parts.size >= 4) parts[3].toLongOrNull() ?: 0L else 0L
                            if (parts.size >= 4) {
                                appDataList.add(AppInfo(
                                    name = parts[1],
                                    packageName = parts[0],
                                    iconUrl = parts[2],
                                    size = size,
                                    isSystemApp = (if (8 < parts.size) parts[8] else "0") == "0"
                                ))
                            }
                        }
                    }
                    // Only "GET" with no further args returns an AppListResponse with an empty
                    // list rather than null.
                    AppListResponse(appDataList)
                }
                "OPEN" -> {
                    // success is true only when arg 2 is exactly "success". A missing arg 2
                    // defaults to "success", so ["OPEN", "pkg"] gives success = true.
                    if (args.size >= 2) {
                        AppProgressResponse.OpenResult(
                            pkgName = getOrDefault(args, 1),
                            success = getOrDefault(args, 2, "success") == "success"
                        )
                    } else null
                }
                "UNINSTALL" -> {
                    // success is true only when arg 3 equals "1"; any other value, or a missing
                    // arg 3, gives false.
                    if (args.size >= 2) {
                        AppProgressResponse.UninstallResult(
                            pkgName = getOrDefault(args, 1),
                            success = getOrDefault(args, 3, "success") == "1"
                        )
                    } else null
                }
                "INSTALL" -> {
                    // The status string is matched against InstallStatusType.value, and an
                    // unrecognised status becomes DENIED. Only four args are required, so md5 is
                    // "" when arg 4 is absent.
                    if (args.size >= 4) {
                        val status = getOrDefault(args, 3)
                        AppProgressResponse.InstallStatus(
                            pkgName = getOrDefault(args, 1),
                            apkName = getOrDefault(args, 2),
                            status = AppProgressResponse.InstallStatusType.entries.find { it.value == status }
                                ?: AppProgressResponse.InstallStatusType.DENIED,
                            md5 = getOrDefault(args, 4)
                        )
                    } else null
                }
                "PROGRESS" -> {
                    // md5 sits at index 5 and is optional: with exactly five args it is "".
                    if (args.size >= 5) {
                        val pkgName = getOrDefault(args, 1)
                        val apkName = getOrDefault(args, 2)
                        // A non-numeric state parses to 0, which matches no branch below and so
                        // gives null.
                        val state = getIntOrDefault(args, 3)
                        val progress = getOrDefault(args, 4)
                        val md5 = getOrDefault(args, 5)
                        // States 1 and 3 read the progress as an Int (non-numeric gives 0), states
                        // 2 and 4 keep the same arg as a raw failure reason, and state 5 ignores
                        // it. For example ["PROGRESS", "p", "a.apk", "1", "45"] gives
                        // Downloading("p", "a.apk", "", 45).
                        when (state) {
                            1 -> AppProgressResponse.Downloading(pkgName, apkName, md5, progress.toIntOrNull() ?: 0)
                            2 -> AppProgressResponse.DownloadFailed(pkgName, apkName, md5, progress)
                            3 -> AppProgressResponse.Installing(pkgName, apkName, md5, progress.toIntOrNull() ?: 0)
                            4 -> AppProgressResponse.InstallFailed(pkgName, apkName, md5, progress)
                            5 -> AppProgressResponse.InstallSuccess(pkgName, apkName, md5)
                            else -> null
                        }
                    } else null
                }
                else -> null
            }
        }

        private fun parseTentPlayResponse(args: List<String>): TcastResponseCommand? {
            KmpLogUtils.d("TcastResponseCommand", "parseTentPlayResponse , args: ${args}")
            // Four args are required, but only indices 1 to 3 are read; arg 0 is not used.
            if (args.size < 4) return null
            return TVDocResponse(
                playName = getOrDefault(args, 1),
                fileName = getOrDefault(args, 2),
                status = getOrDefault(args, 3)
            )
        }

        private fun parseTVPlayUrlResponse(args: List<String>): TcastResponseCommand? {
            // One arg is enough to pass this check. url and uniqueFlag come from indices 1 and 2
            // and default to "" when those are absent.
            if (args.isEmpty()) return null
            return TVPlayURLResponse(
                url = getOrDefault(args, 1),
                uniqueFlag = getOrDefault(args, 2)
            )
        }

        /**
         * A missing or non-numeric arg 0 becomes "" or fails toIntOrNull, and in both cases the
         * result is null.
         */
        private fun parseMusicPlayIndexResponse(args: List<String>): TcastResponseCommand? {
            // args: [index, ...]
            val index = getOrDefault(args, 0).toIntOrNull() ?: return null
            return TVMusicPlayIndexResponse(index = index)
        }

        /**
         * Never returns null. It takes the first non-blank arg wherever it sits, and yields ""
         * when every arg is blank or the list is empty.
         */
        private fun parseVodCpResponse(args: List<String>): TcastResponseCommand {
            // args: [vod_cp_string, ...]
            val vod = args.firstOrNull { !it.isBlank() } ?: ""
            return VodCpResponse(vodCp = vod)
        }

        private fun parseVODPlayResponse(args: List<String>): TcastResponseCommand? {
            // args[0] is JSON: {"commandType":100,"extraMap":[{"key":"xxx","value":"xxx"}]}
            if (args.isEmpty()) return null
            // Every JSON access below can throw on unexpected shapes, for example a non-array
            // extraMap or a non-integer commandType. All such exceptions land in the catch, which
            // logs the error and returns null.
            try {
                val json = args[0]
                val element = vodJson.parseToJsonElement(json)
                val jsonObject = element.jsonObject
                // A missing commandType returns null before the extra map is read at all.
                val commandType = jsonObject["commandType"]?.jsonPrimitive?.int ?: return null
                // When extraMap is absent the map is empty, so every getter falls back to its
                // default ("" , 0, 0f, false or an empty list).
                val extraMap = jsonObject["extraMap"]?.let { extraMapElement ->
                    parseExtraMap(extraMapElement)
                } ?: emptyMap()

                // Known command types map to fixed subclasses. Any other value yields Unknown,
                // which keeps the whole raw body for the caller.
                return when (commandType) {
                    100 -> VODControlResponse.OnPlaying

                    102 -> VODControlResponse.OnStop

                    300 -> VODControlResponse.OnActivityActive(getBoolean(extraMap, "state"))

                    101 -> VODControlResponse.OnPause

                    103 -> VODControlResponse.OnFastForward(getLong(extraMap, "position"))

                    200 -> VODControlResponse.VideoInfo(
                        videoName = getString(extraMap, "videoname"),
                        videoCount = getInt(extraMap, "videocount"),
                        duration = getInt(extraMap, "duration"),
                        currentPosition = getInt(extraMap, "currentposition"),
                        vid = getString(extraMap, "vid"),
                        cid = getString(extraMap, "cid")
                    )

                    301 -> VODControlResponse.OnActivityDestroy(getBoolean(extraMap, "state"))

                    0 -> VODControlResponse.StartResult(getBoolean(extraMap, "result"))

                    201 -> VODControlResponse.CurrentPosition(position = getInt(extraMap, "position"))

                    202 -> VODControlResponse.QualityList(
                        qualityNameItems = getQualityItemList(extraMap, "qualityWithNameList")
                    )

                    203 -> VODControlResponse.CurrentQuality(quality = getString(extraMap, "quality"))

                    204 -> VODControlResponse.CurrentSpeedRatio(speedRatio = getFloat(extraMap, "speedratio"))

                    205 -> VODControlResponse.SpeedRatioList(speedRatioList = getFloatList(extraMap, "speedRatioList"))

                    206 -> VODControlResponse.AdState(adState = getBoolean(extraMap, "adState"))

                    208 -> VODControlResponse.PlaybackState(state = getLong(extraMap, "state"))

                    207 -> VODControlResponse.FullScreenPlayState(state = getBoolean(extraMap, "state"))

                    else -> VODControlResponse.Unknown(commandType = commandType, rawBody = args[0])
                }
            } catch (e: Exception) {
                // Only the exception message is logged; the raw body is not included.
                KmpLogUtils.e("tcastresponse", "parseVODPlayResponse error: ${e.message}")
                return null
            }
        }

        /** 解析 extraMap 数组为 Map<String, JsonElement> */
        private fun parseExtraMap(extraMapElement: JsonElement?): Map<String, JsonElement> {
            // A missing or explicit null extraMap is treated as no entries.
            if (extraMapElement == null || extraMapElement is JsonNull) return emptyMap()
            // The element must be an array and each item an object; anything else throws to the
            // caller's catch.
            val array = extraMapElement.jsonArray
            val map = mutableMapOf<String, JsonElement>()
            array.forEach { item ->
                val obj = item.jsonObject
                // Items lacking a key or value are skipped without failing the whole map.
                val key = obj["key"]?.jsonPrimitive?.content ?: return@forEach
                val value = obj["value"] ?: return@forEach
                // With duplicate keys, the later item overwrites the earlier one.
                map[key] = value
            }
            return map
        }

        /**
         * These getters return the default when the key is missing or the value does not convert.
         * A non-primitive value throws, though, since jsonPrimitive rejects arrays and objects.
         */
        private fun getString(map: Map<String, JsonElement>, key: String, default: String = "") =
            map[key]?.jsonPrimitive?.contentOrNull ?: default

        private fun getInt(map: Map<String, JsonElement>, key: String, default: Int = 0) =
            map[key]?.jsonPrimitive?.intOrNull ?: default

        private fun getLong(map: Map<String, JsonElement>, key: String, default: Long = 0L) =
            map[key]?.jsonPrimitive?.longOrNull ?: default

        private fun getFloat(map: Map<String, JsonElement>, key: String, default: Float = 0f) =
            map[key]?.jsonPrimitive?.floatOrNull ?: default

        private fun getBoolean(map: Map<String, JsonElement>, key: String, default: Boolean = false): Boolean {
            val p = map[key]?.jsonPrimitive ?: return default
            // When the primitive is not a strict JSON boolean, the content "1" or "true" in any
            // letter case counts as true, and everything else counts as false. For example "TRUE"
            // gives true and "0" gives false.
            return p.booleanOrNull ?: (p.content.equals("true", true) || p.content == "1")
        }

        /**
         * Accepts either a real JSON array or a string holding one, and drops entries that are not
         * floats.
         */
        private fun getFloatList(map: Map<String, JsonElement>, key: String): List<Float> {
            val element = map[key] ?: return emptyList()
            // A real array is mapped directly; a non-numeric item is dropped.
            if (element is JsonArray) return element.mapNotNull { it.jsonPrimitive.floatOrNull }
            // Reaching this line means the value is a primitive, so its text is treated as an
            // encoded list.
            val jsonStr = element.jsonPrimitive.content.trim()
            // Two characters or fewer, such as "[]" or "", cannot hold an item.
            if (jsonStr.length <= 2) return emptyList()
            return try {
                // If the text parses but is not an array, or if it fails to parse at all, the
                // bracket-splitting fallback is used instead.
                val arr = vodJson.parseToJsonElement(jsonStr)
                if (arr is JsonArray) arr.mapNotNull { it.jsonPrimitive.floatOrNull }
                else parseBracketedString(jsonStr) { it.toFloatOrNull() }
            } catch (e: Exception) {
                // For example "[0.5, x, 2]" yields [0.5, 2.0] through the fallback, because "x"
                // maps to null and is dropped.
                parseBracketedString(jsonStr) { it.toFloatOrNull() }
            }
        }

        /** 解析 "[item1,item2,...]" 格式的字符串 */
        private fun <T> parseBracketedString(str: String, mapper: (String) -> T?): List<T> {
            // If "[" or "]" is absent, substringAfter or substringBefore keeps the whole remaining
            // text, so an unbracketed "1,2" still splits.
            val inner = str.substringAfter("[").substringBefore("]").trim()
            // Returning here prevents "[]" from producing a list with one blank item.
            if (inner.isEmpty()) return emptyList()
            return inner.split(",").mapNotNull { mapper(it.trim()) }
        }

        /**
         * Expects the value to be a string holding a JSON array of objects with "quality" and
         * "qualityname".
         */
        private fun getQualityItemList(map: Map<String, JsonElement>, key: String): List<QualityItem> {
            // This read sits outside the try. A value that is an actual array or object throws
            // here, and parseVODPlayResponse then returns null.
            val jsonStr = map[key]?.jsonPrimitive?.content ?: return emptyList()
            // Text of two characters or fewer, such as "[]", gives an empty list without parsing.
            if (jsonStr.trim().length <= 2) return emptyList()
            return try {
                val arr = vodJson.parseToJsonElement(jsonStr.trim())
                // Text that is not valid JSON, or an array item that is not an object, is caught
                // below and yields an empty list.
                if (arr is JsonArray) {
                    arr.mapNotNull { item ->
                        val obj = item.jsonObject
                        // An item missing either field, or with a null field, is dropped rather
                        // than failing the list.
                        val quality = obj["quality"]?.jsonPrimitive?.contentOrNull ?: return@mapNotNull null
                        val qualityName = obj["qualityname"]?.jsonPrimitive?.contentOrNull ?: return@mapNotNull null
                        QualityItem(quality, qualityName)
                    }
                } else emptyList()
            } catch (e: Exception) {
                emptyList()
            }
        }

        private fun parseGuardResponse(args: List<String>): TcastResponseCommand? {
            if (args.isEmpty()) return null
            // Only the exact string "1" counts as success.
            return TVGuardResponse(success = args[0] == "1")
        }

        private fun parseSpaceResponse(args: List<String>): TcastResponseCommand? {
            // Three args are required, but arg 0 is not read. A non-numeric size becomes 0.
            if (args.size < 3) return null
            return TVSpaceResponse(
                totalSpace = getLongOrDefault(args, 1),
                availableSpace = getLongOrDefault(args, 2)
            )
        }

        /**
         * Only the first six fields are required. Indices 6 to 17 default to "" when the list is
         * shorter.
         */
        private fun parseConnectResponse(args: List<String>): TcastResponseCommand? {
            // args 索引: clientType, appVersion, softwareVersion, dnum, mac, secret,
            //            bluetoothMac, tvType, tvStore, capabilityCode, language,
            //            snCode, clientCode, countryCode, p2pMac, activeMac, tvDeviceId, tvIpList
            if (args.size < 6) return null
            return ConnectResponse(
                clientType = getOrDefault(args, 0),      // TV端识别类型
                appVersion = getOrDefault(args, 1),       // APP 版本号
                softwareVersion = getOrDefault(args, 2),  // 软件版本号
                dnum = getOrDefault(args, 3),
                mac = getOrDefault(args, 4),
                secret = getOrDefault(args, 5),           // 秘钥
                bluetoothMac = getOrDefault(args, 6),
                tvType = getOrDefault(args, 7),
                tvStore = getOrDefault(args, 8),
                capabilityCode = getOrDefault(args, 9),
                language = getOrDefault(args, 10),
                snCode = getOrDefault(args, 11),
                clientCode = getOrDefault(args, 12),      // TV 客户编码
                countryCode = getOrDefault(args, 13),
                p2pMac = getOrDefault(args, 14),
                activeMac = getOrDefault(args, 15),
                tvDeviceId = getOrDefault(args, 16),      // TV 设备标识
                tvIpList = getOrDefault(args, 17)
            )
        }

        private fun parseOnlineResponse(args: List<String>): TcastResponseCommand? {
            if (args.isEmpty()) return null
            // The online flag is passed on as the raw string, without any conversion.
            return IsOnline(getOrDefault(args, 0))
        }

        /**
         * getOrElse keeps an out-of-range index from throwing; it returns the default instead.
         */
        private fun getOrDefault(args: List<String>, index: Int, default: String = ""): String =
            args.getOrElse(index) { default }

        /**
         * A missing or non-numeric entry gives the default, so "12a" yields 0.
         */
        private fun getIntOrDefault(args: List<String>, index: Int, default: Int = 0): Int =
            args.getOrElse(index) { "" }.toIntOrNull() ?: default

        /**
         * Same fallback as getIntOrDefault, applied to Long sizes.
         */
        private fun getLongOrDefault(args: List<String>, index: Int, default: Long = 0): Long =
            args.getOrElse(index) { "" }.toLongOrNull() ?: default
    }

    // ==================== 数据类 ====================

    /** 获取截图响应 */
    data class ShotPicResponse(
        val code: Int,
        val picUrl: String
    ) : TcastResponseCommand()

    /** 应用信息 */
    data class AppInfo(
        val name: String,
        val packageName: String,
        val iconUrl: String,
        val size: Long,
        val isSystemApp: Boolean
    )

    /** 应用列表响应 */
    data class AppListResponse(
        val apps: List<AppInfo>
    ) : TcastResponseCommand()

    /** 文档播放响应 */
    data class TVDocResponse(
        val playName: String,
        val fileName: String,
        val status: String
    ) : TcastResponseCommand()

    /** TV 播放器状态设置 */
    data class TVSetStateResponse(
        val state: String,
        val type: String,
        val url: String
    ) : TcastResponseCommand()

    /** 音乐点唱播放位置响应 */
    data class TVMusicPlayIndexResponse(
        val index: Int
    ) : TcastResponseCommand()

    /** VOD CP 响应 */
    data class VodCpResponse(
        val vodCp: String  // vod CP String
    ) : TcastResponseCommand()

    /** VOD 播放状态响应 */
    sealed class VODControlResponse : TcastResponseCommand() {
        /**
         * Singletons for command types 100, 102 and 101 carry no data, so callers can match them
         * by identity.
         */
        object OnPlaying : VODControlResponse()
        object OnStop : VODControlResponse()
        /**
         * Built from extraMap "state" using the lenient boolean rules in getBoolean.
         */
        data class OnActivityActive(val state: Boolean) : VODControlResponse()
        object OnPause : VODControlResponse()
        /**
         * The position from command type 103 is read as a Long and is 0 when missing or
         * unparsable.
         */
        data class OnFastForward(val position: Long) : VODControlResponse()
        /**
         * Built for command type 200. Each field independently falls back to "" or 0 when its key
         * is missing or does not convert.
         */
        data class VideoInfo(
            val videoName: String,
            val videoCount: Int,
            val duration: Int,
            val currentPosition: Int,
            val vid: String,
            val cid: String,
        ) : VODControlResponse()

        /**
         * Built for command type 301 from extraMap "state".
         */
        data class OnActivityDestroy(val state: Boolean,) : VODControlResponse()
        /**
         * Built for command type 0 from extraMap "result", which defaults to false.
         */
        data class StartResult(val result: Boolean) : VODControlResponse()
        /**
         * Built for command type 201. Unlike OnFastForward, this position is an Int, so a value
         * too large for Int gives 0.
         */
        data class CurrentPosition(val position: Int) : VODControlResponse()
        /**
         * Built for command type 202. An unparsable or missing list leaves it empty.
         */
        data class QualityList(val qualityNameItems: List<QualityItem> = emptyList() ) : VODControlResponse()
        /**
         * Built for command type 203; the quality is "" when absent.
         */
        data class CurrentQuality(val quality: String) : VODControlResponse()
        /**
         * Built for command type 204; the speed ratio is 0f when "speedratio" is missing or
         * non-numeric.
         */
        data class CurrentSpeedRatio(val speedRatio: Float) : VODControlResponse()
        /**
         * Built for command type 205 from either a JSON array or a bracketed string.
         */
        data class SpeedRatioList(val speedRatioList: List<Float>) : VODControlResponse()
        /**
         * Built for command type 206 from extraMap "adState".
         */
        data class AdState(val adState: Boolean) : VODControlResponse()
        /**
         * Built for command type 207 from extraMap "state" read as a boolean.
         */
        data class FullScreenPlayState(val state: Boolean) : VODControlResponse()
        /**
         * Built for command type 208. Here "state" is read as a Long, not as a boolean.
         */
        data class PlaybackState(val state: Long) : VODControlResponse()
        /**
         * Built for any other command type. It keeps the unparsed JSON text so callers can inspect
         * it themselves.
         */
        data class Unknown(val commandType: Int, val rawBody: String) : VODControlResponse()
    }

    /**
     * Created only when both "quality" and "qualityname" are present as non-null primitives.
     */
    data class QualityItem(val quality: String, val qualityName: String)

    /** TV 守护响应 */
    data class TVGuardResponse(
        val success: Boolean
    ) : TcastResponseCommand()

    /** TV 空间信息响应 */
    data class TVSpaceResponse(
        val totalSpace: Long,
        val availableSpace: Long
    ) : TcastResponseCommand()

    /** TV 播放 URL 响应 */
    data class TVPlayURLResponse(
        val url: String,
        val uniqueFlag: String
    ) : TcastResponseCommand()

    /** 连接响应 */
    data class ConnectResponse(
        val clientType: String,
        val appVersion: String,
        val softwareVersion: String,
        val dnum: String,
        val mac: String,
        val secret: String,
        val bluetoothMac: String,
        val tvType: String,
        val tvStore: String,
        val capabilityCode: String,
        val language: String,
        val snCode: String,
        val clientCode: String,
        val countryCode: String,
        val p2pMac: String,
        val activeMac: String,
        val tvDeviceId: String,
        val tvIpList: String
    ) : TcastResponseCommand()

    /** 是否在线响应 */
    data class IsOnline(
        val online: String
    ) : TcastResponseCommand()

    /** TV 同步时间响应 */
    data class TVSyncTimeResponse(
        val positionMs: String
    ) : TcastResponseCommand()

    /** TV 同步时长响应 */
    data class TVSyncDurationResponse(
        val durationMs: String
    ) : TcastResponseCommand()

    /** 应用操作进度响应 */
    sealed class AppProgressResponse(private val argsArray: Array<String>) : TcastResponseCommand() {

        /** 打开应用结果 */
        data class OpenResult(
            val pkgName: String,
            val success: Boolean
        ) : AppProgressResponse(arrayOf("OPEN", pkgName, if (success) "success" else "fail"))

        /** 应用卸载结果 */
        data class UninstallResult(
            val pkgName: String,
            val success: Boolean
        ) : AppProgressResponse(arrayOf("UNINSTALL", pkgName, if (success) "success" else "fail"))

        /** APP 安装状态 */
        data class InstallStatus(
            val pkgName: String,
            val apkName: String,
            val status: InstallStatusType,
            val md5: String
        ) : AppProgressResponse(arrayOf("INSTALL", pkgName, apkName, status.value, md5))

        /** 安装状态类型 */
        enum class InstallStatusType(val value: String) {
            /**
             * parseAppResponse matches these value strings exactly, and an unmatched status
             * becomes DENIED.
             */
            INSTALLED("installed"),
            INSTALLING("installing"),
            DENIED("denied")
        }

        /** 下载中 */
        data class Downloading(
            val pkgName: String,
            val apkName: String,
            val md5: String,
            val progress: Int
        ) : AppProgressResponse(arrayOf("PROGRESS", pkgName, apkName, "1", progress.toString(), md5))

        /** 下载失败 */
        data class DownloadFailed(
            val pkgName: String,
            val apkName: String,
            val md5: String,
            val reason: String
        ) : AppProgressResponse(arrayOf("PROGRESS", pkgName, apkName, "2", reason, md5))

        /** 安装中 */
        data class Installing(
            val pkgName: String,
            val apkName: String,
            val md5: String,
            val progress: Int
        ) : AppProgressResponse(arrayOf("PROGRESS", pkgName, apkName, "3", progress.toString(), md5))

        /** 安装失败 */
        data class InstallFailed(
            val pkgName: String,
            val apkName: String,
            val md5: String,
            val reason: String
        ) : AppProgressResponse(arrayOf("PROGRESS", pkgName, apkName, "4", reason, md5))

        /** 安装成功 */
        data class InstallSuccess(
            val pkgName: String,
            val apkName: String,
            val md5: String
        ) : AppProgressResponse(arrayOf("PROGRESS", pkgName, apkName, "5", "100", md5))
    }
}
