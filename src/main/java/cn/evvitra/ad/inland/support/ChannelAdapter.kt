package cn.evvitra.ad.inland.support

/** A channel's Android adapter, attached to the game container that loads it. */
interface ChannelAdapter {
    val channelId: String

    fun attachPlatform(platform: SdkPlatform)
}
