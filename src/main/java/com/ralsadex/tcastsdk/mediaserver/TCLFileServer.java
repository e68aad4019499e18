package com.ralsadex.tcastsdk.mediaserver;

import java.io.File;

import fi.iki.elonen.SimpleWebServer;

/**
 * The phone's HTTP file server: the TV pulls the media it is told to play from here, by URL (with
 * range requests for seeking). NanoHTTPD's SimpleWebServer serves the files under the root.
 */
public class TCLFileServer extends SimpleWebServer {

    public TCLFileServer(String host, int port, File wwwroot, boolean quiet) {
        super(host, port, wwwroot, quiet);
    }
}
