/*
 * Exposes KMPEnv's host, file host and test flag through the EnvironmentProvider contract.
 */
package com.example.shared.base.network.provider

import com.example.shared.base.network.config.KMPEnv

class AppEnvironmentProvider : EnvironmentProvider {
    override fun baseUrl() = KMPEnv.host
    override fun fileBaseUrl() = KMPEnv.fileHost
    override fun isTest() = KMPEnv.isTest
}
