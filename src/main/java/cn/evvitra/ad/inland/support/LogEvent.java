/*
 * Abstract description of one log event, read through abstract getters: event code, event and
 * uptime timestamps in milliseconds, timezone offset, network connection info, payload bytes and
 * source name. Instances come from the nested Builder, whose setters chain before build().
 * builder() returns an AutoLogEvent.Builder, and forSourceName and forPayload start one with a
 * field already set.
 */
package cn.evvitra.ad.inland.support;

import com.google.android.datatransport.cct.internal.NetworkConnectionInfo;

public abstract class LogEvent {

    public static abstract class Builder {
        public abstract LogEvent build();

        /**
         * Takes a boxed Integer, so unlike the long fields the event code can be null.
         */
        public abstract Builder setEventCode(Integer eventCode);

        public abstract Builder setEventTimeMs(long eventTimeMs);

        public abstract Builder setNetworkConnectionInfo(NetworkConnectionInfo networkConnectionInfo);

        public abstract Builder setPayload(byte[] payload);

        public abstract Builder setSourceName(String sourceName);

        public abstract Builder setTimezoneOffset(long timezoneOffset);

        public abstract Builder setUptimeMs(long uptimeMs);
    }

    public static Builder forSourceName(String sourceName) {
        return builder().setSourceName(sourceName);
    }

    public static Builder forPayload(byte[] payload) {
        return builder().setPayload(payload);
    }

    public static Builder builder() {
        return new AutoLogEvent.Builder();
    }

    public abstract Integer getEventCode();

    public abstract long getEventTimeMs();

    public abstract long getUptimeMs();

    public abstract NetworkConnectionInfo getNetworkConnectionInfo();

    public abstract byte[] getPayload();

    public abstract String getSourceName();

    public abstract long getTimezoneOffset();
}
