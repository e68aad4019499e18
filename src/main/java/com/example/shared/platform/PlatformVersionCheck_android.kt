package com.example.shared.platform

/**
 * This returns Unit, so callers get no result from the version check.
 */
actual fun checkAppVersion(): Unit = AndroidUpgradeManager.checkVersion()

actual fun documentHelperDecrypt(): String {
    TODO("Not yet implemented")
}
