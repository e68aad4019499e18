/*
 * Supplies the auth token and user id, read from KMPEnv on every property access.
 */
package com.example.shared.base.network.provider

import com.example.shared.base.network.config.KMPEnv

class AppAuthProvider : AuthProvider {
    override val token: String get() = KMPEnv.getToken()
    override val userId: String get() = KMPEnv.getUserId()
}
