/*
 * Share details for a web page, read by Gson from the named JSON keys; every field may be null.
 */
package com.ralsadex.bmcomm.webview.base

import com.google.gson.annotations.SerializedName

data class WebShardBean(
    @SerializedName("title")
    val title: String?,
    @SerializedName("content")
    val content: String?,
    @SerializedName("imageUrl")
    val imageUrl: String?,
    @SerializedName("skipUrl")
    val skipUrl: String?,
    @SerializedName("source")
    val source: String?
)
