/*
 * Serves files from a local directory under a Ktor route path prefix.
 */
package com.example.shared.platform

import io.ktor.server.http.content.staticFiles
import io.ktor.server.routing.Route

import java.io.File

fun Route.serveStaticFiles(remotePath : String, localPath : String) {
	staticFiles(remotePath, File(localPath))
}
