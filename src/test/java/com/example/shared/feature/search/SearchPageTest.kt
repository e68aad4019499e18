package com.example.shared.feature.search

import com.ralsadex.ixralor.main.AgreedStart
import com.ralsadex.ixralor.main.AppApplication
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Tool tab's search: the typed word reaches the AI search, its results show, and one opens its detail. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppApplication::class)
class SearchPageTest {
    private val start = AgreedStart()

    @After
    fun tearDown() = start.stop()

    @Test
    fun resultsOfTheTypedWordShowAndOneOpensItsDetail() {
        start.serve("tcast/v1/search/ai.json", """{"errorcode":"0","data":{"mediaResult":{"total":2,"pageNo":1,"totalPages":1,"list":[
            {"sourceId":"3","vid":"s1","title":"Bar Found One"},{"sourceId":"3","vid":"s2","title":"Bar Found Two"}]}}}""")
        start.serve("tcast/v3/detail.json", """{"errorcode":"0","data":{"title":"Bar Found Two","desc":"About the second"}}""")
        val screen = start.main()
        screen.until { "搜索" in descriptions }
        screen.click("搜索")
        screen.until { "搜索" in texts }
        screen.type("bar")
        screen.click("搜索")
        screen.until { texts.containsAll(listOf("Bar Found One", "Bar Found Two")) }
        assertTrue(start.backend.requests().last { it.path == "/tcast/v1/search/ai" }.bodyText().contains("\"keyword\":\"bar\""))

        screen.click("Bar Found Two")
        screen.until { "About the second" in texts }
        assertTrue(start.backend.requests().last { it.path == "/tcast/v3/detail" }.query.contains("vid=s2"))
    }
}
