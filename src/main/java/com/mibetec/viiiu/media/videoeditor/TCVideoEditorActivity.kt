/*
 * Builds its screen in code: a looping video, the still frame taken from that video, and a button
 * that ends editing. The path arrives only as the intent extra set by open. The same thumbnail
 * bitmap is shown and, when the button is pressed, saved as the cover. The event is posted before
 * the activity finishes.
 */
package com.mibetec.viiiu.media.videoeditor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import com.mibetec.viiiu.base.event.VideoEditOverEvent
import com.mibetec.viiiu.utils.Utils
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * Shows a chosen video with the cover taken from it; finishing posts VideoEditOverEvent with the
 * video and its saved cover.
 */
class TCVideoEditorActivity : AppCompatActivity() {

    companion object {
        @JvmStatic
        fun open(activity: Activity, path: String) {
            val intent = Intent(activity, TCVideoEditorActivity::class.java)
            intent.putExtra("path", path)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val path = intent.getStringExtra("path") ?: ""
        val thumb = Utils.getVideoThumb(path)
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.addView(VideoView(this).apply {
            setVideoPath(path)
            setOnPreparedListener { it.isLooping = true }
            start()
        }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        root.addView(ImageView(this).apply { setImageBitmap(thumb) })
        root.addView(Button(this).apply {
            text = "完成"
            setOnClickListener {
                // With no thumbnail, cover is "" and nothing is saved. Otherwise the file name is
                // the video's name plus .jpg, so clip.mp4 gives clip.mp4.jpg.
                val cover = if (thumb == null) "" else Utils.saveBitmap("${File(path).name}.jpg", thumb, this@TCVideoEditorActivity)
                EventBus.getDefault().post(VideoEditOverEvent(path, cover))
                finish()
            }
        })
        setContentView(root)
    }
}
