package cn.evvitra.ad.inland.support

/**
 * describe: 用户数据信息
 */
data class UserSessionSnapshot(
    /*登录 token*/
    val userToken: String = "",
    val memberId: String = "",
    val userId: String = "",
    /*是否VIP*/
    val isVIP: Boolean = false,
    /*用户ID*/
    val uid: Long = 0,
    /*排序*/
    val order: Int = 0,
    /*wx第三方id*/
    val wxUnionId: String = "",
    /*第三方id*/
    val thirdId: String = "",
    /*是否绑定wx*/
    val isBindWX: Boolean = false,
    /*是否绑定手机号*/
    val isBindPhone: Boolean = false,
    /*是否绑定苹果*/
    val isBindApple: Boolean = false,
    /*是否绑定邮箱*/
    val isBindEmail: Boolean = false,
    /*是否是设备登录*/
    val isDeviceLogin: Boolean = false,
    val phone: String = "",  //手机号
    val loginType: String = "",  //登录方式
)
