/*
 * Exercises the "viiiu" JavaScript bridge of HtmlFragment and the WebView clients of HtmlActivity
 * and MainActivity against the stub server. The areas covered are cookies handed to the page,
 * session data sent only to the app's own pages, image upload and the page's file input with their
 * storage permission, the screens the page can open, link handling, back and close, tab refreshes,
 * logout, WeChat binding and reloads on a publish event. Bridge calls run on a separate thread
 * through fromPage, as on a device. idleFor or waitFor then runs whatever those calls post to the
 * main thread. The WebView client and chrome client callbacks are invoked directly, because the
 * host's WebView loads nothing.
 */
package com.mibetec.viiiu

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonParser
import com.mibetec.viiiu.base.event.PushResourceEvent
import com.mibetec.viiiu.base.utils.SpUtils
import com.mibetec.viiiu.interceptor.ViiiuCookieJar
import com.mibetec.viiiu.model.live.LiveActivity
import com.mibetec.viiiu.model.login.LoginActivity
import com.mibetec.viiiu.model.square.BottomDialog
import com.mibetec.viiiu.model.square.PushResourceActivity
import com.mibetec.viiiu.model.square.ResourceViewModel
import com.mibetec.viiiu.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.greenrobot.eventbus.EventBus
import org.robolectric.Robolectric
import com.mibetec.viiiu.model.live.HtmlFragment
import com.mibetec.viiiu.model.video.VideoActivity
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.ui.MatisseActivity
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File

class HtmlBridgeTest : AppTest() {

    @Test
    fun thePageOpensWithTheServersCookiesTheBridgeAndAProgressBar() {
        val url = page("mine")
        // The cookie goes into the app's OkHttp cookie store, keyed by host; opening the page must
        // copy it into the WebView's CookieManager.
        ViiiuCookieJar.cookieStore["127.0.0.1"] = listOf(Cookie.parse(url.toHttpUrl(), "sid=abc123")!!)
        val html = openHtml(url)
        val web = html.webView()
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        assertTrue(shadowOf(web).getJavascriptInterface("viiiu") is HtmlFragment)
        assertTrue(CookieManager.getInstance().getCookie("http://127.0.0.1")!!.contains("sid=abc123"))
        val progress = html.findViewById<View>(R.id.progressbar_parent)!!
        // Page events are delivered by hand; the progress bar shows on start and becomes INVISIBLE
        // on finish.
        shadowOf(web).webViewClient.onPageStarted(web, url, null)
        waitFor("progress shown") { progress.visibility == View.VISIBLE }
        shadowOf(web).webViewClient.onPageFinished(web, url)
        waitFor("progress hidden") { progress.visibility == View.INVISIBLE }
        // Cleared so later tests start with no stored cookie.
        ViiiuCookieJar.cookieStore.clear()
        // an empty url loads nothing and says so
        val empty = openHtml("")
        assertNull(shadowOf(empty.webView()).lastLoadedUrl)
        assertEquals("网址为空，请检查网址", lastToast())
    }

    @Test
    fun getAppInfoAndGetInfoHandTheSessionToThePage() {
        val token = loginAs("13800000002")
        // Set so the signing key's field has a value that can be checked.
        app.serverAesKey = "signkey123456789"
        val web = openHtml(page("mine")).webView()
        var info = ""
        fromPage { info = web.bridge().getAppInfo() }
        val json = JsonParser.parseString(info).asJsonObject
        assertEquals(token, json["token"].asString)
        assertEquals(app.clientNo, json["clientNo"].asString)
        assertEquals("signkey123456789", json["singKey"].asString)
        // getInfo answers asynchronously by evaluating a getAppInfo call with the same three
        // values as a query string.
        fromPage { web.bridge().getInfo() }
        waitFor("getAppInfo evaluated") { shadowOf(web).lastEvaluatedJavascript?.contains("getAppInfo") == true }
        assertEquals("javascript:getAppInfo(\"token=$token&clientNo=${app.clientNo}&singKey=signkey123456789\")",
            shadowOf(web).lastEvaluatedJavascript)
        // a page elsewhere, reached by a link, gets neither
        val away = openHtml(page("mine")).webView()
        // A link to another origin is followed, and then that page starts.
        shadowOf(away).webViewClient.shouldOverrideUrlLoading(away, "https://example.com/")
        shadowOf(away).webViewClient.onPageStarted(away, "https://example.com/", null)
        fromPage { info = away.bridge().getAppInfo(); away.bridge().getInfo() }
        idleFor(0)
        // Neither the returned JSON nor the evaluated script may carry the token once the page has
        // left the app's server.
        assertFalse(info.contains(token))
        assertFalse(shadowOf(away).lastEvaluatedJavascript.orEmpty().contains(token))
    }

    @Test
    fun uploadImgByAppUploadsThePickedImageUnderItsDirAndHandsTheUrlToThePage() {
        loginAs("13800000002")
        // Type 2 uploads under the headimg directory, and the page gets back the stored file's URL
        // together with the same type.
        val web = pickAnImage(type = 2)
        waitFor("the page gets the image") { shadowOf(web).lastEvaluatedJavascript?.startsWith("javascript:getAppImportImg") == true }
        val stored = server.storedFiles().single()
        assertTrue(stored, stored.contains("/headimg/"))
        assertTrue(shadowOf(web).lastEvaluatedJavascript!!.endsWith("files/${stored}\",2)"))
    }

    @Test
    fun withoutALoginTheUploadGetsNoSecretAndStoresNothing() {
        val web = pickAnImage(type = 1)
        // The view model comes from the bridge fragment's own store, so this is the instance that
        // ran the upload.
        val uploads = ViewModelProvider(web.bridge())[ResourceViewModel::class.java]
        waitFor("the page is answered") { shadowOf(web).lastEvaluatedJavascript?.startsWith("javascript:getAppImportImg") == true }
        // No upload was tried at all, and the page is still answered, with an empty URL and its
        // type.
        assertEquals(0, uploads.tryCount)
        assertTrue(server.storedFiles().isEmpty())
        assertEquals("javascript:getAppImportImg(\"\",1)", shadowOf(web).lastEvaluatedJavascript)
    }

    @Test
    fun thePagesFileInputGetsNothingOnACancelThenThePickedImage() {
        loginAs("13800000002")
        val html = openHtml(page("mine"))
        val web = html.webView()
        // Starts as an empty array, so a null afterwards proves the callback ran with null.
        var given: Array<Uri>? = emptyArray()
        shadowOf(web).webChromeClient.onShowFileChooser(web, { given = it }, null)
        idleFor(0)
        answerPermissions(html, grant = true)
        // A cancelled picker must still answer the callback, with null.
        shadowOf(html).receiveResult(shadowOf(html).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertNull(given)
        // Storage was granted above, so the second chooser opens the picker with no new request.
        shadowOf(web).webChromeClient.onShowFileChooser(web, { given = it }, null)
        idleFor(0)
        val file = png()
        shadowOf(html).receiveResult(shadowOf(html).nextStartedActivityForResult.intent, Activity.RESULT_OK, picked(file))
        assertEquals(listOf(Uri.fromFile(file)), given!!.toList())
    }

    @Test
    fun thePagesFileInputAsksForStorageAndADenialOnlyToasts() {
        val html = openHtml(page("mine"))
        val web = html.webView()
        var given: Array<Uri>? = emptyArray()
        // The chooser claims the request even though it then asks for permission.
        assertTrue(shadowOf(web).webChromeClient.onShowFileChooser(web, { given = it }, null))
        idleFor(0)
        answerPermissions(html, grant = false)
        assertEquals("需要读写内存卡的权限", lastToast())
        assertNull(given)
        // A denial ends with the toast: the callback is never called and no picker opens.
        assertNotEquals(MatisseActivity::class.java.name, shadowOf(html).nextStartedActivity?.component?.className)
    }

    @Test
    fun aStoragePermissionGrantedInSettingsAfterADenialOpensThePicker() {
        // The flag marks an earlier denial; the permissions are already granted, as if from the
        // system settings, so the picker opens directly.
        SpUtils.encode("readWriteExternal", true)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val html = openHtml(page("mine"))
        val web = html.webView()
        shadowOf(web).webChromeClient.onShowFileChooser(web, {}, null)
        idleFor(0)
        assertEquals(MatisseActivity::class.java.name, shadowOf(html).nextStartedActivity?.component?.className)
    }

    @Test
    fun videoPlayOpensTheVideoWithItsHideFlagsAndComingBackRefreshesThePage() {
        val html = openHtml(page("squareList"))
        val web = html.webView()
        val json = videoJson("m001").toString()
        // The four numbers give the avatar, heart, comment and like icons the visibilities
        // asserted below.
        fromPage { web.bridge().videoPlay(json, 1, 0, 1, 0) }
        idleFor(0)
        // peek leaves the intent queued, so next can still build VideoActivity from it.
        val started = shadowOf(html).peekNextStartedActivityForResult()
        val video = next<VideoActivity>(html).get()
        assertEquals(View.GONE, video.binding.ivAvatar.visibility)
        assertEquals(View.VISIBLE, video.binding.ivHeart.visibility)
        assertEquals(View.GONE, video.binding.ivComment.visibility)
        assertEquals(View.VISIBLE, video.binding.ivZan.visibility)
        // Coming back with RESULT_OK makes the page run initRefresh.
        shadowOf(html).receiveResult(started.intent, Activity.RESULT_OK, null)
        idleFor(0)
        assertEquals("javascript:initRefresh()", shadowOf(web).lastEvaluatedJavascript)
    }

    @Test
    fun openLivePageAndReleaseFunOpenTheirScreens() {
        val html = openHtml(page("squareList"))
        val web = html.webView()
        fromPage { web.bridge().openLivePage("room_bj_01") }
        idleFor(0)
        val live = shadowOf(html).nextStartedActivity
        assertEquals(LiveActivity::class.java.name, live.component?.className)
        assertEquals("room_bj_01", live.getStringExtra("roomId"))
        fromPage { web.bridge().releaseFun() }
        idleFor(0)
        // releaseFun shows the bottom sheet; choosing video and granting the request opens
        // PushResourceActivity with type 2.
        assertTrue(latestDialog() is BottomDialog)
        latestDialog().click(R.id.tv_select_video)
        answerPermissions(html, grant = true)
        val push = shadowOf(html).nextStartedActivity
        assertEquals(PushResourceActivity::class.java.name, push.component?.className)
        assertEquals(2, push.getIntExtra("type", 0))
    }

    @Test
    fun linksLoadInThePageOrOpenTheAppAndClosingGoesBackThenCloses() {
        val html = openHtml(page("mine"))
        val web = html.webView()
        val client = shadowOf(web).webViewClient
        // true means the client loaded the link into the same WebView itself.
        assertTrue(client.shouldOverrideUrlLoading(web, page("message")))
        assertEquals(page("message"), shadowOf(web).lastLoadedUrl)
        // the host's WebView keeps no history of its own: record the two pages as a device would
        shadowOf(web).pushEntryToHistory(page("mine"))
        shadowOf(web).pushEntryToHistory(page("message"))
        // A custom-scheme link goes out as an ACTION_VIEW intent instead of loading.
        client.shouldOverrideUrlLoading(web, "viiiu://live?roomId=room_bj_01")
        val view = shadowOf(html).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("viiiu://live?roomId=room_bj_01", view.dataString)
        // the message page's close goes back to the page it came from, then closes the screen
        fromPage { web.bridge().closeMessage() }
        idleFor(0)
        assertEquals(1, shadowOf(web).goBackInvocations)
        assertFalse(html.isFinishing)
        fromPage { web.bridge().closeMessage() }
        idleFor(0)
        assertTrue(html.isFinishing)
        val venue = openHtml(page("activity"))
        // The venue page's close finishes its screen directly.
        fromPage { venue.webView().bridge().closeVence() }
        idleFor(0)
        assertTrue(venue.isFinishing)
    }

    @Test
    fun mainActivityRefreshesItsTabsPagesGoesBackInThemAndHidesTheTabBar() {
        val main = openMain()
        val square = main.tab("squareList")
        main.binding.rbHomeSquare.performClick()
        idleFor(0)
        assertEquals(2, main.binding.vpMain.currentItem)
        // Selecting the square tab shows page 2 and refreshes its page.
        assertEquals("javascript:initRefresh()", shadowOf(square).lastEvaluatedJavascript)
        // 0 hides the bottom tab bar and 1 shows it again.
        fromPage { square.bridge().changeTabBarState(0) }
        idleFor(0)
        assertEquals(View.GONE, main.binding.rgTabs.visibility)
        fromPage { square.bridge().changeTabBarState(1) }
        idleFor(0)
        assertEquals(View.VISIBLE, main.binding.rgTabs.visibility)
        shadowOf(square).webViewClient.shouldOverrideUrlLoading(square, page("topic"))
        shadowOf(square).pushEntryToHistory(page("squareList"))
        shadowOf(square).pushEntryToHistory(page("topic"))
        // Back goes back in the current tab's WebView first; once it has no history, back asks for
        // a second press to exit.
        main.onBackPressed()
        assertEquals(1, shadowOf(square).goBackInvocations)
        main.onBackPressed()
        assertEquals("再按一次退出应用", lastToast())
    }

    @Test
    fun logoutClearsTheSessionOpensLoginShowsHomeAndReloadsThePages() {
        loginAs("13800000002")
        val main = openMain()
        main.binding.rbHomeMine.performClick()
        val match = shadowOf(main.tab(""))
        val reloads = match.reloadInvocations
        // Logout clears the token in memory and in storage, opens LoginActivity and switches to
        // tab 0.
        fromPage { main.tab("mine").bridge().logout() }
        idleFor(0)
        assertEquals("", app.token)
        assertEquals("", SpUtils.decodeString("token"))
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        assertEquals(0, main.binding.vpMain.currentItem)
        // After two seconds the match tab has been reloaded once, with a time parameter added to
        // its URL.
        idleFor(2)
        assertTrue(match.lastLoadedUrl.contains("time="))
        assertEquals(reloads + 1, match.reloadInvocations)
    }

    @Test
    fun bindWechatOnTheMinePageBindsTheAccountWhenWechatAnswers() {
        val old = loginAs("13800000002")
        val main = openMain()
        val mine = main.tab("mine")
        val reloads = shadowOf(mine).reloadInvocations
        // an answer the page did not ask for is left alone
        wechatAnswers(server.issueWechatCode("wx_openid_new"))
        idleFor(1)
        assertEquals(old, app.token)
        fromPage { mine.bridge().bindWechat() }
        wechatAnswers(server.issueWechatCode("wx_openid_new"))
        waitFor("bound") { lastToast() == "绑定成功" }
        // Binding replaces the session with the server's new token for this phone.
        assertEquals(server.tokenOf("13800000002"), app.token)
        assertNotEquals(old, app.token)
        assertTrue(shadowOf(mine).reloadInvocations > reloads)
    }

    @Test
    fun bindingAWechatThatHasAnotherAccountFails() {
        val token = loginAs("13800000002")
        val mine = openMain().tab("mine")
        fromPage { mine.bridge().bindWechat() }
        // This openid already belongs to another account, so the bind is refused and the token
        // stays the same.
        wechatAnswers(server.issueWechatCode("wx_openid_xiaolu"))
        waitFor("refused") { lastToast() == "绑定失败,请重试" }
        assertEquals(token, app.token)
    }

    @Test
    fun theSquarePageReloadsWhenAPostIsPublished() {
        val main = openMain()
        val square = shadowOf(main.tab("squareList"))
        val mine = shadowOf(main.tab("mine"))
        val before = square.reloadInvocations to mine.reloadInvocations
        // The square tab reloads at once, before any looper run; the mine tab does not.
        EventBus.getDefault().post(PushResourceEvent())
        assertEquals(before.first + 1, square.reloadInvocations)
        assertEquals(before.second, mine.reloadInvocations)
    }

    /** The mine page asks for an image by uploadImgByApp; the user allows storage and picks one. */
    private fun pickAnImage(type: Int): WebView {
        val html = openHtml(page("mine"))
        val web = html.webView()
        fromPage { web.bridge().uploadImgByApp(type) }
        idleFor(0)
        answerPermissions(html, grant = true)
        val pick = shadowOf(html).nextStartedActivityForResult
        assertEquals(MatisseActivity::class.java.name, pick.intent.component?.className)
        // Matisse's result for one picked PNG.
        shadowOf(html).receiveResult(pick.intent, Activity.RESULT_OK, picked(png()))
        return web
    }

    private fun png() = File(app.filesDir, "pick.png").apply {
        // A real 40 by 30 PNG, so the upload has an image to read.
        outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Matisse's answer when the user picked that file. */
    private fun picked(file: File) = Intent()
        .putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, arrayListOf(file.path))
        .putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, arrayListOf(Uri.fromFile(file)))

    /** WeChat's answer to an authorisation, delivered to the app's WXEntryActivity. */
    private fun wechatAnswers(code: String) {
        // setup runs onCreate, which hands the empty intent to the SDK and finishes.
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        // Calls the handler directly, as the SDK would after a successful authorisation, which
        // posts the login event.
        entry.onResp(SendAuth.Resp().apply { this.code = code; errCode = BaseResp.ErrCode.ERR_OK })
    }
}
