/*
 * Abstract DataChannel implementation with an empty body, so subclasses supply any interface
 * methods.
 */
package cn.evvitra.ad.inland.support;

public abstract class AbstractSource implements DataChannel {
}
