package unnamed;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** The HTTP headers of downloads, per download URL. */
public class RequestHeaders {
    final Map<String, Map<String, String>> headers;

    private RequestHeaders(Map<String, Map<String, String>> headers) {
        this.headers = headers;
    }

    Map<String, String> of(String url) {
        Map<String, String> h = headers.get(url);
        return h == null ? new HashMap<String, String>() : h;
    }

    public static class HeaderBuilder {
        private final Map<String, Map<String, String>> headers = new HashMap<>();

        /** A header for the download of url. */
        public HeaderBuilder put(String url, String name, String value) {
            Map<String, String> h = headers.get(url);
            if (h == null) {
                h = new LinkedHashMap<>();
                headers.put(url, h);
            }
            h.put(name, value);
            return this;
        }

        public RequestHeaders build() {
            return new RequestHeaders(headers);
        }
    }
}
