/*
 * Holds a URL and its request headers as public, unchecked fields.
 */
package com.ralsadex.tcast.allnet.model;

import java.util.Map;

public class HttpRequest {
    public String url;
    public Map<String, String> headers;
}
