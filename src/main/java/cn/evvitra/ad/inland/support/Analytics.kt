package cn.evvitra.ad.inland.support

/**
 * The account SDK's event tracking: each event goes to the log.
 */
object Analytics {
    class Tracker {
        fun track(event: TrackEvent) {
            Logger.log("track ${event.name}: ${event.value}")
        }
    }

    val tracker = Tracker()
}

data class TrackEvent(val name: String?, val value: String?)

object TrackEventFactory {
    fun build(name: String?, value: String?): TrackEvent = TrackEvent(name, value)
}
