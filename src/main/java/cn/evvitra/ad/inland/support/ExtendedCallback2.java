/*
 * Declares a marker interface extending TypeConstructorNode without adding any methods.
 */
package cn.evvitra.ad.inland.support;

public interface ExtendedCallback2 extends TypeConstructorNode {}
