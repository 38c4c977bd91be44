/*
 * Hosts a two-page ViewPager2 of SquarePageFragment and VenueFragment, tied to a TabLayout through
 * TabLayoutMediator so that each page gets a text tab. A page-change callback restyles the tabs
 * whenever the selected page changes, so the tab style follows swipes as well as taps. The add
 * button opens a BottomDialog whose callbacks launch PushResourceActivity in camera or album mode.
 * onActivityResult turns the paths it gets back into ResourceBean entries and picks image or video
 * type by request code.
 */
package com.mibetec.viiiu.model.square

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2

import com.mibetec.viiiu.base.ui.BaseFragment
import com.mibetec.viiiu.base.utils.LogUtil
import com.mibetec.viiiu.databinding.FragmentSquareBinding
import com.mibetec.viiiu.model.square.adapter.SquarePagerAdapter
import com.mibetec.viiiu.model.square.bean.ResourceBean
import com.mibetec.viiiu.model.square.fragment.SquarePageFragment
import com.mibetec.viiiu.model.square.fragment.VenueFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.zhihu.matisse.Matisse

import org.greenrobot.eventbus.EventBus

class SquareFragment : BaseFragment<FragmentSquareBinding>() {
    private var imageUri: Uri? = null

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSquareBinding {
        return FragmentSquareBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // titles and fragments are matched by index, because the mediator reads titles[position]
        // for each adapter page, so both arrays need the same length and order.
        val titles = arrayOf("广场", "场馆")
        val fragments = arrayOf<BaseFragment<*>>(SquarePageFragment(), VenueFragment())
        binding.vpContent.adapter = SquarePagerAdapter(childFragmentManager, lifecycle, fragments)

        binding.vpContent.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Each selection restyles every tab, not only the old and new ones: selecting
                // position 1 makes tab 1 20sp bold and resets tab 0 to 15sp regular.
                for (i in 0 until binding.tlTab.tabCount) {
                    val tab = binding.tlTab.getTabAt(i)
                    // The cast relies on the TextView that the mediator below sets as each tab's
                    // custom view.
                    val view = tab?.customView as TextView
                    if (tab.position == position) {
                        view.textSize = 20F
                        view.typeface = Typeface.DEFAULT_BOLD
                    } else {
                        view.textSize = 15F
                        view.typeface = Typeface.DEFAULT
                    }
                }
            }
        })

        // Creates one tab per adapter page and gives it a centred TextView titled from titles.
        TabLayoutMediator(binding.tlTab, binding.vpContent, { tab, position ->
            val textView = TextView(context)
            textView.gravity = Gravity.CENTER
            textView.text = titles[position]
            tab.customView = textView
        }).attach()

        binding.ivAdd.setOnClickListener {
            try {
                // The dialog is skipped when the fragment has no context, and any exception from
                // creating or showing it is caught and printed. Its first callback opens the
                // camera flow and its second opens the album flow.
                context?.let { _ ->
                    BottomDialog(requireActivity(), { toCamera() }, { selectVideo(it) }).show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are not OK are ignored. Each call starts a fresh pathList, and the request
        // code decides how its entries are built.
        if (resultCode == AppCompatActivity.RESULT_OK) {
            val pathList = arrayListOf<ResourceBean>()
            when (requestCode) {
                1001 -> {
                    //相册选择
                    data?.let {
                        // Each path Matisse returns is wrapped as a file-scheme URI string, and a
                        // null result adds nothing.
                        Matisse.obtainPathResult(it)?.forEach { path ->
                            val uri = Uri.Builder().scheme("file").path(path).build().toString()
                            pathList.add(ResourceBean(type = PushResourceActivity.TYPE_IMAGE, path = uri))
                        }
                    }
                }
                1002 -> {
                    //拍照
                    val uri = imageUri.toString()
                    Log.e("squaredev", uri)
                    pathList.add(ResourceBean(type = PushResourceActivity.TYPE_IMAGE, path = uri))
                }
                1003 -> {
                    //录视频
                    data?.let {
                        // Video paths are stored as returned, without the file-scheme wrapping
                        // used for images.
                        Matisse.obtainPathResult(it)?.forEach { path ->
                            pathList.add(ResourceBean(type = PushResourceActivity.TYPE_VIDEO, path = path))
                            LogUtil.e("path = $path")
                        }
                    }
                }
                1004 -> {
                    data?.let {
                        // This request takes its paths from the data string-list extra instead of
                        // from Matisse. A missing extra adds nothing, and each path is wrapped as
                        // a file-scheme URI as in the album case.
                        val paths = it.getStringArrayListExtra("data")
                        paths?.forEach { path ->
                            Log.e("squaredev", path)
                            val uri = Uri.Builder().scheme("file").path(path).build().toString()
                            pathList.add(ResourceBean(type = PushResourceActivity.TYPE_IMAGE, path = uri))
                        }
                    }
                }
            }
        }
    }

    private fun selectVideo(position: Int) {
        // The position argument is not used. This opens PushResourceActivity with TYPE_TO_ALBUM.
        PushResourceActivity.openActivity(requireContext(), PushResourceActivity.TYPE_TO_ALBUM)
    }

    private fun toCamera() {
        // Opens PushResourceActivity with TYPE_TO_CAMERA.
        PushResourceActivity.openActivity(requireContext(), PushResourceActivity.TYPE_TO_CAMERA)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }
}
