/*
 * Declares an abstract subclass of kotlin.collections.c_2 that adds no members.
 */
package cn.evvitra.ad.inland.support;

public abstract class SimpleListBase extends kotlin.collections.c_2 {}
