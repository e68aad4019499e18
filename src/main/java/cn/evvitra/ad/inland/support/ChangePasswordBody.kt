package cn.evvitra.ad.inland.support

class ChangePasswordBody(
    oldPassword: String,
    newPassword: String,
) {
    var oldPassword: String = oldPassword
        private set
    var newPassword: String = newPassword
        private set

    fun setOldPassword(value: String) { oldPassword = value }
    fun setNewPassword(value: String) { newPassword = value }

    fun validate() {
        require(oldPassword.isNotEmpty()) { "oldPassword is empty" }
        require(newPassword.isNotEmpty()) { "newPassword is empty" }
    }
}
