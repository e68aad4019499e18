/*
 * Extends ContainerDescriptor with accessors for two TypeParameters scopes and a ScopeDispatcher.
 */
package cn.evvitra.ad.inland.support;

public interface ScopeProvider extends ContainerDescriptor {
    TypeParameters getSessionScope();

    ScopeDispatcher getDispatcher();

    TypeParameters getDefaultScope();

}
