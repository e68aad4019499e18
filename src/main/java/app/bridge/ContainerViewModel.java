/*
 * Holds the container screen's UI state, seeded from the current user session and pay runtime
 * values, and starts FlowCollectorCoroutine in the view model's scope, so that coroutine is
 * cancelled when the view model is cleared.
 */
package app.bridge;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import cn.evvitra.ad.inland.support.ChannelFlowKt;
import cn.evvitra.ad.inland.support.Coroutines;
import cn.evvitra.ad.inland.support.MutableStateFlow;
import cn.evvitra.ad.inland.support.PayRuntimeStore;
import cn.evvitra.ad.inland.support.StateFlow;
import cn.evvitra.ad.inland.support.StateFlows;
import cn.evvitra.ad.inland.support.UserSessionStore;

public final class ContainerViewModel extends ViewModel {

    public final MutableStateFlow<HypAndroidUiState> state = StateFlows.create(
            new HypAndroidUiState(
                    UserSessionStore.INSTANCE.getStateFlow().getValue(),
                    PayRuntimeStore.INSTANCE.runtimeState().getValue()
            )
    );

    /**
     * Observers read this view, which has no setter.
     */
    public final StateFlow<HypAndroidUiState> readOnlyState = ChannelFlowKt.asReadOnly(state);

    public ContainerViewModel() {
        Coroutines.launch$default(ViewModelKt.getViewModelScope(this), null, null, new FlowCollectorCoroutine(this, null), 3, null);
    }
}
