/*
 * Robolectric tests drive LiveActivity for one room against the test server. Each test starts from
 * openRoom: it makes every MediaPlayer stream report as playable, adds an accelerometer, launches
 * the room and waits until the player holds a signed stream URL. Tests then act through views, the
 * back key and sensor events. They read back the player URL, app.checkLivePosition, the requested
 * orientation and the tab titles. The camera list and the full-screen side panel are looked up
 * again on each access, so they reflect the layout after reloads.
 */
package com.mibetec.viiiu

import android.content.Intent
import android.content.pm.ActivityInfo
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.mibetec.viiiu.model.live.LiveActivity
import com.mibetec.viiiu.model.live.LiveViewModel
import com.mibetec.viiiu.model.live.adapter.MultiCameraAdapter
import com.mibetec.viiiu.widget.VideoView
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSensor

/** Live rooms: the cameras, switching, the player's controls and the content tabs. */
class LiveTest : AppTest() {
    /**
     * Set in openRoom before every test; the getters below read through it.
     */
    private lateinit var live: LiveActivity
    /**
     * Looked up on every read rather than cached, and the !! makes a missing view fail at the
     * access that needed it.
     */
    private val player get() = live.findViewById<VideoView>(R.id.vp_camera_video)!!
    private val cameras get() = live.findViewById<RecyclerView>(R.id.rv_camera)!!

    @Before
    fun openRoom() {
        // the host "plays" every stream
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60000, 0) }
        // The accelerometer is registered before launch so it already exists when the room starts;
        // turnOnItsSide later delivers its events to whatever listeners the activity registered on
        // it.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        live = launch<LiveActivity>(Intent(app, LiveActivity::class.java).putExtra("roomId", "room_bj_01")).get()
        // A URL holding txSecret= is taken as the sign that the first camera's signed stream
        // reached the player; every test begins after this point.
        waitFor("the first camera's stream") { player.url?.contains("txSecret=") == true }
    }

    /**
     * Shadow of the app's SensorManager, used both to add the sensor and to push events to its
     * listeners.
     */
    private val sensors get() = shadowOf(app.getSystemService(SensorManager::class.java))

    /**
     * Unsigned stream address for a camera, e.g. live_bj_01_main gives the server base URL plus
     * live/live_bj_01_main.m3u8; tests compare only the part before ?txSecret=.
     */
    private fun stream(liveId: String) = "${server.url()}live/$liveId.m3u8"

    /** The device held on its side, its left edge down (gravity along -x). */
    private fun turnOnItsSide() = sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
        .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).setValues(floatArrayOf(-9.8f, 0f, 0f)).build())

    /**
     * Reads the URL of every tile currently attached to the content_rv list inside this view;
     * childCount covers laid-out children only, which is why callers first wait for four of them.
     */
    private fun View.tileUrls() = findViewById<RecyclerView>(R.id.content_rv)!!.let { tiles ->
        (0 until tiles.childCount).map { tiles.getChildAt(it).findViewById<GSYVideoView>(R.id.iv_multi_cover)!!.url }
    }

    @Test
    fun openingARoomPlaysItsFirstCamera() {
        // The room's camera list has four entries.
        assertEquals(4, cameras.adapter!!.itemCount)
        assertTrue(player.url!!.startsWith(stream("live_bj_01_main") + "?txSecret="))
        // Playback is reached asynchronously after the URL is set, so it is awaited rather than
        // asserted.
        waitFor("playback") { player.currentState == GSYVideoView.CURRENT_STATE_PLAYING }
        val tabs = live.findViewById<View>(R.id.fl_camera_content)!!.findViewById<TabLayout>(R.id.tl_camera_bottom_title)!!
        // In portrait the content area shows two tabs; in fullScreenPanelAndBackKey the panel puts
        // a multi-camera tab in front of them.
        assertEquals(listOf("活动介绍", "互动评论"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
    }

    @Test
    fun tappingACameraSwitchesTheStream() {
        // The controller toggles the camera list: this click shows it and the one further down
        // hides it again.
        live.findViewById<View>(R.id.ll_camera_controller)!!.performClick()
        assertEquals(View.VISIBLE, cameras.visibility)
        waitFor { cameras.childCount == 4 }
        // Child 2 is the third camera, whose stream is live_bj_01_right, and app.checkLivePosition
        // records that zero-based index.
        cameras.getChildAt(2).performClick()
        waitFor("the third camera's stream") { player.url!!.startsWith(stream("live_bj_01_right") + "?txSecret=") }
        assertEquals(2, app.checkLivePosition)
        live.findViewById<View>(R.id.ll_camera_controller)!!.performClick()
        assertEquals(View.GONE, cameras.visibility)
    }

    @Test
    fun fullScreenPanelAndBackKey() {
        // Full screen asks for landscape at once; ivToggle then opens the side panel, whose width
        // has grown after a second of idle time.
        player.binding.ivFullscreen.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, live.requestedOrientation)
        player.binding.ivToggle.performClick()
        idleFor(1)
        val panel = live.findViewById<View>(R.id.right_view)!!
        assertTrue(panel.width > 100)
        assertEquals(View.VISIBLE, player.binding.tvVideoBackFullScreen.visibility)
        // the multi-camera tab comes first in the panel: every camera as a tile
        val panelTabs = panel.findViewById<TabLayout>(R.id.tl_camera_bottom_title)!!
        assertEquals("多机位", panelTabs.getTabAt(0)!!.text)
        waitFor("the tiles") { panel.findViewById<RecyclerView>(R.id.content_rv)?.childCount == 4 }
        val tiles = panel.findViewById<RecyclerView>(R.id.content_rv)!!
        val adapter = tiles.adapter as MultiCameraAdapter
        // The tiles' secret before the switch, kept so the wait below can tell when a new one
        // arrived.
        val before = adapter.secret
        // Tapping tile 3 selects the fourth camera; the new secret must then end every tile URL,
        // so all tiles are replayed with it and none keep the old one.
        tiles.getChildAt(3).performClick()
        assertEquals(3, app.checkLivePosition)
        waitFor("the tapped camera's secret") { adapter.secret != before && adapter.secret.isNotEmpty() }
        waitFor("the tiles replayed with it") { panel.tileUrls().all { it.endsWith(adapter.secret) } }
        // Back closes the panel first, then leaves landscape, then the room
        live.onBackPressed()
        idleFor(1)
        // A zero width means the panel closed while the orientation stayed landscape.
        assertEquals(0, panel.width)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, live.requestedOrientation)
        live.onBackPressed()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, live.requestedOrientation)
        // turned the other way round, Back leaves landscape the same
        turnOnItsSide()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, live.requestedOrientation)
        live.onBackPressed()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, live.requestedOrientation)
        // After leaving landscape the activity is still open; only the player's own back control
        // finishes it.
        assertFalse(live.isFinishing)
        player.binding.back.performClick()
        assertTrue(live.isFinishing)
    }

    @Test
    fun aReloadedTabListKeepsThePanelsCameraTiles() {
        player.binding.ivFullscreen.performClick()
        player.binding.ivToggle.performClick()
        idleFor(1)
        val panel = live.findViewById<View>(R.id.right_view)!!
        waitFor("the tiles") { panel.findViewById<RecyclerView>(R.id.content_rv)?.childCount == 4 }
        // Kept by reference: the !== check below waits for the pager adapter to be replaced, not
        // just refreshed.
        val pagerBefore = panel.findViewById<ViewPager2>(R.id.vp_camera_bottom_content)!!.adapter
        // Reloads the tab list through the activity-scoped LiveViewModel, so the screen receives
        // the result.
        ViewModelProvider(live)[LiveViewModel::class.java].getLiveList("room_bj_01")
        waitFor("the reloaded tabs") { panel.findViewById<ViewPager2>(R.id.vp_camera_bottom_content)!!.adapter !== pagerBefore }
        // Idle time lets the rebuilt panel lay out before its tiles are counted.
        idleFor(1)
        waitFor("the tiles again") { panel.findViewById<RecyclerView>(R.id.content_rv)?.childCount == 4 }
        val tabs = panel.findViewById<TabLayout>(R.id.tl_camera_bottom_title)!!
        // The reload keeps the multi-camera tab in front of the two content tabs.
        assertEquals(listOf("多机位", "活动介绍", "互动评论"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
    }
}
