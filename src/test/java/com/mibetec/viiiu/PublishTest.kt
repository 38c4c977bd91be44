/*
 * Drives the publish screen end to end under Robolectric. Each test opens PushResourceActivity in
 * album or camera mode and answers its permission request. It then feeds the picker, camera or
 * position result back through the shadow activity, and checks both the screen and the newest
 * media record on the server. The @Before step logs in and sets the app's city. It also registers
 * a content provider under the "media" authority, so picked content uris resolve to a MIME type.
 * Finally it subscribes this instance to EventBus, so a successful post increments the counter
 * that post() checks.
 */
package com.mibetec.viiiu

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mibetec.viiiu.base.event.PushResourceEvent
import com.mibetec.viiiu.base.utils.SpUtils
import com.mibetec.viiiu.media.videoeditor.TCVideoEditorActivity
import com.mibetec.viiiu.model.home.SelectCityActivity
import com.mibetec.viiiu.model.home.dto.CityItemDto
import com.mibetec.viiiu.model.splash.activity.CameraActivity
import com.mibetec.viiiu.model.square.PositionActivity
import com.mibetec.viiiu.model.square.PushResourceActivity
import com.zhihu.matisse.ui.MatisseActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.File

/** Publishing images or a video with a position, as a logged-in user in Beijing. */
class PublishTest : AppTest() {
    /**
     * Counts PushResourceEvent deliveries to this instance. post() expects exactly 1, so each test
     * may publish at most once.
     */
    private var published = 0

    /** The host's MediaStore: it tells the picked items' types. */
    class MediaStoreTypes : ContentProvider() {
        override fun onCreate() = true
        override fun getType(uri: Uri) = if (uri.path!!.contains("video")) "video/mp4" else "image/jpeg"
        /**
         * The remaining operations do nothing: queries return null and writes report zero rows, so
         * only getType affects the screen.
         */
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    /**
     * Receives the event the screen posts after a successful publish.
     */
    @Subscribe
    fun onPublished(event: PushResourceEvent) {
        published++
    }

    /**
     * The provider and the subscription must exist before any activity picks media or posts, so
     * they are set up before each test runs.
     */
    @Before
    fun loggedInInBeijing() {
        loginAs("13900000009")
        app.setCityId(CityItemDto("010", 1, 110100, 39.905, 2, 116.405, "北京市", 1, "beijing", 1, "100000", 2, "", ""))
        Robolectric.setupContentProvider(MediaStoreTypes::class.java, "media")
        EventBus.getDefault().register(this)
    }

    /**
     * Writes a real 8x8 JPEG at quality 90 into the app's files dir and returns the File. The
     * tests that post need a decodable image, unlike the damaged file made further down.
     */
    private fun file(name: String) = File(app.filesDir, name).apply {
        outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    /**
     * Starts PushResourceActivity with its "type" extra set to one of its TYPE_TO_ALBUM or
     * TYPE_TO_CAMERA constants, and returns the activity.
     */
    private fun open(type: Int) = launch<PushResourceActivity>(Intent(app, PushResourceActivity::class.java).putExtra("type", type)).get()

    /** Answers the picker the way it returns: the chosen files' paths and their MediaStore uris. */
    private fun pick(activity: Activity, files: List<File>, kind: String = "images") {
        // Takes the latest activity started for result, which must be the Matisse picker. Call
        // this only after permissions are granted and the screen has launched the picker.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MatisseActivity::class.java.name, picker.intent.component?.className)
        // Uris are numbered from 1 in pick order: two images give .../images/media/1 and
        // .../images/media/2. kind goes into the path, so MediaStoreTypes can report the type.
        val uris = files.indices.map { Uri.parse("content://media/external/$kind/media/${it + 1}") }
        // Paths and uris go back in the same order, under the two result keys the screen reads.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent()
            .putStringArrayListExtra("extra_result_selection_path", ArrayList(files.map { it.path }))
            .putParcelableArrayListExtra("extra_result_selection", ArrayList(uris)))
    }

    /**
     * Measures with unspecified specs and lays the grid out at 1080x5000, so its children exist
     * for getChildAt. It is called again after each change, so it reflects the adapter's current
     * state.
     */
    private fun grid(activity: Activity) = activity.findViewById<RecyclerView>(R.id.rv_resource)!!.also {
        it.measure(0, 0)
        it.layout(0, 0, 1080, 5000)
    }

    /**
     * Types the text, taps publish and waits for the screen to finish. It then expects the success
     * toast and exactly one PushResourceEvent. Callers read the server's records only after this
     * returns.
     */
    private fun post(activity: Activity, text: String) {
        activity.findViewById<EditText>(R.id.et_content)!!.setText(text)
        activity.findViewById<View>(R.id.tv_push)!!.performClick()
        waitFor("the post") { activity.isFinishing }
        assertEquals("发布成功", lastToast())
        assertEquals(1, published)
    }

    @Test
    fun publishImagesWithAPosition() {
        val push = open(PushResourceActivity.TYPE_TO_ALBUM)
        answerPermissions(push, grant = true)
        pick(push, listOf(file("a.jpg"), file("b.jpg")))
        // Two images give 3 items: the grid counts one tile beyond the picked media.
        assertEquals(3, grid(push).adapter!!.itemCount)
        // Tapping bg asks for a position. The intent it started is replayed into a real
        // PositionActivity, so that screen's list and result can be used.
        push.findViewById<View>(R.id.bg)!!.performClick()
        val request = shadowOf(push).nextStartedActivityForResult
        val positions = Robolectric.buildActivity(PositionActivity::class.java, request.intent).setup().get()
        val list = positions.findViewById<RecyclerView>(R.id.rv_content)!!
        // Five positions are expected for the city set in @Before.
        waitFor("the city's positions") { list.adapter!!.itemCount == 5 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 5000)
        list.getChildAt(0).performClick()
        // The position screen's result code and intent are handed back to the publish screen as
        // its activity result.
        shadowOf(push).receiveResult(request.intent, shadowOf(positions).resultCode, shadowOf(positions).resultIntent)
        assertEquals("国家体育场", push.findViewById<TextView>(R.id.tv_position)!!.text)
        post(push, "春天的鸟巢")
        // The newest record must carry the typed text, the chosen position's poiId and one url per
        // picked image.
        val record = server.mediaRecords().last()
        assertEquals("春天的鸟巢", record["message"])
        assertEquals("poi_bj_01", record["poiId"])
        assertEquals(2, (record["urls"] as List<*>).size)
    }

    @Test
    fun publishAVideo() {
        // The video is 2048 bytes of counting values. Registering a frame for its path lets the
        // metadata retriever return a bitmap for it.
        val video = File(app.filesDir, "v.mp4").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        ShadowMediaMetadataRetriever.addFrame(video.path, -1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
        val push = open(PushResourceActivity.TYPE_TO_ALBUM)
        answerPermissions(push, grant = true)
        pick(push, listOf(video), "video")
        // Picking a video opens the editor. The last Button in its content root's LinearLayout is
        // tapped, after which the grid's first item must show the play icon.
        val editor = next<TCVideoEditorActivity>(push).get()
        ((editor.window.decorView.findViewById<View>(android.R.id.content) as android.view.ViewGroup).getChildAt(0) as LinearLayout)
            .let { it.getChildAt(it.childCount - 1) as Button }.performClick()
        assertTrue(grid(push).getChildAt(0).findViewById<View>(R.id.iv_play)!!.visibility == View.VISIBLE)
        post(push, "一段视频")
        // post() already checked the toast and the event. This waits until the server holds a
        // record with this message.
        waitFor("the video record") { server.mediaRecords().any { it["message"] == "一段视频" } }
    }

    @Test
    fun takeAPicture() {
        // Camera mode starts the camera screen at once. Its intent is replayed into a real
        // CameraActivity.
        val push = open(PushResourceActivity.TYPE_TO_CAMERA)
        answerPermissions(push, grant = true)
        val request = shadowOf(push).nextStartedActivityForResult
        val camera = Robolectric.buildActivity(CameraActivity::class.java, request.intent).setup().get()
        ((camera.window.decorView.findViewById<View>(android.R.id.content) as android.view.ViewGroup).getChildAt(0) as LinearLayout)
            .getChildAt(0).performClick()
        // Tapping the first child of the camera screen's root layout must start
        // ACTION_IMAGE_CAPTURE.
        val capture = shadowOf(camera).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        // the camera app writes the picture where it was asked to
        val output = capture.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The file name is the output uri's last path segment, inside the app's external Pictures
        // directory.
        file("x.jpg").copyTo(File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.lastPathSegment!!))
        // The capture returns RESULT_OK with no data, so the camera screen has to find the picture
        // through its output uri. It then reports type 1 in its own result.
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, null)
        assertEquals(1, shadowOf(camera).resultIntent.getIntExtra("type", -1))
        shadowOf(push).receiveResult(request.intent, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
        // One photo plus the extra tile gives 2.
        assertEquals(2, grid(push).adapter!!.itemCount)
    }

    @Test
    fun nineImagesFillTheGridAndADeletedOneIsNotPosted() {
        val push = open(PushResourceActivity.TYPE_TO_ALBUM)
        answerPermissions(push, grant = true)
        pick(push, (1..9).map { file("$it.jpg") })
        val grid = grid(push)
        // Nine images give nine items, so at nine the grid shows no extra tile.
        assertEquals(9, grid.adapter!!.itemCount)
        grid.getChildAt(0).findViewById<View>(R.id.iv_delete)!!.performClick()
        // After one delete, eight images plus the returning tile make nine again.
        assertEquals(9, grid(push).adapter!!.itemCount)
        post(push, "八张")
        // Only the eight remaining images are uploaded.
        assertEquals(8, (server.mediaRecords().last()["urls"] as List<*>).size)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes as a device does: a damaged file is no picture
    fun aBatchIsPostedWithoutAnImageThatCannotBeCompressed() {
        val push = open(PushResourceActivity.TYPE_TO_ALBUM)
        answerPermissions(push, grant = true)
        // 200 KiB of zero bytes do not decode as an image under native graphics. The post still
        // succeeds, but only a.jpg reaches the record.
        val damaged = File(app.filesDir, "d.jpg").apply { writeBytes(ByteArray(200 * 1024)) }
        pick(push, listOf(file("a.jpg"), damaged))
        post(push, "一张坏图")
        assertEquals(1, (server.mediaRecords().last()["urls"] as List<*>).size)
    }

    @Test
    fun aPostWhoseOnlyImageCannotBeUploadedFails() {
        val push = open(PushResourceActivity.TYPE_TO_ALBUM)
        answerPermissions(push, grant = true)
        // The file is deleted right after it is written, so the path handed to the screen names
        // nothing. The post must end with the retry toast and leave the screen open.
        pick(push, listOf(file("a.jpg").apply { delete() }))
        push.findViewById<View>(R.id.tv_push)!!.performClick()
        waitFor("the failure") { lastToast() == "发布失败请重试" }
        assertTrue(!push.isFinishing)
    }

    @Test
    fun tapsBeforeTheNextLayoutAreIgnored() {
        val push = open(PushResourceActivity.TYPE_TO_ALBUM)
        answerPermissions(push, grant = true)
        pick(push, listOf(file("a.jpg"), file("b.jpg")))
        val grid = grid(push)
        // All three taps hit views from one layout pass, and only the first delete takes effect. 2
        // images plus the tile make 3 items, one delete leaves 2, and the second delete and the
        // tap on child 1 change nothing.
        grid.getChildAt(0).findViewById<View>(R.id.iv_delete)!!.performClick()
        grid.getChildAt(0).findViewById<View>(R.id.iv_delete)!!.performClick()
        grid.getChildAt(1).performClick()
        assertEquals(2, grid(push).adapter!!.itemCount)
    }

    @Test
    fun aPermissionGrantedInSettingsAfterADenialOpensThePicker() {
        // The first screen is denied. Granting the permissions app-wide, as the settings page
        // would, lets the second screen open the picker without a request being answered.
        answerPermissions(open(PushResourceActivity.TYPE_TO_ALBUM), grant = false)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val push = open(PushResourceActivity.TYPE_TO_ALBUM)
        pick(push, listOf(file("a.jpg")))
        // With one image, child 1 is the extra tile. It opens a dialog whose tv_select_video
        // choice starts the picker again.
        grid(push).getChildAt(1).performClick()
        latestDialog().click(R.id.tv_select_video)
        pick(push, listOf(file("b.jpg")))
        // Two images plus the tile.
        assertEquals(3, grid(push).adapter!!.itemCount)
    }

    @Test
    fun aDeniedPermissionIsRemembered() {
        val first = open(PushResourceActivity.TYPE_TO_ALBUM)
        answerPermissions(first, grant = false)
        // A denial shows a toast and stores readWriteExternal as true.
        assertEquals("需要读写内存卡的权限", lastToast())
        assertTrue(SpUtils.decodeBoolean("readWriteExternal"))
        val second = open(PushResourceActivity.TYPE_TO_ALBUM)
        // With that flag stored, the next screen requests nothing and only shows a toast pointing
        // to the settings page.
        assertNull(shadowOf(second).lastRequestedPermission)
        assertEquals("需要录音和照相的权限,请到设置页面允许权限", lastToast())
    }

    @Test
    fun positionsFollowTheChosenCityAndCancelCloses() {
        // Launched on its own, PositionActivity lists positions for the city set in @Before.
        val positions = launch<PositionActivity>().get()
        val list = positions.findViewById<RecyclerView>(R.id.rv_content)!!
        waitFor("Beijing's positions") { list.adapter!!.itemCount == 5 }
        positions.findViewById<View>(R.id.tv_address)!!.performClick()
        val request = shadowOf(positions).nextStartedActivityForResult
        assertEquals(SelectCityActivity::class.java.name, request.intent.component?.className)
        val shanghai = CityItemDto("021", 1, 310100, 31.23, 2, 121.47, "上海市", 1, "shanghai", 1, "200000", 0, "", "")
        // A city returned from SelectCityActivity under "model" reloads the list to three entries
        // and replaces the address label.
        shadowOf(positions).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("model", shanghai))
        waitFor("Shanghai's positions") { list.adapter!!.itemCount == 3 }
        assertEquals("上海市", positions.findViewById<TextView>(R.id.tv_address)!!.text)
        // Cancel finishes the screen without a chosen position.
        positions.findViewById<View>(R.id.tv_cancel)!!.performClick()
        assertTrue(positions.isFinishing)
    }
}
