/*
 * Holds an immutable set of four executor settings (priority flags, daemon flag, executor and
 * dispatcher) and compares instances by value. equals and hashCode cover the same four fields, so
 * equal configs hash alike. The nested Builder collects values in mutable public fields, and build
 * copies them into a new instance, always passing a null marker.
 */
package cn.evvitra.ad.inland.support;

import java.util.concurrent.Executor;

public class ExecutorConfig {
    public final int priority;
    public final boolean daemon;
    public final Executor executor;                 // 执行器
    public final TaskDispatcher dispatcher;             // 调度器

    /**
     * The marker argument is not kept and has no effect on equality or hashing.
     */
    public ExecutorConfig(int priority, boolean daemon, Executor executor, TaskDispatcher dispatcher, ConfigMarker marker) {
        this.priority = priority;
        this.daemon = daemon;
        this.executor = executor;
        this.dispatcher = dispatcher;
    }

    // Getter方法
    public final int getPriority() {
        return this.priority;
    }

    public final TaskDispatcher getDispatcher() {
        return this.dispatcher;
    }

    public final Executor getExecutor() {
        return this.executor;
    }

    public final boolean isDaemon() {
        return this.daemon;
    }

    // equals方法
    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof ExecutorConfig)) return false;
        ExecutorConfig other = (ExecutorConfig) obj;
        return this.priority == other.priority &&
                this.daemon == other.daemon &&
                ObjectUtil.equal(this.executor, other.executor) &&
                ObjectUtil.equal(this.dispatcher, other.dispatcher);
    }

    // hashCode方法
    @Override
    public int hashCode() {
        return ObjectUtil.hash(this.priority, this.daemon, this.executor, this.dispatcher);
    }

    // Builder类
    public static class Builder {
        public int priority = 0;
        /**
         * Daemon and executor have no setter in the builder; unless these public fields are
         * assigned directly, build passes false and null.
         */
        public boolean daemon;
        public Executor executor;
        public TaskDispatcher dispatcher;

        /**
         * Replaces any earlier priority rather than adding to it: the first flag is ORed with each
         * extra one, so addFlags(1, 4, 8) gives 13, and a later addFlags(2) resets it to 2.
         */
        public Builder addFlags(int flag, int... additionalFlags) {
            this.priority = flag; // 初始化为第一个标志
            // Guards an explicit null array, as in addFlags(2, (int[]) null), which leaves
            // priority equal to the first flag.
            if (additionalFlags != null) {
                for (int i = 0; i < additionalFlags.length; i++) {
                    this.priority |= additionalFlags[i]; // 逐个合并额外的标志
                }
            }
            return this;
        }

        public Builder setDispatcher(TaskDispatcher dispatcher) {
            this.dispatcher = dispatcher;
            return this;
        }

        // 构建ExecutorConfig实例
        public ExecutorConfig build() {
            return new ExecutorConfig(priority, daemon, executor,
                    dispatcher, null);
        }
    }
}
