/*
 * Drives MainActivity's home tab against the stub server. Each test logs in, launches the main
 * screen, and waits until the default city's feed, banner and portals have arrived before it
 * clicks, refreshes, pages or drags. The screen's parts are reached through getters that go
 * through the view pager's adapter on every read, so they always see the current fragment and
 * views. Helpers build touch events, read the URL a started HtmlActivity loads, and turn the city
 * picker's RecyclerView into strings that can be compared. The counts asserted (10, 28, 4 videos
 * and so on) are those of the stub server's data.
 */
package com.mibetec.viiiu

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mibetec.viiiu.base.utils.SpUtils
import com.mibetec.viiiu.model.HtmlActivity
import com.mibetec.viiiu.model.home.HomeFragment
import com.mibetec.viiiu.model.home.SelectCityActivity
import com.mibetec.viiiu.model.home.dto.CityItemDto
import com.mibetec.viiiu.model.home.dto.VideoItem
import com.mibetec.viiiu.model.live.HtmlFragment
import com.mibetec.viiiu.model.main.MainActivity
import com.mibetec.viiiu.model.main.adapter.MainAdapter
import com.mibetec.viiiu.model.video.VideoActivity
import com.mibetec.viiiu.widget.cityselectview.CitySelectView2
import com.mibetec.viiiu.widget.cityselectview.FastIndexView
import com.to.aboomy.pager2banner.Banner
import com.uuzuche.lib_zxing.activity.CaptureActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

class HomeTest : AppTest() {
    private lateinit var main: MainActivity
    /**
     * Read again on every use; the home tab is taken to be the adapter's item 0.
     */
    private val pages get() = main.binding.vpMain.adapter as MainAdapter
    private val home get() = pages.getItem(0) as HomeFragment
    private val feed get() = home.binding.rvHomeContent
    private val banner get() = home.requireView().requireViewById<Banner>(R.id.home_banner)
    private val portals get() = home.requireView().requireViewById<RecyclerView>(R.id.rv_header_type)

    /** Videos in the grid: the feed's rows less the pull header and the home header. */
    private fun videos() = feed.adapter!!.itemCount - 2

    /**
     * Moves the main looper's clock on by 100 ms so queued layout passes run; view holders are
     * looked up only after this.
     */
    private fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** The main screen (a later launch, with a login) once its home tab shows Beijing's feed. */
    private fun open(phone: String = "13800000002") {
        // Logs in first, so the app's requests carry the token; the flag marks the location
        // question as already answered, so no prompt holds up the launch.
        loginAs(phone)
        SpUtils.encode("position_permission", true)
        main = launch<MainActivity>().get()
        // The default city and its first page must both have arrived before the city is applied a
        // second time.
        waitFor("the city") { app.cityId == "110100" && videos() == 10 }
        // the default city is applied once more half a second on
        idleFor(1)
        // Checked again after that second apply, which reloads all three sections.
        waitFor("the feed") { videos() == 10 && banner.adapter!!.itemCount == 3 && portals.adapter!!.itemCount == 4 }
        frames()
    }

    private fun touch(view: View, action: Int, y: Float) {
        val now = SystemClock.uptimeMillis()
        // Down time and event time are equal and x is the view's middle; metaState 0 means no
        // modifier keys.
        val event = MotionEvent.obtain(now, now, action, view.width / 2f, y, 0)
        // Goes through the view's own touch dispatch, as a finger would, so listeners and
        // onTouchEvent both see it.
        view.dispatchTouchEvent(event)
        event.recycle()
    }

    private fun htmlUrl(from: Activity): String {
        // next fails unless the screen's last started activity was an HtmlActivity; it then builds
        // it from that intent.
        val html = next<HtmlActivity>(from).get()
        // single() also asserts that the screen holds exactly one fragment.
        return shadowOf((html.supportFragmentManager.fragments.single() as HtmlFragment).webView).lastLoadedUrl
    }

    @Test
    fun feedShowsTheCitysBannersPortalsAndVideos() {
        // A phone other than the default one, so the server treats this as a new user.
        open(phone = "13912345678")
        assertEquals("北京市", home.binding.tvAddress.text.toString())
        // a new user has the welcome message
        waitFor("the message count") {
            shadowOf(home.binding.ivShop.drawable).createdFromResId == R.drawable.icon_home_message_red
        }

        // ViewPager2's first child is its internal RecyclerView; the holder at currentItem is the
        // banner page being shown.
        val bannerPages = banner.viewPager2.getChildAt(0) as RecyclerView
        val shown = bannerPages.findViewHolderForAdapterPosition(banner.viewPager2.currentItem)!!
        shown.itemView.requireViewById<View>(R.id.iv_item_home_banner).performClick()
        assertEquals(server.url() + "index.html#/topic?id=bj_concert", htmlUrl(main))

        portals.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Portal links get the app and cityId query appended, so only the start of the URL is
        // fixed.
        assertTrue(htmlUrl(main).startsWith(server.url() + "index.html#/topic?id=show?app=android&cityId=110100"))

        // Adapter position 2 is the first video, because positions 0 and 1 are the pull header and
        // the home header.
        val first = feed.findViewHolderForAdapterPosition(2)!!
        val title = first.itemView.requireViewById<TextView>(R.id.tv_title).text.toString()
        first.itemView.performClick()
        val video = shadowOf(main).nextStartedActivity
        assertEquals(VideoActivity::class.java.name, video.component?.className)
        // The clicked item travels to VideoActivity as the serializable "bean" extra.
        assertEquals(title, (video.getSerializableExtra("bean") as VideoItem).material.message)

        home.binding.ivShop.performClick()
        assertTrue(htmlUrl(main).startsWith(server.url() + "index.html#/message?app=android&cityId=110100"))
        // Opening the messages turns the red icon back into the plain one.
        assertEquals(R.drawable.icon_home_message, shadowOf(home.binding.ivShop.drawable).createdFromResId)
    }

    @Test
    fun messageIconIsPlainWithoutMessages() {
        open()
        waitFor("the message count") {
            shadowOf(home.binding.ivShop.drawable).createdFromResId == R.drawable.icon_home_message
        }
    }

    @Test
    fun videosPageAndPullToRefreshStartsOver() {
        open()
        // a reload while one is on its way shows a single first page
        val shown = feed.findViewHolderForAdapterPosition(2)!!.itemView
        // The first refresh empties the grid; the holder taken above is now stale.
        home.onRefresh()
        // the emptied grid opens no video until the page comes
        shown.performClick()
        assertEquals(null, shadowOf(main).nextStartedActivity)
        // A second refresh while the first is still on its way.
        home.onRefresh()
        waitFor("the first page") { videos() == 10 }
        // Gives a late reply from the first refresh time to arrive; the count must stay 10, not
        // grow to 20.
        Thread.sleep(300)
        idleFor(0)
        assertEquals(10, videos())

        home.onLoadMore()
        waitFor("page 2") { videos() == 20 }
        home.onLoadMore()
        // Pages of 10, 10 and 8 make 28.
        waitFor("page 3") { videos() == 28 }
        // no page past the last
        home.onLoadMore()
        // A full second of looper time, so any reply from the fourth request would have landed.
        idleFor(1)
        assertEquals(28, videos())

        frames()
        // A drag down from y 10 to y 400 pulls the header far enough to refresh; the grid starts
        // over at one page.
        touch(feed, MotionEvent.ACTION_DOWN, 10f)
        touch(feed, MotionEvent.ACTION_MOVE, 200f)
        touch(feed, MotionEvent.ACTION_MOVE, 400f)
        touch(feed, MotionEvent.ACTION_UP, 400f)
        waitFor("the first page again") { videos() == 10 }
        idleFor(1)
        assertEquals(10, videos())
    }

    @Test
    fun aRecreatedHomeViewAppendsEachPageOnce() {
        open()
        // commitNow runs both steps at once, so the fragment's view is destroyed and recreated
        // while the first page's request may still be pending.
        main.supportFragmentManager.beginTransaction().detach(home).commitNow()
        main.supportFragmentManager.beginTransaction().attach(home).commitNow()
        // the page the old view showed reaches the new one before its reload clears the list
        waitFor("the reloaded page") { videos() == 10 }
        // Leaves room for a duplicate reply to show up as 20 videos.
        Thread.sleep(300)
        idleFor(1)
        assertEquals(10, videos())
        home.onRefresh()
        waitFor("the first page") { videos() == 10 }
        idleFor(1)
        assertEquals(10, videos())
    }

    @Test
    fun choosingACityReloadsTheHomeAndTheH5Tabs() {
        open()
        home.binding.tvAddress.performClick()
        val pick = shadowOf(main).nextStartedActivity
        assertEquals(SelectCityActivity::class.java.name, pick.component?.className)
        // Built from the very intent the home screen started, as the system would open it.
        val select = Robolectric.buildActivity(SelectCityActivity::class.java, pick).setup().get()
        val cities = select.requireViewById<CitySelectView2>(R.id.city_view)
        waitFor("the cities") { rows(cities).isNotEmpty() }
        val list = cities.requireViewById<RecyclerView>(R.id.recyclerView)
        // Finds the row by binding it off screen; it is then scrolled in and laid out so it has a
        // real view holder to click.
        val shanghai = (0 until list.adapter!!.itemCount).first { rowText(list, it) == "上海市" }
        list.scrollToPosition(shanghai)
        frames()
        list.findViewHolderForAdapterPosition(shanghai)!!.itemView.performClick()
        // A pick finishes the picker, and its result carries the chosen CityItemDto under "model".
        assertTrue(select.isFinishing)
        val chosen = shadowOf(select).resultIntent
        assertEquals(310100, (chosen.getSerializableExtra("model") as CityItemDto).id)

        // Hands the picker's result back to the main screen under the original request.
        shadowOf(main).receiveResult(pick, shadowOf(select).resultCode, chosen)
        assertEquals("上海市", home.binding.tvAddress.text.toString())
        assertEquals("310100", app.cityId)
        waitFor("Shanghai's feed") { videos() == 4 && banner.adapter!!.itemCount == 2 && portals.adapter!!.itemCount == 3 }
        // Tabs 1 to 3 are HtmlFragments; each reloads with the new cityId in its URL.
        for (tab in 1..3) {
            val h5 = pages.getItem(tab) as HtmlFragment
            assertTrue(shadowOf(h5.webView).lastLoadedUrl.contains("app=android&cityId=310100"))
        }
    }

    @Test
    fun cityListGroupsByPinyinAndSearches() {
        val select = launch<SelectCityActivity>(Intent(app, SelectCityActivity::class.java).putExtra("type", 0)).get()
        val cities = select.requireViewById<CitySelectView2>(R.id.city_view)
        waitFor("the cities") { rows(cities).isNotEmpty() }
        // "@" is the located city, "*" the hot cities from the nested grid, and "[X]" the letter
        // headers before their cities.
        assertEquals(listOf("@北京市", "*北京市", "*上海市", "*广州市", "*深圳市",
            "[B]", "北京市", "[C]", "长沙市", "成都市", "重庆市", "[G]", "广州市", "[H]", "杭州市",
            "[N]", "南京市", "[Q]", "青岛市", "[S]", "上海市", "沈阳市", "深圳市", "苏州市", "[T]", "天津市",
            "[W]", "武汉市", "[X]", "厦门市", "西安市", "[Z]", "郑州市"), rows(cities))

        val search = cities.requireViewById<TextView>(R.id.ed_search)
        assertEquals("请输入城市名称或者拼音", search.hint.toString())
        search.text = "sh"
        // A pinyin search keeps each matching city under its letter header.
        assertEquals(listOf("[C]", "长沙市", "[S]", "上海市", "沈阳市", "深圳市"), rows(cities))
        search.text = "州"
        assertEquals(listOf("[G]", "广州市", "[H]", "杭州市", "[S]", "苏州市", "[Z]", "郑州市"), rows(cities))
        // Clearing the search brings the full list back before the bar is tested.
        search.text = ""

        // the letter bar jumps to a letter and shows it while touched
        frames()
        val bar = cities.requireViewById<FastIndexView>(R.id.fastIndexView)
        val index = cities.requireViewById<TextView>(R.id.tv_index)
        assertEquals(View.GONE, index.visibility)
        // The same cell height FastIndexView computes: the padded height split over its 27
        // letters.
        val cell = (bar.height - bar.paddingTop - bar.paddingBottom) / 27f
        // 18.5 cells puts the finger in the middle of index 18; 'A' plus 18 is 'S'.
        touch(bar, MotionEvent.ACTION_DOWN, bar.paddingTop + cell * 18.5f)
        assertEquals("S", index.text.toString())
        assertEquals(View.VISIBLE, index.visibility)
        frames()
        val list = cities.requireViewById<RecyclerView>(R.id.recyclerView)
        val first = (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        // The jump scrolls the list so the S header is the first visible row.
        assertEquals("[S]", rowText(list, first))
        touch(bar, MotionEvent.ACTION_UP, bar.paddingTop + cell * 18.5f)
        assertEquals(View.GONE, index.visibility)
    }

    @Test
    fun scanAsksForTheCameraThenLogsTheResult() {
        open()
        home.binding.ivScan.performClick()
        // The scan asks for camera and audio together.
        assertEquals(listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
            shadowOf(main).lastRequestedPermission.requestedPermissions.toList())
        answerPermissions(main, grant = true)
        val scan = shadowOf(main).nextStartedActivity
        assertEquals(CaptureActivity::class.java.name, scan.component?.className)
        // the scanner answers with a decoded code
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK,
            Intent().putExtra("result_type", 1).putExtra("result_string", "viiiu://live/room_bj_01"))
        // The decoded text is only written to the log under the "viiiu" tag, so that is what is
        // checked.
        assertTrue(ShadowLog.getLogsForTag("viiiu").any { it.msg == "解析结果:viiiu://live/room_bj_01" })
    }

    @Test
    fun scanWithoutTheCameraSaysSo() {
        open()
        home.binding.ivScan.performClick()
        answerPermissions(main, grant = false)
        assertEquals("需要相机的权限", lastToast())
        // peek leaves the queue untouched; whatever was started, it must not be the scanner.
        assertFalse(shadowOf(main).peekNextStartedActivity()?.component?.className == CaptureActivity::class.java.name)
    }

    /** The text of row [i] of the city list: "[X]" a letter, "@" the located city, else a city. */
    private fun rowText(list: RecyclerView, i: Int): String {
        val adapter = list.adapter!!
        // A fresh holder bound by hand, so rows off screen can be read too.
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(i))
        adapter.bindViewHolder(holder, i)
        val view = holder.itemView
        return when {
            // Letter headers are a bare TextView.
            view is TextView -> "[${view.text}]"
            view.findViewById<View>(R.id.tv_current_city) != null ->
                "@" + view.requireViewById<TextView>(R.id.tv_current_city).text
            // The hot-city row holds its own RecyclerView; its cities come back comma-joined and
            // are split apart again in rows.
            view.findViewById<View>(R.id.recyclerView) != null -> {
                val hot = view.requireViewById<RecyclerView>(R.id.recyclerView)
                (0 until hot.adapter!!.itemCount).joinToString(",") { "*" + rowText(hot, it) }
            }
            else -> view.requireViewById<TextView>(R.id.tv_city).text.toString()
        }
    }

    private fun rows(cities: CitySelectView2): List<String> {
        val list = cities.requireViewById<RecyclerView>(R.id.recyclerView)
        return (0 until list.adapter!!.itemCount).flatMap { rowText(list, it).split(",") }
    }
}
