/*
 * Holds a URL and the headers to send with a request to it.
 */
package unnamed;

import java.util.Map;

public class RequestInfo {
    public String url;
    public Map<String, String> headers;
}
