/*
 * Empty abstract class that declares no fields or methods for subclasses.
 */
package cn.evvitra.ad.inland.support;

public abstract class AbstractBaseMarker {
}
