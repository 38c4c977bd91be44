/*
 * Extends the GSY standard player with its own control layout, inflated through view binding, and
 * points the library's widget fields at that layout's views. An externally set orientationUtil
 * decides whether the landscape bar (horizontalParent) or the portrait bar (verticalParent) is
 * used. changeScreen shows the bar that matches the orientation, and taps toggle it. While the
 * back-full-screen label is shown, the landscape bar stays hidden and taps stop toggling. A danmu
 * button shows or hides an input field whose send action passes trimmed text to sendDanmu.
 */
package com.mibetec.viiiu.widget

import android.content.Context
import android.content.pm.ActivityInfo
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import com.mibetec.viiiu.R
import com.mibetec.viiiu.databinding.LayoutVideoViewBinding
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView

/**
 * 封装好的VideoView，方便使用
 * */
class VideoView:StandardGSYVideoPlayer {

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs
    )

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Set in initInflate; init reads it, so initInflate must run before init.
     */
    lateinit var binding:LayoutVideoViewBinding

    /**
     * True only while the back-full-screen label is VISIBLE; it makes onClickUiToggle skip bar
     * toggling.
     */
    private var isShowBackFullScreen=false

    /**
     * When null, isLandscape returns false, so the portrait bar is always used.
     */
    var orientationUtil:OrientationUtils?=null

    override fun getLayoutId(): Int {
        return R.layout.layout_video_view
    }

    override fun getEnlargeImageRes(): Int {
        return R.drawable.icon_live_full_screen
    }

    override fun initInflate(context: Context) {
        // Attaching to this view puts the layout directly inside the player.
        binding=LayoutVideoViewBinding.inflate(LayoutInflater.from(context),this,true)
    }

    override fun init(context: Context) {
        // super.init runs first, then the inherited fields are reassigned so inherited code works
        // on this layout's views.
        super.init(context)

        mProgressBar=binding.progress
        mCurrentTimeTextView=binding.current
        mFullscreenButton=binding.ivFullscreen
        mStartButton=binding.ivPlay
        mTotalTimeTextView=binding.tvTotal

        binding.ivPlay.setOnClickListener {
            clickStartIcon()
        }

        // Switches between VISIBLE and INVISIBLE, so the field keeps its space, and swaps the icon
        // to match.
        binding.ivDanmu.setOnClickListener{
            if (binding.etVideo.visibility == View.VISIBLE) {
                binding.ivDanmu.setImageResource(R.drawable.icon_danmu_close)
                binding.etVideo.visibility = View.INVISIBLE
            } else {
                binding.ivDanmu.setImageResource(R.drawable.icon_danmu_open)
                binding.etVideo.visibility = View.VISIBLE
            }
        }

        binding.etVideo.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                // Drops leading and trailing characters up to a space, e.g. "  hi\n" becomes "hi";
                // blank input arrives as an empty string.
                val text = v.text.toString().trim { it <= ' ' }
                sendDanmu(text)

                // 清空输入框
                binding.etVideo.text.clear()
            }
            // Returning false leaves the action unconsumed, so default handling still runs.
            false
        }
    }

    private fun sendDanmu(text: String) {

    }

    override fun onClickUiToggle(e: MotionEvent?) {
        super.onClickUiToggle(e)
        // The base toggle has already run; only this view's own bars are skipped.
        if (isShowBackFullScreen){
            return
        }
        if (isLandscape()){
            if (binding.horizontalParent.visibility == View.INVISIBLE) {
                binding.horizontalParent.visibility=View.VISIBLE
            } else {
                binding.horizontalParent.visibility=View.INVISIBLE
            }
        }else{
            if (binding.verticalParent.visibility==View.INVISIBLE){
                binding.verticalParent.visibility=View.VISIBLE
            }else{
                binding.verticalParent.visibility=View.INVISIBLE
            }
        }
    }

    /**
     * 是否是横屏
     * */
    private fun isLandscape():Boolean{
        // && binds tighter than ||, so this is true only for a non-null orientationUtil whose
        // screenType is landscape or reverse landscape.
        return  orientationUtil!=null&&orientationUtil!!.screenType==ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE||orientationUtil!=null&&orientationUtil!!.screenType==ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    /**
     * visibility=View.VISIBLE 或者View.Gone
     * */
    fun setBackFullScreenState(state:Int){
        binding.tvVideoBackFullScreen.visibility=state
        // Any state other than VISIBLE, e.g. INVISIBLE, clears the flag and shows the landscape
        // bar.
        isShowBackFullScreen=state==View.VISIBLE
        if (isShowBackFullScreen){
            binding.horizontalParent.visibility=View.INVISIBLE
        }else{
            binding.horizontalParent.visibility=View.VISIBLE
        }
    }

    fun setBackFullScreenClick(clickListener: OnClickListener){
        binding.tvVideoBackFullScreen.setOnClickListener(clickListener)
    }

    fun changeScreen(){
        if (isLandscape()){
            binding.verticalParent.visibility=View.INVISIBLE
            binding.horizontalParent.visibility=View.VISIBLE
        }else{
            binding.verticalParent.visibility=View.VISIBLE
            binding.horizontalParent.visibility=View.INVISIBLE
        }
    }

    override fun updateStartImage() {
        val imageView =mStartButton as ImageView
        when (mCurrentState) {
            GSYVideoView.CURRENT_STATE_PLAYING -> imageView.setImageResource(R.drawable.icon_live_pause)
            // The error state gets its own selector, and every other non-playing state shows the
            // play icon.
            GSYVideoView.CURRENT_STATE_ERROR -> imageView.setImageResource(R.drawable.video_click_error_selector)
            else -> imageView.setImageResource(R.drawable.icon_video_play)
        }
    }

    /**
     * Does not call super; it hides both bars.
     */
    override fun hideAllWidget() {
        binding.horizontalParent.visibility=View.INVISIBLE
        binding.verticalParent.visibility=View.INVISIBLE
    }
}
