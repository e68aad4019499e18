/*
 * Creates a Koin scope tied to a ViewModel. The owner must be a ViewModel, and a closeable for the
 * scope is added to it, so the scope closes when the ViewModel is cleared.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;

/**
 * ViewModel - Scope extensions
 */
public abstract class ViewModelScopeKt {

    /**
     * Create viewModel scope closed with viewModel instance
     */
    public static final KoinScope getViewModelScope(final ScopeOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "<this>");
        // Any owner that is not a ViewModel is rejected, since the scope is closed through
        // ViewModel.addCloseable.
        if (!(owner instanceof ViewModel)) throw new IllegalStateException(owner + " should implement ViewModel() class");

        KoinContainer koinApp = owner.getKoin();
        // This only warns when the factory option is on; the scope is still created.
        if (ViewModelScopeOptions.isFactoryEnabled(koinApp.getOptions())) {
            String str = ReflectionKt.kotlinClassOf(owner.getClass()) + " is using viewModelScope() while you are using viewModelScopeFactory() option. Remove viewModelScope() usage to use ViewModel constructor injection with automatic scope creation.";
            koinApp.getLogger().warn(str);
        }
        // The mask 1 leaves the scope id at its default value.
        final KoinScope scope = ScopeFactory.createScope$default(owner, null, owner, ScopeArchetypes.viewModel(), 1, null);
        ((ViewModel) owner).addCloseable(
                new ScopeCloseable(
                        scope.getId(),
                        scope.getKoin()
                )
        );
        return scope;
    }
}
