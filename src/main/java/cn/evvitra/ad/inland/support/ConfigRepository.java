/*
 * Initializes the transport hub and obtains one transport factory for a fixed endpoint. It then
 * wraps two lazily built providers around that same factory. The default provider is always
 * created. The JSON provider is created only when the endpoint lists a json encoding among its
 * supported encodings.
 */
package cn.evvitra.ad.inland.support;

import android.content.Context;

public final class ConfigRepository implements EventSink {
    public final ConfigSource sourceConfig;
    /**
     * Stays null when the endpoint does not support json, so callers must null-check it before
     * use.
     */
    public ValueProvider jsonStore;
    public final ValueProvider store;

    public ConfigRepository(Context context, ConfigSource configSource) {
        this.sourceConfig = configSource;
        EndpointDestination destination = EndpointDestination.INSTANCE;
        TransportHub.initialize(context);
        // One factory is shared by both providers, so they talk to the same destination.
        TransportFactory cayenneConfig = TransportHub.getInstance().newFactory(destination);
        if (destination.supportedEncodings().contains(EncodingName.of("json"))) {
            jsonStore = new LazyValue(new JsonTransportProvider(cayenneConfig));
        }
        store = new LazyValue(new DefaultTransportProvider(cayenneConfig));
    }
}
