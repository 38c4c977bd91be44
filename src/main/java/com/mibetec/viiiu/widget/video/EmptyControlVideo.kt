package com.mibetec.viiiu.widget.video

import android.content.Context
import android.util.AttributeSet
import com.mibetec.viiiu.R
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * A player without controls (a multi-camera tile): it only shows its stream, and taps go to the
 * tile around it.
 */
class EmptyControlVideo : StandardGSYVideoPlayer {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun getLayoutId(): Int = R.layout.empty_control_video

    override fun init(context: Context) {
        super.init(context)
        mTextureViewContainer?.setOnTouchListener(null)
    }
}
