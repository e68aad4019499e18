/*
 * Contract for a NanoHTTPD web server plugin: checks whether it serves a URI under a root
 * directory, takes query parameters, builds the response.
 */
package com.ralsadex.tcast.privateProtocol;

import java.io.File;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

public interface WebServerPlugin {
    boolean canServeUri(String uri, File rootDir);
    void initialize(Map<String, String> queryParams);
    NanoHTTPD.Response serveFile(String uri, Map<String, String> headers,  File rootDir, String queryParameterString);
}
