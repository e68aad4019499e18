package com.example.shared.feature.home

import com.example.shared.feature.home.domain.parseHypPageResource
import org.junit.Assert.assertEquals
import org.junit.Test

/** The home page's HYP game floor: the first floor with items, its ids kept for the reports, images on the CDN base. */
class HypResourceFloorTest {
    @Test
    fun firstFloorWithItemsBecomesTheSection() {
        val floor = parseHypPageResource(
            """{"data":{"pageId":"p1","alias":"Games","floors":[
               {"partId":"empty","data":[]},
               {"partId":"f2","partName":"Hot games","showType":2,"data":[{"eleId":"g1","eleName":"Game","imageVA":"/a.png"}]}]}}""",
            "https://cdn.example/"
        )!!
        assertEquals(listOf("p1", "Games", "f2", "Hot games"), listOf(floor.pageCode, floor.pageName, floor.floorId, floor.floorName))
        assertEquals("Hot games", floor.title)
        assertEquals("https://cdn.example/a.png", floor.items.single().horizontalImageUrl)
    }
}
