package cn.evvitra.ad.inland.support

/**
 * The user parameters that go with the HYP SDK's reports; the host replaces them as the session
 * changes.
 */
object UserInfoStore {
    @Volatile
    var current: UserInfo = UserInfo()
        private set

    fun update(userInfo: UserInfo) {
        current = userInfo
    }
}
