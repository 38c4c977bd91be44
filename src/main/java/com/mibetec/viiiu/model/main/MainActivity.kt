/*
 * Hosts a four-page main screen: a ViewPager holds a native home fragment and three web fragments
 * built from the server address, and it is kept in step with a RadioGroup of tabs. On create it
 * starts the view model's main-data load and then either asks for fine location or falls back to
 * fixed city coordinates. Once that fallback has run, a SpUtils flag sends later launches straight
 * to the fallback. The selected page index decides status bar styling and back handling, which
 * lets a web tab go back before a double-press exit. Location results and EventBus refresh events
 * reload all three web pages.
 */
package com.mibetec.viiiu.model.main

import android.Manifest
import android.content.Context
import android.content.Intent
import android.database.ContentObserver
import android.graphics.Color
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.RadioButton
import androidx.activity.viewModels
import androidx.viewpager.widget.ViewPager
import com.mibetec.viiiu.di.AppModel
import com.mibetec.viiiu.R
import com.mibetec.viiiu.ViiiuApp
import com.mibetec.viiiu.base.event.RefreshH5Event
import com.mibetec.viiiu.base.ui.BaseActivity
import com.mibetec.viiiu.base.ui.BaseFragment
import com.mibetec.viiiu.base.utils.LogUtil
import com.mibetec.viiiu.base.utils.SpUtils
import com.mibetec.viiiu.base.utils.gone
import com.mibetec.viiiu.base.utils.invisible
import com.mibetec.viiiu.base.utils.showToast
import com.mibetec.viiiu.base.utils.visible
import com.mibetec.viiiu.databinding.ActivityMainBinding
import com.mibetec.viiiu.model.dialog.CommonIsOrNoDialog
import com.mibetec.viiiu.model.home.HomeFragment
import com.mibetec.viiiu.model.live.HtmlFragment
import com.mibetec.viiiu.model.login.LoginActivity
import com.mibetec.viiiu.model.main.adapter.MainAdapter
import com.mibetec.viiiu.utils.Utils
import com.mibetec.viiiu.widget.ResourceUtil
import com.githang.statusbar.StatusBarCompat
import com.permissionx.guolindev.PermissionX
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@AndroidEntryPoint
class MainActivity : BaseActivity<ActivityMainBinding>() {
    /**
     * True only while mGpsMonitor is registered, so onDestroy unregisters it only when needed.
     */
    private var isRegisterGPSMonitor = false
    private val viewModel: MainViewModel by viewModels()

    /**
     * Index of the selected page, read by setStatusBarColor and onBackPressed; it starts at 0, the
     * home page.
     */
    private var checkPosition = 0
    private val homeFragment = HomeFragment()
    /**
     * These fragments are built when the activity object is constructed, before onCreate, with
     * URLs passed through getUrl; refreshH5 later rebuilds the same three URLs.
     */
    private val matchFragment = getH5Fragment("${AppModel.server}index.html#/?app=android")
    private val squareFragment = getH5Fragment("${AppModel.server}index.html#/squareList?app=android")
    private val mineFragment = getH5Fragment("${AppModel.server}index.html#/mine?app=android")
    private var mCurrentIndex = 0
    /**
     * Time in milliseconds of the last back press that showed the exit toast; it is 0 until the
     * first press.
     */
    private var time: Long = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        val fragments = arrayOf<BaseFragment<*>>(homeFragment, matchFragment, squareFragment, mineFragment)
        // A limit of 4 covers every neighbour of any of the four pages, so no fragment's view is
        // torn down when tabs switch.
        binding.vpMain.offscreenPageLimit = 4
        binding.vpMain.adapter = MainAdapter(supportFragmentManager, fragments)
        initListener()

        viewModel.getCustMain()
        // The flag is written only by noPermissionHandle, so after one fallback every later launch
        // skips the permission request.
        if (!SpUtils.decodeBoolean("position_permission")) {
            getPermissions()
        } else {
            noPermissionHandle()
        }
        PlayerFactory.setPlayManager(IjkPlayerManager::class.java)

        // Home-tab status bar styling is applied again 500 ms after creation; onResume applies it
        // too through setStatusBarColor.
        binding.vpMain.postDelayed({
            changeStateBar()
        }, 500)
    }


    /**
     * If the permission is granted and GPS is on, location is requested with 5000L; if GPS is off,
     * the settings dialog is shown; if the permission is denied, the fallback runs.
     */
    private fun getPermissions() {
        PermissionX.init(this)
            .permissions(Manifest.permission.ACCESS_FINE_LOCATION)
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    if (Utils.getGpsStatus(this@MainActivity)) {
                        viewModel.getLocation(this@MainActivity, 5000L)
                    } else {
                        showLocationDialog()
                    }
                } else {
                    noPermissionHandle()
                }
            }
    }

    private fun noPermissionHandle() {
        SpUtils.encode("position_permission", true)
        //默认使用北京市的坐标
        viewModel.getCityInfo(116.405, 39.905)
        // 0 is posted after 500 ms; the observer in initListener reacts only to 1, so this value
        // never triggers refreshH5.
        binding.vpMain.postDelayed({
            viewModel.locationResult.value = 0
        }, 500)

    }


    private fun showLocationDialog() {
        CommonIsOrNoDialog(this@MainActivity).apply {
            show()
            setOnTipMiss(object : CommonIsOrNoDialog.OnTipMiss {
                override fun onTidDismiss() {
                    val intent =
                        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    startActivity(intent)
                    // The flag is set before registering, so onDestroy removes the observer even
                    // if GPS is never switched on.
                    isRegisterGPSMonitor = true
                    contentResolver
                        .registerContentObserver(  //监听GPS状态
                            Settings.Secure.getUriFor(
                                Settings.Secure.LOCATION_PROVIDERS_ALLOWED),
                            false,
                            mGpsMonitor)
                }

                override fun onCancelDismiss() {
                    viewModel.getCityInfo(0.0, 0.0)
                }
            })

        }
    }

    private val mGpsMonitor: ContentObserver = object : ContentObserver(null) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // 判断GPS模块是否开启
            val enable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            LogUtil.e("ContentObserver  selfChange = $selfChange enable = $enable")
            // Once GPS is on, location is requested with 2000L and the observer removes itself;
            // while GPS stays off, every change requests city info for 0.0, 0.0 again.
            if (enable) {
                viewModel.getLocation(this@MainActivity, 2000L)
                contentResolver.unregisterContentObserver(this) //移除监听
                isRegisterGPSMonitor = false
            } else {
                viewModel.getCityInfo(0.0, 0.0)
            }
        }
    }


    private fun getH5Fragment(url: String): HtmlFragment {
        return HtmlFragment.getFragment(getUrl(url))
    }

    private fun getUrl(url: String): String {
        return ViiiuApp.getInstance().getUrl(url)
    }

    /**
     * Clears fullscreen layout, sets a white status bar and draws home_top_bg now and again 50 ms
     * later.
     */
    private fun changeStateBar() {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        binding.point.postDelayed({
            Utils.setStatusBarDrawable(this, R.drawable.home_top_bg)
        }, 50)
        StatusBarCompat.setStatusBarColor(this, ResourceUtil.getColor(R.color.white))
        Utils.setStatusBarDrawable(this, R.drawable.home_top_bg)
    }

    /**
     * Used for page 3 only: content is laid out under a transparent status bar.
     */
    private fun statusBar() {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
    }


    override fun getViewBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }


    private fun initListener() {
        binding.vpMain.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }

            // The tab at the same index is checked, which assumes rgTabs children are RadioButtons
            // in page order. Checking it fires the RadioGroup listener below, which sets the same
            // page again.
            override fun onPageSelected(position: Int) {
                checkPosition = position
                if (checkPosition == 3) {
                    binding.point.invisible()
                }
                (binding.rgTabs.getChildAt(position) as RadioButton).isChecked = true
                setStatusBarColor()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // The loop maps the checked id to its child index; for example, the third child gives i =
        // 2, which shows the square page without animation.
        binding.rgTabs.setOnCheckedChangeListener { group, checkedId ->
            for (i in 0 until group.childCount) {
                if (group.getChildAt(i).id == checkedId) {
                    mCurrentIndex = i
                    binding.vpMain.setCurrentItem(i, false)
                    break
                }
            }
        }
        // A click fires even when the tab is already checked, so tapping the current web tab
        // reloads it.
        binding.rbHomeMatch.setOnClickListener {
            matchFragment.refresh()
        }

        binding.rbHomeSquare.setOnClickListener {
            squareFragment.refresh()
        }

        binding.rbHomeMine.setOnClickListener {
            mineFragment.refresh()
        }


        // Pages reload only for a result of 1 and a non-empty cityId.
        viewModel.locationResult.observe(this) {
            if (it == 1) {
                if ( "" != ViiiuApp.getInstance().cityId){
                    refreshH5()
                }
            }
        }

        viewModel.tipLiveData.observe(this) {
            if (it) {
                binding.point.visible()
            } else {
                binding.point.invisible()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        setStatusBarColor()
        // Runs on every resume, so returning from LoginActivity without a token opens it again.
        checkLogin()
    }

    /**
     * Page 0 gets home styling, page 3 gets a transparent fullscreen bar, and pages 1 and 2 get a
     * plain white bar.
     */
    private fun setStatusBarColor() {
        when (checkPosition) {
            0 -> {
                changeStateBar()
            }
            3 -> {
                statusBar()
            }
            else -> {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                StatusBarCompat.setStatusBarColor(this@MainActivity,
                    ResourceUtil.getColor(R.color.white))
            }
        }
    }

    private fun checkLogin() {
        // TextUtils.isEmpty is true for both null and "", and either one opens the login screen.
        if (TextUtils.isEmpty(ViiiuApp.getInstance().token)) {
            LoginActivity.open(this)
        }
    }

    /**
     * A web tab first tries its own goBack, and the app exit path runs only when that returns
     * false; positions other than 0 to 3 do nothing.
     */
    override fun onBackPressed() {
        when (checkPosition) {
            0 -> {
                doubleClickClose()
            }
            1 -> {
                if (!matchFragment.goBack()) {
                    doubleClickClose()
                }
            }
            2 -> {
                if (!squareFragment.goBack()) {
                    doubleClickClose()
                }
            }
            3 -> {
                if (!mineFragment.goBack()) {
                    doubleClickClose()
                }
            }
        }
    }

    fun showHomePage(){
        // The page listener then updates checkPosition, the checked tab and the status bar.
        binding.vpMain.setCurrentItem(0,false)
    }

    /**
     * Two presses 800 ms apart close the activity; presses 1200 ms apart show the toast again and
     * reset the timestamp.
     */
    private fun doubleClickClose() {
        if (System.currentTimeMillis() - time < 1000) {
            super.onBackPressed()
        } else {
            time = System.currentTimeMillis()
            showToast("再按一次退出应用")
        }
    }

    /**
     * No thread mode is given, so EventBus calls this on the posting thread; it is delivered only
     * between register in onCreate and unregister in onDestroy.
     */
    @Subscribe
    fun onRefreshH5(event: RefreshH5Event) {
        LogUtil.e("MainActivity onRefreshH5")
        refreshH5()
    }

    /**
     * Both the EventBus registration and the GPS observer are released before the superclass
     * destroys the activity.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        if (isRegisterGPSMonitor) {
            contentResolver.unregisterContentObserver(mGpsMonitor)
        }
        super.onDestroy()
    }

    fun refreshH5(){
        matchFragment.refreshPage(getUrl("${AppModel.server}index.html#/?app=android"))
        mineFragment.refreshPage(getUrl("${AppModel.server}index.html#/mine?app=android"))
        squareFragment.refreshPage(getUrl("${AppModel.server}index.html#/squareList?app=android"))
    }


    /**
     * The work is posted to the tab bar's UI queue. A state of 1 shows the tabs and restores the
     * dot from tipLiveData; any other value, such as 0, hides both the tabs and the dot.
     */
    fun changeTabBarState(state:Int) {
        binding.rgTabs.post {
            if (state== 1){
                binding.rgTabs.visible()
            }else{
                binding.rgTabs.gone()
            }

            if ( state == 1){
                if (viewModel.tipLiveData.value == true) {
                    binding.point.visible()
                } else {
                    binding.point.invisible()
                }
            }else{
                binding.point.invisible()
            }

        }
    }
}
