package com.ralsadex.bmcomm.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;

import stubs.backend.BackendStandIn;

/**
 * The H5 page: it loads the page's address (marked as the Android platform) in its web view, and a
 * page's call through the JS bridge reaches the page's JS API, which answers the page's callback.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private BackendStandIn server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void pageLoadsAndTheBridgeAnswersAppInfo() throws Exception {
        Path data = Files.createTempDirectory("h5");
        Files.createDirectories(data.resolve("h5"));
        Files.writeString(data.resolve("h5/page.html"), "<html><body>page</body></html>");
        server = new BackendStandIn(data, 0).start();
        String url = server.baseUrl() + "/h5/page.html";

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", url);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf((android.webkit.WebView) page.webView.getChildAt(0));
        assertEquals(url + "?platform=android", web.getLastLoadedUrl());

        Object bridge = web.getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        JSONObject ret = new JSONObject((String) call.invoke(bridge, "getAppInfoForH5", "{\"data\":{},\"_dscbstub\":\"cb1\"}"));
        assertEquals(0, ret.getInt("code"));
        shadowOf(Looper.getMainLooper()).idle();

        String script = web.getLastEvaluatedJavascript();
        JSONObject answer = new JSONObject(script.substring(script.indexOf("cb1(") + 4, script.indexOf(");delete")));
        assertEquals("10001", answer.getString("code"));
        assertEquals("Android", answer.getJSONObject("data").getString("platform"));
        assertTrue(answer.getJSONObject("data").getString("appVersion").length() > 0);
    }

    @Test
    public void pageOpensAnAppLinkAsABrowserLink() throws Exception {
        server = new BackendStandIn(Files.createTempDirectory("h5"), 0).start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", server.baseUrl() + "/h5/page.html");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        Object bridge = shadowOf((android.webkit.WebView) page.webView.getChildAt(0)).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        String link = "alipays://platformapi/startapp?appId=20000123";
        call.invoke(bridge, "applicationOpenURL", "{\"data\":\"" + link + "\",\"_dscbstub\":\"cb1\"}");

        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(link, opened.getDataString());
        assertTrue(opened.hasCategory(Intent.CATEGORY_BROWSABLE));
    }
}
