/*
 * Network setup entry point that passes the application to HttpClientInitializer.
 */
package unnamed;

import android.app.Application;

/**
 * 初始化网络请求相关内容
 *
 */

public class AppNetworkInitializer {
    public static void init(Application application) {
        HttpClientInitializer.init(application);
    }
}
