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
         // JsonUtils.pair supplies each key-value text.
         return "{${JsonUtils.pair("os_type",osType)},${JsonUtils.pair("os_version",osVersion)},${JsonUtils.pair("app_version",appVersion)},${JsonUtils.pair("app_item",appItem)},${JsonUtils.pair("app_name",appName)},${JsonUtils.pair("app_project",appProject)},${JsonUtils.pair("province",province)},${JsonUtils.pair("city",city)},${JsonUtils.pair("uid",uid)},${JsonUtils.pair("user_id",userId)},${JsonUtils.pair("device_id",deviceId)},${JsonUtils.pair("oaid",oaid)},${JsonUtils.pair("device_brand",deviceBrand)},${JsonUtils.pair("device_model",deviceModel)},${JsonUtils.pair("network_type",networkType)},${JsonUtils.pair("carrier",carrier)},${JsonUtils.pair("promotion_flag",promotionFlag)},${JsonUtils.pair("user_type",userType)}}"
     }
}
