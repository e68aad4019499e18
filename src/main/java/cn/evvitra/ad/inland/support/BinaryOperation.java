/*
 * Combines a previous value and a current value into one result through apply.
 */
package cn.evvitra.ad.inland.support;

public interface BinaryOperation
{
  Object apply(Object previous, Object current);
}
