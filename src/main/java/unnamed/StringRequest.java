/*
 * A request whose body is decoded into a String using the charset named in the response headers.
 * The decoded string is passed to a response listener. parseNetworkResponse wraps the string with
 * the parsed cache headers, and deliverResponse casts it back to String for deliver.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public class StringRequest extends BaseRequest {
    private final VolleyCallbacks.ResponseListener<String> listener;

    @Override
    protected void deliverResponse(Object response) {
        deliver((String)response);
    }

    public StringRequest(int method, String url, VolleyCallbacks.ResponseListener<String> listener, VolleyCallbacks.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    protected void deliver(String response) {
        this.listener.onResponse(response);
    }

    @Override
    protected VolleyCallbacks<String> parseNetworkResponse(RawResponse response) {

        String parsed;
        try {
            parsed = new String(response.data, HttpHeaderParser.charsetFromHeaders(response.headers));
        } catch (UnsupportedEncodingException e) {
            // If the charset from the headers is not supported, the bytes are decoded with the
            // platform default charset instead.
            parsed = new String(response.data);
        }

        return VolleyCallbacks.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }
}
