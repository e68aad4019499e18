package cn.evvitra.ad.inland.support

/** Marks an activity that the SDK starts as a game container. */
@Target(AnnotationTarget.CLASS)
annotation class HostActivityMarker
