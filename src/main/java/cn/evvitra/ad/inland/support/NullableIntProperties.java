/*
 * Property holder exposing limit, offset and timeout as boxed Integer values, so each of them may
 * be null.
 */
package cn.evvitra.ad.inland.support;

public interface NullableIntProperties extends PropertyHolder {
    Integer getLimit();

    Integer getOffset();

    Integer getTimeout();

    void setLimit(Integer num);

    void setOffset(Integer num);

    void setTimeout(Integer num);
}
