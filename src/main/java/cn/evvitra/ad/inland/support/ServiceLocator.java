package cn.evvitra.ad.inland.support;

/**
 * Declares an abstract lookup that returns an object for a given service class, leaving how it is
 * found to subclasses.
 */
public abstract class ServiceLocator {
    public abstract Object getService(Class serviceClass);
}
