/*
 * Holds whether a web page's share icon shows; false by default.
 */
package com.ralsadex.bmcomm.webview.base

data class WebRightIconStatuBean(

    var shareShow: Boolean = false,

    )
