/*
 * Empty abstract base type with no members or behavior.
 */
package cn.evvitra.ad.inland.support;

public abstract class SplashBase {
}
