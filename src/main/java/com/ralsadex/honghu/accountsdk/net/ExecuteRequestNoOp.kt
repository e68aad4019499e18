/*
 * Empty callback that discards its argument, fitting runRequest's onSuccess when nothing extra
 * should happen.
 */
package com.ralsadex.honghu.accountsdk.net

internal val executeRequestNoOp: (Any?) -> Unit = {}
