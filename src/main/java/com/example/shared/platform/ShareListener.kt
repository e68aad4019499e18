/*
 * Callbacks reporting a share's start, success, cancellation or failure.
 */
package com.example.shared.platform

interface ShareListener {
	fun onStart()
	fun onResult()
	fun onCancel()
	fun onError(throwable : Throwable)
}
