/*
 * A lazily created, process-wide singleton that runs search tasks on a shared pool of two threads,
 * so at most two searches run at once and later ones queue.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundExecutor {
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile BackgroundExecutor sInstance = null;
    private static final String TAG = TagLogger.tagFor(BackgroundExecutor.class);
    private static ExecutorService sExecutor = null;

    public static BackgroundExecutor getInstance() {
        if (sInstance == null) {
            synchronized (BackgroundExecutor.class) {
                if (sInstance == null) {
                    sInstance = new BackgroundExecutor();
                }
            }
        }
        return sInstance;
    }

    private BackgroundExecutor() {
        // The static pool is assigned in the private constructor, so it exists once getInstance
        // has returned.
        sExecutor = Executors.newFixedThreadPool(2);
    }

    public void execute(final SearchTask task) {
        sExecutor.submit(new Runnable() {
            @Override
            public void run() {
                task.search();
            }
        });
    }
}
