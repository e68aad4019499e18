package com.ralsadex.liblog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ralsadex.liblog.manager.TLogManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import stubs.backend.BackendStandIn;

/** Log upload: the log server asks for a log task and the app uploads its default log zip. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogUploadTest {

    private BackendStandIn server;

    @After
    public void tearDown() {
        System.clearProperty("tlog_upload_host");
        server.stop();
    }

    @Test
    public void logTaskUploadsTheDefaultLog() throws Exception {
        Path data = Files.createTempDirectory("logserver");
        Files.createDirectories(data.resolve("v1/log/up/log/app"));
        Files.writeString(data.resolve("v1/log/up/log/app/condition.json"),
                "{\"data\":{\"switcher\":true,\"params\":[{\"time\":\"60\",\"size\":\"1\"}]}}");
        Files.createDirectories(data.resolve("tuf"));
        Files.writeString(data.resolve("tuf/upload.json"), "{\"data\":[{\"fileId\":\"f1\",\"urlPrefix\":\"p/\"}]}");
        server = new BackendStandIn(data, 0).start();
        System.setProperty("tlog_upload_host", server.baseUrl());

        Application app = RuntimeEnvironment.getApplication();
        TLogManager.getInstance().init(app, server.baseUrl(), "u1", "token", TLogManager.HOST_TYPE_TEST, "debug");
        TLog.i("LogUploadTest", "a line to upload");
        TLogManager.getInstance().getLogTask("phone", "u1", "token");

        long end = System.currentTimeMillis() + 10000;
        while (paths().stream().noneMatch(p -> p.endsWith("/execute")) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        List<String> paths = paths();
        assertEquals("POST /v1/log/up/log/app/condition", paths.get(0));
        assertEquals("POST /tuf/upload", paths.get(1));
        assertEquals("POST /v1/log/up/app/event/execute", paths.get(2));
        BackendStandIn.Recorded upload = server.requests().get(1);
        assertTrue(upload.headers.get("Content-type").get(0).startsWith("multipart/form-data"));
        assertTrue(upload.bodyText().contains("default"));
        assertTrue(server.requests().get(2).bodyText().contains("\"fileId\":\"f1\""));
    }

    private List<String> paths() {
        return server.requests().stream().map(r -> r.method + " " + r.path).collect(Collectors.toList());
    }
}
