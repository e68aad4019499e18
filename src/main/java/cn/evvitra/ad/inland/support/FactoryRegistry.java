/*
 * Collects encoders per class and turns them into an EncoderBundle, with FallbackEncoder as the
 * default.
 */
package cn.evvitra.ad.inland.support;

import java.util.HashMap;
import java.util.Map;

public final class FactoryRegistry implements EncoderRegistry {
    public static final ObjectEncoder DEFAULT_FACTORY = FallbackEncoder.INSTANCE;
    public final Map factories = new HashMap();
    public final Map bindings = new HashMap();
    public final ObjectEncoder defaultFactory = DEFAULT_FACTORY;

    @Override
    public final EncoderRegistry register(Class cls, ObjectEncoder objectEncoder) {
        // Registering a class again replaces its encoder, and the class's bindings entry is
        // dropped so one class never keeps both.
        factories.put(cls, objectEncoder);
        bindings.remove(cls);
        return this;
    }

    public final EncoderBundle build() {
        // The maps are copied, so later register calls do not change a bundle that is already
        // built.
        return new EncoderBundle(new HashMap(factories), new HashMap(bindings), defaultFactory);
    }
}
