package com.ralsadex.ixralor.main

import android.content.Context
import android.widget.TextView
import com.ixralor.main.R
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AgreementActivityTest {

    private val app: Context = RuntimeEnvironment.getApplication()

    @Test
    fun firstStartShowsTheAgreement() {
        val activity = Robolectric.buildActivity(AgreementActivity::class.java).setup().get()
        assertEquals(app.getString(R.string.agreement_title), activity.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        assertTrue(activity.findViewById<TextView>(R.id.tv_content)!!.text.contains("《隐私政策》"))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun disagreeLeavesAndStoresNothing() {
        val activity = Robolectric.buildActivity(AgreementActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.btn_disagree)!!.performClick()
        assertTrue(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(AgreementActivity.hasAgreed(app))
    }

    @Test
    fun agreeIsStoredAndTheNextStartGoesPast() {
        LocalHosts.pointAt("http://127.0.0.1:9")
        val first = Robolectric.buildActivity(AgreementActivity::class.java).setup().get()
        first.findViewById<TextView>(R.id.btn_agree)!!.performClick()
        assertTrue(AgreementActivity.hasAgreed(app))
        assertEquals(SplashAdActivity::class.java.name, shadowOf(first).nextStartedActivity.component?.className)

        val next = Robolectric.buildActivity(AgreementActivity::class.java).setup().get()
        assertTrue(next.isFinishing)
        assertEquals(SplashAdActivity::class.java.name, shadowOf(next).nextStartedActivity.component?.className)
    }
}
