package com.mibetec.viiiu

import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.mibetec.viiiu.model.live.LiveActivity
import com.mibetec.viiiu.model.live.adapter.MultiCameraAdapter
import com.mibetec.viiiu.widget.VideoView
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowMediaPlayer

/** Live rooms: the cameras, switching, the player's controls and the content tabs. */
class LiveTest : AppTest() {
    private lateinit var live: LiveActivity
    private val player get() = live.findViewById<VideoView>(R.id.vp_camera_video)!!
    private val cameras get() = live.findViewById<RecyclerView>(R.id.rv_camera)!!

    @Before
    fun openRoom() {
        // the host "plays" every stream
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60000, 0) }
        live = launch<LiveActivity>(Intent(app, LiveActivity::class.java).putExtra("roomId", "room_bj_01")).get()
        waitFor("the first camera's stream") { player.url?.contains("txSecret=") == true }
    }

    private fun stream(liveId: String) = "${server.url()}live/$liveId.m3u8"

    @Test
    fun openingARoomPlaysItsFirstCamera() {
        assertEquals(4, cameras.adapter!!.itemCount)
        assertTrue(player.url!!.startsWith(stream("live_bj_01_main") + "?txSecret="))
        waitFor("playback") { player.currentState == GSYVideoView.CURRENT_STATE_PLAYING }
        val tabs = live.findViewById<View>(R.id.fl_camera_content)!!.findViewById<TabLayout>(R.id.tl_camera_bottom_title)!!
        assertEquals(listOf("活动介绍", "互动评论"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
    }

    @Test
    fun tappingACameraSwitchesTheStream() {
        live.findViewById<View>(R.id.ll_camera_controller)!!.performClick()
        assertEquals(View.VISIBLE, cameras.visibility)
        waitFor { cameras.childCount == 4 }
        cameras.getChildAt(2).performClick()
        waitFor("the third camera's stream") { player.url!!.startsWith(stream("live_bj_01_right") + "?txSecret=") }
        assertEquals(2, app.checkLivePosition)
        live.findViewById<View>(R.id.ll_camera_controller)!!.performClick()
        assertEquals(View.GONE, cameras.visibility)
    }

    @Test
    fun fullScreenPanelAndBackKey() {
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
        val before = adapter.secret
        tiles.getChildAt(3).performClick()
        assertEquals(3, app.checkLivePosition)
        waitFor("the tapped camera's secret") { adapter.secret != before && adapter.secret.isNotEmpty() }
        // Back closes the panel first, then leaves landscape, then the room
        live.onBackPressed()
        idleFor(1)
        assertEquals(0, panel.width)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, live.requestedOrientation)
        live.onBackPressed()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, live.requestedOrientation)
        player.binding.back.performClick()
        assertTrue(live.isFinishing)
    }
}
