/*
 * Process-wide logger holding one replaceable settings snapshot. configure rebuilds the settings
 * from a builder seeded with the current ones. log decides whether to print, formats the message
 * together with any throwable, splits the text into chunks and sends each chunk with a prefixed
 * tag to the configured printer. debug, warn, error and setEnabled are shorthands over these two.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

import com.prisazo.kmp.components.logger.LogLevel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class Logger4 {

    public static final Logger4 INSTANCE = new Logger4();

    public static LoggerSettings settings = new LoggerSettings(false, null, 0, null, 15, null);

    /**
     * Applies defaults for arguments whose bit is set in mask: 1 sets level to Debug, while 4, 8
     * and 16 set tag, enabled and throwable to null. For example, debug passes 16, so only
     * throwable is replaced.
     */
    public static void logWithDefaults$default(Logger4 logger4, LogLevel level, Object message, String tag, Boolean enabled, Throwable throwable, int mask, Object unused) {
        if ((mask & 1) != 0) {
            level = LogLevel.Debug;
        }
        if ((mask & 4) != 0) {
            tag = null;
        }
        if ((mask & 8) != 0) {
            enabled = null;
        }
        if ((mask & 16) != 0) {
            throwable = null;
        }
        logger4.log(level, message, tag, enabled, throwable);
    }

    public static final Unit setEnabled$lambda$0(boolean enabled, LoggerSettingsBuilder builder) {
        Intrinsics.checkNotNullParameter(builder, "$this$configure");
        builder.setEnabled(enabled);
        return Unit.INSTANCE;
    }

    public final void configure(Function1 block) {
        Intrinsics.checkNotNullParameter(block, "block");
        // The builder starts from the current settings, so a block changes only the fields it
        // sets.
        LoggerSettingsBuilder builder = new LoggerSettingsBuilder(settings);
        block.invoke(builder);
        settings = builder.build();
    }

    public final void debug(Object message, String tag, Boolean enabled) {
        logWithDefaults$default(this, LogLevel.Debug, message, tag, enabled, null, 16, null);
    }

    public final void error(Object message, String tag, Throwable throwable, Boolean enabled) {
        log(LogLevel.Error, message, tag, enabled, throwable);
    }

    public final void log(LogLevel level, Object message, String tag, Boolean enabled, Throwable throwable) {
        Intrinsics.checkNotNullParameter(level, "level");
        // Read once into a local so every chunk of one call uses the same settings even if
        // configure runs meanwhile.
        LoggerSettings loggerSettings = settings;
        // A non-null enabled argument overrides the global switch for this call only, either way.
        if (enabled != null ? enabled.booleanValue() : loggerSettings.isEnabled()) {
            // Chunk length is bounded by the settings' max length, and each chunk is printed as
            // its own line under the same level and tag.
            for (String line : (List<String>) LogFormatter.split(LogFormatter.format(message, throwable), loggerSettings.getMaxLength())) {
                loggerSettings.getPrinter().print(level, LogFormatter.buildTag(tag, loggerSettings.getTagPrefix()), line, null);
            }
        }
    }

    public final void setEnabled(boolean enabled) {
        configure((Function1<LoggerSettingsBuilder, Unit>) builder -> setEnabled$lambda$0(enabled, builder));
    }

    public final void warn(Object message, String tag, Boolean enabled) {
        logWithDefaults$default(this, LogLevel.Warn, message, tag, enabled, null, 16, null);
    }
}
