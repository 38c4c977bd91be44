/*
 * Lets the user pick the camera app's photo or video capture, then hands the file back to the
 * screen that started it. startForResult passes the type, and onCreate shows only the buttons that
 * type allows. capture makes a file under the app's external files directory, remembers it in file
 * and asks the camera app to write there. onActivityResult reads that same file and returns its
 * path, and for a video it also saves a cover frame.
 */
package com.mibetec.viiiu.model.splash.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.mibetec.viiiu.utils.Utils
import java.io.File

/**
 * Takes a picture or a video with the device's camera app and returns it: "type" (1 a picture,
 * 0 a video), "path" and, for a video, "coverPath".
 */
class CameraActivity : AppCompatActivity() {

    companion object {
        private const val REQUEST_PICTURE = 1
        private const val REQUEST_VIDEO = 2

        /**
         * type 1 offers a picture only, 0 a video only, anything else both.
         */
        @JvmStatic
        fun startForResult(activity: Activity, requestCode: Int, type: Int) {
            val intent = Intent(activity, CameraActivity::class.java)
            intent.putExtra("type", type)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private var file: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // -1 when the extra is missing, which shows both capture buttons.
        val type = intent.getIntExtra("type", -1)
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        if (type != 0) {
            root.addView(Button(this).apply {
                text = "拍照"
                setOnClickListener { capture(MediaStore.ACTION_IMAGE_CAPTURE, Environment.DIRECTORY_PICTURES, ".jpg", REQUEST_PICTURE) }
            })
        }
        if (type != 1) {
            root.addView(Button(this).apply {
                text = "录像"
                setOnClickListener { capture(MediaStore.ACTION_VIDEO_CAPTURE, Environment.DIRECTORY_MOVIES, ".mp4", REQUEST_VIDEO) }
            })
        }
        root.addView(Button(this).apply {
            text = "取消"
            // Finishing without setResult gives the caller RESULT_CANCELED.
            setOnClickListener { finish() }
        })
        setContentView(root)
    }

    private fun capture(action: String, dir: String, ext: String, requestCode: Int) {
        // The millisecond clock keeps names apart, giving names such as camera_<millis>.jpg.
        val output = File(getExternalFilesDir(dir), "camera_${System.currentTimeMillis()}$ext")
        output.parentFile?.mkdirs()
        file = output
        val intent = Intent(action)
        // getUriForFile throws IllegalArgumentException when no provider with this authority
        // covers the file's directory. The camera app writes through this content URI, which the
        // flag below lets it do.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.mibetec.viiiu.fileprovider", output))
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        startActivityForResult(intent, requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the file of the last capture started in this instance is kept; with none, the
        // result is ignored.
        val output = file ?: return
        // On cancel, or when the camera app wrote nothing, this screen stays open so the user can
        // try again or cancel.
        if (resultCode != RESULT_OK || !output.exists()) {
            return
        }
        val result = Intent()
        result.putExtra("path", output.absolutePath)
        if (requestCode == REQUEST_PICTURE) {
            result.putExtra("type", 1)
        } else {
            result.putExtra("type", 0)
            val thumb = Utils.getVideoThumb(output.absolutePath)
            // coverPath is "" when no frame could be taken from the video.
            result.putExtra("coverPath", if (thumb == null) "" else Utils.saveBitmap("${output.name}.jpg", thumb, this))
        }
        setResult(RESULT_OK, result)
        finish()
    }
}
