package cn.evvitra.ad.inland.support

/**
 * Every field defaults to an empty string, even eventTime, so an event can be built with only the
 * fields it needs.
 */
data class HypReportEvent(
    val elementPosition: String = "",  // 元素位置
    val positionName: String = "",  // 位置名称
    val pageCode: String = "",  // 页面编号
    val pageName: String = "",  // 页面名称
    val floorId: String = "",  // 楼层ID
    val floorName: String = "",  // 楼层名称
    val elementType: String = "",  // 元素类型
    val elementName: String = "",  // 元素名称
    val contentId: String = "",  // 内容Id
    val contentTitle: String = "",  // 内容title
    val albumId: String = "",  // 专辑Id
    val albumName: String = "",  // 专辑名称
    val extAttr1: String = "",  // 扩展1
    val extAttr2: String = "",  // 扩展2
    val actionType: String = "",  // 点击动作
    val actionValue: String = "",  // 点击值
    val eventName: String = "",  // 事件名称
    val eventTime: String = ""  // 事件时间
)
