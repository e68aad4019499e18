/*
 * Keeps cookies in a HashMap keyed by the exact host string, so ports and paths are ignored and
 * the cookies last only as long as this object. saveCookies replaces the whole list for a host and
 * does not merge it. loadCookies hands back that stored list, or a new empty list when the host
 * has none. The HTTP client installed by HttpClientInitializer consults this store.
 */
package unnamed;

import android.util.Log;

import com.ralsadex.common.network.http.cookie.store.CookieStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * 按 host 在内存中存储 cookie，程序结束后将丢失。
 */

public class MemoryCookieStore implements CookieStore {
    // 持有 cookie 内存 map
    private final Map<String, List<Cookie>> cookieMap;

    public MemoryCookieStore() {
        this.cookieMap = new HashMap<String, List<Cookie>>();
    }

    @Override
    public void saveCookies(HttpUrl httpUrl, List<Cookie> list) {
        // Logs the host even when the list is null and nothing is saved.
        Log.i("cookie_debug", "saveCookies host = " + httpUrl.host());
        // 已存在则删除原 cookie 并重新保存
        if (list != null) {
            final String key = httpUrl.host();
            List<Cookie> c = cookieMap.get(key);

            if (c != null) {
                cookieMap.remove(key);
            }
            cookieMap.put(key, list);
        }
    }

    @Override
    public List<Cookie> loadCookies(HttpUrl httpUrl) {
        // Returns the stored list instance itself, so callers see the same object later saves
        // replace.
        final List<Cookie> cookies = cookieMap.get(httpUrl.host());
        if (cookies == null) return new ArrayList<Cookie>();
        return cookies;
    }

    @Override
    public List<Cookie> getAllCookie() {
        return null;
    }

    @Override
    public boolean removeCookie(HttpUrl httpUrl, Cookie cookie) {
        return false;
    }

    @Override
    public boolean removeCookies(HttpUrl httpUrl) {
        return false;
    }

    @Override
    public boolean removeAllCookie() {
        return false;
    }

}
