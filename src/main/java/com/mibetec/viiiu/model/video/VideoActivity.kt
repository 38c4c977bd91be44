/*
 * Plays one VideoItem passed in the launching Intent full screen, with avatar, collect, comment
 * and like controls. initView reads the item and four hide flags, asks the view model for a play
 * sign, and plays whatever path videoPathLiveData emits, restarting on completion so the video
 * loops. Collect and like clicks only call the view model. Icons, colors and counts change later,
 * when collectionLiveData or likeStateLiveData emits, through setHeartState and setZanState
 * reading the mutable videoItem.
 */
package com.mibetec.viiiu.model.video

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.cjt2325.cameralibrary.util.LogUtil
import com.mibetec.viiiu.R
import com.mibetec.viiiu.base.ui.BaseActivity
import com.mibetec.viiiu.base.imageloader.ImageLoader
import com.mibetec.viiiu.base.utils.gone
import com.mibetec.viiiu.data.request_bean.LikeBean
import com.mibetec.viiiu.databinding.ActivityVideoBinding
import com.mibetec.viiiu.model.home.dto.VideoItem
import com.mibetec.viiiu.model.video.dialog.CommentBottomFragment
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class VideoActivity : BaseActivity<ActivityVideoBinding>() {

    private val viewModel by viewModels<VideoViewModel>()
    /**
     * Stays null until initView finds the "bean" extra, and clicks and observers do nothing while
     * it is null.
     */
    private var videoItem: VideoItem? = null

    override fun getViewBinding(): ActivityVideoBinding =
        ActivityVideoBinding.inflate(layoutInflater)

    override fun initView() {
        // The launching fragment gets RESULT_OK under request_code, however the screen closes.
        setResult(Activity.RESULT_OK)
        val bean = intent.getSerializableExtra("bean") //详细数据
        // A nonzero flag hides its control. openActivity defaults all four to 0, so avatarHide = 1
        // hides only ivAvatar.
        val isHideAvatar = intent.getIntExtra("avatarHide", 0) //头像是否隐藏
        val isHideHeart = intent.getIntExtra("collectionHide", 0) //收藏是否隐藏
        val isHideComment = intent.getIntExtra("commentHide", 0) //评论是否隐藏
        val isHideZan = intent.getIntExtra("likeHide", 0) //点赞是否隐藏
        if (isHideAvatar != 0) {
            binding.ivAvatar.gone()
        }
        if (isHideHeart != 0) {
            binding.ivHeart.gone()
        }
        if (isHideComment != 0) {
            binding.ivComment.gone()
        }
        if (isHideZan != 0) {
            binding.ivZan.gone()
        }
        // Each emitted path runs setUp and startPlayLogic again, so a new path restarts playback
        // from that URL.
        viewModel.videoPathLiveData.observe(this) {
            LogUtil.e("play url = $it")
            binding.videoView.setUp(it,true,"")
            binding.videoView.startPlayLogic()
        }
        if (bean != null) {
            videoItem = bean as VideoItem
            viewModel.getPlayerSign(videoItem!!.material.content.vodFileId) //获取播放sign
            videoItem!!.material.cust.headimg?.let {
                ImageLoader.getInstance().loadCircleImage(it, binding.ivAvatar)
            }
            // Icons and counts start from the liked, collected and count fields the caller put in
            // the item.
            setHeartState()
            setZanState()
            binding.tvHeartCount.text = videoItem!!.material.collectionCount.toString() //收藏数量
            binding.tvCommentCount.text = videoItem!!.material.commentCount.toString() //评论数量
            binding.tvZanCount.text = videoItem!!.material.likesCount.toString() //点赞数量
        }
        initListener()
    }

    /**
     * Uses the focused icon and highlight color only when liked is true; a null item or false gets
     * the plain icon and grey count.
     */
    private fun setZanState() {
        if (videoItem?.liked == true) {
            binding.ivZan.setImageResource(R.drawable.icon_video_zan_focus)
            binding.tvZanCount.setTextColor(ActivityCompat.getColor(this,R.color.color_61C051))
        } else {
            binding.ivZan.setImageResource(R.drawable.icon_video_zan)
            binding.tvZanCount.setTextColor(ActivityCompat.getColor(this,R.color.color_e8e8e8))
        }
    }

    /**
     * Same rule as setZanState, applied to collected, switching between the two filled icons and
     * count colors.
     */
    private fun setHeartState() {
        if (videoItem?.collected == true) {
            binding.ivHeart.setImageResource(R.drawable.icon_like_fill2)
            binding.tvHeartCount.setTextColor(ActivityCompat.getColor(this,R.color.color_DE4E5B))
        } else {
            binding.ivHeart.setImageResource(R.drawable.icon_like_fill)
            binding.tvHeartCount.setTextColor(ActivityCompat.getColor(this,R.color.color_e8e8e8))
        }
    }

    private fun initListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.ivComment.setOnClickListener {
            // Builds a new dialog on each tap with the current material id and shows it under the
            // "commentDialog" tag.
            CommentBottomFragment(videoItem?.material?.id ?: "").show(supportFragmentManager,"commentDialog")
        }
        binding.ivAvatar.setOnClickListener {
            //TODO 跳转个人主页
        }
        binding.ivHeart.setOnClickListener {
            videoItem?.let {
                // Picks cancel or commit from the current flag without flipping it; the flag
                // changes only when collectionLiveData emits.
                if (it.collected) {
                    viewModel.cancelCollection(it.material.id)
                } else {
                    viewModel.collectionMedia(it.material.id)
                }
            }
        }
        binding.ivZan.setOnClickListener {
            videoItem?.let {
                if (it.liked) {
                    viewModel.cancelLike(LikeBean(it.material.id,0))
                } else {
                    viewModel.commitLike(LikeBean(it.material.id,0))
                }
            }
        }
        // Each emission moves the stored count by exactly one: with likesCount 5, state 1 sets
        // liked to true and shows 6, and any other state sets liked to false and shows 4.
        viewModel.likeStateLiveData.observe(this) { state ->
            videoItem?.let {
                it.liked = state == 1
                setZanState()
                if (it.liked) {
                    it.material.likesCount += 1
                } else {
                    it.material.likesCount -= 1
                }
                binding.tvZanCount.text = it.material.likesCount.toString()
            }
        }
        // Mirrors the like observer and writes the new count back into the item, so the next
        // emission builds on it.
        viewModel.collectionLiveData.observe(this) { state ->
            videoItem?.let {
                it.collected = state == 1
                setHeartState()
                if (it.collected) {
                    it.material.collectionCount += 1
                } else {
                    it.material.collectionCount -= 1
                }
                binding.tvHeartCount.text = it.material.collectionCount.toString()
            }
        }

        // 播放完成，循环播放
        binding.videoView.setVideoAllCallBack(object : GSYSampleCallBack() {
            override fun onAutoComplete(url: String?, vararg objects: Any?) {
                super.onAutoComplete(url, *objects)
                binding.videoView.startPlayLogic()
            }
        })

    }

    override fun onPause() {
        super.onPause()
        // Keeps playback in step with the activity's pause and resume.
        binding.videoView.onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        binding.videoView.onVideoResume()
    }

    /**
     * Returns a color resource id, not a resolved color value.
     */
    override fun getStatusBarColor(): Int {
        return R.color.black
    }

    override fun onDestroy() {
        LogUtil.e("videoActivity onDestroy")
        binding.videoView.release()
        viewModel.release()
        super.onDestroy()
    }

    companion object {

        /**
         * openActivity starts this screen with this code, and the RESULT_OK set in initView comes
         * back to the fragment under it.
         */
        const val request_code = 1006

        @JvmStatic
        fun openActivity(fragment: Fragment, bean: VideoItem, avatarHide:Int = 0,collectionHide:Int = 0,commentHide:Int = 0,likeHide:Int = 0) {
            val intent = Intent(fragment.requireContext(), VideoActivity::class.java)
            intent.putExtra("bean", bean)
            intent.putExtra("avatarHide",avatarHide)
            intent.putExtra("collectionHide",collectionHide)
            intent.putExtra("commentHide",commentHide)
            intent.putExtra("likeHide",likeHide)
            fragment.startActivityForResult(intent, request_code)
        }
    }
}
