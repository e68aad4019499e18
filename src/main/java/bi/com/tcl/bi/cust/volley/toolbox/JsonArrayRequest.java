/*
 * Volley request that fetches a URL and parses the whole response body as a JSON array. The body
 * bytes are decoded with the charset taken from the response headers, parsed into a JSONArray, and
 * paired with cache metadata derived from the same headers; any decoding or parsing failure
 * becomes a ParseError response instead of an exception.
 */
package bi.com.tcl.bi.cust.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A request for retrieving a {@link org.json.JSONArray} response body at a given URL.
 */
public class JsonArrayRequest extends JsonRequest<JSONArray> {

    /**
     * Creates a new request.
     * @param url 服务器URL
     * @param listener JSON格式响应成功接口
     * @param errorListener 异常处理接口
     */
    public JsonArrayRequest(String url, Response.Listener<JSONArray> listener,
            Response.ErrorListener errorListener) {
        // Method 0 is Volley's GET, and the null request body means nothing is sent with it.
        super(0, url, null, listener, errorListener);
    }

    /**
     * @see JsonRequest#parseNetworkResponse(bi.com.tcl.bi.cust.volley.NetworkResponse)
     */
    @Override
    protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
        Response<JSONArray> result;
        try {
            // When the headers name no charset, "utf-8" is used to decode the body.
            String jsonString =
                new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            result = Response.success(
                    new JSONArray(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Both failure branches wrap the cause in a ParseError, so the error listener receives
            // it rather than the thread throwing.
            result = Response.error(new ParseError(e));
        } catch (JSONException je) {
            result = Response.error(new ParseError(je));
        }
        return result;
    }
}
