package bi.com.tcl.bi.http;

import java.util.Map;

/** A form POST of the given parameters to the url. */
public class BasicPostRequest {
    final String url;
    final Map<String, String> params;
    final HttpResponseHandler handler;

    public BasicPostRequest(String url, Map<String, String> params, HttpResponseHandler handler) {
        this.url = url;
        this.params = params;
        this.handler = handler;
    }
}
