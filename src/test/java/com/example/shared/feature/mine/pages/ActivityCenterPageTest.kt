package com.example.shared.feature.mine.pages

import com.ralsadex.ixralor.main.AgreedStart
import com.ralsadex.ixralor.main.AppApplication
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Mine tab -> 活动中心: the page shows its empty-list content. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppApplication::class)
class ActivityCenterPageTest {
    private val start = AgreedStart()

    @After
    fun tearDown() = start.stop()

    @Test
    fun activityCentreShowsItsEmptyListText() {
        val screen = start.main()
        screen.until { "main_tab_profile" in texts }
        screen.click("main_tab_profile")
        screen.until { "活动中心" in texts }
        screen.click("活动中心")
        // the string shows its key (build/compose-res.txt)
        screen.until { "tcast_activity_list_empty" in texts }
    }
}
