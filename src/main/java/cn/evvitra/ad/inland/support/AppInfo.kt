package cn.evvitra.ad.inland.support

import android.content.Context

/**
 * The HYP SDK's build settings for this app (channel "dp") and the config it was initialized
 * with. The game's server (API, game pages, images) is one host, read from the setting hyp_host.
 */
object AppInfo {
    const val KEY_HOST = "hyp_host"
    private const val DEFAULT_HOST = "https://hyp.prod.example"

    @Volatile
    var config: HypSdkConfig? = null
        private set
    private var packageName = ""
    private var versionName = ""
    private var versionCode = 0

    /** Installs the config; the launchers call it from their initialize. */
    fun initialize(context: Context, config: HypSdkConfig) {
        packageName = context.packageName
        val info = runCatching { context.packageManager.getPackageInfo(context.packageName, 0) }.getOrNull()
        versionName = info?.versionName.orEmpty()
        versionCode = info?.longVersionCode?.toInt() ?: 0
        this.config = config
    }

    private fun host(): String = (System.getProperty(KEY_HOST) ?: DEFAULT_HOST).trimEnd('/')

    fun sdkVersion(): String = "2.0.99"
    fun channel(): String = config?.channelId ?: channelId()
    fun currentChannel(): String = channel()
    fun channelId(): String = "dp"
    fun channelCode(): String = "dp"
    fun appId(): String = System.getProperty("hyp_app_id").orEmpty()
    fun item(): String = project()
    fun packageName(): String = packageName
    fun versionName(): String = versionName
    fun versionCode(): Int = versionCode
    fun project(): String = "hyp"
    fun gameCode(): String = ""
    fun defaultGameId(): String = gameCode()
    fun environmentType(): Int = 1
    fun apiBaseUrl(): String = host()
    fun apiPath(): String = ""
    fun gameUrl(): String = host() + "/"
    fun webPath(): String = ""
    fun imageBaseUrl(): String = config?.apiBaseUrl ?: host()
    fun loginProviders(): String = ""
    fun payProvider(): String = ""
    fun storageNodeName(): String = "hyp"
    fun debug(): Boolean = false
    fun isDebugBuild(): Boolean = debug()
    fun isChannelConfigEnabled(): Boolean = config != null
    fun homeUrl(): String = gameUrl()
    fun payMode(): Int = 0
    fun payType(): String = "web"
    fun defaultPayType(): String = payType()
    fun loginProvider(): String = "web"
    fun loginFallback(): String = "Phone"
    fun thirdLoginPlatform(): Int = 0
    fun webLoginPath(): String = setting("hyp_web_login_path", "login")
    fun webPayPath(): String = setting("hyp_web_pay_path", "pay")
    fun loginUrlPrefix(): String = ""
    fun loginRedirectUri(): String = setting("hyp_login_redirect_uri", "")
    fun loginRedirectHost(): String = ""
    fun projectRegion(): String = setting("hyp_region", "")
    fun appKey(): String = setting("hyp_app_key", "")
    fun productKey(): String = setting("hyp_product_key", "")
    fun baseUrl(): String = apiBaseUrl()
    fun apiVersion(): Int = 1
    fun signedApiPath(): String = apiPath()
    fun urlWhitelist(): String = setting("hyp_url_whitelist", "")

    private fun setting(key: String, fallback: String): String = System.getProperty(key) ?: fallback
}
