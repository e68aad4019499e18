package cn.evvitra.ad.inland.support

/** Written from its caller (DpAndroidChannelAdapter's configMarker): the plain ConfigMarker2. */
class DefaultConfigMarker : ConfigMarker2
