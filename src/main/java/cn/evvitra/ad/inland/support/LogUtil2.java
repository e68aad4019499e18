/*
 * Writes Android log messages in pieces. logChunked splits a message into chunks of at most 3500
 * UTF-8 bytes and sends each chunk to the android.util.Log method for its level. splitMessage
 * walks the message by code point, adding up UTF-8 lengths from utf8Length, and starts a new chunk
 * when the next code point would overflow the limit.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import com.prisazo.kmp.components.logger.LogLevel;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public abstract class LogUtil2 {
    public static final void logChunked(LogLevel level, String tag, String message) {
        Intrinsics.checkNotNullParameter(level, "level");
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(message, "message");
        // The mask 2 makes splitMessageDefault ignore the 0 passed here and use 3500.
        for (String chunk : (List<String>) splitMessageDefault(message, 0, 2, null)) {
            printLog(level, tag, chunk);
        }
    }

    public static final void printLog(LogLevel level, String tag, String message) {
        switch (level) {
            case Verbose:
                Log.v(tag, message);
                return;
            case Debug:
                Log.d(tag, message);
                return;
            case Info:
                Log.i(tag, message);
                return;
            case Warn:
                Log.w(tag, message);
                return;
            case Error:
                Log.e(tag, message);
                return;
            default:
                // Reached for any level not listed above.
                throw new NoWhenBranchMatchedException();
        }
    }

    // Splits the message into chunks of at most maxBytes UTF-8 bytes (at least 4), never inside a code point.
    public static final List splitMessage(String message, int maxBytes) {
        Intrinsics.checkNotNullParameter(message, "message");
        // A floor of 4 bytes means even a 4-byte code point fits in one chunk, so no chunk ever
        // exceeds the limit.
        int safeBytes = kotlin.ranges.RangesKt.coerceAtLeast(maxBytes, 4);
        // An empty message yields one empty chunk, so one empty log line is still written.
        if (message.length() == 0) {
            return kotlin.collections.CollectionsKt.listOf("");
        }
        ArrayList result = new ArrayList();
        int currentBytes = 0;
        int chunkStart = 0;
        int i = 0;
        while (i < message.length()) {
            int codePoint = Character.codePointAt(message, i);
            int charCount = Character.charCount(codePoint);
            int byteCount = utf8Length(codePoint);
            // The currentBytes > 0 check never flushes an empty chunk. With limit 4, "aé€" costs
            // 1+2 = 3 bytes, then € (3 bytes) would reach 6, so the result is ["aé", "€"].
            if (currentBytes > 0 && currentBytes + byteCount > safeBytes) {
                String chunk = message.substring(chunkStart, i);
                Intrinsics.checkNotNullExpressionValue(chunk, "substring(...)");
                result.add(chunk);
                chunkStart = i;
                currentBytes = 0;
            }
            i += charCount;
            currentBytes += byteCount;
        }
        String lastChunk = message.substring(chunkStart);
        Intrinsics.checkNotNullExpressionValue(lastChunk, "substring(...)");
        result.add(lastChunk);
        return result;
    }

    // Uses 3500 bytes when bit 2 of the mask is set.
    public static List splitMessageDefault(String message, int maxBytes, int mask, Object unused) {
        if ((mask & 2) != 0) {
            maxBytes = 3500;
        }
        return splitMessage(message, maxBytes);
    }

    public static final int utf8Length(int codePoint) {
        // The thresholds are the UTF-8 boundaries for 1-, 2-, 3- and 4-byte encodings.
        if (codePoint <= 127) {
            return 1;
        }
        if (codePoint <= 2047) {
            return 2;
        }
        return codePoint <= 65535 ? 3 : 4;
    }
}
