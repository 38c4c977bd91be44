/*
 * Hosts an H5 page in a WebView inside a tab fragment and connects it to native features. initView
 * configures the WebView, copies the app's saved cookies into the WebView CookieManager, exposes
 * this fragment to page scripts as "viiiu", and loads the url taken from the arguments. Page calls
 * then start native flows. Image upload runs uploadImgByApp, then the permission check, the
 * Matisse picker, onActivityResult, compression and upload, and finally getAppImportImg in the
 * page. WeChat binding runs bindWechat, then WechatLoginEvent, then LoginViewModel. EventBus and
 * WeChat registration depend on the launch url, and onDestroyView undoes them under the same
 * tests. pageUrl is updated on every page start and decides whether the token may be handed out.
 */
package com.mibetec.viiiu.model.live

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels

import com.mibetec.viiiu.di.AppModel
import com.mibetec.viiiu.R
import com.mibetec.viiiu.ViiiuApp
import com.mibetec.viiiu.base.event.CloseDialogEvent
import com.mibetec.viiiu.base.event.PushResourceEvent
import com.mibetec.viiiu.base.event.RefreshH5Event
import com.mibetec.viiiu.base.event.WechatLoginEvent
import com.mibetec.viiiu.base.utils.LogUtil
import com.mibetec.viiiu.base.utils.SpUtils
import com.mibetec.viiiu.base.utils.mayAskFor
import com.mibetec.viiiu.base.utils.invisible
import com.mibetec.viiiu.base.utils.showToast
import com.mibetec.viiiu.base.utils.visible
import com.mibetec.viiiu.base.ui.BaseFragment
import com.mibetec.viiiu.databinding.FragmentTabPagerBinding
import com.mibetec.viiiu.interceptor.ViiiuCookieJar
import com.mibetec.viiiu.model.home.dto.VideoItem
import com.mibetec.viiiu.model.login.LoginActivity
import com.mibetec.viiiu.model.login.LoginViewModel
import com.mibetec.viiiu.model.main.MainActivity
import com.mibetec.viiiu.model.square.BottomDialog
import com.mibetec.viiiu.model.square.PushResourceActivity
import com.mibetec.viiiu.model.square.ResourceViewModel
import com.mibetec.viiiu.model.square.bean.ResourceBean
import com.mibetec.viiiu.model.video.VideoActivity
import com.mibetec.viiiu.utils.Utils
import com.google.gson.Gson
import com.permissionx.guolindev.PermissionX
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.qcloud.ugckit.component.dialog.ProgressDialogUtil
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine

import dagger.hilt.android.AndroidEntryPoint

import java.io.File
import java.lang.reflect.Method

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import top.zibin.luban.OnCompressListener

@AndroidEntryPoint
class HtmlFragment : BaseFragment<FragmentTabPagerBinding>() {

    /**
     * Set by bindWechat and cleared by onBindWechart, so only a bind that this fragment started is
     * handled when the WeChat event arrives.
     */
    private var isBind: Boolean = false
    /**
     * WeChat API handle; it stays null until registerWeChart runs on the mine page or bindWechat
     * needs it.
     */
    private var api: IWXAPI? = null
    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentTabPagerBinding {
        return FragmentTabPagerBinding.inflate(layoutInflater)
    }

    internal val webView: WebView by lazy { binding.webView }

    /**
     * Slot number passed in by the page to uploadImgByApp and echoed back as the second argument
     * of getAppImportImg, so the page knows which image the upload belongs to.
     */
    internal var type: Int = 0

    /**
     * Pending callback of the page's file input. While it is non-null, new chooser requests are
     * ignored until answerFileInput answers it and clears it.
     */
    private var mUploadMessage: ValueCallback<Uri>? = null

    private val viewModel: LoginViewModel by viewModels()

    private val pushVm: ResourceViewModel by viewModels()

    /**
     * Launch url from the arguments. isSquareListH5 and isMine test this value, while pageUrl
     * follows whatever page is shown now.
     */
    private var url: String = ""

    @Volatile
    private var pageUrl: String = ""

    private val loadingDialog: ProgressDialogUtil by lazy {
        ProgressDialogUtil(requireContext())
    }

    /**
     * Alias of binding used by MyWebViewClient to reach the progress bar.
     */
    val binding2: FragmentTabPagerBinding by lazy {
        binding
    }

    /**
     * hookWebView runs before any WebView setting is touched. setCookie runs before loadUrl so the
     * first request already carries the session cookies.
     */
    override fun initView() {
        hookWebView()

        webView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent))
        webView.setBackgroundResource(R.color.transparent)
        webView.evaluateJavascript("enable();", null);
        webView.isFocusable = true
        webView.isFocusableInTouchMode = true
        // Both the legacy openFileChooser entry and onShowFileChooser end in the single-Uri
        // openFileChooser below, so there is one pending-callback path.
        webView.webChromeClient = object : WebChromeClient() {
            fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String?) {
                LogUtil.e("openFileChooser")
                // A second request while one is pending returns without ever answering the new
                // callback.
                if (mUploadMessage != null) {
                    return
                }
                mUploadMessage = uploadMsg
                uploadImgByApp(type)
            }

            // Legacy file chooser entry point, called by older WebView versions
            override fun openFileChooser(
                uploadFile: ValueCallback<Uri>, acceptType: String?,
                captureType: String?,
            ) {
                openFileChooser(uploadFile, acceptType)
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>?>,
                fileChooserParams: FileChooserParams?,
            ): Boolean {
                LogUtil.e("onShowFileChooser")
                // Adapts the array callback to a single Uri. A null uri (cancel or denial) becomes
                // null; anything else becomes a one-element array. Returning true tells WebView
                // the app handles the chooser.
                openFileChooser(ValueCallback<Uri> { uri ->
                    filePathCallback.onReceiveValue(if (uri == null) null else arrayOf(uri))
                }, "")
                return true
            }
        }
        val webSettings: WebSettings = webView.settings
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.useWideViewPort = false
        webSettings.loadWithOverviewMode = true
        webSettings.setSupportZoom(false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an https page load http subresources.
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        webView.isVerticalScrollBarEnabled = true
        webView.scrollBarStyle = View.SCROLLBARS_INSIDE_INSET
        webSettings.setBuiltInZoomControls(false) //开启对页面元素进行缩放的一种控制的开关,false会导致不能缩放
        webSettings.setSupportZoom(false) //设置WebView是否支持缩放
        webSettings.setAllowFileAccess(false)
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        setCookie()

        webView.webViewClient = MyWebViewClient(this)

        // Every @JavascriptInterface method of this fragment becomes callable as window.viiiu.x().
        // These run on a WebView background thread, which is why most of them post their work to
        // webView.
        webView.addJavascriptInterface(this, "viiiu")
        // An empty or missing url only shows a toast; no page is loaded and nothing is registered
        // with EventBus.
        arguments?.let {
            url = it.getString("url") ?: ""
            if (url.isEmpty()) {
                showToast("网址为空，请检查网址")
            } else {
                if (isSquareListH5() || isMine()) {
                    EventBus.getDefault().register(this)
                }
                pageUrl = url
                webView.loadUrl(url)
            }
        }
        if (isMine()) {
            registerWeChart()
        }
    }

    private fun setCookie() {
        val url = "http://${Uri.parse(AppModel.server).host}"

        val cookieManager = CookieManager.getInstance()
        // Session cookies are removed first, so only the saved values remain afterwards.
        cookieManager.removeSessionCookie()
        CookieSyncManager.getInstance().sync()

        cookieManager.setAcceptCookie(true)
        cookieManager.setAcceptThirdPartyCookies(webView, true)

        //获取保存的cookie
        val sb = StringBuilder()
        val cookies =
            ViiiuCookieJar.cookieStore.get(url.replace("http://", "").replace("/", ""))
        // With no saved cookies, an empty string is set for both names.
        cookies?.forEachIndexed { index, cookie ->
            if (index > 0) sb.append("; ")
            sb.append(cookie.name).append('=').append(cookie.value)
        }

        LogUtil.e("sb length = ${sb.length}")
        cookieManager.setCookie(url, sb.toString())
        cookieManager.setCookie(url.replace("http://", ""), sb.toString())
        CookieSyncManager.getInstance().sync() //同步cookie
    }

    /**
     * Posted to the UI thread because the chain starts from a JavaScript bridge call. If granted,
     * it opens Matisse for one image without preview, and the result comes back to
     * onActivityResult with FILE_CHOOSER_RESULT_CODE. If denied, the pending input is answered
     * with null.
     */
    private fun requestPermission() {
        webView.post {
            PermissionX.init(this)
                .permissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .request { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        Matisse.from(this)
                            .choose(MimeType.ofImage())
                            .maxSelectable(1)
                            .imageEngine(GlideEngine())
                            .showPreview(false)
                            .forResult(FILE_CHOOSER_RESULT_CODE);
                    } else {
                        showToast("需要读写内存卡的权限")
                        answerFileInput(null)
                    }
                }
        }
    }

    /**
     * Callable by the page directly or through openFileChooser. The runtime request only runs when
     * mayAskFor returns true. Otherwise the page's input is released with null.
     */
    @JavascriptInterface
    fun uploadImgByApp(type: Int) {
        LogUtil.e("chosePic")
        this.type = type

        if (mayAskFor(requireContext(), "readWriteExternal", Manifest.permission.READ_EXTERNAL_STORAGE)) {
            requestPermission()
        } else {
            showToast("需要读写内存卡的权限")
            answerFileInput(null)
        }
    }

    /** Hands the page's file input its image, or null for none, and frees it for the next pick. */
    private fun answerFileInput(uri: Uri?) {
        // No-op when the page called uploadImgByApp directly and no file input is waiting.
        mUploadMessage?.onReceiveValue(uri)
        mUploadMessage = null
    }

    @JavascriptInterface
    fun log(message: String) {
        LogUtil.e("h5 log = $message")
    }

    /**
     * Asks the page to reload its own data through initRefresh. onActivityResult calls it when
     * VideoActivity returns.
     */
    fun refresh() {
        webView.post {
            webView.evaluateJavascript("javascript:initRefresh()") {
                LogUtil.e("js result $it")
            }
        }
    }

    /**
     * Two things happen on a picker result. The file input gets the first chosen Uri at once, and
     * the same pick is compressed and uploaded for getAppImportImg. A cancelled pick has null
     * data, so the input gets null and nothing is uploaded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            LogUtil.e("url = $url")
            answerFileInput(data?.let { Matisse.obtainResult(it).firstOrNull() })
            data?.let {
                val path = Matisse.obtainPathResult(it)
                if (path.isNotEmpty()) {
                    imageCompress(path)
                }
            }
        }
        if (requestCode == VideoActivity.request_code) {
            refresh()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The progress dialog opens in onStart. onSuccess hands the file to uploadImage, which closes
     * the dialog after the upload callback, and onError closes it directly.
     */
    private fun imageCompress(data: List<String>) {
        Utils.imageCompress(data, object : OnCompressListener {
            override fun onStart() {
                showProcess()
            }

            override fun onSuccess(file: File?) {
                file?.let { uploadImage(file) }
            }

            override fun onError(e: Throwable) {
                dismissProcess()
            }
        })
    }


    /**
     * Uploads the file as a ResourceBean of type 1 into "headimg". In the callback it calls the
     * page with the upload path (empty if null) and the slot, for example
     * getAppImportImg("a.jpg",2), then closes the dialog on the UI thread.
     */
    private fun uploadImage(file: File) {
        val path = file.absolutePath
        val item = ResourceBean(type = 1, path = path, dir = "headimg")
        pushVm.uploadImages(arrayListOf(item), "", "", false) {
            LogUtil.e("image url ${item.uploadPath}")
            webView.post {
                webView.evaluateJavascript("javascript:getAppImportImg(\"${item.uploadPath.orEmpty()}\"," + type + ")") {
                    LogUtil.e("js result $it")
                }
                dismissProcess()
            }
        }
    }

    private fun isSquareListH5(): Boolean {
        // Substring test on the launch url, so extra parameters after "app=android" still match.
        return url.contains("${AppModel.server}index.html#/squareList?app=android")
    }

    private fun isMine(): Boolean {
        return url.contains("${AppModel.server}index.html#/mine?app=android")
    }

    /**
     * Prefix test on the page now shown. getAppInfo and getInfo use it, so token data goes only to
     * pages under AppModel.server.
     */
    private fun isServerPage(): Boolean {
        return pageUrl.startsWith(AppModel.server)
    }

    private fun showProcess() {
        loadingDialog.apply {
            showProgressDialog()
            setProgressDialogMessage("正在上传图片，请稍等")
        }
    }

    internal fun dismissProcess() {
        loadingDialog.dismissProgressDialog()
    }

    override fun onResume() {
        super.onResume()
        LogUtil.e("HtmlFragment  onResume")
    }

    fun refreshPage(url: String) {
        LogUtil.e("HtmlFragment url = $url")
        // A tab whose view is not made yet (the pager makes it on its first layout) only notes the
        // page: initView loads it.
        if (getBinding() == null) {
            (arguments ?: Bundle().also { arguments = it }).putString("url", url)
            return
        }
        // Cache and history are cleared, then the routed url is loaded. It is forced to reload
        // twice: at once through script, and again 500 ms later through reload().
        webView.clearCache(true)
        webView.clearHistory()
        webView.loadUrl(parseRouter(url))
        webView.evaluateJavascript("javascript:window.location.reload(true)") {
            LogUtil.e(it)
        }
        webView.postDelayed({
            LogUtil.e("reload ${webView.url}")
            webView.reload()
        }, 500)
    }

    private fun parseRouter(url: String): String {
        val uri = Uri.parse(url)
        val routerName = uri.fragment
        val param = uri.query
        var routedUrl = url
        if (routerName != null) {
            val baseUrl: String
            val suffix = if (routerName.contains("?")) "&" else "?"
            if (param != null) {
                baseUrl = routedUrl.substring(0, url.indexOf("#"))
                routedUrl = "$baseUrl&time=${System.currentTimeMillis()}#$routerName$suffix"
            } else {
                baseUrl = routedUrl.substring(0, url.indexOf("#"))
                routedUrl = "$baseUrl?time=${System.currentTimeMillis()}#$routerName$suffix"
            }
        }
        return routedUrl
    }

    /**
     * Keeps the fragment's pageUrl in step with navigation, shows the progress bar during loads,
     * and logs load time.
     */
    private class MyWebViewClient(private val fragment: HtmlFragment) :
        WebViewClient() {
        /**
         * Start time of the current load, used only for the duration log in onPageFinished.
         */
        private var time: Long = 0

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Set before the page's scripts run, so isServerPage judges the page that is loading
            // now.
            fragment.pageUrl = url ?: ""
            view?.post {
                fragment.binding2.progressbarParent.visible()
            }
            time = System.currentTimeMillis()
        }

        /**
         * Urls starting with "viiiu" are handed to the system as ACTION_VIEW intents. Every other
         * url is loaded in this same WebView after the cookies are copied again. Returning true
         * means WebView never navigates by itself.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (url?.startsWith("viiiu") == true) {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(url)
                )
                view?.context?.startActivity(intent)
            } else {
                fragment.setCookie()
                view?.loadUrl(url ?: "")
            }
            return true
        }


        override fun onPageFinished(view: WebView, url: String?) {
            super.onPageFinished(view, url)
            view.post {
                fragment.binding2.progressbarParent.invisible()
            }
            LogUtil.e("start time = ${System.currentTimeMillis() - time}  $url")
            val cookieManager = CookieManager.getInstance()
            // Writes cookies set by the page to persistent storage.
            cookieManager.flush();
        }

        override fun onLoadResource(view: WebView, url: String?) {
            super.onLoadResource(view, url)
            view.loadUrl("javascript:window.java_obj.getSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');")
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // Any certificate error cancels the load.
            handler.cancel()
        }

        override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String,
            failingUrl: String,
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            }
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError,
        ) {
            super.onReceivedError(view, request, error)

            if (request.isForMainFrame) {
            }
        }
    }

    /**
     * Returns true when a history step was taken, and false so the caller can handle back itself.
     */
    fun goBack(): Boolean {
        return if (webView.canGoBack()) {
            webView.goBack()
            true
        } else {
            false
        }
    }

    /**
     * After a resource is submitted, the square-list page reloads to show it. Other tabs ignore
     * the event.
     */
    @Subscribe
    fun onSubmitSuccess(event: PushResourceEvent) {
        if (isSquareListH5()) {
            webView.reload()
        }
    }

    /**
     * Undoes initView's registrations under the same url tests. The receiver is unregistered only
     * if registerWeChart actually registered it.
     */
    override fun onDestroyView() {
        if (isSquareListH5() || isMine()) {
            EventBus.getDefault().unregister(this)
        }
        if (isMine() && isRegisterReceiver) {
            requireContext().unregisterReceiver(broadcastReceiver)
        }
        super.onDestroyView()
    }

    /**
     * Opens the bottom dialog. The camera choice starts PushResourceActivity in mode 3, and any
     * other choice starts it in mode 2, whatever index is passed.
     */
    @JavascriptInterface
    fun openDialog() {
        webView.post {
            BottomDialog(requireActivity(), { toCamera() }) { selectResource(it) }.show()
        }
    }

    /**
     * Same result as openDialog; the extra post only delays it by one UI-thread turn.
     */
    @JavascriptInterface
    fun releaseFun() {
        webView.post {
            openDialog()
        }
    }

    /**
     * Posts CloseDialogEvent to whatever dialog subscribes to it.
     */
    @JavascriptInterface
    fun commentClose() {
        LogUtil.e("commentClose")
        EventBus.getDefault().post(CloseDialogEvent())
    }

    /**
     * The page chooses between this overload and the next by argument count. The JSON is parsed
     * into VideoItem and VideoActivity is started with this fragment. When
     * VideoActivity.request_code comes back, onActivityResult refreshes the page.
     */
    @JavascriptInterface
    fun videoPlay(json: String) {

        LogUtil.e("json = $json   no params")
        webView.post {
            val item = Gson().fromJson(json, VideoItem::class.java)
            VideoActivity.openActivity(this, item)
        }
    }

    @JavascriptInterface
    fun videoPlay(json: String, avatarHide: Int, collectionHide: Int, commentHide: Int, likeHide: Int) {
        LogUtil.e("json = $json   $avatarHide   $collectionHide  $commentHide  $likeHide")
        webView.post {
            val item = Gson().fromJson(json, VideoItem::class.java)
            VideoActivity.openActivity(this, item, avatarHide, collectionHide, commentHide, likeHide)
        }
    }

    @JavascriptInterface
    fun openLivePage(roomId: String) {
        webView.post {
            LiveActivity.openActivity(requireContext(), roomId)
        }
    }

    /**
     * Forwards the state only when the host is MainActivity. In other hosts it does nothing.
     */
    @JavascriptInterface
    fun changeTabBarState(state: Int) {
        if (requireActivity() is MainActivity) {
            (requireActivity() as MainActivity).changeTabBarState(state)
        }
    }

    /**
     * Steps back in page history if possible; otherwise closes the host activity.
     */
    @JavascriptInterface
    fun closeMessage() {
        webView.post {
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                requireActivity().finish()
            }
        }
    }

    /**
     * Clears the token in memory and in storage, steps back once, opens login and switches
     * MainActivity to home. RefreshH5Event is posted 500 ms later so other H5 tabs reload without
     * the token.
     */
    @JavascriptInterface
    fun logout() {
        webView.post {
            ViiiuApp.instance.token = ""
            SpUtils.encode("token", "")

            if (webView.canGoBack()) {
                webView.goBack()
            }
            LoginActivity.open(requireContext())
            if (activity is MainActivity) {
                (activity as MainActivity).showHomePage()
            }
            webView.postDelayed({
                EventBus.getDefault().post(RefreshH5Event())
            }, 500)
        }
    }

    /**
     * Closes the host activity on the UI thread.
     */
    @JavascriptInterface
    fun closeVence() {
        webView.post {
            requireActivity().finish()
        }
    }

    private fun selectResource(index: Int) {
        PushResourceActivity.openActivity(requireContext(), 2)
    }

    private fun toCamera() {
        PushResourceActivity.openActivity(requireContext(), 3)//拍照
    }

    /**
     * Creates the API handle. If WeChat is not installed it returns before registering, so
     * isRegisterReceiver stays false. Otherwise it registers the app and listens for WeChat's
     * refresh broadcast to register again.
     */
    private fun registerWeChart() {
        api = WXAPIFactory.createWXAPI(requireContext(), WECHAT_APP_ID, true)
        if (api?.isWXAppInstalled != true) {
            return
        }
        isRegisterReceiver = true
        // 将该app注册到微信
        api?.registerApp(WECHAT_APP_ID)
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")
        //建议动态监听微信启动广播进行注册到微信
        requireContext().registerReceiver(broadcastReceiver, intentFilter)
    }

    /**
     * Makes sure the handle exists, then sends a SendAuth request with scope "snsapi_userinfo".
     * isBind is set so the WechatLoginEvent that follows is handled by onBindWechart.
     */
    @JavascriptInterface
    fun bindWechat() {
        if (api == null) {
            registerWeChart()
        }
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "viiiu_wechat_sdk"
        api?.sendReq(req)
        isBind = true
    }

    /**
     * True only after the receiver was registered. onDestroyView unregisters only then.
     */
    private var isRegisterReceiver = false

    /**
     * Registers the app with WeChat again whenever WeChat sends its refresh broadcast.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // 将该app注册到微信
            api?.registerApp(WECHAT_APP_ID)
        }
    }

    /**
     * Returns synchronously to the calling script. It gives "" for pages outside AppModel.server;
     * otherwise it gives JSON with token, clientNo and singKey.
     */
    @JavascriptInterface
    fun getAppInfo(): String {
        LogUtil.e("getAppInfo")
        if (!isServerPage()) {
            return ""
        }
        val bean = H5Bean(ViiiuApp.instance.token, ViiiuApp.instance.clientNo, ViiiuApp.instance.serverAesKey)
        return Gson().toJson(bean)
    }

    /**
     * Pushes the same three values as a "token=…&clientNo=…&singKey=…" string into the page's
     * getAppInfo function. It is posted because evaluateJavascript needs the UI thread, and it
     * sends nothing to pages outside the server.
     */
    @JavascriptInterface
    fun getInfo() {
        webView.post {
            LogUtil.e("getInfo")
            if (!isServerPage()) {
                return@post
            }
            val bean = "token=${ViiiuApp.instance.token}&clientNo=${ViiiuApp.instance.clientNo}&singKey=${ViiiuApp.instance.serverAesKey}"
            webView.evaluateJavascript("javascript:getAppInfo(\"$bean\")") {
            }
        }
    }

    /**
     * Acts only on the mine page and only after bindWechat set isBind. The flag is cleared first,
     * so later events for the same bind are dropped. A result of 1 shows success, notifies other
     * H5 tabs and reloads this page; any other value shows a retry toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWechart(event: WechatLoginEvent) {
        if (!isMine()) {
            return
        }
        if (!isBind) {
            return
        }
        isBind = false
        LogUtil.e("html fragment code = ${event.code}")
        viewModel.bindWechart(event.code)
        viewModel.checkSmsResult.observe(this) {
            if (it == 1) {
                showToast("绑定成功")
                EventBus.getDefault().post(RefreshH5Event())
                webView.reload()
            } else {
                showToast("绑定失败,请重试")
            }
        }
    }

    /**
     * Gson writes these property names as the JSON keys that getAppInfo returns.
     */
    data class H5Bean(val token: String, val clientNo: String, val singKey: String)

    /**
     * Uses reflection on WebViewFactory. If sProviderInstance is already set, nothing changes.
     * Otherwise it gets the provider class through getProviderClass above API 22 or
     * getFactoryClass on 22, and stops below 22. It then builds the provider with a new
     * WebViewDelegate and stores it. The field is static, so the object passed to set is ignored.
     * Any failure is caught and printed.
     */
    fun hookWebView() {
        val sdkInt = Build.VERSION.SDK_INT
        try {
            val factoryClass = Class.forName("android.webkit.WebViewFactory")
            val field = factoryClass.getDeclaredField("sProviderInstance")
            field.isAccessible = true
            var sProviderInstance = field.get(null)
            if (sProviderInstance != null) {
                return
            }
            val getProviderClassMethod: Method
            if (sdkInt > 22) {
                getProviderClassMethod = factoryClass.getDeclaredMethod("getProviderClass")
            } else if (sdkInt == 22) {
                getProviderClassMethod = factoryClass.getDeclaredMethod("getFactoryClass")
            } else {
                return
            }
            getProviderClassMethod.isAccessible = true
            val factoryProviderClass = getProviderClassMethod.invoke(factoryClass) as Class<*>
            val delegateClass = Class.forName("android.webkit.WebViewDelegate")
            val delegateConstructor = factoryProviderClass.getConstructor(delegateClass)
            if (delegateConstructor != null) {
                delegateConstructor.isAccessible = true
                val classFactoryConstructor = delegateClass.getDeclaredConstructor()
                classFactoryConstructor.isAccessible = true
                sProviderInstance = delegateConstructor.newInstance(classFactoryConstructor.newInstance())
                field.set("sProviderInstance", sProviderInstance)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    companion object {

        /**
         * Request code shared by the Matisse forResult call and the check in onActivityResult.
         */
        const val FILE_CHOOSER_RESULT_CODE = 21

        private const val WECHAT_APP_ID = "YOUR_WECHAT_APP_ID"

        /**
         * Stores the url with putSerializable. initView reads it back with getString, which works
         * because the value is a String.
         */
        fun getFragment(url: String): HtmlFragment {
            val fragment = HtmlFragment()
            val bundle = Bundle()
            bundle.putSerializable("url", url)
            fragment.arguments = bundle
            return fragment
        }
    }
}
