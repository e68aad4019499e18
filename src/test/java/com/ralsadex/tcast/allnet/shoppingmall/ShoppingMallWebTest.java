package com.ralsadex.tcast.allnet.shoppingmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ralsadex.component.arch.CA;
import com.ralsadex.tcast.middleware.tcast.utils.Ivideoresource;
import com.ralsadex.tcast.portal.PortalApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The shopping-mall web page opens its link with the mall's, account's and payment's page bridges;
 * the mall bridge's navigateTo opens the mall's own pages only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShoppingMallWebTest {

    @Test
    public void theMallPageLoadsWithItsBridges() {
        Application app = RuntimeEnvironment.getApplication();
        com.ralsadex.ff.component.utils.common.Utils.init(app);
        CA.getInstance().initOnAppCreateStage(false, PortalApi.class);
        String link = "http://localhost:8700/store/index.html";

        ShoppingMallWebActivity.startNewInstance(app, link);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ShoppingMallWebActivity screen = Robolectric.buildActivity(ShoppingMallWebActivity.class, intent).setup().get();

        WebView web = find(screen.getWindow().getDecorView());
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        assertNotNull(shadowOf(web).getJavascriptInterface("TCastShoppingMall"));
        assertNotNull(shadowOf(web).getJavascriptInterface("TCastMethod"));
        assertNotNull(shadowOf(web).getJavascriptInterface("TCastPay"));
    }

    @Test
    public void theMallsNavigateToOpensTheMallsOwnPagesOnly() {
        Application app = RuntimeEnvironment.getApplication();
        com.ralsadex.ff.component.utils.common.Utils.init(app);
        ShoppingMallJSObject mall = new ShoppingMallJSObject(app);

        mall.navigateTo(Ivideoresource.htmlDomain + "store/detail.html");
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ShoppingMallWebActivity.class.getName(), opened.getComponent().getClassName());
        mall.navigateTo("https://www.example.com/store/detail.html");
        assertNull("another site's page does not open in the mall page", shadowOf(app).getNextStartedActivity());
    }

    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
