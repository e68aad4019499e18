/*
 * Starts an app version check by delegating to AndroidUpgradeManager.checkVersion.
 */
package com.example.shared.platform

fun checkAppVersion(): Unit = AndroidUpgradeManager.checkVersion()

fun documentHelperDecrypt(): String {
    TODO("Not yet implemented")
}
