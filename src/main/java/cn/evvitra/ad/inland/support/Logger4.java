package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

import com.prisazo.kmp.components.logger.LogLevel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class Logger4 {

    public static final Logger4 INSTANCE = new Logger4();

    /**
     * configure replaces the settings as a whole instead of changing them in place, so each log
     * call reads one consistent snapshot.
     */
    public static LoggerSettings settings = new LoggerSettings(false, null, 0, null, 15, null);

    /**
     * Bridge for default arguments. Bits 1, 4, 8 and 16 default the level, tag, enabled flag and
     * throwable in turn. Example: mask 16 keeps the given level, tag and flag and drops the
     * throwable.
     */
    public static void logWithDefaults$default(Logger4 logger4, LogLevel logLevel, Object obj, String str, Boolean bool, Throwable th, int i, Object obj2) {
        if ((i & 1) != 0) {
            logLevel = LogLevel.Debug;
        }
        if ((i & 4) != 0) {
            str = null;
        }
        if ((i & 8) != 0) {
            bool = null;
        }
        if ((i & 16) != 0) {
            th = null;
        }
        logger4.log(logLevel, obj, str, bool, th);
    }

    public static final Unit setEnabled$lambda$0(boolean z, LoggerSettingsBuilder $this$configure) {
        Intrinsics.checkNotNullParameter($this$configure, "$this$configure");
        $this$configure.setEnabled(z);
        return Unit.INSTANCE;
    }

    public final void configure(Function1 function1) {
        Intrinsics.checkNotNullParameter(function1, "block");
        // The builder starts from the current settings, so a block changes only what it sets.
        LoggerSettingsBuilder loggerSettingsBuilder = new LoggerSettingsBuilder(settings);
        function1.invoke(loggerSettingsBuilder);
        settings = loggerSettingsBuilder.build();
    }

    public final void debug(Object obj, String str, Boolean bool) {
        logWithDefaults$default(this, LogLevel.Debug, obj, str, bool, null, 16, null);
    }

    public final void error(Object obj, String str, Throwable th, Boolean bool) {
        log(LogLevel.Error, obj, str, bool, th);
    }

    public final void log(LogLevel logLevel, Object obj, String str, Boolean bool, Throwable th) {
        Intrinsics.checkNotNullParameter(logLevel, "level");
        LoggerSettings loggerSettings = settings;
        // A non-null flag overrides the global enabled setting for this call only.
        if (bool != null ? bool.booleanValue() : loggerSettings.isEnabled()) {
            // The text is split using maxLength, and each piece is printed separately under the
            // same tag.
            for (String line : (List<String>) LogFormatter.split(LogFormatter.format(obj, th), loggerSettings.getMaxLength())) {
                loggerSettings.getPrinter().print(logLevel, LogFormatter.buildTag(str, loggerSettings.getTagPrefix()), line, null);
            }
        }
    }

    public final void setEnabled(boolean z) {
        configure((Function1<LoggerSettingsBuilder, Unit>) builder -> setEnabled$lambda$0(z, builder));
    }

    public final void warn(Object obj, String str, Boolean bool) {
        logWithDefaults$default(this, LogLevel.Warn, obj, str, bool, null, 16, null);
    }
}
