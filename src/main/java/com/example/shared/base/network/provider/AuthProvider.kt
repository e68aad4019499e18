/*
 * Contract for the current session's token and user id used by requests.
 */
package com.example.shared.base.network.provider

interface AuthProvider {
    val token: String
    val userId: String
}
