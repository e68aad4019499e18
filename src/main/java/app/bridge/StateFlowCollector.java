/*
 * Copies each emitted UI state into the view model's state flow so observers read the latest
 * emission, and finishes without suspending.
 */
package app.bridge;

import cn.evvitra.ad.inland.support.FlowCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class StateFlowCollector implements FlowCollector<HypAndroidUiState> {

    public final ContainerViewModel viewModel;

    public StateFlowCollector(ContainerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Object emit(HypAndroidUiState value, Continuation<? super Unit> $completion) {
        viewModel.state.setValue(value);
        return Unit.INSTANCE;
    }
}
