/*
 * Builds an Executor that passes each command through a SerialExecutor onto its own single-thread
 * ExecutorService, which is created fresh on every call.
 */
package cn.evvitra.ad.inland.support;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class ExecutorFactory {

    public static Executor newSerialExecutor() {
        final ExecutorService threadExecutor = Executors.newSingleThreadExecutor();
        final SerialExecutor serialExecutor = new SerialExecutor();
        return command -> serialExecutor.execute(threadExecutor, command);
    }
}
