/*
 * Serializes media permission requests through one launcher that the host supplies. initialize
 * must run before request; otherwise request returns false and the callback is never called. The
 * first request launches at once and sets the busy flag, and later requests wait in a first-in,
 * first-out queue. onPermissionResult passes the result to the current callback, clears the busy
 * state and starts the next queued request. clear drops the launcher, the current callback and
 * every queued request.
 */
package com.example.shared.platform

import com.example.shared.foundation.utils.KmpLogUtils

object NativeMediaPermissionRequester {

    private const val TAG = "NativeMediaPermission"

    private var launcher: ((Array<String>) -> Unit)? = null
    private var currentCallback: ((Map<String, Boolean>) -> Unit)? = null
    private var isRequesting = false
    private val pendingRequests = mutableListOf<PendingRequest>()

    data class PendingRequest(
        val permissions: Array<String>,
        val callback: (Map<String, Boolean>) -> Unit
    )

    fun initialize(launcher: (Array<String>) -> Unit) {
        this.launcher = launcher
        KmpLogUtils.i(TAG, "initialize native media permission launcher")
    }

    fun clear() {
        launcher = null
        currentCallback = null
        isRequesting = false
        pendingRequests.clear()
        KmpLogUtils.i(TAG, "clear native media permission launcher")
    }

    fun request(
        permissions: Array<String>,
        callback: (Map<String, Boolean>) -> Unit
    ): Boolean {
        // The field is copied into a local so the null check smart-casts and the call uses the
        // same launcher that was checked.
        val launcher = launcher
        if (launcher == null) {
            KmpLogUtils.e(
                TAG,
                "request blocked: launcher is null, permissions=${permissions.joinToString()}"
            )
            return false
        }
        // While a request is in flight, a new one is queued and true is returned, so true means
        // the request was accepted, not that it was launched.
        if (isRequesting) {
            KmpLogUtils.i(
                TAG,
                "request queued: permissions=${permissions.joinToString()}, pendingCount=${pendingRequests.size}"
            )
            pendingRequests.add(PendingRequest(permissions, callback))
            return true
        }

        isRequesting = true
        currentCallback = callback
        KmpLogUtils.i(
            TAG,
            "request launch: permissions=${permissions.joinToString()}"
        )
        launcher(permissions)
        return true
    }

    fun onPermissionResult(result: Map<String, Boolean>) {
        KmpLogUtils.i(
            TAG,
            "onPermissionResult: result=$result, hasCallback=${currentCallback != null}"
        )
        // isRequesting is still true while the callback runs, so a request made from inside it is
        // queued and then launched by processNextPending just below.
        currentCallback?.invoke(result)
        currentCallback = null
        isRequesting = false

        processNextPending()
    }

    private fun processNextPending() {
        // An empty queue ends the chain here and leaves the requester idle.
        val next = pendingRequests.removeFirstOrNull() ?: return
        val launcher = launcher
        if (launcher == null) {
            KmpLogUtils.e(
                TAG,
                "processNextPending blocked: launcher cleared, dropping ${pendingRequests.size + 1} pending requests"
            )
            pendingRequests.clear()
            return
        }
        KmpLogUtils.i(
            TAG,
            "processNextPending: launching queued request, permissions=${next.permissions.joinToString()}, remaining=${pendingRequests.size}"
        )
        isRequesting = true
        currentCallback = next.callback
        launcher(next.permissions)
    }
}
