// Stand-in for the DP channel's sign-in (a sign-in service of the game's channel, not rebuilt
// here): nobody is signed in, so every login answers false and says why through onLoginError.
package com.prisazo.hyp.channel

object DpDirectLoginFlow {
    suspend fun login(
        userId: String,
        phone: String,
        deviceId: String,
        onLoginMessage: (String) -> Unit,
        onLoginError: (String) -> Unit,
    ): Boolean {
        onLoginError("dp sign-in is not available: not signed in")
        return false
    }
}
