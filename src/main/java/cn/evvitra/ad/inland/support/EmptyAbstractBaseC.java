/*
 * Empty abstract type with no fields or methods, usable only as a supertype.
 */
package cn.evvitra.ad.inland.support;

public abstract class EmptyAbstractBaseC {
}
