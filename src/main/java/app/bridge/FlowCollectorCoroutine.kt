/*
 * Combines the user session flow with the pay runtime flow into UI states through FlowPairMapper,
 * then hands each state to a StateFlowCollector bound to this view model.
 */
package app.bridge

import cn.evvitra.ad.inland.support.PayRuntimeStore
import cn.evvitra.ad.inland.support.UserSessionStore
import cn.evvitra.ad.inland.support.combine

private suspend fun ContainerViewModel.FlowCollectorCoroutine() {
    combine(
        UserSessionStore.stateFlow,
        PayRuntimeStore.runtimeState(),
        ::FlowPairMapper
    ).collect(StateFlowCollector(this))
}
