/*
 * Empty abstract base class declaring no state or behaviour of its own.
 */
package cn.evvitra.ad.inland.support;

public abstract class BaseSession {
}
