package cn.evvitra.ad.inland.support;

import org.koin.core.component.KoinComponent;

/**
 * Koin component that owns a scope.
 */
public interface ScopeOwner extends KoinComponent {
    /**
     * associated Scope
     */
    KoinScope getScope();

    /**
     * Static bridge so Java callers get the same container as KoinComponent's default.
     */
    abstract class DefaultImpls {
        public static KoinContainer getKoin(ScopeOwner owner) {
            return KoinComponent.DefaultImpls.getKoin(owner);
        }
    }
}
