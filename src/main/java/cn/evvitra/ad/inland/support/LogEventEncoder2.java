/*
 * Turns a source's log event into bytes, either UTF-8 JSON or a binary encoding, after pushing the
 * current encoding options into the source. withConfig replaces the options used by the next
 * encode, withExtension adds an extension to the source, and both return this so calls can be
 * chained. getSourceName reads the event's source info and falls back to "NA".
 */
package cn.evvitra.ad.inland.support;

import com.google.android.gms.internal.mlkit_vision_common.zziv;

import java.io.UnsupportedEncodingException;

public final class LogEventEncoder2 implements LogEventEncoder {
    public final LogEventSource source;
    public EncodingOptions config = new EncodingOptions();

    /**
     * The int argument is never read; forSource passes 0.
     */
    public LogEventEncoder2(LogEventSource logEventSource, int i) {
        this.source = logEventSource;
        EncoderInit.ensureInitialized();
    }

    public static LogEventEncoder forSource(LogEventSource logEventSource) {
        return new LogEventEncoder2(logEventSource, 0);
    }

    @Override
    public final byte[] encodeBytes(int i, boolean z) {
        // The options are updated and pushed to the source on every call, so a format switch or a
        // withConfig replacement takes effect before the event is fetched.
        this.config.setIsJson(i == 0);
        this.config.setOption(Boolean.FALSE);
        this.source.setConfig(this.config.build());
        try {
            EncoderInit.ensureInitialized();
            // format 0 is JSON text, any other the binary form
            if (i == 0) {
                LogEvent event = this.source.getEvent();
                return new JsonEncoderBuilder().configureWith(LogEncoderConfig.CONFIG).ignoreNullValues(true).build().encode(event).getBytes("utf-8");
            }
            LogEvent event = this.source.getEvent();
            ProtoEncoderBuilder builder = new ProtoEncoderBuilder();
            LogEncoderConfig.CONFIG.configure(builder);
            return builder.build().encode(event);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this only converts the
            // checked exception into an unchecked one.
            throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", e);
        }
    }

    @Override
    public final LogEventEncoder withExtension(zziv zzivVar) {
        this.source.addExtension(zzivVar);
        return this;
    }

    @Override
    public final LogEventEncoder withConfig(EncodingOptions encodingOptions) {
        this.config = encodingOptions;
        return this;
    }

    @Override
    public final String getSourceName() {
        SourceInfo sourceInfo = this.source.getEvent().getSourceInfo();
        // Null source info, or a null or empty name, all yield "NA".
        return (sourceInfo == null || Strings.isNullOrEmpty(sourceInfo.getName())) ? "NA" : (String) java.util.Objects.requireNonNull(sourceInfo.getName());
    }
}
