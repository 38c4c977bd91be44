/*
 * Opens screens under Robolectric: SplashActivity through the guide to MainActivity, and fragments
 * hosted inside an HtmlActivity pointed at the server's url. The tests check tab titles, list rows
 * and popups, and the activities their taps start. Lists are measured and laid out at a fixed
 * 1080x20000, so their children exist before rows are read. texts() flattens a view tree into its
 * TextView strings for containment checks.
 */
package com.mibetec.viiiu

import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.mibetec.viiiu.base.utils.SpUtils
import com.mibetec.viiiu.model.HtmlActivity
import com.mibetec.viiiu.model.home.GoodsListActivity
import com.mibetec.viiiu.model.home.ViewPeopleActivity
import com.mibetec.viiiu.model.home.popup.LookShopWindow
import com.mibetec.viiiu.model.live.LiveActivity
import com.mibetec.viiiu.model.main.MainActivity
import com.mibetec.viiiu.model.match.MatchFragment
import com.mibetec.viiiu.model.mine.MineFragment
import com.mibetec.viiiu.model.splash.GuideActivity
import com.mibetec.viiiu.model.splash.SplashActivity
import com.mibetec.viiiu.model.square.BottomDialog
import com.mibetec.viiiu.model.square.SquareFragment
import com.mibetec.viiiu.widget.LevelView
import com.to.aboomy.pager2banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The guide on a first launch, and the screens the app has that nothing opens, opened as a host would. */
class ScreensTest : AppTest() {

    /**
     * Depth-first, children in index order. Views that are neither TextView nor ViewGroup add
     * nothing.
     */
    private fun texts(view: View): List<String> = when {
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Replaces content_fl with the fragment synchronously and waits until its view exists. It
     * returns the host, so activities started from the fragment can be read from its shadow.
     */
    private fun host(fragment: Fragment): HtmlActivity {
        val activity = launch<HtmlActivity>(Intent(app, HtmlActivity::class.java).putExtra("url", server.url())).get()
        activity.supportFragmentManager.beginTransaction().replace(R.id.content_fl, fragment).commitNow()
        waitFor { fragment.view != null }
        return activity
    }

    private fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!

    private fun <T : View> android.app.Activity.find(id: Int): T = findViewById<T>(id)!!

    /**
     * The 20000 px height lets rows far down the list be laid out too.
     */
    private fun list(root: View, id: Int) = root.find<RecyclerView>(id).also { it.measure(0, 0); it.layout(0, 0, 1080, 20000) }

    @Test
    fun firstLaunchGoesThroughTheGuide() {
        val splash = launch<SplashActivity>().get()
        // The protocol is agreed and the location explanation declined, so no permission request
        // stands between the splash and its 3-second countdown.
        latestDialog().click(R.id.agreeTv)
        latestDialog().click(R.id.cancelTv)
        idleFor(3)
        val guide = next<GuideActivity>(splash).get()
        val enter = guide.find<View>(R.id.tv_in_app)
        val pager = guide.find<Banner>(R.id.guide_banner).viewPager2
        // Three pages. The enter button stays invisible on page 1 and becomes visible on the last
        // page.
        assertEquals(3, pager.adapter!!.itemCount)
        pager.currentItem = 1
        waitFor { true }
        assertEquals(View.INVISIBLE, enter.visibility)
        pager.currentItem = 2
        waitFor("the enter button") { enter.visibility == View.VISIBLE }
        enter.performClick()
        // Entering stores first_in_app, the flag a later launch reads to go straight to
        // MainActivity.
        assertTrue(SpUtils.decodeBoolean("first_in_app"))
        next<MainActivity>(guide)
    }

    @Test
    fun matchTabsListMatchesThatOpenTheirLiveRoom() {
        val fragment = MatchFragment()
        val activity = host(fragment)
        val tabs = fragment.requireView().find<TabLayout>(R.id.tl_tab)
        assertEquals(listOf("足球", "篮球", "滑雪", "音乐会"), (0 until tabs.tabCount).map { (tabs.getTabAt(it)!!.customView as TextView).text })
        fragment.requireView().find<ViewPager2>(R.id.vp_content).currentItem = 1
        // Selecting page 1 makes its tab bold. The first tab's text size is expected at 15 sp
        // converted with the display's scaledDensity.
        waitFor { (tabs.getTabAt(1)!!.customView as TextView).typeface == Typeface.DEFAULT_BOLD }
        assertEquals(15f * app.resources.displayMetrics.scaledDensity, (tabs.getTabAt(0)!!.customView as TextView).textSize, 0.1f)
        // The page on screen is the resumed child fragment.
        val page = fragment.childFragmentManager.fragments.first { it.isResumed }
        val rows = list(page.requireView(), R.id.rv_pager_content)
        assertEquals(5, rows.adapter!!.itemCount)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // the row opens the room with an empty id: the room's own check closes it (in onCreate, as a device would)
        val intent = shadowOf(activity).nextStartedActivity
        // Only create() is run, because the room's own check finishes it there.
        val live = org.robolectric.Robolectric.buildActivity(LiveActivity::class.java, intent).create().get()
        assertEquals("参数错误", lastToast())
        assertTrue(live.isFinishing)
    }

    @Test
    fun mineShowsItsRows() {
        val fragment = MineFragment()
        host(fragment)
        val rows = list(fragment.requireView(), R.id.rv_items)
        // Five rows, read in child order.
        assertEquals(listOf("我的消息", "我的收藏", "我的集锦", "我的比赛", "浏览历史"),
            (0 until rows.childCount).map { rows.getChildAt(it).find<TextView>(R.id.tv_title).text.toString() })
    }

    @Test
    fun squareListsPostsAndVenuesAndOffersToPublish() {
        val fragment = SquareFragment()
        host(fragment)
        val pager = fragment.requireView().find<ViewPager2>(R.id.vp_content)
        waitFor { fragment.childFragmentManager.fragments.isNotEmpty() }
        val posts = list(fragment.childFragmentManager.fragments[0].requireView(), R.id.rv_content)
        // Seven laid-out rows carry a tv_content view. Rows without it are not counted.
        assertEquals(7, (0 until posts.childCount).count { posts.getChildAt(it).findViewById<View>(R.id.tv_content) != null })
        pager.currentItem = 1
        // The second page's fragment exists only after the pager moves to it.
        waitFor { fragment.childFragmentManager.fragments.size == 2 }
        val venues = list(fragment.childFragmentManager.fragments[1].requireView(), R.id.rv_content)
        assertTrue(texts(venues).containsAll(listOf("旗舰中心馆", "「距您900米」")))
        fragment.requireView().find<View>(R.id.iv_add).performClick()
        // The add button opens a BottomDialog.
        assertTrue(latestDialog() is BottomDialog)
    }

    @Test
    fun lookShopLeadsToGoodsAndPeople() {
        val activity = host(MineFragment())
        // The popup is built on the host activity, so its entries start activities from it.
        val popup = LookShopWindow(activity)
        val entries = list(popup.contentView, R.id.rv_shop_content)
        assertEquals(listOf("查看商品", "查看人员"), (0 until 2).map { entries.getChildAt(it).find<TextView>(R.id.tv_title).text.toString() })
        entries.getChildAt(0).performClick()
        val goods = next<GoodsListActivity>(activity).get()
        val goodsRows = list(goods.window.decorView, R.id.rv_goods)
        assertEquals(7, goodsRows.adapter!!.itemCount)
        val row = goodsRows.getChildAt(0)
        // A goods row shows its monthly sales and a selected count that starts at 0.
        assertEquals("月售 10", row.find<TextView>(R.id.tv_sales).text)
        assertEquals("0", row.find<TextView>(R.id.tv_select_num).text)
        entries.getChildAt(1).performClick()
        val people = next<ViewPeopleActivity>(activity).get()
        val peopleRows = list(people.window.decorView, R.id.rv_people)
        assertEquals(8, peopleRows.adapter!!.itemCount)
        // The first people row carries the online count.
        assertTrue(texts(peopleRows.getChildAt(0)).contains("当前在线5/14"))
        val level = peopleRows.getChildAt(1).find<LevelView>(R.id.lv_level)
        // The LevelView's first child holds five views. In the second row, the first four are
        // VISIBLE (0) and the fifth INVISIBLE (4).
        assertEquals(listOf(0, 0, 0, 0, 4), (0 until 5).map { (level.getChildAt(0) as ViewGroup).getChildAt(it).visibility })
    }
}
