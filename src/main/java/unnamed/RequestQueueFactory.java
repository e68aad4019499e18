package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.http.AndroidHttpClient;
import android.os.Build;

import java.io.File;

/**
 * RequestQueue factory class with a static method that sets up the request queue.
 */
public class RequestQueueFactory {

    /**
     * Creates a default instance of the worker pool and calls {@link RequestQueue#start()} on it.
     *
     * @param context A {@link Context} to use for creating the cache dir.
     * @param stack   An {@link HttpStack} to use for the network, or null for default.
     * @return A started {@link RequestQueue} instance.
     */
    public static RequestQueue newRequestQueue(Context context, HttpStack stack, int bytes) {
        // Cache files live in a volley folder under the app's cache directory.
        File cacheDir = new File(context.getCacheDir(), "volley");

        // This fallback is kept if the package lookup fails. Otherwise the agent reads
        // packageName/versionCode, for example name/42.
        String userAgent = "volley/0";
        try {
            String packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            userAgent = packageName + "/" + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        if (stack == null) {
            // The user agent reaches the network only on the pre-9 path. HurlStack is built
            // without it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                stack = new HurlStack();
            } else {
                // Older platforms use the AndroidHttpClient based stack
                stack = new HttpClientStack(AndroidHttpClient.newInstance(userAgent));
            }
        }

        BasicNetwork network = new BasicNetwork(stack);
        RequestQueue queue;
        // A bytes value of 0 or more caps the disk cache at that size. The -1 passed by the
        // overloads keeps the default size.
        if (bytes > -1)
            queue = new RequestQueue(new DiskBasedCache(cacheDir, bytes), network);
        else
            queue = new RequestQueue(new DiskBasedCache(cacheDir), network);
        // The queue is returned already started.
        queue.start();

        return queue;
    }

    public static RequestQueue newRequestQueue(Context context, HttpStack stack) {
        return newRequestQueue(context, stack, -1);
    }

    public static RequestQueue newRequestQueue(Context context) {
        return newRequestQueue(context, null);
    }
}
