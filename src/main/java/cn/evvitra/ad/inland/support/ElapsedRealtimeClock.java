/*
 * Reports time since boot in nanoseconds by multiplying elapsedRealtime milliseconds by one
 * million.
 */
package cn.evvitra.ad.inland.support;

import android.os.SystemClock;

public final class ElapsedRealtimeClock extends LongValueSource {
    @Override
    public final long getValue() {
        return SystemClock.elapsedRealtime() * 1000000L;
    }
}
