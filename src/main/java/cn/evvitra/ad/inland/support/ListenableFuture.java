package cn.evvitra.ad.inland.support;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * 支持监听器的任务接口
 *
 */
public interface ListenableFuture<V> extends Future<V> {

    /**
     * 添加监听器
     *
     * @param listener 监听器
     * @param executor 执行器
     */
    void addListener(Runnable listener, Executor executor);
}
