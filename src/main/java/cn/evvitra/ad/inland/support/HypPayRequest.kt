package cn.evvitra.ad.inland.support

/**
 * Written from its callers (HypGameSdk's pay, DpAndroidChannelAdapter's pay, which names it PayRequest): a channel
 * payment, known by its operation id.
 */
class HypPayRequest(val operationId: OperationId)
