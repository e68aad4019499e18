/*
 * Declares an empty abstract class with no fields or methods, meant only as a supertype.
 */
package cn.evvitra.ad.inland.support;

public abstract class BaseConfig {
}
