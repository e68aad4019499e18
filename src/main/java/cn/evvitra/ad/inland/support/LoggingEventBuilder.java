package cn.evvitra.ad.inland.support;

import org.slf4j.Marker;

/**
 * Written from its callers (NopLogger): the first commit names it but has no file for it.
 */
public interface LoggingEventBuilder {
    void log(String message);
    LoggingEventBuilder withThrowable(Throwable throwable);
    LoggingEventBuilder withObject(Object object);
    LoggingEventBuilder withMarker(Marker marker);
    LoggingEventBuilder withKeyValue(String key, Object value);
}
