/*
 * Empty abstract base class; it declares no fields, methods or constructors.
 */
package cn.evvitra.ad.inland.support;

public abstract class AbstractEntity {
}
