package com.example.shared.feature.mine.pages.history

/**
 * Default content type for grid items: always null.
 */
object VideoHistoryGridItemsDefaultKey : (Any?) -> Nothing? {
    /**
     * Ignores the item, so every item gets the same null value.
     */
    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
