/*
 * Unchecked exception that openDp in HypSdkHost turns into a failure result.
 */
package com.example.shared.platform

class HypGameLaunchException(message: String) : RuntimeException(message)
