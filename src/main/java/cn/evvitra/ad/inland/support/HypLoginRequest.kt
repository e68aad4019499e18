package cn.evvitra.ad.inland.support

/**
 * Written from its callers (HypGameSdk's login, DpAndroidChannelAdapter's login, which names it LoginRequest, a
 * name the account login body already holds): a channel sign-in, known by its operation id.
 */
class HypLoginRequest(val operationId: OperationId)
