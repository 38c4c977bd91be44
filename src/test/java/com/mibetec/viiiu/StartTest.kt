/*
 * Covers SplashActivity's start-up choices, driven by SpUtils flags. A first launch shows the
 * protocol dialog, then the location explanation, then a permission request, and after a 3-second
 * countdown it finishes and starts the guide. Declining the protocol exits with nothing started.
 * Declining the explanation stores position_permission and skips the request. With all three flags
 * preset, no dialog appears and the countdown leads to MainActivity.
 */
package com.mibetec.viiiu

import com.mibetec.viiiu.base.utils.SpUtils
import com.mibetec.viiiu.model.main.MainActivity
import com.mibetec.viiiu.model.splash.GuideActivity
import com.mibetec.viiiu.model.splash.SplashActivity
import com.mibetec.viiiu.widget.AddressDescDialog
import com.mibetec.viiiu.widget.ProtocolDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class StartTest : AppTest() {

    @Test
    fun firstLaunchAsksConsentThenLocationThenCountsDown() {
        val splash = launch<SplashActivity>().get()
        assertTrue(latestDialog() is ProtocolDialog)
        latestDialog().click(R.id.agreeTv)
        assertTrue(latestDialog() is AddressDescDialog)
        latestDialog().click(R.id.agreeTv)
        answerPermissions(splash, grant = true)
        // Three seconds of clock let the countdown finish.
        idleFor(3)
        assertTrue(splash.isFinishing)
        // a first launch goes on to the guide
        assertEquals(GuideActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        // and the key exchange gave the app the server's sign key
        waitFor("the sign key") { app.serverAesKey.isNotEmpty() }
    }

    @Test
    fun decliningTheProtocolExits() {
        val splash = launch<SplashActivity>().get()
        latestDialog().click(R.id.cancelTv)
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun decliningTheExplanationCountsDownAndIsRemembered() {
        val splash = launch<SplashActivity>().get()
        latestDialog().click(R.id.agreeTv)
        latestDialog().click(R.id.cancelTv)
        // The refusal is saved so later launches skip the explanation, and no permission request
        // is made.
        assertTrue(SpUtils.decodeBoolean("position_permission"))
        assertNull(shadowOf(splash).lastRequestedPermission)
        idleFor(3)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun laterLaunchGoesStraightToTheCountDown() {
        SpUtils.encode("agree_protocol", true)
        SpUtils.encode("position_permission", true)
        SpUtils.encode("first_in_app", true)
        val splash = launch<SplashActivity>().get()
        // No dialog is shown at all when the flags are set.
        assertNull(ShadowDialog.getLatestDialog())
        idleFor(3)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }
}
