/*
 * Holds one document's metadata and derives display values from it. dateString, icon and
 * sizeString are getters, so they are recomputed from the constructor values on every read and
 * nothing is cached. The date uses the device's current time zone. The icon is chosen by matching
 * the type case-insensitively against fixed aliases. The size gets one decimal place and an "M"
 * suffix.
 */
package com.example.shared.feature.toolMedia.bean

import androidx.compose.runtime.Immutable
import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.doc
import cn.evvitra.ad.inland.resources.others
import cn.evvitra.ad.inland.resources.pdf
import cn.evvitra.ad.inland.resources.ppt
import cn.evvitra.ad.inland.resources.tcastExcel
import cn.evvitra.ad.inland.resources.txt
import org.jetbrains.compose.resources.DrawableResource
import kotlin.math.round
import kotlin.time.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.number
import kotlinx.datetime.toLocalDateTime

/**
 * TCDocument 文档信息
 *
 * ┌─────────────────────────────────────────────────────────────────────────┐
 * │                                                                         │
 * │  📊 包含的数据：                                                         │
 * │  1. name - 文档名称                                                     │
 * │  2. size - 文档大小（双精度浮点）                                        │
 * │  3. sizeString - 文档大小字符串（格式化）                                │
 * │  4. type - 文档类型                                                     │
 * │  5. dateTime - 文档时间（时间戳）                                        │
 * │  6. dateString - 日期字符串（格式化）                                    │
 * │  7. uriString - 文档 URI 字符串                                         │
 * │  8. filePath - 文件路径                                                │
 * │  9. icon - 文档图标，使用 DrawableResource                               │
 * │                                                                         │
 * └─────────────────────────────────────────────────────────────────────────┘
 */
@Immutable
data class TCDocument(
    val name: String = "",
    val type: String = "",
    val uriString: String = "",
    val filePath: String = "",
    val size: Double = 0.0,
    val dateTime: Long = 0L,
) {
    /**
     * 文档日期字符串（格式化，系统默认时区）
     *
     * 示例：
     * - dateTime = 1704067200000 → dateString = "2024-01-01"
     */
    val dateString: String
        get() {
            // dateTime is read as epoch milliseconds. The default of 0 is the epoch, which a zone
            // west of UTC shows as 1969-12-31.
            val instant = Instant.fromEpochMilliseconds(dateTime)
            // Because the current system zone is used, the same value can give different days on
            // different devices. For example, 1704067200000 is 2024-01-01 in UTC but 2023-12-31 at
            // UTC-5.
            val localDateTime = instant.toLocalDateTime(TimeZone.currentSystemDefault())
            // 格式化为 "2024-01-01"
            return "${localDateTime.year}-${localDateTime.month.number.toString().padStart(2, '0')}-${localDateTime.day.toString().padStart(2, '0')}"
        }

    /**
     * 获取文档图标
     *
     * 根据文档类型返回对应的图标
     */
    val icon: DrawableResource
        get() = when (type.lowercase()) {
            "pdf" -> Res.drawable.pdf
            "ppt" ,"pptx"-> Res.drawable.ppt
            "doc", "docx","word"-> Res.drawable.doc
            "txt"-> Res.drawable.txt
            "xls","xlsx","excel" -> Res.drawable.tcastExcel
            else -> Res.drawable.others
        }

    /**
     * 文档大小（格式化，保留一位小数）
     *
     * 示例：
     * - size = 1.0 → sizeString = "1.0M"
     */
    val sizeString: String
        get() {
            // Multiplying by ten, rounding and dividing keeps one decimal place. Ties round to
            // even, so 1.25 gives 12.5, then 12.0, then "1.2".
            var size = (round(size * 10.0) / 10.0).toString()
            // Guarantees one digit after the dot. A string without a dot, such as "3", becomes
            // "3.0" in the else branch.
            if (size.contains(".")){
                // If the text ends in a bare dot, a zero is appended so it reads like "3.0".
                if ("" ==  size.split(".")[1]){
                    size += "0"
                }
            }else{
                size+= ".0"
            }
            // The value is not converted here, so size must already be in the unit shown.
            return "${size}M"
        }

}
