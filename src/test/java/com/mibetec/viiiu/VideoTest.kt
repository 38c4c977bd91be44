/*
 * Drives VideoActivity, opened either from the home grid or through the square page's videoPlay
 * bridge call. That call passes a material's JSON with the user's liked and collected flags. The
 * tests cover looped playback, tapping to pause and resume, like and collect round trips against
 * the server's counts, and refusals of a repeated like or an unlike without a like. They also
 * cover the comment and share sheets. videoScreen replays the page's call and returns the
 * controller, so a test can rebuild the screen. tap() sends a down and an up at one instant so the
 * player sees a click.
 */
package com.mibetec.viiiu

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.mibetec.viiiu.model.video.VideoActivity
import com.mibetec.viiiu.model.video.dialog.CommentBottomFragment
import com.mibetec.viiiu.model.video.dialog.ShareBottomFragment
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView.CURRENT_STATE_PAUSE
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView.CURRENT_STATE_PLAYING
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

class VideoTest : AppTest() {

    @Test
    fun aHomeVideoPlaysLoopedATapPausesAndResumesAndBackCloses() {
        loginAs("13800000002")
        val main = openMain()
        val first = videoJson("m028") // Beijing's newest, first in the home grid
        val grid = main.findViewById<RecyclerView>(R.id.rv_home_content)!!
        // The grid puts that video at adapter position 2, so the test waits until that holder is
        // laid out.
        waitFor("the home videos") { grid.findViewHolderForAdapterPosition(2) != null }
        grid.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val video = next<VideoActivity>(main).get()
        val player = video.binding.videoView
        waitFor("playing") { player.currentState == CURRENT_STATE_PLAYING }
        assertEquals(first.getAsJsonObject("material").getAsJsonObject("content")["videoUrl"].asString, player.url)
        idleFor(4) // the 3 s video ended and started again
        assertEquals(CURRENT_STATE_PLAYING, player.currentState)
        val surface = player.findViewById<View>(R.id.surface_container)!!
        surface.tap()
        // Each tap on the surface toggles between PAUSE and PLAYING.
        assertEquals(CURRENT_STATE_PAUSE, player.currentState)
        surface.tap()
        assertEquals(CURRENT_STATE_PLAYING, player.currentState)
        video.binding.ivBack.performClick()
        assertTrue(video.isFinishing)
        // Back finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(video).resultCode)
    }

    @Test
    fun likeThenUnlikeCountOnTheServerAndOnScreen() {
        loginAs("13800000002")
        // Counts are read from the server first, so expectations are relative: a count of 4 must
        // show 5 after the like and 4 again after the unlike.
        val count = server.likesCount("m001")
        val video = openVideo("m001")
        val b = video.binding
        b.ivZan.performClick()
        waitFor("liked") { b.tvZanCount.text == "${count + 1}" }
        assertEquals(count + 1, server.likesCount("m001"))
        // The icon follows the state: the focus drawable when liked, the plain one when not.
        assertEquals(R.drawable.icon_video_zan_focus, b.ivZan.drawableRes())
        b.ivZan.performClick()
        waitFor("unliked") { b.tvZanCount.text == "$count" }
        assertEquals(count, server.likesCount("m001"))
        assertEquals(R.drawable.icon_video_zan, b.ivZan.drawableRes())
    }

    @Test
    fun aSecondLikeOrAnUnlikeWithoutALikeIsRefusedAndChangesNoCount() {
        val token = loginAs("13800000002")
        // The like is made straight through the API, while the screen opens with liked=false. Its
        // tap therefore sends a second like, which the server refuses with the error toast,
        // leaving the count and label unchanged.
        api("POST", "like/commit", """{"materialId":"m001","type":0}""", token) // liked on another device
        val liked = server.likesCount("m001")
        val again = openVideo("m001", liked = false)
        again.binding.ivZan.performClick()
        waitFor("refused") { lastToast() == "数据错误" }
        assertEquals(liked, server.likesCount("m001"))
        assertEquals("$liked", again.binding.tvZanCount.text)
        // Clears toasts so the second wait cannot match the first refusal's toast.
        ShadowToast.reset()
        val notLiked = server.likesCount("m002")
        // m002 opens as liked, so the tap sends an unlike the server has no like for. The icon
        // keeps the liked state.
        val unlike = openVideo("m002", liked = true)
        unlike.binding.ivZan.performClick()
        waitFor("refused") { lastToast() == "数据错误" }
        assertEquals(notLiked, server.likesCount("m002"))
        assertEquals("$notLiked", unlike.binding.tvZanCount.text)
        assertEquals(R.drawable.icon_video_zan_focus, unlike.binding.ivZan.drawableRes())
    }

    @Test
    fun collectThenUncollectCountOnTheServerAndOnScreen() {
        loginAs("13800000002")
        // Same relative check as likes, against the server's collection count for m003.
        val count = server.collectionCount("m003")
        val video = openVideo("m003")
        val b = video.binding
        b.ivHeart.performClick()
        waitFor("collected") { b.tvHeartCount.text == "${count + 1}" }
        assertEquals(count + 1, server.collectionCount("m003"))
        assertEquals(R.drawable.icon_like_fill2, b.ivHeart.drawableRes())
        b.ivHeart.performClick()
        waitFor("uncollected") { b.tvHeartCount.text == "$count" }
        assertEquals(count, server.collectionCount("m003"))
        assertEquals(R.drawable.icon_like_fill, b.ivHeart.drawableRes())
    }

    @Test
    fun theCommentButtonOpensTheMaterialsCommentPageWhichClosesIt() {
        // The comment button shows the sheet. The screen is then rebuilt, and the sheet must come
        // back under the tag commentDialog with its WebView on the comment page for m001.
        val screen = videoScreen("m001")
        screen.get().binding.ivComment.performClick()
        idleFor(0)
        // the sheet and its page come back when the screen is rebuilt (a rotation, a restore)
        screen.recreate()
        idleFor(0)
        val video = screen.get()
        val sheet = video.supportFragmentManager.findFragmentByTag("commentDialog") as CommentBottomFragment
        val web = sheet.requireView().findViewById<WebView>(R.id.webView)!!
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith("${server.url()}index.html#/comment?materialId=m001&app=android"))
        // The page's commentClose bridge call must remove the sheet.
        fromPage { web.bridge().commentClose() }
        waitFor("the sheet closes") { video.supportFragmentManager.findFragmentByTag("commentDialog") == null }
    }

    @Test
    fun theShareSheetAnswersWechatsAbsenceAndClosesOnAChoice() {
        val video = openVideo("m001")
        // Without WeChat installed, showing the sheet toasts at once. Choosing the left option
        // dismisses it.
        ShareBottomFragment().show(video.supportFragmentManager, "share")
        idleFor(0)
        assertEquals("您还未安装微信客户端！", lastToast())
        val sheet = video.supportFragmentManager.findFragmentByTag("share") as ShareBottomFragment
        sheet.requireView().findViewById<View>(R.id.left)!!.performClick()
        idleFor(0)
        assertNull(video.supportFragmentManager.findFragmentByTag("share"))
    }

    /** VideoActivity opened by the square page's videoPlay for that material, the user's flags as given. */
    private fun openVideo(id: String, liked: Boolean = false, collected: Boolean = false): VideoActivity =
        videoScreen(id, liked, collected).get()

    /**
     * Opens the squareList page and adds the liked and collected flags to the material's JSON. It
     * passes that JSON to videoPlay as the page would, and returns the controller of the
     * VideoActivity the call started.
     */
    private fun videoScreen(id: String, liked: Boolean = false, collected: Boolean = false): ActivityController<VideoActivity> {
        val html = openHtml(page("squareList"))
        val json = videoJson(id).apply { addProperty("liked", liked); addProperty("collected", collected) }.toString()
        fromPage { html.webView().bridge().videoPlay(json) }
        idleFor(0)
        return next<VideoActivity>(html)
    }

    /**
     * The resource id the ImageView's current drawable was created from, used to check icons.
     */
    private fun ImageView.drawableRes() = shadowOf(drawable).createdFromResId

    /**
     * A down and an up at the same time and at point (5,5) form a single tap on the view.
     */
    private fun View.tap() {
        val t = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5f, 5f, 0))
    }
}
