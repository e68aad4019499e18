/*
 * Iterator that adds peek next to next; both return Object.
 */
package cn.evvitra.ad.inland.support;

import java.util.Iterator;

public interface PeekingIterator extends Iterator
{
  Object peek();

  @Override
  Object next();
}
