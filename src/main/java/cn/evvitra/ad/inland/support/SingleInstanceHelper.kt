package cn.evvitra.ad.inland.support

import com.example.shared.navigraph.controller.DestinationStateObserver
import org.koin.core.context.GlobalContext

/**
 * Starts the app-wide singletons that work from the moment Koin is up (called once by
 * actualInitKoin): the observer that hands each navigation destination to its listeners.
 */
object SingleInstanceHelper {
    fun initialize() {
        GlobalContext.get().get<DestinationStateObserver>().start()
    }
}
