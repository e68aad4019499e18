/*
 * Declares an empty abstract subclass of TaskBase that adds nothing to it.
 */
package cn.evvitra.ad.inland.support;

public abstract class AbstractTaskBase extends TaskBase {}
