/*
 * Lists a plugin's MIME types, their index files and the plugin for each.
 */
package com.ralsadex.tcast.privateProtocol;

public interface WebServerPluginInfo {
    String[] getMimeTypes();
    String[] getIndexFilesForMimeType(String mimeType);
    WebServerPlugin getWebServerPlugin(String mimeType);
}
