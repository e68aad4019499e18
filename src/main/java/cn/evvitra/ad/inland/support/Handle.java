/*
 * Interface with no methods, used only as a type tag.
 */
package cn.evvitra.ad.inland.support;

public interface Handle {}
