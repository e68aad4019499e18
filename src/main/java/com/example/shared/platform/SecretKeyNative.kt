/*
 * Four native getters return account and signing credentials chosen by isTest; the native library
 * loads on first use of the object.
 */
package com.example.shared.platform

object SecretKeyNative {
    init {
        System.loadLibrary("secret_keys")
    }

    external fun getAccountAppId(isTest: Boolean): String
    external fun getAccountAppSecret(isTest: Boolean): String
    external fun getSignAppId(isTest: Boolean): String
    external fun getSignSecret(isTest: Boolean): String
}
