package com.example.shared.feature.mine.pages.history

/**
 * Maps a grid index to the content type of the item at that index.
 */
class VideoHistoryGridItemsContentTypeLambda(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        // A null result is allowed; indices outside items throw IndexOutOfBoundsException.
        return contentType(items[p1])
    }
}
