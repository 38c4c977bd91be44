/*
 * Shows a tab strip over a ViewPager2 whose pages come from the activity-scoped LiveViewModel.
 * Each tab list emitted by tabLiveData rebuilds the pager adapter and reattaches a
 * TabLayoutMediator: ordinary tabs get an HtmlFragment, and the multi-camera tab gets the shared
 * MultiCameraFragment. The "type" argument, read in initView, picks a transparent vertical style
 * or a black horizontal style, and only horizontal mode prepends the multi-camera tab. The first
 * cameraData emission creates the multi-camera fragment and later ones push new data into it.
 */
package com.mibetec.viiiu.model.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.mibetec.viiiu.R
import com.mibetec.viiiu.base.ui.BaseFragment
import com.mibetec.viiiu.databinding.FragmentLiveContentBinding
import com.mibetec.viiiu.model.live.dto.ActivityLiveTab
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LiveContentFragment : BaseFragment<FragmentLiveContentBinding>() {
    /**
     * Scoped to the host activity, so this fragment sees whatever that activity's fetches publish.
     */
    private val viewModel: LiveViewModel by activityViewModels()


    /**
     * Vertical by default when no argument is present; initView overwrites it from the arguments
     * before any styling.
     */
    var type: Int = TYPE_VERTICAL
    /**
     * Kept across tab list emissions so later cameraData updates reach the same instance through
     * setData.
     */
    var multiCameraFragment: MultiCameraFragment? = null
    /**
     * Held so the previous mediator can be detached before a new one is attached.
     */
    private var mediator: TabLayoutMediator? = null

    override fun initView() {
        arguments?.let {
            type = it.getInt("type", TYPE_VERTICAL)
        }
        if (type == TYPE_VERTICAL) {
            binding.tlCameraBottomTitle.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.transparent
                )
            )
        } else {
            binding.tlCameraBottomTitle.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(), R.color.color_black
                )
            )
            binding.root.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(), R.color.color_black
                )
            )
            binding.tlCameraBottomTitle.setTabTextColors(
                ContextCompat.getColor(requireContext(), R.color.text_aaa),
                ContextCompat.getColor(requireContext(), R.color.white)
            );
        }
        val titles = binding.tlCameraBottomTitle
        val pager = binding.vpCameraBottomContent

        viewModel.tabLiveData.observe(this) {
            // Copy so inserting the extra tab never changes the list held by the LiveData.
            val list = it.toMutableList()
            // The horizontal layout gets an extra multi-camera tab in front
            if (type == TYPE_HORIZONTAL)
                list.add(0, ActivityLiveTab("多机位", target = "hello world", TYPE_MULTI_CAMERA))
            // A new adapter is built for each emission and captures this copy, so page count and
            // titles always match the latest list.
            pager.adapter = object : FragmentStateAdapter(this) {
                override fun createFragment(position: Int): Fragment {
                    if (list[position].type == TYPE_MULTI_CAMERA) {
                        // If cameraData has not arrived yet, a fresh empty fragment is returned
                        // and is not stored in the field.
                        return if (multiCameraFragment == null) {
                            MultiCameraFragment.getFragment(emptyList())
                        } else multiCameraFragment!!
                    }
                    return HtmlFragment.getFragment(list[position].target)
                }

                override fun getItemCount(): Int {
                    return list.size
                }
            }
            // Detaching first stops the old mediator from syncing tabs against the replaced
            // adapter.
            mediator?.detach()
            mediator = TabLayoutMediator(titles, pager) { tab, position ->
                tab.text = list[position].name
            }.apply { attach() }
        }
        viewModel.cameraData.observe(this) {
            // The first emission creates the fragment, and every later one updates it in place.
            if (multiCameraFragment == null) {
                multiCameraFragment = MultiCameraFragment.getFragment(it)
            } else {
                multiCameraFragment?.setData(it)
            }

        }

    }

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentLiveContentBinding =
        FragmentLiveContentBinding.inflate(inflater, container, false)

    companion object {

        const val TYPE_MULTI_CAMERA = 168
        const val TYPE_VERTICAL = 0
        const val TYPE_HORIZONTAL = 1

        fun getFragment(type: Int): LiveContentFragment {
            val fragment = LiveContentFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            // The Bundle is already attached, and since it is the same object the int still ends
            // up in the fragment's arguments.
            bundle.putInt("type", type)

            return fragment
        }

    }

}
