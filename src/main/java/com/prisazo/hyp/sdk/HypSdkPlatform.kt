/*
 * Lists the platforms the SDK distinguishes: Android, Ios, Macos and Desktop.
 */
package com.prisazo.hyp.sdk

enum class HypSdkPlatform {
    Android,
    Ios,
    Macos,
    Desktop
}
