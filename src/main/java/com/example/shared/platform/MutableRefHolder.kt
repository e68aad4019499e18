/*
 * Holds a nullable reference through a volatile field, so writes are visible across threads.
 */
package com.example.shared.platform

internal class MutableRefHolder<T> {
    @Volatile
    var value: T? = null

    fun clear() {
        value = null
    }
}
