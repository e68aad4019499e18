/*
 * Groups the documents of one type for a list entry and derives its count text, icon and title on
 * each read. The icon mapping repeats TCDocument's, so both must change together.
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

@Immutable
data class TCListDocument(
    val items: List<TCDocument>,
    val type: String,
) {
    /**
     * An empty list gives a not-found message. Otherwise the count is followed by a counter
     * suffix, for example three items give "3个".
     */
    val description :String
        get() {
            if (items.size == 0){
                return "暂未发现此类型的文档"
            }
            return  "${items.size}个"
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
    val title :String
        get() {
            // Only uppercases the type and applies no alias mapping, so "pdf" gives "PDF文档" and
            // "docx" gives "DOCX文档".
            return "${type.uppercase()}文档"
        }
}
