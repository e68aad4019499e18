package cn.evvitra.ad.inland.support

class UpdateUserInfoBody(
    val nickname: String? = null,
    val avatar: String? = null,
) {
    fun validate() {
        require(nickname != null || avatar != null) { "nothing to update" }
    }
}
