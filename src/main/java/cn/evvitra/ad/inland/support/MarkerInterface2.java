/*
 * Empty marker interface that only adds BaseNode as a supertype.
 */
package cn.evvitra.ad.inland.support;

public interface MarkerInterface2 extends BaseNode {}
