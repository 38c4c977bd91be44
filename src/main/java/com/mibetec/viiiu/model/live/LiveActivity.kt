/*
 * Plays a live room's camera stream, switching between an inline layout and a landscape
 * full-screen layout with an optional side panel. The room id from the launching intent drives
 * viewModel.getLiveList, whose cameraData fills a two-column camera grid. Tapping a camera stores
 * its LiveInfo and requests a secret; secretLiveData then appends that secret to the HD HLS
 * address and starts playback. Size fields hold the screen metrics read at startup and the inline
 * video size measured after layout, and full screen, the side-panel animations and the return to
 * small screen all resize flVideoParent from them.
 */
package com.mibetec.viiiu.model.live

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.mibetec.viiiu.R
import com.mibetec.viiiu.ViiiuApp
import com.mibetec.viiiu.base.ui.BaseActivity
import com.mibetec.viiiu.base.utils.LogUtil
import com.mibetec.viiiu.base.utils.getDp
import com.mibetec.viiiu.base.utils.showToast
import com.mibetec.viiiu.databinding.ActivityLiveBinding
import com.mibetec.viiiu.model.live.adapter.CameraAdapter
import com.mibetec.viiiu.model.live.dto.LiveInfo
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LiveActivity : BaseActivity<ActivityLiveBinding>() {

    companion object {
        @JvmStatic
        fun openActivity(context: Context, roomId: String) {
            val intent = Intent(context, LiveActivity::class.java)
            intent.putExtra("roomId", roomId)
            context.startActivity(intent)
        }
    }

    private val viewModel by viewModels<LiveViewModel>()
    override fun getViewBinding() = ActivityLiveBinding.inflate(layoutInflater)

    /**
     * Lazy, so the adapter is built on first use in initView; each camera click is routed to
     * changeLiveContent.
     */
    private val cameraAdapter by lazy { CameraAdapter(this) {
        changeLiveContent(it)
    } }
    private lateinit var orientationUtils: OrientationUtils

    /**
     * Inline size of flVideoParent, measured after the first layout pass and used by
     * setSmallScreen to restore it.
     */
    private var videoWidth: Int = 0
    private var videoHeight: Int = 0
    /**
     * Display metrics read once in initView; the full-screen code uses screenHeight as the width
     * and screenWidth as the height.
     */
    private var screenWidth: Int = 0
    private var screenHeight: Int = 0
    /**
     * Width the right panel reaches when shown; the video gives up this much.
     */
    private val rightViewWidth = getDp(362)

    private var activityId: String = ""
    private var isExpand: Boolean = false
    private var liveInfo: LiveInfo? = null

    /**
     * Stores the info before asking for its secret because the secretLiveData observer reads
     * this.liveInfo to build the play URL; a secret that arrives while no info is stored is
     * ignored.
     */
    fun changeLiveContent(liveInfo: LiveInfo) {
        this.liveInfo = liveInfo
        viewModel.getLiveSecret(liveInfo.liveId)
    }

    override fun initView() {
        screenHeight = resources.displayMetrics.heightPixels
        screenWidth = resources.displayMetrics.widthPixels

        // A missing extra becomes blank, which ends the activity before any views or observers are
        // set up.
        activityId = intent.getStringExtra("roomId") ?: ""
        if (activityId.isBlank()) {
            showToast("参数错误")
            finish()
            return
        }
        // Posted because flVideoParent has no size until layout; reading it here would give 0, and
        // setSmallScreen would then collapse the video.
        binding.vpCameraVideo.post {
            videoHeight = binding.flVideoParent.height
            videoWidth = binding.flVideoParent.width
        }

        orientationUtils = OrientationUtils(this, binding.vpCameraVideo)
        binding.vpCameraVideo.orientationUtil = orientationUtils
        // Kept off until onResume, so rotation is not tracked before the activity is visible.
        orientationUtils.isEnable = false
        binding.rvCamera.layoutManager = GridLayoutManager(this, 2)
        binding.rvCamera.adapter = cameraAdapter
        // The two panes get the same fragment type, told apart by index 0 and 1.
        supportFragmentManager.beginTransaction().replace(R.id.fl_camera_content, LiveContentFragment.getFragment(0))
            .commitAllowingStateLoss()
        supportFragmentManager.beginTransaction().replace(R.id.right_view, LiveContentFragment.getFragment(1))
            .commitAllowingStateLoss()
        initVideoView()
        viewModel.getLiveList(activityId)
        registerListener()
    }

    private fun registerListener() {
        viewModel.cameraData.observe(this) {
            // Replaces the adapter's whole list with a mutable copy on every emission.
            cameraAdapter.data = it.toMutableList()
        }

        viewModel.secretLiveData.observe(this) {
            liveInfo?.let { info ->
                LogUtil.e("play url ${info.public_stream_hls_HD + it}")
                binding.vpCameraVideo.setUp(info.public_stream_hls_HD + it, false, "")
                binding.vpCameraVideo.startPlayLogic()
            }
        }
    }

    private fun initVideoView() {
        // Each tap flips isExpand; the arrow sits at 0 degrees while the grid shows and at 180
        // while it is gone.
        binding.llCameraController.setOnClickListener {
            isExpand = !isExpand
            if (isExpand) {
                binding.ivCameraArrow.rotation = 0f
                binding.rvCamera.visibility = View.VISIBLE
            } else {
                binding.ivCameraArrow.rotation = 180f
                binding.rvCamera.visibility = View.GONE
            }
        }

        binding.vpCameraVideo.binding.back.setOnClickListener {
            finish()
        }

        binding.vpCameraVideo.binding.ivFullscreen.setOnClickListener {
            enterFullScreen()
        }

        // Leaving full screen mirrors enterFullScreen: rotate back, let the player switch mode,
        // then restore the inline size.
        binding.vpCameraVideo.binding.ivBack.setOnClickListener {
            orientationUtils.resolveByClick()
            binding.vpCameraVideo.changeScreen()
            setSmallScreen()
        }
        binding.vpCameraVideo.binding.ivToggle.setOnClickListener {
            showRightView()
        }

        binding.vpCameraVideo.binding.tvVideoChangeCamera.setOnClickListener {
            showRightView()
        }

        // This button is made visible by showRightView and invisible by hideRight, so it only
        // collapses an open panel.
        binding.vpCameraVideo.setBackFullScreenClick {
            hideRight()
        }
    }

    private fun enterFullScreen() {
        orientationUtils.resolveByClick()
        binding.vpCameraVideo.changeScreen()
        setVideoFullScreen()
    }

    /**
     * Reverse of showRightView: the video grows back to screenHeight, the full landscape width,
     * while the panel shrinks to 0. Both start from their current widths, so an interrupted
     * animation continues from where it stopped.
     */
    private fun hideRight() {
        binding.vpCameraVideo.setBackFullScreenState(View.INVISIBLE)
        val set = AnimatorSet()
        val animator1 = getAnimator(binding.flVideoParent, binding.flVideoParent.width, screenHeight)
        val animator2 = getAnimator(binding.rightView, binding.rightView.width, 0)
        set.playTogether(animator1, animator2);
        set.start();
    }

    private fun showRightView() {
        binding.vpCameraVideo.setBackFullScreenState(View.VISIBLE)
        val set = AnimatorSet()
        // The video gives up rightViewWidth so the right panel, growing from 0 to rightViewWidth,
        // fits beside it, and together they still fill screenHeight. For example, with screenHeight
        // 2340 and rightViewWidth at 1086, the video ends at 1254.
        val animator1 = getAnimator(binding.flVideoParent, binding.flVideoParent.width, screenHeight - rightViewWidth)
        val animator2 = getAnimator(binding.rightView, 0, rightViewWidth)
        set.playTogether(animator1, animator2);
        set.start();
    }

    /**
     * Animates a view's width by writing each frame's value into its layoutParams and reassigning
     * them so the view is laid out again.
     */
    private fun getAnimator(
        view: View,
        startWidth: Int,
        endWidth: Int
    ): ValueAnimator {
        val animator = ValueAnimator.ofInt(startWidth, endWidth)
        animator.addUpdateListener {
            val width = it.animatedValue as Int
            val layoutParams = view.layoutParams
            layoutParams.width = width
            view.layoutParams = layoutParams
        }
        return animator
    }

    private fun setVideoFullScreen() {
        // Closes any open side panel at once, without animation, before the full-screen size is
        // applied.
        restoredLayout()
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        val layoutParams = binding.flVideoParent.layoutParams
        // Swapped because the metrics were read in portrait: with 1080 by 2340 read at start, the
        // video becomes 2340 wide and 1080 tall.
        layoutParams.height = screenWidth
        layoutParams.width = screenHeight
        binding.flVideoParent.layoutParams = layoutParams
    }

    private fun restoredLayout() {
        // Acts only while the panel has width; otherwise the layout is left alone.
        if (binding.rightView.width > 0) {
            val params = binding.flVideoParent.layoutParams
            params.width = screenHeight
            binding.flVideoParent.layoutParams = params
            val rightParams = binding.rightView.layoutParams
            rightParams.width = 0
            binding.rightView.layoutParams = rightParams
        }
    }

    private fun setSmallScreen() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        val layoutParams = binding.flVideoParent.layoutParams
        layoutParams.height = videoHeight
        layoutParams.width = videoWidth
        binding.flVideoParent.layoutParams = layoutParams
        // Redraws the camera grid after the video returns to its inline size.
        cameraAdapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        orientationUtils.isEnable = true
        binding.vpCameraVideo.onVideoResume()
    }

    override fun onPause() {
        super.onPause()
        orientationUtils.isEnable = false
        binding.vpCameraVideo.onVideoPause()
    }

    override fun onDestroy() {
        binding.vpCameraVideo.release()
        // Resets the app-wide checkLivePosition to 0 whenever this screen is destroyed.
        ViiiuApp.instance.checkLivePosition = 0
        super.onDestroy()
    }

    override fun onBackPressed() {
        if (isLandscape()) {
            // A panel wider than 100 px counts as open. The first back press closes it, the next
            // leaves full screen, and in portrait back behaves normally.
            if (binding.rightView.width > 100) {
                hideRight()
            } else {
                orientationUtils.resolveByClick()
                binding.vpCameraVideo.changeScreen()
                setSmallScreen()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Landscape is judged from orientationUtils's screenType, and both landscape directions count.
     */
    private fun isLandscape(): Boolean {
        return orientationUtils.screenType == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE ||
            orientationUtils.screenType == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    /**
     * Only called when the activity handles rotation itself; the player switches mode and the
     * video is sized for the new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        binding.vpCameraVideo.changeScreen()
        if (isLandscape()) {
            setVideoFullScreen()
        } else {
            setSmallScreen()
        }

    }


    /**
     * Black status bar behind the video.
     */
    override fun getStatusBarColor(): Int {
        return R.color.black
    }

}
