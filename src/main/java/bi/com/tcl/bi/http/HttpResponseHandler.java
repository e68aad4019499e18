package bi.com.tcl.bi.http;

/** The answer to a BI request: the HTTP status (0 when there was none) and the body. */
public interface HttpResponseHandler {
    void onResponse(int code, String response);
}
