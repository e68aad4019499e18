package com.ralsadex.libbackdoor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.ralsadex.bmcomm.base.TclMainApi;
import com.ralsadex.bmcomm.base.TclServiceApi;
import com.ralsadex.bmcomm.model.CommService;
import com.ralsadex.bmcomm.utils.BackdoorBridge;
import com.ralsadex.component.arch.CA;
import com.ralsadex.networkapi.environment.IEnvironment;
import com.ralsadex.tclsdk.TclSdkApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The developer backdoor's environment switch: the account component opens the backdoor; the host
 * chosen there is stored, and from the next start on the network layer builds its requests on
 * that environment's host. No request is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class BackdoorHostSwitchTest {

    @Test
    public void theChosenHostIsTheOneTheNetworkLayerUsesFromTheNextStart() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        CA.of(TclSdkApi.class).switchEnv(page);
        assertEquals(BackdoorActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        TclMainApi main = TclMainApi.getInstance();
        TclServiceApi service = TclServiceApi.getInstance();
        assertEquals(main.getFormal(), main.getBaseUrl());
        // what the backdoor's host button keeps before it ends the process
        BackDoorUtils.saveHostType(IEnvironment.HOST_TYPE_TEST);
        // the next start: the mall's initialisation applies the backdoor's settings first
        BackdoorBridge.resetBuildConfig();
        assertEquals(main.getTest(), main.getBaseUrl());
        assertEquals(service.getTest(), service.getBaseUrl());
        assertEquals(main.getTest() + "/", main.getRetrofit(CommService.class).baseUrl().toString());
    }
}
