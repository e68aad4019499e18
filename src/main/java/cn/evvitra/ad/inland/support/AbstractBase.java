/*
 * Empty abstract class that only makes subclasses implement BaseContract, adding no members.
 */
package cn.evvitra.ad.inland.support;

public abstract class AbstractBase implements BaseContract {}
