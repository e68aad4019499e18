/*
 * Contract for the base URLs and test-environment flag that requests depend on.
 */
package com.example.shared.base.network.provider

interface EnvironmentProvider {
    fun baseUrl(): String
    fun fileBaseUrl(): String
    fun isTest(): Boolean
}
