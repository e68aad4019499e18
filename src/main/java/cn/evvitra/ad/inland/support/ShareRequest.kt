package cn.evvitra.ad.inland.support

/** Written from its caller (DpAndroidChannelAdapter's share): a channel share request. */
class ShareRequest
