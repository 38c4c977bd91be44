/*
 * Robolectric tests drive MainActivity with a login held: the four pages and their radio buttons,
 * the back key, the location flow that settles app.cityId and app.location, a failed city lookup
 * and the red tip dot. open logs in, saves whether the location was asked before and launches the
 * screen. waitForCity then waits for the city id and for the three H5 tabs to load URLs carrying
 * it. Location tests set permission and GPS provider state on the shadow LocationManager before
 * open, then feed fixes or let the time limit pass.
 */
package com.mibetec.viiiu

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.location.LocationManager.GPS_PROVIDER
import android.provider.Settings
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.mibetec.viiiu.base.utils.SpUtils
import com.mibetec.viiiu.model.dialog.CommonIsOrNoDialog
import com.mibetec.viiiu.model.home.HomeFragment
import com.mibetec.viiiu.model.live.HtmlFragment
import com.mibetec.viiiu.model.login.LoginActivity
import com.mibetec.viiiu.model.main.MainActivity
import com.mibetec.viiiu.model.main.MainViewModel
import com.mibetec.viiiu.model.main.adapter.MainAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class MainScreenTest : AppTest() {
    private lateinit var main: MainActivity
    /**
     * Pages 1 to 3 are HtmlFragments; url gives their last loaded URL, or an empty string before
     * any load, so contains checks fail instead of throwing.
     */
    private val pages get() = main.binding.vpMain.adapter as MainAdapter
    private fun h5(tab: Int) = pages.getItem(tab) as HtmlFragment
    private fun url(tab: Int) = shadowOf(h5(tab).webView).lastLoadedUrl ?: ""
    private val locations get() = shadowOf(app.getSystemService(LocationManager::class.java))

    /** The main screen with a login held; [asked]: an earlier launch asked for the location. */
    private fun open(asked: Boolean = true, phone: String = "13800000002"): MainActivity {
        // loginAs must run before launch, otherwise the screen opens the login screen (see
        // withoutALoginTheLoginScreenOpens).
        loginAs(phone)
        // true means an earlier launch already asked, so no permission request is made and the
        // fixed default position is used.
        SpUtils.encode("position_permission", asked)
        main = launch<MainActivity>().get()
        return main
    }

    /**
     * A fresh GPS fix accurate to 10 m; app.location later reports it as a Pair with longitude
     * first.
     */
    private fun fix(lat: Double, lng: Double) = Location(GPS_PROVIDER).apply {
        latitude = lat
        longitude = lng
        accuracy = 10f
        time = System.currentTimeMillis()
    }

    private fun waitForCity(id: String) {
        waitFor("city $id") { app.cityId == id }
        // Every H5 tab's URL must carry the city, e.g. cityId=110100, before a test goes on.
        waitFor("the H5 tabs on city $id") { (1..3).all { url(it).contains("app=android&cityId=$id") } }
    }

    @Test
    fun tabsAndPagesKeepInStep() {
        open()
        waitForCity("110100")
        assertEquals(4, pages.count)
        assertTrue(pages.getItem(0) is HomeFragment)
        // Each H5 tab loads index.html from the test server, with its own route followed by the
        // app and city query.
        for ((tab, route) in listOf(1 to "#/?", 2 to "#/squareList?", 3 to "#/mine?")) {
            assertTrue(url(tab), url(tab).startsWith(server.url() + "index.html"))
            assertTrue(url(tab), url(tab).contains(route + "app=android&cityId=110100"))
        }
        assertTrue(main.binding.rbHomeHome.isChecked)

        // Radio buttons and pager follow each other both ways: a tap moves the pager, and setting
        // currentItem checks the matching button.
        main.binding.rbHomeSquare.performClick()
        assertEquals(2, main.binding.vpMain.currentItem)
        main.binding.vpMain.currentItem = 3
        assertTrue(main.binding.rbHomeMine.isChecked)
        // On the mine tab the tip dot is hidden.
        assertEquals(View.INVISIBLE, main.binding.point.visibility)
        main.binding.vpMain.currentItem = 1
        assertTrue(main.binding.rbHomeMatch.isChecked)

        // tapping the H5 tab again refreshes its page
        main.binding.rbHomeMatch.performClick()
        // idleFor(0) runs what is already queued, letting the refresh script reach the WebView.
        idleFor(0)
        assertEquals("javascript:initRefresh()", shadowOf(h5(1).webView).lastEvaluatedJavascript)
    }

    @Test
    fun cityFoundBeforeTheTabsAreLaidOutReachesThem() {
        // as under the login screen: the main screen runs but is not laid out yet
        loginAs("13800000002")
        SpUtils.encode("position_permission", true)
        // create, start and resume without visible(), so the activity runs but its views are not
        // attached or laid out.
        val screen = Robolectric.buildActivity(MainActivity::class.java).create().start().resume()
        main = screen.get()
        waitFor("the city") { app.cityId == "110100" }
        // Only now are the tabs laid out; the city found earlier must still reach their URLs.
        screen.visible()
        waitForCity("110100")
        // and the home feed holds one first page
        val home = pages.getItem(0) as HomeFragment
        // One first page holds twelve items.
        waitFor("the feed") { home.binding.rvHomeContent.adapter!!.itemCount == 12 }
        // The sleep and idle give any second load time to land, so a count still at 12 shows the
        // first page was added once.
        Thread.sleep(300)
        idleFor(0)
        assertEquals(12, home.binding.rvHomeContent.adapter!!.itemCount)
    }

    @Test
    fun backOnHomeNeedsASecondPress() {
        open()
        // The first press only shows a toast; a second one finishes the activity.
        main.onBackPressed()
        assertEquals("再按一次退出应用", lastToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun backOnAnH5TabGoesBackInThePageFirst() {
        open()
        waitForCity("110100")
        main.binding.rbHomeMatch.performClick()
        // the page moves on to another route (the host's WebView keeps the history)
        shadowOf(h5(1).webView).pushEntryToHistory(url(1))
        shadowOf(h5(1).webView).pushEntryToHistory(server.url() + "index.html#/match?id=1")
        main.onBackPressed()
        // Back went through the page's own history once, with no exit toast and the activity kept.
        assertEquals(1, shadowOf(h5(1).webView).goBackInvocations)
        assertNull(lastToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertEquals("再按一次退出应用", lastToast())
    }

    @Test
    fun withoutALoginTheLoginScreenOpens() {
        SpUtils.encode("position_permission", true)
        val main = launch<MainActivity>().get()
        // With no login the screen starts LoginActivity.
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun gpsFixGivesTheCity() {
        // Permission granted, GPS on and asked = false make the screen request GPS updates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        locations.setProviderEnabled(GPS_PROVIDER, true)
        open(asked = false)
        waitFor("the location request") { locations.getLocationUpdateListeners(GPS_PROVIDER).isNotEmpty() }
        // fix(31.23, 121.47) gives city 310100 and app.location Pair(121.47, 31.23): longitude,
        // then latitude.
        locations.simulateLocation(fix(31.23, 121.47))
        waitForCity("310100")
        assertEquals(Pair(121.47, 31.23), app.location)
        val home = pages.getItem(0) as HomeFragment
        assertEquals("上海市", home.binding.tvAddress.text.toString())
        // the time limit passes without a second answer
        idleFor(6)
        // Six idle seconds pass the time limit, yet the city and position from the fix are kept.
        assertEquals("310100", app.cityId)
        assertEquals(Pair(121.47, 31.23), app.location)
    }

    @Test
    fun gpsWithoutAFixInTimeUsesTheDefaultPosition() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        locations.setProviderEnabled(GPS_PROVIDER, true)
        open(asked = false)
        // With no fix, five idle seconds reach the fallback, which uses this default pair, unlike
        // the one in the denied and asked-before cases.
        idleFor(5)
        waitForCity("110100")
        assertEquals(Pair(116.35243999999999, 40.033694999999994), app.location)
    }

    @Test
    fun gpsOffAsksToTurnItOn() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        locations.setProviderEnabled(GPS_PROVIDER, false)
        open(asked = false)
        // With GPS off the screen shows a yes/no dialog; its ok button opens the location
        // settings.
        val dialog = latestDialog() as CommonIsOrNoDialog
        dialog.click(R.id.common_ok_tv)
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).nextStartedActivity.action)
        // the user turns GPS on in the settings
        locations.setProviderEnabled(GPS_PROVIDER, true)
        // The change is announced on the LOCATION_PROVIDERS_ALLOWED URI, after which the screen
        // requests GPS updates.
        app.contentResolver.notifyChange(Settings.Secure.getUriFor(Settings.Secure.LOCATION_PROVIDERS_ALLOWED), null)
        waitFor("the location request") { locations.getLocationUpdateListeners(GPS_PROVIDER).isNotEmpty() }
        locations.simulateLocation(fix(23.13, 113.26))
        waitForCity("440100")
    }

    @Test
    fun gpsOffAndDeclinedUsesTheDefaultPosition() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        locations.setProviderEnabled(GPS_PROVIDER, false)
        open(asked = false)
        // Cancelling the dialog falls back to the same default as a missed fix.
        latestDialog().click(R.id.common_cancel_tv)
        waitForCity("110100")
        assertEquals(Pair(116.35243999999999, 40.033694999999994), app.location)
    }

    @Test
    fun deniedPermissionUsesTheDefaultPosition() {
        open(asked = false)
        // Refusing the permission falls back to Pair(116.405, 39.905) and saves
        // position_permission, so later launches do not ask again.
        answerPermissions(main, grant = false)
        waitForCity("110100")
        assertEquals(Pair(116.405, 39.905), app.location)
        assertTrue(SpUtils.decodeBoolean("position_permission"))
    }

    @Test
    fun askedBeforeUsesTheDefaultPositionWithoutAsking() {
        open(asked = true)
        // No permission request is made when the flag says it was asked.
        assertNull(shadowOf(main).lastRequestedPermission)
        waitForCity("110100")
        assertEquals(Pair(116.405, 39.905), app.location)
    }

    @Test
    fun aFailedCityLookupStillAnswers() {
        open()
        waitForCity("110100")
        idleFor(1)
        val vm = ViewModelProvider(main)[MainViewModel::class.java]
        val answers = mutableListOf<Int?>()
        // LiveData hands a new observer its current value first, so answers already holds the
        // earlier lookup's result and the failed lookup makes it two.
        vm.locationResult.observeForever { answers += it }
        // With the server stopped the lookup fails, yet locationResult still receives 0.
        server.stop()
        vm.getCityInfo(121.47, 31.23)
        waitFor("an answer", timeoutMs = 5000) { answers.size == 2 }
        assertEquals(0, answers.last())
    }

    @Test
    fun redDotShowsActivityOrTicketTips() {
        fun dot(phone: String, seenRooms: Boolean): Int {
            val token = loginAs(phone)
            // Fetching both rooms' live lists with this token marks them as seen, so only other
            // tips can light the dot.
            if (seenRooms) for (room in listOf("room_bj_01", "room_sh_01")) api("GET", "live/list?activityId=$room", token = token)
            open(phone = phone)
            val tips = ViewModelProvider(main)[MainViewModel::class.java].tipLiveData
            // The dot is read only after tipLiveData holds a value.
            waitFor("the tips") { tips.value != null }
            return main.binding.point.visibility
        }
        // new live rooms
        assertEquals(View.VISIBLE, dot("13800000002", seenRooms = false))
        // an unused ticket
        assertEquals(View.VISIBLE, dot("13800000001", seenRooms = true))
        // nothing new
        assertEquals(View.INVISIBLE, dot("13900000003", seenRooms = true))
    }
}
