/*
 * Video player view built on GSYVideoPlayer's standard player. It uses its own layout and changes
 * two default behaviors. Tapping the video toggles play and pause through clickStartIcon instead
 * of showing or hiding the controls. The start button shows a pause icon while playing, an error
 * selector on error and a play icon in every other state.
 */
package com.mibetec.viiiu.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageView

import com.mibetec.viiiu.R
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class ShortVideoView : StandardGSYVideoPlayer {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * The defStyleAttr argument is not passed on, because the superclass is called with only the
     * context and the attributes.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs) {
        // Sets the player's control-dismiss time to 1000, replacing the superclass default.
        setDismissControlTime(1000)
    }


    protected override fun onClickUiToggle(e: MotionEvent) {
        // A tap on the player surface acts like a tap on the start button.
        clickStartIcon()
    }

    override fun updateStartImage() {
        // The cast assumes that the start button in layout_short_video is an ImageView, and it
        // throws if it is not.
        val imageView: ImageView = mStartButton as ImageView
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            imageView.setImageResource(R.drawable.icon_live_pause)
        } else if (mCurrentState == CURRENT_STATE_ERROR) {
            imageView.setImageResource(R.drawable.video_click_error_selector)
        } else {
            imageView.setImageResource(R.drawable.icon_video_play)
        }
    }

    override fun getLayoutId(): Int {
        // Supplies the custom layout, which the superclass inflates in place of its default
        // layout.
        return R.layout.layout_short_video
    }


}
