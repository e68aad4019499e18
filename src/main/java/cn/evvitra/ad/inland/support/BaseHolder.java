/*
 * Abstract class with no members, serving only as a common supertype.
 */
package cn.evvitra.ad.inland.support;

public abstract class BaseHolder {}
