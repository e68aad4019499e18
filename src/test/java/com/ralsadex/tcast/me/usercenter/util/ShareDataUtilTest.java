package com.ralsadex.tcast.me.usercenter.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.ralsadex.ff.component.utils.common.Utils;
import com.ralsadex.tcast.me.usercenter.model.LoginResult;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareDataUtilTest {

    @Test
    public void loginSessionIsStoredEncryptedAndReadBack() {
        Utils.init(RuntimeEnvironment.getApplication());
        LoginResult login = new LoginResult();
        ReflectionHelpers.setField(login, "token", "tok-123");
        ReflectionHelpers.setField(login, "freshToken", "fresh-456");
        ReflectionHelpers.setField(login, "userName", "user@home");
        ShareDataUtil store = ShareDataUtil.getInstance();

        store.saveLoginData("Nick", login);

        assertEquals("tok-123", store.getTokenString());
        assertEquals("Nick", store.getNickNameString());
        assertEquals("fresh-456", store.getFreshTokenString());
        String stored = ShareData.getShareStringData("com.ralsadex.nscreen.usercenter.token");
        assertFalse(stored.isEmpty() || stored.contains("tok-123"));

        store.setTokenString("");
        assertEquals("", store.getTokenString());
    }
}
