/*
 * Abstract class with an empty body, so it cannot itself be instantiated.
 */
package cn.evvitra.ad.inland.support;

public abstract class BaseUseCase {
}
