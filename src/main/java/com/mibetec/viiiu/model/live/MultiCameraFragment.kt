/*
 * Shows a two-column grid of live streams and gets the value appended to their stream URLs. The
 * list comes either from the arguments set by getFragment or from setData, and initRecyclerView
 * builds a MultiCameraAdapter for it. Tapping a tile asks the activity-scoped LiveViewModel for a
 * secret for that liveId. The answer arrives through secretLiveData, is kept in this fragment and
 * is pushed into the adapter, which rebinds every row. A configuration change detaches the adapter
 * outside landscape and reattaches the same one in landscape.
 */
package com.mibetec.viiiu.model.live

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.cjt2325.cameralibrary.util.LogUtil
import com.mibetec.viiiu.base.ui.BaseFragment
import com.mibetec.viiiu.databinding.FragmentMultiCameraBinding
import com.mibetec.viiiu.model.live.adapter.MultiCameraAdapter
import com.mibetec.viiiu.model.live.dto.LiveInfo
import java.io.Serializable

class MultiCameraFragment : BaseFragment<FragmentMultiCameraBinding>() {

    /**
     * Scoped to the activity, so this fragment shares the ViewModel instance, and its
     * secretLiveData, with other fragments of the same activity.
     */
    private val viewModel: LiveViewModel by viewModels({ requireActivity() })

    private var cameraAdapter: MultiCameraAdapter? = null

    /**
     * Holds the last value received, so an adapter built later by setData starts with it rather
     * than with the adapter's empty default.
     */
    private var secret: String? = null

    companion object {

        /**
         * The list must be Serializable at runtime, or the cast throws ClassCastException.
         */
        fun getFragment(data: List<LiveInfo>): MultiCameraFragment =
            MultiCameraFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("data", data as Serializable)
                }
            }
    }

    override fun initView() {
        // Without a stored list no grid is shown until setData supplies one.
        arguments?.getSerializable("data")?.let {
            initRecyclerView(it as List<LiveInfo>)
        }

        // Each emission rebinds all rows, and onBindViewHolder restarts every tile's player with
        // the new value appended to its URL.
        viewModel.secretLiveData.observe(this) { txSecret ->
            secret = txSecret
            LogUtil.e("MultiCameraFragment secret received")
            cameraAdapter?.apply {
                this.secret = txSecret
                notifyDataSetChanged()
            }
        }
    }

    private fun initRecyclerView(data: List<LiveInfo>) {
        binding.contentRv.apply {
            // Each call replaces the adapter, so the old selected holder is lost; the new adapter
            // restores the highlight from ViiiuApp.instance.checkLivePosition.
            cameraAdapter = MultiCameraAdapter(data, ::onItemClick)
            adapter = cameraAdapter
            secret?.let {
                cameraAdapter?.secret = it
            }
            layoutManager = GridLayoutManager(requireContext(), 2)
        }
    }

    /**
     * A tap does not change playback here; it only requests a secret, and the observer in initView
     * applies the result.
     */
    private fun onItemClick(item: LiveInfo) {
        viewModel.getLiveSecret(item.liveId)
    }

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMultiCameraBinding {
        return FragmentMultiCameraBinding.inflate(inflater, container, false)
    }

    fun setData(data: List<LiveInfo>?) {
        data?.let {
            // A fragment whose view is not made yet only keeps the list: initView shows it.
            if (getBinding() == null) {
                // If the fragment has no arguments Bundle, the list is silently dropped.
                arguments?.putSerializable("data", it as Serializable)
                return
            }
            initRecyclerView(it)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The camera grid is only attached in landscape
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The same adapter instance is reattached, so its data and secret survive the switch
            // without rebuilding.
            cameraAdapter?.apply {
                binding.contentRv.adapter = this
            }
        } else {
            binding.contentRv.adapter = null
        }
    }

}
