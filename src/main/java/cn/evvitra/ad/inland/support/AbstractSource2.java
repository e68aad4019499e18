/*
 * Abstract base for Source implementations that declares no members, so each concrete subclass
 * supplies the Source behaviour.
 */
package cn.evvitra.ad.inland.support;

public abstract class AbstractSource2 implements Source {}
