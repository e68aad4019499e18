/*
 * Abstract base type with no members; subclasses supply all behavior.
 */
package cn.evvitra.ad.inland.support;

public abstract class AbstractRecord2 {
}
