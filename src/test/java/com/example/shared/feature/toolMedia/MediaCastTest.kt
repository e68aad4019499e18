package com.example.shared.feature.toolMedia

import com.ralsadex.ixralor.main.AgreedStart
import com.ralsadex.ixralor.main.AppApplication
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Tool -> 图片投屏 on a start with the permissions granted and the run's pictures (start.granted, start.media): the album
 * lists the picture, and casting it sends the TV stand-in the file server's URL for it, which serves the file.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppApplication::class)
class MediaCastTest {
    private val pictures: File = Files.createTempDirectory("pictures").toFile()
    private val picture = File(pictures, "Camera/beach.png").apply {
        parentFile.mkdirs()
        writeBytes(ByteArray(64) { it.toByte() })
    }
    private val start = AgreedStart(wifi = true, granted = true, media = pictures)

    @After
    fun tearDown() = start.stop()

    @Test
    fun theRunsPictureIsListedAndCastToTheTv() {
        start.serve("tcast/v3/config/commonFunctions.json", """{"errorcode":"0","data":{"commonFunctions":[{"functionId":"201","functionName":"图片投屏"}]}}""")
        val screen = start.main()
        val tv = start.tv!!
        screen.until { "图片投屏" in texts && tv.commands().any { it.startsWith("160>>") } }
        screen.click("图片投屏")
        screen.until { "Camera" in texts }
        screen.click("Camera")
        screen.until { "没有更多了" in texts }
        // the picture is the one tile before the list's end
        screen.clickBefore("没有更多了")
        screen.until { "beach.png" in texts && "投到电视播放" in texts }
        screen.click("投到电视播放")
        screen.until { tv.fetched().isNotEmpty() }
        val url = tv.commands().single { it.startsWith("134>>") }.removePrefix("134>>")
        assertEquals("$url 200 ${picture.length()}", tv.fetched().single())
    }
}
