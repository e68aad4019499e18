package cn.evvitra.ad.inland.support;

/**
 * Declares no members, so implementing it adds no obligations.
 */
public interface Marker9 {}
