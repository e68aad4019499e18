/*
 * Final class with no members, so it serves only as a type.
 */
package cn.evvitra.ad.inland.support;

public final class Placeholder {}
