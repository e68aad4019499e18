package com.example.shared.base.network.provider

/**
 * Both methods return header maps for the outgoing request. The file variant takes no body, so
 * file payloads are never part of its signature.
 */
interface SignProvider {
    /**
     * Generates signature headers for the given request parameters
     *
     * @param isTest Whether this is a test environment
     * @param requestMethod HTTP method (GET, POST, etc.)
     * @param url Request URL
     * @param body Request body
     * @param canonicalHeaders Canonical headers, null if not needed
     * @return Map containing all required signature headers
     */
    fun sign(
            isTest: Boolean,
            requestMethod: String,
            url: String,
            body: String? = null,
            canonicalHeaders: String? = null
    ): Map<String, String>

    /**
     * Generates signature headers for file service requests
     *
     * @param isTest Whether this is a test environment
     * @param requestMethod HTTP method (GET, POST, etc.)
     * @param url Request URL
     * @param canonicalHeaders Canonical headers, null if not needed
     * @return Map containing all required signature headers
     */
    fun signFileRequest(
            isTest: Boolean,
            requestMethod: String,
            url: String,
            canonicalHeaders: String? = null
    ): Map<String, String>
}
