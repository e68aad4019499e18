package bi.com.tcl.bi.net.cn;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Buffer of pending report strings, flushed as a whole by NetWorkManager.
 */
public interface IMsgQueue {

    void addQueue(String msg);

    /**
     * 队列移除
     */
    void removeQueueData();

    /**
     * 获得队列大小
     *
     * @return 队列大小
     */
    int getQueueByteSize();

    /**
     * 队列是否为空
     *
     * @return 是否为空
     */
    boolean isQueueEmpty();

    /**
     * 获得列表队列
     *
     * @return 列表队列
     */
    CopyOnWriteArrayList<String> getQueueList();
}
