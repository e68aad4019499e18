/*
 * A content-type function that returns null for every item it is given.
 */
package com.example.shared.feature.remoteControl.widget

internal object NullContentType : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
