package bi.com.tcl.bi.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the BI SDK's requests on an executor (the caller's, or its own single thread). */
public final class HTTPServer {
    private static final HTTPServer INSTANCE = new HTTPServer();
    private ExecutorService mExecutor;

    private HTTPServer() {
    }

    public static HTTPServer getInstance() {
        return INSTANCE;
    }

    public synchronized void init(ExecutorService executorService) {
        if (mExecutor == null) {
            mExecutor = executorService != null ? executorService : Executors.newSingleThreadExecutor();
        }
    }

    public void doRequest(final BasicPostRequest request) {
        init(null);
        mExecutor.execute(() -> {
            int code = 0;
            String body;
            try {
                StringBuilder form = new StringBuilder();
                for (Map.Entry<String, String> e : request.params.entrySet()) {
                    if (form.length() > 0) {
                        form.append('&');
                    }
                    form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
                }
                byte[] out = form.toString().getBytes(StandardCharsets.UTF_8);
                HttpURLConnection c = (HttpURLConnection) new URL(request.url).openConnection();
                c.setConnectTimeout(15000);
                c.setReadTimeout(15000);
                c.setDoOutput(true);
                c.setRequestMethod("POST");
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                try (OutputStream os = c.getOutputStream()) {
                    os.write(out);
                }
                code = c.getResponseCode();
                InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                if (in != null) {
                    byte[] b = new byte[4096];
                    for (int n; (n = in.read(b)) > 0; ) {
                        buf.write(b, 0, n);
                    }
                    in.close();
                }
                body = buf.toString("UTF-8");
            } catch (Exception e) {
                body = String.valueOf(e.getMessage());
            }
            if (request.handler != null) {
                request.handler.onResponse(code, body);
            }
        });
    }
}
