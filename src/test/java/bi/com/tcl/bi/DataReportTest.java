package bi.com.tcl.bi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import bi.com.tcl.bi.bean.BaseDataInfo;
import stubs.backend.BackendStandIn;

/** BI reporting: events queue up and a full queue is sent as one batch to the BI server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataReportTest {

    private BackendStandIn server;

    @After
    public void tearDown() {
        System.clearProperty("bi_host");
        server.stop();
    }

    @Test
    public void queuedEventsAreSentAsOneBatch() throws Exception {
        Path data = Files.createTempDirectory("biserver");
        Files.createDirectories(data.resolve("report"));
        Files.writeString(data.resolve("report/custom.json"), "{\"returnCode\":\"200\",\"returnMessage\":\"ok\"}");
        server = new BackendStandIn(data, 0).start();
        System.setProperty("bi_host", server.baseUrl());

        BaseDataInfo info = new BaseDataInfo();
        info.setChannel("tcl");
        DataReport.setContext(RuntimeEnvironment.getApplication())
                .setDebug(false)
                .setArea("CN")
                .setIfLoginOnOtherProcess(false)
                .setCustomizeBaseDataInfo(info)
                .setEnableSDKReport(true)
                .init();
        // the queue is sent once it holds more than 18 events (or after a minute)
        for (int i = 0; i < 19; i++) {
            HashMap<String, String> event = new HashMap<>();
            event.put("type", "click");
            event.put("n", String.valueOf(i));
            DataReport.custReport(event);
            if (i == 17) {
                Thread.sleep(500);
                assertTrue(posts().isEmpty());
            }
        }
        long end = System.currentTimeMillis() + 10000;
        while (posts().isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        List<BackendStandIn.Recorded> posts = posts();
        assertEquals(1, posts.size());
        String body = URLDecoder.decode(posts.get(0).bodyText(), "UTF-8");
        assertTrue(body.contains("'datasource':'tcl'"));
        for (int i = 0; i < 19; i++) {
            assertTrue(body.contains("'n':'" + i + "'"));
        }
    }

    private List<BackendStandIn.Recorded> posts() {
        return server.requests().stream().filter(r -> r.path.equals("/report/custom")).collect(Collectors.toList());
    }
}
