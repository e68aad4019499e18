/*
 * Declares an empty abstract class with no members, used only as a supertype.
 */
package cn.evvitra.ad.inland.support;

public abstract class AbstractMarkerZ {
}
