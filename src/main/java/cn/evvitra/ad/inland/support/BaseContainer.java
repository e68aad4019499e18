/*
 * Empty abstract base type with no state or behaviour, usable only as a common supertype.
 */
package cn.evvitra.ad.inland.support;

public abstract class BaseContainer {}
