/*
 * Abstract holder of a task with its owner and scheduler, all public mutable fields.
 */
package cn.evvitra.ad.inland.support;

public abstract class TaskHolder {
    public TaskOwner owner;
    public TaskScheduler scheduler;
    public Runnable task;
}
