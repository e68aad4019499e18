/*
 * Interface with one method supplying a timestamp as a long count of milliseconds.
 */
package cn.evvitra.ad.inland.support;

public interface TimestampSource {
    long getTimeMillis();
}
