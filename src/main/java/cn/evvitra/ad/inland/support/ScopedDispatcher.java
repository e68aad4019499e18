package cn.evvitra.ad.inland.support;

/**
 * Declares nothing of its own beyond the constructor; all behavior comes from AbstractDescriptor2.
 */
public final class ScopedDispatcher extends AbstractDescriptor2 implements BarcodeDetectorInterface {

    // The argument is not used; the default dispatcher is always passed on.
    public ScopedDispatcher(BaseModel baseModel) {
        super(DispatcherFactory.createDefault());
    }
}
