/*
 * Provides static argument, state, index and null checks. Most index and null helpers call
 * java.util.Objects on Android R and later, and use a hand-written test on older releases.
 */
package cn.evvitra.ad.inland.support;

import android.os.Build;
import android.view.View;

import androidx.core.util.Supplier;

import java.util.Locale;
import java.util.Objects;

public abstract class Preconditions {

    /**
     * Accepts 0 <= index < length and returns the index. For example, index 3 with length 3 throws
     * IndexOutOfBoundsException on both paths.
     */
    public static int checkIndex(int index, int length) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Objects.checkIndex(index, length);
        }
        if (index < 0 || index >= length) {
            throw new IndexOutOfBoundsException();
        }
        return index;
    }

    public static Object requireRendered(View view) {
        return Objects.requireNonNull(view, "ad media not rendered");
    }

    public static Object requireNonNull(Object value) {
        Objects.requireNonNull(value);
        return value;
    }

    public static Object requireNonNullOrGet(Object value, Supplier supplier) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return OptionalUtils.orElseGet(value, supplier::get);
        }
        // Before R, this returns value when it is non-null; otherwise it returns the supplier's
        // result, which must itself be non-null or a NullPointerException is thrown.
        if (value != null) {
            return value;
        }
        Object supplied = supplier.get();
        Objects.requireNonNull(supplied);
        return supplied;
    }

    /**
     * Returns value, or defaultValue when value is null. If both are null, a NullPointerException
     * is thrown.
     */
    public static Object firstNonNull(Object value, Object defaultValue) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Objects.requireNonNullElse(value, defaultValue);
        }
        if (value == null) {
            Objects.requireNonNull(defaultValue);
            return defaultValue;
        }
        return value;
    }

    /**
     * Both paths accept only 0 through 63. checkFromToIndex(index, 63, 63) needs 0 <= index <= 63,
     * and (63 | index) < 0 holds only for a negative index, so 64 or -1 throws.
     */
    public static void checkBitIndex(int index) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Objects.checkFromToIndex(index, 63, 63);
        } else if (((63 | index) < 0) || index > 63) {
            throw new IndexOutOfBoundsException();
        }
    }

    public static void checkFromIndexSize(int fromIndex, int size, int length) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Objects.checkFromIndexSize(fromIndex, size, length);
        } else if (((fromIndex | size | length) < 0) || Math.addExact(fromIndex, size) > length) {
            throw new IndexOutOfBoundsException();
        }
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException("illegal argument");
        }
    }

    /**
     * The message is formatted only when the check fails, using Locale.ROOT so it reads the same
     * under any device locale.
     */
    public static void checkArgumentFormat(boolean condition, String format, Object... args) {
        if (!condition) {
            throw new IllegalArgumentException(String.format(Locale.ROOT, format, args));
        }
    }

    public static void checkState(boolean condition) {
        if (!condition) {
            throw new IllegalStateException("illegal state");
        }
    }

    public static void checkStateFormat(boolean condition, String format, Object... args) {
        if (!condition) {
            throw new IllegalStateException(String.format(Locale.ROOT, format, args));
        }
    }
}
