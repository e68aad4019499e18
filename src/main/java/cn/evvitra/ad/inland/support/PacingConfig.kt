package cn.evvitra.ad.inland.support

/**
 * Written from its caller (AdConfigParser): how many ads may show (perNum) within spaceSec seconds.
 */
data class PacingConfig(val perNum: Int, val spaceSec: Long)
