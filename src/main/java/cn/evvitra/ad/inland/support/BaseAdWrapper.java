/*
 * Abstract subclass of AdWrapperCore that declares no members of its own.
 */
package cn.evvitra.ad.inland.support;

public abstract class BaseAdWrapper extends AdWrapperCore {

}
