package com.example.shared.feature.home.pages

/**
 * Every item in range gets the same null content type.
 */
class Style5ContentType(
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Reading the item still fails for an index outside the list; no content type is used
        items[index]
        return null
    }
}
