package com.mibetec.viiiu

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import com.google.gson.JsonObject
import com.mibetec.viiiu.base.utils.SpUtils
import com.mibetec.viiiu.model.HtmlActivity
import com.mibetec.viiiu.model.live.HtmlFragment
import com.mibetec.viiiu.model.main.MainActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import kotlin.concurrent.thread

/** The home list's entry for that material, as the server hands it to the pages; its video can play. */
fun AppTest.videoJson(id: String): JsonObject {
    val item = api("GET", "home/videos?cityId=0&startNum=0&searchNum=100").getAsJsonObject("data")
        .getAsJsonArray("list").map { it.asJsonObject }.first { it.getAsJsonObject("material")["id"].asString == id }
    playable(item.getAsJsonObject("material").getAsJsonObject("content")["videoUrl"].asString)
    return item
}

/** Lets the host's MediaPlayer "play" that url: 3 s long, prepared at once. */
fun playable(url: String) = ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(3000, 0))

fun AppTest.page(route: String) = "${server.url()}index.html#/$route?app=android"

/** HtmlActivity as HtmlActivity.open starts it. */
fun AppTest.openHtml(url: String): HtmlActivity =
    launch<HtmlActivity>(Intent(app, HtmlActivity::class.java).putExtra("url", url)).get()

fun Activity.webView(): WebView = findViewById<WebView>(R.id.webView)!!

/** The object the page reaches as "viiiu". */
fun WebView.bridge(): HtmlFragment = shadowOf(this).getJavascriptInterface("viiiu") as HtmlFragment

/** Runs a bridge call on another thread, as the page's calls arrive on a device. */
fun fromPage(call: () -> Unit) = thread { call() }.join()

/** MainActivity as a later launch opens it (location already answered), its pages loaded. */
fun AppTest.openMain(): MainActivity {
    SpUtils.encode("position_permission", true)
    return launch<MainActivity>().get().also { idleFor(1) }
}

/** The WebView of MainActivity's H5 tab for that route ("" is the match tab). */
fun MainActivity.tab(route: String): WebView = supportFragmentManager.fragments.filterIsInstance<HtmlFragment>()
    .first { it.requireArguments().getString("url")!!.contains("#/$route?") }.requireView().findViewById<WebView>(R.id.webView)!!
