package com.example.shared.feature.home.pages

import com.example.shared.feature.home.domain.HomeDataBean

// Every item shares the null content type; the lookup still checks the index.
class HomeContentItemType(
    private val items: List<HomeDataBean>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An out-of-range index throws IndexOutOfBoundsException instead of returning null.
        items[index]
        return null
    }
}
