package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ralsadex.common.network.http.THttpUtils;
import com.ralsadex.common.network.http.cookie.store.CookieStore;
import com.ralsadex.ixralor.main.LocalHosts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import stubs.backend.BackendStandIn;

/**
 * The older classes' network client as the running app sets it up once the user agreed: the
 * application gives THttpUtils its cookie store, and the TV live categories come from the back end
 * through RequestUtil, with the stored cookie sent along.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderNetworkTest {

    private BackendStandIn server;

    @After
    public void tearDown() {
        GlobalContext.INSTANCE.stopKoin();
        LocalHosts.INSTANCE.reset();
        System.clearProperty("older_api_host");
        server.stop();
    }

    @Test
    public void liveCategoriesComeFromTheBackEndWithTheStoredCookie() throws Exception {
        Path data = Files.createTempDirectory("older");
        Files.createDirectories(data.resolve("live/v1"));
        Files.writeString(data.resolve("live/v1/categories.json"),
                "{\"errcode\":0,\"result\":[{\"id\":\"3\",\"title\":\"News\"},{\"id\":\"5\",\"title\":\"Sports\"}]}");
        server = new BackendStandIn(data, 0).start();
        LocalHosts.INSTANCE.pointAt("http://127.0.0.1:9");
        System.setProperty("older_api_host", server.baseUrl());
        ApiUrls.apiBaseUrl = server.baseUrl() + "/";
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("agreement", 0).edit().putBoolean("agreed", true).commit();
        app.onCreate();

        CookieStore store = THttpUtils.getInstance().getCookieStore();
        assertTrue("the app's start gives the client its cookie store", store instanceof MemoryCookieStore);
        HttpUrl url = HttpUrl.get(server.baseUrl() + "/live/v1/categories");
        store.saveCookies(url, Collections.singletonList(Cookie.parse(url, "session=s42; Path=/")));

        AtomicReference<List<TVLiveCategory>> got = new AtomicReference<>();
        TVLiveRepository.getInstance().getTVLiveCategoryList(app, new TVLiveRepository.ResultCallback<TVLiveCategory>() {
            @Override
            public void onSuccess(List<TVLiveCategory> data) {
                got.set(data);
            }

            @Override
            public void onFail() {
                got.set(Collections.emptyList());
            }
        });
        long end = System.currentTimeMillis() + 10000;
        while (got.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(2, got.get().size());
        assertEquals("Sports", got.get().get(1).getTitle());
        BackendStandIn.Recorded request = server.requests().get(0);
        assertEquals("/live/v1/categories", request.path);
        assertTrue(request.query, request.query.contains("model=android"));
        assertEquals("session=s42", request.headers.get("Cookie").get(0));
    }
}
