package com.ralsadex.ixralor.main

/** Points each back-end host setting of the app that a run has not given at one local server. */
object LocalHosts {
    private val settings = listOf(
        "kmp_env_prod_host", "kmp_env_test_host", "account_global_url", "evvitra.strategy.url",
        "bugly_server_url", "ff_host", "bi_host", "networkapi_host", "tlog_upload_host",
        "account_host", "tcast_sdk_config_host", "hyp_host", "older_api_host", "older_html_host",
        "synoto_host", "usercenter_host",
    )

    private val pointed = mutableListOf<String>()

    fun pointAt(baseUrl: String) = settings.forEach {
        if (System.getProperty(it) == null) {
            System.setProperty(it, baseUrl)
            pointed += it
        }
    }

    /** Takes back the settings pointAt gave, so later tests in the same JVM see their own. */
    fun reset() {
        pointed.forEach { System.clearProperty(it) }
        pointed.clear()
    }
}
