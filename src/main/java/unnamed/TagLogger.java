package unnamed;

import android.util.Log;

public class TagLogger {
  // Maximum tag length is 23. Prefix "TCast_" is 6 characters. Leaves 17 characters for use in a tag.
  private static final int LOGGER_TAG_MAX_LENGTH = 23;
  private static final String LOGGER_DEFAULT_PREFIX = "TCast_";
  private static final int prefixLength = LOGGER_DEFAULT_PREFIX.length();

  public static String withPrefix(String tagName) {
    // A name over 17 characters keeps only its first 16, so a 20-character class name gives a
    // 22-character tag.
    if (tagName.length() > LOGGER_TAG_MAX_LENGTH - prefixLength) {
      // Tag too long, truncate.
      return LOGGER_DEFAULT_PREFIX +
          tagName.substring(0, LOGGER_TAG_MAX_LENGTH - prefixLength - 1);
    } else {
      return LOGGER_DEFAULT_PREFIX + tagName;
    }
  }

  public static String tagFor(Class cls) {
    return withPrefix(cls.getSimpleName());
  }

  /**
   * Verbose output is always dropped, whatever the arguments.
   */
  public static void logVerbose(String tag, Object... args) {
    // No-op.
  }

  public static void logInfo(String tag, Object... args) {
    println(tag, Log.INFO, null, args);
  }

  public static void logWarn(String tag, Object... args) {
    println(tag, Log.WARN, null, args);
  }

  public static void logWarnThrowable(String tag, Throwable t, Object... objects) {
    println(tag, Log.WARN, t, objects);
  }

  public static void logError(String tag, Object... args) {
    println(tag, Log.ERROR, null, args);
  }

  /**
   * Prints a log message with the passed throwable converted to a string.
   *
   * @param tag       Logcat tag.
   * @param priority  Logcat log level.
   * @param throwable Throwable instance. Set to null if no throwable argument is used.
   * @param args      Log content arguments.
   */
  public static void println(String tag, int priority, Throwable throwable,
                                      Object... args) {
    String str;
    // A lone argument goes through String.valueOf() directly, so a single null argument is
    // written as "null"; with several arguments, StringBuilder writes null as "null".
    if (throwable != null || args == null || args.length != 1) {
      StringBuilder message = new StringBuilder();
      if (args != null) {
        for (Object arg : args) {
          message.append(arg);
        }
      }

      if (throwable != null) {
        // Newline before printing throwable.
        message.append("\n").append(Log.getStackTraceString(throwable));
      }

      str = message.toString();
    } else {
      // Only reached with exactly one argument and no throwable.
      str = String.valueOf(args[0]);
    }

    Log.println(priority, tag, str);
  }
}
