/*
 * Shows the home screen: a two-column grid of short videos in an XRecyclerView, with a header
 * holding a banner and a horizontal row of portal entries, plus a city label and a message icon.
 * Requests go through HomeViewModel, and its LiveData observers fill the adapters. Videos pile up
 * in the shared `data` list, which loadData clears before each reload and the video observer
 * appends to. Reloads follow a location result from the activity-scoped MainViewModel, a city
 * picked in SelectCityActivity, pull-to-refresh or request code 1006. setCityId must run before
 * loadData, since the requests read the current cityId.
 */
package com.mibetec.viiiu.model.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.cjt2325.cameralibrary.util.LogUtil
import com.mibetec.viiiu.di.AppModel
import com.mibetec.viiiu.R
import com.mibetec.viiiu.ViiiuApp
import com.mibetec.viiiu.base.ui.BaseFragment
import com.mibetec.viiiu.base.utils.showToast
import com.mibetec.viiiu.databinding.FragmentHomeBinding
import com.mibetec.viiiu.databinding.HeaderHomePageBinding
import com.mibetec.viiiu.media.videorecord.TCVideoTripleScreenActivity
import com.mibetec.viiiu.model.HtmlActivity
import com.mibetec.viiiu.model.home.adapter.BannerAdapter
import com.mibetec.viiiu.model.home.adapter.HomeShotVideoAdapter
import com.mibetec.viiiu.model.home.adapter.HomeTypeAdapter
import com.mibetec.viiiu.model.home.bean.HomeTypeBean
import com.mibetec.viiiu.model.home.dto.CityItemDto
import com.mibetec.viiiu.model.home.dto.VideoItem
import com.mibetec.viiiu.model.home.dto.transform
import com.mibetec.viiiu.model.main.MainActivity
import com.mibetec.viiiu.model.main.MainViewModel
import com.mibetec.viiiu.model.video.VideoActivity
import com.mibetec.viiiu.widget.ResourceUtil
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.permissionx.guolindev.PermissionX
import com.to.aboomy.pager2banner.IndicatorView
import com.uuzuche.lib_zxing.activity.CaptureActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HomeFragment : BaseFragment<FragmentHomeBinding>(), XRecyclerView.LoadingListener {

    /**
     * Assigned only in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var headerBinding: HeaderHomePageBinding

    private val viewModel: HomeViewModel by viewModels()
    /**
     * Built with the fragment rather than its view, so it outlives view recreation; taps go to
     * videoItemClick.
     */
    private val homeShotVideoAdapter = HomeShotVideoAdapter { videoItemClick(it) }
    /**
     * Scoped to the hosting activity, so locationResult is the activity's value, not this
     * fragment's.
     */
    private val activityVm: MainViewModel by activityViewModels()

    private val bannerAdapter = BannerAdapter()
    private val homeTypeAdapter = HomeTypeAdapter { onTypeItemClick(it) }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(inflater, container, false)
    }

    fun onTypeItemClick(typeBean: HomeTypeBean) {
        HtmlActivity.open(
            requireContext(),
            ViiiuApp.instance.getUrl("${typeBean.target}?app=android")
        )
    }

    fun videoItemClick(bean: VideoItem) {
        VideoActivity.openActivity(this, bean)
    }

    override fun initView() {

        binding.rvHomeContent.layoutManager = GridLayoutManager(context, 2)
        binding.rvHomeContent.adapter = homeShotVideoAdapter

        // Inflated with the list as parent only for layout params and not attached, because
        // addHeaderView below attaches it.
        headerBinding = HeaderHomePageBinding.inflate(layoutInflater, binding.rvHomeContent, false)
        val indicator = IndicatorView(context)
            .setIndicatorSelectorColor(ResourceUtil.getColor(R.color.theme_green))
            .setIndicatorSelectedRatio(2.0f)
            .setIndicatorColor(Color.WHITE)

        headerBinding.homeBanner.setIndicator(indicator).setAdapter(bannerAdapter)

        headerBinding.rvHeaderType.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        headerBinding.rvHeaderType.adapter = homeTypeAdapter


        binding.rvHomeContent.addHeaderView(headerBinding.root)
        binding.rvHomeContent.setPullRefreshEnabled(true)
        setListener()

        viewModel.apply {
            // Each emission is appended without checks and both indicators are stopped, since it
            // cannot tell refresh from load-more; the adapter keeps getting the same list
            // reference.
            videoLiveData.observe(viewLifecycleOwner) {
                binding.rvHomeContent.loadMoreComplete()
                binding.rvHomeContent.refreshComplete()
                data.addAll(it)
                homeShotVideoAdapter.data = data
            }

            bannerResult.observe(viewLifecycleOwner) {
                // A null or empty list both toast and clear the banner rather than keep old items.
                if (it == null || it.isEmpty()) {
                    showToast("请求数据为空")
                    bannerAdapter.data = emptyList()
                } else {
                    val dataList = it.map {
                        it.transform()
                    }
                    bannerAdapter.data = dataList
                }
            }

            portalsResult.observe(viewLifecycleOwner) {
                if (it == null || it.isEmpty()) {
                    showToast("请求数据为空")
                    homeTypeAdapter.data = emptyList()
                } else {
                    val dataList = it.map {
                        it.transform()
                    }
                    homeTypeAdapter.data = dataList
                }
            }

            messageResult.observe(viewLifecycleOwner) {
                // Only a count of 0 shows the plain icon; any other value shows the red variant.
                if (it == 0) {
                    binding.ivShop.setImageResource(R.drawable.icon_home_message)
                } else {
                    binding.ivShop.setImageResource(R.drawable.icon_home_message_red)
                }
            }
        }

        // Observed after the video list: a page that came while the view was not started is handed
        // over first, so a reload here clears it instead of showing it beside the new first page.
        // Any result other than 1, including null, replaces the current city with the fixed
        // fallback below before the label is set and data reloads.
        activityVm.locationResult.observe(viewLifecycleOwner) {
            // Without a located city, fall back to Beijing
            if (it == null || it != 1) {
                // The fixed city object is stored through setCityId, so the cityId and cityItem
                // read below reflect it.
                ViiiuApp.instance.setCityId(CityItemDto(
                    "010",
                    1,
                    110100,
                    39.905,
                    2,
                    116.405,
                    "北京市",
                    1,
                    "beijing",
                    1,
                    "100000",
                    2,
                    "",
                    ""
                ))
            }
            // Falls back to null text if the app has no cityItem.
            binding.tvAddress.text = ViiiuApp.instance.cityItem?.name
            // LiveData delivers its current value once the view is started, so this usually runs
            // after the loadData call below as well; the second call clears the list and reloads.
            loadData()
        }

        binding.rvHomeContent.setLoadingListener(this)
        // With load-more off, onLoadMore is not triggered by scrolling, so only the first page
        // shows unless this is re-enabled.
        binding.rvHomeContent.setLoadingMoreEnabled(false)
        loadData()
    }

    private fun loadData() {
        // Page and list are reset before the requests go out, because the video observer appends
        // whatever arrives. The adapter is told, so no tap reads a video that is gone.
        viewModel.page = 0
        // Clearing the list before the adapter is handed it keeps the grid empty until the new
        // first page arrives.
        data.clear()
        homeShotVideoAdapter.data = data
        viewModel.getPortals(ViiiuApp.instance.cityId)
        viewModel.getVideos(ViiiuApp.instance.cityId)
        getMessageCount()
    }

    /**
     * Without a token no count is requested, so the icon keeps whatever state it last had.
     */
    private fun getMessageCount() {
        if (!TextUtils.isEmpty(ViiiuApp.instance.token)) {
            viewModel.getMessageCount()
        }
    }


    private fun setListener() {
        binding.ivScan.setOnClickListener {
            // Both camera and audio must be granted; a partial grant only shows the toast.
            PermissionX.init(this)
                .permissions(
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO
                )
                .request { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        val intent = Intent(requireContext(), CaptureActivity::class.java)
                        // The scan result is matched in onActivityResult by this same request
                        // code.
                        startActivityForResult(intent, TCVideoTripleScreenActivity.REQUEST_CODE)
                    } else {
                        showToast("需要相机的权限")
                    }
                }
        }

        binding.ivShop.setOnClickListener {
            HtmlActivity.open(requireContext(), ViiiuApp.instance.getUrl("${AppModel.server}index.html#/message?app=android"))
            // Resets the count locally so the observer switches to the plain icon at once, with no
            // request sent.
            viewModel.messageResult.value = 0
        }

        // 1001: pick a city in SelectCityActivity
        binding.tvAddress.setOnClickListener {
            activity?.let {
                val intent = Intent(it, SelectCityActivity::class.java)
                intent.putExtra("type", 0)
                startActivityForResult(intent, SelectCityActivity.requestCode)
            }
        }

        // Same action as tapping the address label.
        binding.ivArrow.setOnClickListener {
            activity?.let {
                val intent = Intent(it, SelectCityActivity::class.java)
                intent.putExtra("type", 0)
                startActivityForResult(intent, SelectCityActivity.requestCode)
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Refreshes the unread count when a pager shows this fragment, but only once resumed so
        // the view and binding exist.
        if (isVisibleToUser && isResumed) {
            getMessageCount()
        }
    }

    /**
     * The three request-code checks are independent, not else-branches, so each is tested on every
     * result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SelectCityActivity.requestCode) {
            data?.let { intent ->
                if (resultCode == Activity.RESULT_OK) {
                    val cityDto = intent.getSerializableExtra("model") as CityItemDto
                    LogUtil.e("city name is ${cityDto.name}")
                    ViiiuApp.instance.setCityId(cityDto)
                    binding.tvAddress.text = cityDto.name
                    loadData()
                    (requireActivity() as MainActivity).refreshH5()
                }
            }
        }

        data?.let { intent ->
            if (requestCode == TCVideoTripleScreenActivity.REQUEST_CODE) {
                // This return leaves the whole method, so the 1006 check below is skipped too.
                val bundle = intent.extras ?: return
                // Type 1 logs the decoded text, type 2 logs a decode failure, any other type is
                // ignored; the result is only logged.
                if (bundle.getInt("result_type") == 1) {
                    val result = bundle.getString("result_string")
                    com.mibetec.viiiu.base.utils.LogUtil.e("解析结果:$result")
                } else if (bundle.getInt("result_type") == 2) {
                    com.mibetec.viiiu.base.utils.LogUtil.e("解析结果:解析二维码失败")
                }
            }
        }

        com.mibetec.viiiu.base.utils.LogUtil.e("requestCode == 1006")
        // Any result for 1006, whatever the result code or intent, reloads from the first page.
        if (requestCode == 1006) {
            loadData()
        }
    }

    override fun onRefresh() {
        // Pull-to-refresh starts over from page 0 with an empty list.
        loadData()
    }

    override fun onLoadMore() {
        // Neither page nor list is reset, so the response is appended after the items already
        // shown.
        viewModel.getVideos(ViiiuApp.instance.cityId)
    }

    /**
     * Declared last but created with the fragment, before initView runs; loadData, the video
     * observer and the adapter all share this one list.
     */
    private var data: MutableList<VideoItem> = mutableListOf()

}
