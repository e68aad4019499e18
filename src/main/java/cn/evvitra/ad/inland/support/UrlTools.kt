package cn.evvitra.ad.inland.support

import android.net.Uri

/** Adds query parameters to a URL. */
object UrlParams {
    fun appendQuery(url: String, key: String, value: String): String =
        Uri.parse(url).buildUpon().appendQueryParameter(key, value).build().toString()
}

/** Marks a game-server path with this app's keys (settings hyp_app_key, hyp_product_key). */
object UrlSigner {
    fun sign(appKey: String, productKey: String, path: String): String =
        UrlParams.appendQuery(UrlParams.appendQuery(path, "appKey", appKey), "productKey", productKey)
}
