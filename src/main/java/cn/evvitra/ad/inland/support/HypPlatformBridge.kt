package cn.evvitra.ad.inland.support

/**
 * Written from its caller (HypGameSdk, which hands each call to it unchanged): the host platform's side of the game
 * SDK.
 */
interface HypPlatformBridge {
    suspend fun initialize(): HypOperationResult

    suspend fun login(request: HypLoginRequest): HypOperationResult

    suspend fun pay(request: HypPayRequest): HypOperationResult

    suspend fun logout(request: HypLogoutRequest): HypOperationResult

    suspend fun requestExit(request: HypExitRequest): HypOperationResult
}
