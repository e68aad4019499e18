package cn.evvitra.ad.inland.support;

/**
 * Abstract base of a task; it holds the priority its subclass passes (FixedPriorityTask passes 3).
 */
public abstract class BaseTask {
    public final int priority;

    protected BaseTask(int priority) {
        this.priority = priority;
    }
}
