/*
 * Implements SignProvider by forwarding each request to KmpApiSignUtils, which builds the map of
 * signature headers.
 */
package com.example.shared.base.network.provider

import com.example.shared.base.network.config.KmpApiSignUtils

class AppRequestSigner : SignProvider {
    override fun sign(
            isTest: Boolean,
            requestMethod: String,
            url: String,
            body: String?,
            canonicalHeaders: String?
    ): Map<String, String> {
        // Canonical headers are passed second, ahead of the method and URL, and the body is passed
        // by name.
        return KmpApiSignUtils.genSign(isTest, canonicalHeaders, requestMethod, url, body = body)
    }

    override fun signFileRequest(
            isTest: Boolean,
            requestMethod: String,
            url: String,
            canonicalHeaders: String?
    ): Map<String, String> {
        // File-service signing takes no body.
        return KmpApiSignUtils.genFileServiceSign(isTest, canonicalHeaders, requestMethod, url)
    }
}
