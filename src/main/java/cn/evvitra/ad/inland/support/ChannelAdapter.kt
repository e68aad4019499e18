package cn.evvitra.ad.inland.support

/** A channel's Android adapter, attached to the game container that loads it. */
interface ChannelAdapter {
    val channelId: String

    fun attachPlatform(platform: SdkPlatform)

    /** Whether the adapter opens [url] itself instead of a child web view. */
    fun matchesUrl(url: String, params: kotlinx.serialization.json.JsonElement): Boolean = false

    /** The result of the adapter's pending pay, once it has one. */
    suspend fun awaitResult(): HypOperationResult? = null
}
