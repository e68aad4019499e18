/*
 * Empty abstract base class that declares no fields, constructors or methods.
 */
package cn.evvitra.ad.inland.support;

public abstract class AbstractHolder {
}
