/*
 * Wraps one process-wide Volley RequestQueue: the first constructor call that gets a Context
 * builds and starts it, and add sets a retry policy before queuing a StringRequest. add needs that
 * queue to exist, and the no-arg constructor does not create it.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * 使用Volley带缓存机制
 */

public class VolleyClient {

    /**
     * Static, so every instance shares the queue built by whichever Context constructor ran first.
     */
    public static RequestQueue requestQueue;
    public Context context;

    public VolleyClient() {
    }

    public VolleyClient(Context context) {
        this.context = context;
        // the shared queue is created only once
        if (requestQueue == null) {
            requestQueue = RequestQueueFactory.newRequestQueue(context);
            File cacheDir = new File(this.context.getCacheDir(), "volley");
            DiskBasedCache cache = new DiskBasedCache(cacheDir);
            requestQueue.start();
            // A separate DiskBasedCache over the same volley directory is passed to a
            // ClearCacheRequest, so the disk cache is cleared once, right after the shared queue
            // is first created.
            requestQueue.add(new ClearCacheRequest(cache, null));
        }
    }

    public void add(StringRequest request) {
        // The first attempt times out after 30000 ms and one retry is allowed; with a multiplier
        // of 1.0 the retry waits 30000 + 30000 × 1.0 = 60000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        requestQueue.add(request);
    }
}
