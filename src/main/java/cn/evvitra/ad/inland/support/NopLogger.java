/*
 * A logging event builder that discards everything. log does nothing, and every with-method
 * returns the shared INSTANCE, so chained calls allocate nothing.
 */
package cn.evvitra.ad.inland.support;

import org.slf4j.Marker;

public class NopLogger implements LoggingEventBuilder {

    public static LoggingEventBuilder getInstance() {
        return INSTANCE;
    }

    /**
     * Although it is declared after getInstance, this is set during class initialisation, before
     * any caller can reach getInstance.
     */
    public static final NopLogger INSTANCE = new NopLogger();

    @Override
    public void log(String message) {

    }

    @Override
    public LoggingEventBuilder withThrowable(Throwable throwable) {
        return getInstance();
    }

    @Override
    public LoggingEventBuilder withObject(Object object) {
        return getInstance();
    }

    @Override
    public LoggingEventBuilder withMarker(Marker marker) {
        return getInstance();
    }

    @Override
    public LoggingEventBuilder withKeyValue(String key, Object value) {
        return getInstance();
    }
}
