/*
 * Abstract ExecutionListener that adds no members; concrete subclasses implement the interface.
 */
package cn.evvitra.ad.inland.support;

public abstract class AbstractExecutionListener implements ExecutionListener {
}
