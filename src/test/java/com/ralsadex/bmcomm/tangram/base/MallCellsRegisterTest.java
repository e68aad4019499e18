package com.ralsadex.bmcomm.tangram.base;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ralsadex.component.arch.CA;
import com.ralsadex.ixralor.main.LocalHosts;
import com.ralsadex.tclsdk.TclSdkApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendStandIn;

/**
 * The mall's start registers bmcomm's Tangram cells, which the mall home page's cards are made of:
 * commodity cards, tabs, banner, loading, empty and error cells, and bmorder's pay-success cells (a cell
 * whose classes don't load is skipped, so a cell missing here would be missing from every mall page).
 */
@RunWith(RobolectricTestRunner.class)
public class MallCellsRegisterTest {
    private BackendStandIn server;

    @After
    public void tearDown() {
        server.stop();
        GlobalContext.INSTANCE.stopKoin();
        LocalHosts.INSTANCE.reset();
    }

    @Test
    public void mallStartRegistersTheCommonCells() throws Exception {
        server = new BackendStandIn(Files.createTempDirectory("mall"), 0).start();
        LocalHosts.INSTANCE.pointAt(server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("agreement", 0).edit().putBoolean("agreed", true).commit();
        app.onCreate();
        CA.getInstance().initOnMainStage(true, TclSdkApi.class);
        // the modules register on a task thread, module after module
        java.util.List<String> expected = Arrays.asList("commodityGrid", "commodityList", "tab", "tabSort",
                "tclViewpager", "adBanner", "image", "button", "loading", "empty", "noNet", "serviceError", "video",
                "buttonBoard", "hint");
        awaitQuietly(() -> registeredTypes().containsAll(expected));
        Set<String> types = registeredTypes();
        for (String type : expected) {
            assertTrue(type + " is registered", types.contains(type));
        }
    }

    private static Set<String> registeredTypes() {
        Set<String> types = new HashSet<>();
        try {
            for (TangramManager.Cell<?> cell : new java.util.ArrayList<>(TangramCellRegister.getCellList())) {
                types.add(cell.type);
            }
        } catch (java.util.ConcurrentModificationException stillRegistering) {
            types.clear();
        }
        return types;
    }

    private static void awaitQuietly(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
