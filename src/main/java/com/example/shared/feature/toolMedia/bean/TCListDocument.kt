package com.example.shared.feature.toolMedia.bean

import androidx.compose.runtime.Immutable
import cn.evvitra.ad.inland.support.DocDrawables
import cn.evvitra.ad.inland.support.DrawableResource
import cn.evvitra.ad.inland.support.ResourceReader
import cn.evvitra.ad.inland.support.TcastDrawables
import cn.evvitra.ad.inland.support.TcastDrawables2
import cn.evvitra.ad.inland.support.TcastDrawables3

@Immutable
data class TCListDocument(
    val items: List<TCDocument>,
    val type: String,
) {
    val description :String
        get() {
            // An empty list shows a placeholder message instead of "0个".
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
            "pdf" -> TcastDrawables.getPdf(ResourceReader.FontResources.instance)
            "ppt" ,"pptx"-> TcastDrawables.getPpt(ResourceReader.FontResources.instance)
            "doc", "docx","word"-> DocDrawables.getDoc(ResourceReader.FontResources.instance)
            "txt"-> TcastDrawables2.txt(ResourceReader.FontResources.instance)
            "xls","xlsx","excel" -> TcastDrawables3.getTcastExcel(ResourceReader.FontResources.instance)
            else -> TcastDrawables.getOthers(ResourceReader.FontResources.instance)
        }
    val title :String
        get() {
            // type is only upper-cased, with no alias mapping as in icon, e.g. "word" gives
            // "WORD文档".
            return "${type.uppercase()}文档"
        }
}
