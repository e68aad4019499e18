package com.example.shared.platform

object SecretKeyNative {
    /**
     * The keys live in the app's native library secret_keys, which does not load here: a run gives
     * each as a system property secret_keys.<name> (secret_keys.<name>.test for the test
     * environment), empty unless given.
     */
    private fun key(name: String, isTest: Boolean): String =
        System.getProperty("secret_keys.$name" + if (isTest) ".test" else "", "")

    fun getAccountAppId(isTest: Boolean): String = key("accountAppId", isTest)
    fun getAccountAppSecret(isTest: Boolean): String = key("accountAppSecret", isTest)
    fun getSignAppId(isTest: Boolean): String = key("signAppId", isTest)
    fun getSignSecret(isTest: Boolean): String = key("signSecret", isTest)
}
