package com.example.shared.feature.home

import com.ralsadex.ixralor.main.AgreedStart
import com.ralsadex.ixralor.main.AppApplication
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** MainActivity's movies tab: the feed shows the back end's sections and items (no crash), and an item opens its detail. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppApplication::class)
class MoviesTabTest {
    private val start = AgreedStart()

    @After
    fun tearDown() = start.stop()

    @Test
    fun feedShowsTheBackEndsItemsAndOneOpensItsDetail() {
        start.serve("tcast/v3/selection.json", """{"errorcode":"0","t":1,"data":[
            {"title":"Hot","style":2,"topicId":"t1","list":[{"vid":"v1","sourceId":3,"title":"Film One"},{"vid":"v2","sourceId":3,"title":"Film Two"}]}]}""")
        start.serve("tcast/v3/config/castTopicTemplateSort.json", """{"errorcode":"0","data":[{"templateType":"huyingpai","sort":1}]}""")
        start.serve("tcast/v3/detail.json", """{"errorcode":"0","data":{"title":"Film Two","desc":"About film two"}}""")
        val screen = start.main()
        screen.until { "main_tab_movies" in texts }
        screen.click("main_tab_movies")
        screen.until { texts.containsAll(listOf("Hot", "Film One", "Film Two")) }

        screen.click("Film Two")
        screen.until { "About film two" in texts && "投屏播放" in texts }
        val asked = start.backend.requests().last { it.path == "/tcast/v3/detail" }
        assertTrue(asked.query, asked.query.contains("vid=v2"))
    }
}
