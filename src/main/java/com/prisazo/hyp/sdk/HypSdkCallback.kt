/*
 * As a fun interface, it can be written as a lambda that receives a callback type and a JSON
 * string.
 */
package com.prisazo.hyp.sdk

fun interface HypSdkCallback {
    fun onCallback(type: HypSdkCallbackType, json: String)
}
