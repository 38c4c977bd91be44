package com.mibetec.viiiu

import android.app.Activity
import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.webkit.CookieSyncManager
import androidx.test.core.app.ApplicationProvider
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.mibetec.viiiu.base.utils.SpUtils
import stubserver.StubServer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * Runs each test against the stub server, started on a free port, with the server setting pointing
 * at it.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var server: StubServer
    val app: ViiiuApp get() = ApplicationProvider.getApplicationContext()

    @Before
    fun startServer() {
        server = StubServer.start(0)
        System.setProperty("viiiu.server", server.url())
        // a device's WebView provider allows CookieSyncManager; the host's needs it made
        CookieSyncManager.createInstance(app)
        // a fresh event bus: the screens of earlier tests are never destroyed and stay subscribed
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun stopServer() {
        // the app's calls (OkHttp names the thread after the call it runs) and the stand-ins' workers
        // end first: their replies go with this test's main looper, not to the next test's
        val workers = setOf("txc-playinfo", "ugc-publish", "cos-upload", "cos-upload-result", "luban")
        val end = System.currentTimeMillis() + 30000
        while (Thread.getAllStackTraces().keys.any { it.name.startsWith("OkHttp http") || it.name in workers }) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for the app's calls")
            Thread.sleep(10)
        }
        server.stop()
    }

    /** Calls the stub server's API as another client would; returns its JSON reply. */
    fun api(method: String, call: String, body: String? = null, token: String? = null): JsonObject {
        val conn = URL(server.url() + "superscene/" + call).openConnection() as HttpURLConnection
        conn.requestMethod = method
        conn.setRequestProperty("Content-Type", "application/json")
        token?.let { conn.setRequestProperty("token", it) }
        if (body != null) {
            conn.doOutput = true
            conn.outputStream.use { it.write(body.toByteArray()) }
        }
        return JsonParser.parseString(conn.inputStream.bufferedReader().readText()).asJsonObject
    }

    /** Logs [phone] in by SMS code at the stub server and holds the token as the app stores it. */
    fun loginAs(phone: String): String {
        api("POST", "sms/send", """{"phone":"$phone"}""")
        api("POST", "sms/check", """{"phone":"$phone","code":"${server.smsCode(phone)}"}""")
        val token = server.tokenOf(phone)!!
        SpUtils.encode("token", token)
        app.token = token
        return token
    }

    /** Runs the main looper (and the app's network replies) until [done] holds. */
    fun waitFor(what: String = "condition", timeoutMs: Long = 30000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    inline fun <reified T : Activity> launch(intent: android.content.Intent? = null): ActivityController<T> =
        (if (intent == null) Robolectric.buildActivity(T::class.java) else Robolectric.buildActivity(T::class.java, intent)).setup()

    /** The activity the given one started last, as the system would open it. */
    inline fun <reified T : Activity> next(from: Activity): ActivityController<T> {
        val intent = shadowOf(from).nextStartedActivity ?: throw AssertionError("${from.javaClass.simpleName} started nothing")
        check(intent.component?.className == T::class.java.name) { "started ${intent.component?.className}" }
        return Robolectric.buildActivity(T::class.java, intent).setup()
    }

    fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    fun Dialog.click(id: Int) = findViewById<View>(id)!!.performClick()

    fun lastToast(): String? = ShadowToast.getTextOfLatestToast()

    /** Answers the permission request the activity made last, as the user would. */
    fun answerPermissions(activity: Activity, grant: Boolean) {
        val request = shadowOf(activity).lastRequestedPermission ?: throw AssertionError("no permission request")
        if (grant) shadowOf(app).grantPermissions(*request.requestedPermissions)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { result })
        shadowOf(Looper.getMainLooper()).idle()
    }
}
