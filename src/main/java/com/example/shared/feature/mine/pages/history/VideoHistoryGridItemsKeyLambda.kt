package com.example.shared.feature.mine.pages.history

/**
 * Maps a grid index to the key of the item at that index.
 */
class VideoHistoryGridItemsKeyLambda(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(p1: Int): Any {
        // Throws IndexOutOfBoundsException when p1 is outside items, so items must match the
        // grid's count.
        return key(items[p1])
    }
}
