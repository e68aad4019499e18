/*
 * Holds a key lambda that ignores its argument and always returns null.
 */
package com.example.shared.feature.toolMedia.appStore.pages

private val AppSelectPageDefaultKey = { _: Any -> null }
