package cn.evvitra.ad.inland.support

/**
 * Written from its callers (HypGameSdk's requestExit, DpAndroidChannelAdapter's exit, which names it ExitRequest):
 * a request to leave the game.
 */
class HypExitRequest
