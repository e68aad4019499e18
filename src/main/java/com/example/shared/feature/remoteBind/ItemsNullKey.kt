/*
 * A key function that ignores its item and always returns null.
 */
package com.example.shared.feature.remoteBind

object ItemsNullKey : (Any?) -> Nothing? {
    @Suppress("RedundantNullableReturnType")
    override fun invoke(item: Any?): Nothing? = null
}
