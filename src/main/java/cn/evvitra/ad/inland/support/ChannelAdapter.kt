package cn.evvitra.ad.inland.support

/** A channel's Android adapter, attached to the game container that loads it. */
interface ChannelAdapter {
    val channelId: String

    fun attachPlatform(platform: SdkPlatform)

    suspend fun initialize(config: HypSdkConfig): HypOperationResult

    suspend fun login(request: HypLoginRequest): HypOperationResult

    suspend fun pay(request: HypPayRequest): HypOperationResult

    suspend fun exit(request: HypExitRequest)

    suspend fun share(request: ShareRequest)

    /** Whether the adapter opens [url] itself instead of a child web view. */
    fun matchesUrl(url: String, params: kotlinx.serialization.json.JsonElement): Boolean = false

    /** The result of the adapter's pending pay, once it has one. */
    suspend fun awaitResult(): HypOperationResult? = null
}
