/*
 * Holds the shared parts of an SDK component. The cache store and task dispatcher are created
 * together with the object, while the source resolver is created only when initialize runs.
 */
package cn.evvitra.ad.inland.support;

public final class SdkInitializer implements SdkComponent {
    public static final String VERSION = "2.0.99".intern();
    /**
     * Null until initialize runs, so getEngine returns null before then; each later initialize
     * call replaces it with a new resolver.
     */
    public SourceResolver engine;
    public final CacheStore cache = new DefaultCacheStore();
    public final TaskDispatcher dispatcher = new DefaultTaskDispatcher();

    @Override
    public SourceResolver getEngine() {
        return engine;
    }

    @Override
    public CacheStore getCache() {
        return cache;
    }

    @Override
    public TaskDispatcher getDispatcher() {
        return dispatcher;
    }

    @Override
    public String getVersion() {
        return VERSION;
    }

    @Override
    public void initialize() {
        engine = new DefaultSourceResolver();
    }
}
