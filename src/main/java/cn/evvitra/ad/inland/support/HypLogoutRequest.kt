package cn.evvitra.ad.inland.support

/**
 * Written from its caller (HypGameSdk's logout, whose default is `HypLogoutRequest()`): a request to end the user's
 * sign-in.
 */
class HypLogoutRequest
