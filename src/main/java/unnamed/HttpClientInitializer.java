/*
 * Initializes the shared HTTP client, then gives it a fresh in-memory per-host cookie store.
 */
package unnamed;

import android.app.Application;

import com.ralsadex.common.network.http.THttpUtils;

/**
 * 初始化网络请求相关的内容
 *
 */

public class HttpClientInitializer {
    public static void init(Application context) {
        THttpUtils.init(context);
        THttpUtils.getInstance().setCookieStore(new MemoryCookieStore());
    }

}
