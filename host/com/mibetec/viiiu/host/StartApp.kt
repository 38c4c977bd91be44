/*
 * Plays the app's first run under Robolectric, one step at a time, against a local stub server.
 * Each of at most 12 steps runs the main looper for 3 seconds, prints the screen, and then takes
 * one action. The first case that applies wins: agree in a showing dialog, answer an unanswered
 * permission request, open the next started activity, jump the guide to its last page, or press
 * its enter button. When none applies, the run ends. The server is stopped in a finally block
 * however the loop ends.
 */
package com.mibetec.viiiu.host

import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.webkit.CookieSyncManager
import android.view.ViewGroup
import android.widget.TextView
import com.mibetec.viiiu.R
import com.to.aboomy.pager2banner.Banner
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.io.File
import java.time.Duration

/**
 * The app's start in its host: the stub server starts, Robolectric creates ViiiuApp from the
 * manifest and opens the launcher; each screen the app opens is opened as the system would, and
 * what it shows is printed (and saved as target/start/N-Screen.png). On a first launch the user's
 * part is played: agree to the terms, explain and allow location, page through the guide.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        // Without the viiiu.port property, 0 is handed to StubServer.start.
        val server = StubServer.start(Integer.getInteger("viiiu.port", 0))
        // Set before any activity is built, so code that runs later in the test can read the
        // stub's url from this property.
        System.setProperty("viiiu.server", server.url())
        // a device's WebView provider allows CookieSyncManager; the host's needs it made
        CookieSyncManager.createInstance(org.robolectric.RuntimeEnvironment.getApplication())
        try {
            val launcher = packageLauncher()
            // setup() drives the new activity through create, start and resume, so its views exist
            // before the first step is shown.
            var activity: Activity = Robolectric.buildActivity(Class.forName(launcher) as Class<Activity>).setup().get()
            // Twelve steps cap the run; if the app never settles, the loop simply ends, no rest
            // line is printed, and the finally block still stops the server.
            for (step in 1..12) {
                // Advancing the clock by 3 seconds lets delayed posts, such as a splash timer,
                // fire before the screen is read.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
                show(step, activity)
                val dialog = ShadowDialog.getLatestDialog()
                // Only a dialog that is still showing and has an agreeTv view counts; a dismissed
                // dialog stays in ShadowDialog as the latest one.
                val agree = dialog?.takeIf { it.isShowing }?.findViewById<View>(R.id.agreeTv)
                val request = shadowOf(activity).lastRequestedPermission
                val pager = activity.findViewById<Banner?>(R.id.guide_banner)?.viewPager2
                // The permission case needs the extra granted check because
                // lastRequestedPermission keeps the old request after it is answered. Without it,
                // the same request would be answered again on every later step and the screen
                // would never advance.
                when {
                    agree != null -> agree.performClick()
                    request != null && shadowOf(activity).lastRequestedPermission.let { it === request } &&
                        !granted(activity, request.requestedPermissions) -> {
                        // The permissions are granted to the app before the result is delivered,
                        // so checkSelfPermission in the activity's handler agrees with the result
                        // codes.
                        shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
                        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
                    }
                    else -> {
                        // nextStartedActivity consumes the intent, so each started screen is taken
                        // only once.
                        val next = shadowOf(activity).nextStartedActivity
                        if (next == null) {
                            val guideEnter = activity.findViewById<View?>(R.id.tv_in_app)
                            // With a guide of 3 pages on page 0, the pager jumps to page 2; the
                            // enter button is pressed on a later step.
                            if (guideEnter != null && pager != null && pager.currentItem < pager.adapter!!.itemCount - 1) {
                                pager.currentItem = pager.adapter!!.itemCount - 1
                            } else if (guideEnter?.visibility == View.VISIBLE) {
                                guideEnter.performClick()
                            } else {
                                // Reached when nothing is pending and there is no guide to leave:
                                // the current screen is where the app settles.
                                println("== the app rests on ${activity.javaClass.simpleName}")
                                return
                            }
                        } else if (next.component == null) {
                            // the system's own screens (the permission request answered above)
                            continue
                        } else {
                            // The intent is passed so the new screen sees its extras; the previous
                            // activity is not destroyed here.
                            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
                        }
                    }
                }
            }
        } finally {
            server.stop()
        }
    }

    /**
     * An empty permission array counts as granted, since all() over no items is true.
     */
    private fun granted(activity: Activity, permissions: Array<String>) =
        permissions.all { activity.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }

    /**
     * Reads the launcher activity's class name from the manifest's launch intent; the !! calls
     * throw when the package has no launcher.
     */
    private fun packageLauncher(): String {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        return intent.component!!.className
    }

    /**
     * Texts come from the activity window and then from a showing dialog. The picture is taken of
     * the dialog's window if there is one, otherwise of the activity's.
     */
    private fun show(step: Int, activity: Activity) {
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        val root = dialog?.window?.decorView ?: activity.window.decorView
        val texts = mutableListOf<String>()
        collect(activity.window.decorView, texts)
        if (dialog != null) collect(dialog.window!!.decorView, texts.apply { add("| dialog ${dialog.javaClass.simpleName}:") })
        // A finishing activity is marked as closing, so a screen that has called finish() still
        // shows up in the log.
        println("== $step. ${activity.javaClass.simpleName}${if (activity.isFinishing) " (closing)" else ""}: ${texts.joinToString(" · ")}")
        // An unmeasured window has zero size and Bitmap.createBitmap would throw, so no picture is
        // saved for it.
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // For example, step 3 on a SplashActivity gives target/start/3-SplashActivity.png,
            // relative to the working directory.
            val file = File("target/start/$step-${activity.javaClass.simpleName}.png")
            file.parentFile.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    /**
     * Walks depth first in child order. A view that is not shown is skipped along with its whole
     * subtree, and newlines are flattened so each text stays on one printed line.
     */
    private fun collect(view: View, texts: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString().replace('\n', ' '))
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }
}
