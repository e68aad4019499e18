/*
 * Abstract marker type with an empty body; subclasses share only the type itself.
 */
package cn.evvitra.ad.inland.support;

public abstract class BaseMarker {


}
