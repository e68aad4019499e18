package cn.evvitra.ad.inland.support

/**
 * 上报的用户参数
 */
 data class UserInfo(
    val osType:String="",//设备操作系统类型
    val osVersion:String="",//设备操作系统版本
    val appVersion:String="",//app版本
    val appItem:String="",//项目编号
    val appName:String="",//渠道名
    val appProject:String="",//项目输出渠道
    val province:String="",//省
    val city:String="",//市
    val uid:String="",//唯一id
    val userId:String="",//用户id
    val deviceId:String="",//设备ID
    val oaid:String="",//oaid
    val deviceBrand:String="",//设备品牌
    val deviceModel:String="",//设备型号
    val networkType:String="",//网络类型
    val carrier:String="",//运营商
    val promotionFlag:String="0",//是否推广
    val userType:String="",//用户类型
) {
     /**
      * Always emits all eighteen fields, empty ones included; a property added to the class is
      * left out until its pair is added here.
      */
     fun toJson(): String {
         // Keys are hand-written snake_case, so renaming a property leaves the output unchanged;
         // JsonUtil.pair supplies each key-value text.
         return "{${JsonUtil.pair("os_type",osType)},${JsonUtil.pair("os_version",osVersion)},${JsonUtil.pair("app_version",appVersion)},${JsonUtil.pair("app_item",appItem)},${JsonUtil.pair("app_name",appName)},${JsonUtil.pair("app_project",appProject)},${JsonUtil.pair("province",province)},${JsonUtil.pair("city",city)},${JsonUtil.pair("uid",uid)},${JsonUtil.pair("user_id",userId)},${JsonUtil.pair("device_id",deviceId)},${JsonUtil.pair("oaid",oaid)},${JsonUtil.pair("device_brand",deviceBrand)},${JsonUtil.pair("device_model",deviceModel)},${JsonUtil.pair("network_type",networkType)},${JsonUtil.pair("carrier",carrier)},${JsonUtil.pair("promotion_flag",promotionFlag)},${JsonUtil.pair("user_type",userType)}}"
     }
}
