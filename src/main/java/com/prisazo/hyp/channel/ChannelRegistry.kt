package com.prisazo.hyp.channel

/** The channel that is active for the signed-in user; a session reset clears it. */
object ChannelRegistry {
    @Volatile
    var current: String? = null

    fun reset() {
        current = null
    }
}
