/*
 * Keeps one single-threaded work queue per name, created on demand by getTask and held in a map
 * that every access locks on. Each SingleTask holds a FIFO of Runnables. start launches one worker
 * thread that polls the queue and runs tasks in order. When the queue stays empty for a poll
 * window, the worker clears its run flag and drops the queue from the map. Callers either chain
 * addTask and then call start, or use addTaskAndRun; join waits for the current worker to finish.
 */
package com.ralsadex.bmcomm.utils;

import android.util.ArrayMap;
import android.util.Log;

import java.util.Iterator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class TaskHelper {

    private static final String TAG = "TaskHelper";
    /**
     * Volatile so that double-checked locking in getInstance never hands another thread a
     * half-built helper.
     */
    private static volatile TaskHelper instance = null;
    /**
     * Name-to-queue registry; getTask, both cancel methods and the worker's removeFromHelper all
     * synchronize on this map.
     */
    private final ArrayMap<String, SingleTask> helperMap = new ArrayMap();

    public static TaskHelper getInstance() {
        if (null == instance) {
            synchronized (TaskHelper.class) {
                if (null == instance) {
                    instance = new TaskHelper();
                }
            }
        }
        return instance;
    }

    private TaskHelper() {

    }

    /**
     * Under the map lock, concurrent callers with the same name get the same SingleTask, and only
     * the first call creates it.
     */
    public static SingleTask getTask(String name) {
        TaskHelper taskHelper = getInstance();
        synchronized (taskHelper.helperMap) {
            SingleTask task = taskHelper.helperMap.get(name);
            if (null == task) {
                task = new SingleTask(name);
                taskHelper.helperMap.put(name, task);
            }
            return task;
        }
    }

    /**
     * 取消全部队列
     */
    public void cancel() {
        // Only pending tasks are cleared; a task already running finishes, and its worker exits
        // after its next empty poll.
        synchronized (helperMap) {
            for (int i = 0, size = helperMap.size(); i < size; i++) {
                SingleTask task = helperMap.valueAt(i);
                task.cancel();
            }
            helperMap.clear();
        }
        // Dropping the singleton makes the next getInstance or getTask build a fresh helper with
        // an empty map.
        instance = null;
    }

    /**
     * 取消队列
     */
    public void cancel(String name) {
        synchronized (helperMap) {
            SingleTask task = helperMap.get(name);
            if (null != task) {
                task.cancel();
                helperMap.remove(name);
            }
        }
    }


    /**
     * 单线程队列任务
     */
    public static class SingleTask {

        private String taskName;
        private BlockingQueue<Runnable> queue;
        /**
         * Guarded by lock; true from start until the worker decides to exit, and at most one
         * worker per SingleTask runs while it is set.
         */
        private boolean isRun = false;
        private final Object lock = new Object();
        private Thread mThread;

        private SingleTask(String name) {
            this.taskName = name;
            queue = new LinkedBlockingQueue<>();
        }

        /**
         * 判断是否包含以某个类名命名的任务
         */
        public boolean contains(String clz) {
            Iterator<Runnable> it = queue.iterator();
            while (it.hasNext()) {
                Runnable runnable = it.next();
                // Compares the exact runtime class name, so clz must be fully qualified, and a
                // subclass or lambda instance will not match its parent's name.
                if (runnable.getClass().getName().equals(clz))
                    return true;
            }
            return false;
        }

        public void addTaskAndRun(Runnable task) {
            queue.add(task);
            // If a worker is already running, start returns at once and that worker picks the task
            // up.
            start();
        }

        public SingleTask addTask(Runnable task) {
            queue.add(task);
            return this;
        }

        /**
         * 等待运行完成
         */
        public void join() {
            boolean run;
            synchronized (lock) {
                run = isRun;
            }
            // Returns immediately when no worker is active; an interrupt while waiting is printed
            // and swallowed.
            if (!run)
                return;
            try {
                mThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        /**
         * 停止任务
         */
        public void cancel() {
            queue.clear();
        }

        private void removeFromHelper() {
            TaskHelper helper = TaskHelper.getInstance();
            synchronized (helper.helperMap) {
                // Identity check so that a newer SingleTask registered under the same name after a
                // cancel is not removed by an old worker.
                if (helper.helperMap.get(taskName) == this)
                    helper.helperMap.remove(taskName);
            }
        }

        /**
         * 开始运行
         */
        public void start() {
            synchronized (lock) {
                // Check-and-set under the lock is what keeps a second start from launching a
                // second thread.
                if (isRun)
                    return;
                isRun = true;
                mThread = new Thread() {
                    @Override public void run() {
                        try {
                            while (isRun) {
                                // Waits up to 200 ms; a task added 150 ms after the last one
                                // finished is picked up by this same poll.
                                Runnable runnable = queue.poll(200, TimeUnit.MILLISECONDS);
                                if (null == runnable) {
                                    synchronized (lock) {
                                        // Rechecking under the same lock start uses closes the
                                        // race with addTaskAndRun: either this check sees the new
                                        // task, or start then sees isRun false and launches a new
                                        // worker.
                                        if (queue.isEmpty()) {
                                            isRun = false;
                                            break;
                                        }
                                    }
                                } else {
                                    Log.i(TAG, "run task name:" + taskName);
                                    try {
                                        // Exceptions from one task are printed and the loop moves
                                        // on to the next.
                                        runnable.run();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            synchronized (lock) {
                                // An interrupt during the poll ends the worker the same way an
                                // idle timeout does.
                                isRun = false;
                            }
                        }
                        // The cleared flag lets a later start() launch a new worker. Unless one
                        // has started, the name's entry is then removed, so getTask builds a new SingleTask.
                        synchronized (lock) {
                            if (!isRun)
                                removeFromHelper();
                        }
                    }
                };
                //优先级设为高
                mThread.setPriority(10);
                mThread.start();
            }
        }
    }

}
