package com.example.shared.feature.home

import com.ralsadex.ixralor.main.AgreedStart
import com.ralsadex.ixralor.main.AppApplication
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** MainActivity's movies tab: the feed shows the back end's sections and items (no crash), an item opens its detail, and the HYP game floor reports each game's place. */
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

    /** A tall screen, so the game floor below the first section is shown. */
    @Test
    @Config(qualifiers = "h2000dp")
    fun theGameFloorReportsEachGamesPlace() {
        start.serve("tcast/v3/selection.json", """{"errorcode":"0","t":1,"data":[
            {"title":"Hot","style":2,"topicId":"t1","list":[{"vid":"v1","sourceId":3,"title":"Film One"}]},
            {"title":"New","style":2,"topicId":"t2","list":[{"vid":"v2","sourceId":3,"title":"Film Two"}]}]}""")
        start.serve("tcast/v3/config/castTopicTemplateSort.json", """{"errorcode":"0","data":[{"templateType":"huyingpai","sort":1}]}""")
        start.serve("api/page/config.json", """{"code":10000000,"data":{"pageId":"p1","floors":[{"partId":"f1","partName":"Games",
            "showType":2,"data":[{"eleId":"g1","eleName":"Game One","eleValue":"g1"},{"eleId":"g2","eleName":"Game Two","eleValue":"g2"}]}]}}""")
        val screen = start.main()
        screen.until { "main_tab_movies" in texts }
        screen.click("main_tab_movies")
        fun reports() = ShadowLog.getLogsForTag("HypSdk").map { it.msg.substringAfter(": ") }
            .filter { it.startsWith("{") }.map(::JSONObject).filter { it.optString("elementName").isNotEmpty() }
        screen.until { reports().any { it.getString("elementName") == "Game Two" } }

        assertEquals("2", reports().first { it.getString("elementName") == "Game Two" }.getString("elementPosition"))
    }
}
