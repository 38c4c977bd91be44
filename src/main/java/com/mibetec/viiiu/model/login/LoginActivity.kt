/*
 * Offers two ways to sign in: a phone number with an SMS code, or WeChat authorization. initView
 * registers this screen with EventBus and the WeChat API, then wires the handlers. The login
 * button validates the number and calls LoginViewModel.sendSms, whose result either opens
 * InputSmsActivity or switches the screen into phone-binding mode. The WeChat button sends an auth
 * request; the code comes back as a WechatLoginEvent, goes to registerWechart, and checkSmsResult
 * decides success. onDestroy undoes the EventBus and receiver registrations made in initView.
 */
package com.mibetec.viiiu.model.login

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.activity.viewModels
import com.mibetec.viiiu.di.AppModel
import com.mibetec.viiiu.R
import com.mibetec.viiiu.ViiiuApp
import com.mibetec.viiiu.base.event.RefreshH5Event
import com.mibetec.viiiu.base.ui.BaseActivity
import com.mibetec.viiiu.base.event.WechatLoginEvent
import com.mibetec.viiiu.base.utils.LogUtil
import com.mibetec.viiiu.base.utils.SpUtils
import com.mibetec.viiiu.base.utils.invisible
import com.mibetec.viiiu.base.utils.showToast
import com.mibetec.viiiu.databinding.ActivityLoginBinding
import com.mibetec.viiiu.model.HtmlActivity
import com.mibetec.viiiu.utils.Utils
import com.mibetec.viiiu.widget.ProtocolDialog
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class LoginActivity : BaseActivity<ActivityLoginBinding>() {

    companion object {
        //JvmStatic 增加后可以使java代码调用kotlin函数时，免去创建对象的步骤
        @JvmStatic
        fun open(context: Context) {
            // Starts with no intent flags, so a second instance can stack on the first; initView
            // finishes any older one.
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
    }

    /**
     * Assigned in registerWeChart, which initView calls before any click handler can read it.
     */
    private lateinit var api: IWXAPI
    /**
     * registerWeChart returns before registering the receiver when WeChat is not installed.
     * onDestroy checks this flag because unregistering a receiver that was never registered throws
     * IllegalArgumentException.
     */
    private var isReceiverRegistered = false
    private val viewModel: LoginViewModel by viewModels()
    override fun getViewBinding(): ActivityLoginBinding {
        return ActivityLoginBinding.inflate(layoutInflater)
    }

    /**
     * Registers the app with WeChat again whenever the WeChat refresh broadcast arrives.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // 将该app注册到微信
            api.registerApp("YOUR_WECHAT_APP_ID")
        }
    }

    /**
     * Time of the last accepted SMS request; starting at 0 lets the first tap through the rate
     * check.
     */
    private var currentTime: Long = 0L
    override fun initView() {
        // Finishes every other LoginActivity in the app's activity list so that only this instance
        // stays open.
        val activityList = ViiiuApp.instance.activityList
        for (activity in activityList) {
            if (activity is LoginActivity && activity != this) {
                activity.finish()
            }
        }

        if (!ViiiuApp.instance.isShowProtocol) {
            val dialog = ProtocolDialog(this, {
            })
            dialog.setCancelable(true)
            dialog.show()
        }
        EventBus.getDefault().register(this)
        registerWeChart()

        binding.tvLoginCodePhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    // The button background changes only when the length is exactly 11; shorter or
                    // longer text leaves it unchanged.
                    if (s.length == 11) {
                        binding.tvLogin.run {
                            this.setBackgroundResource(R.drawable.round_login_4_bg)
                        }
                    }
                }
            }
        })

        /**
         * sendSms 接口
         */
        binding.tvLogin.setOnClickListener {

            // Checks run in this order: agreement checkbox, non-empty number, Utils.isPhone
            // format, then the rate limit; the first failure shows a toast and stops.
            if (!binding.checkbox.isChecked) {
                showToast("请阅读并同意用户协议和隐私政策")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(binding.tvLoginCodePhoneNumber.text)) {
                showToast("请输入手机号")
                return@setOnClickListener
            }
            if (!Utils.isPhone(binding.tvLoginCodePhoneNumber.text.toString())) {
                showToast("请输入正确的手机号")
                return@setOnClickListener
            }
            val current = System.currentTimeMillis()
            // The window is 1000 * 60 * 10 + 1000 = 601000 ms, about ten minutes and one second; a
            // tap 300000 ms after the last accepted one gives 300000 < 601000 and is refused.
            if (current - currentTime < 1000 * 60 * 10 + 1000) {
                showToast("请求过于频繁，请稍后再试！")
                return@setOnClickListener
            }
            // Updated only after every check has passed, so refused taps do not extend the window.
            currentTime = System.currentTimeMillis()
            viewModel.sendSms(binding.tvLoginCodePhoneNumber.text.toString())
        }

        binding.ivLoginCodeBack.setOnClickListener {

            finish()
        }

        viewModel.sendSmsResult.observe(this) {
            // 1 means the code was sent; 2 switches the screen into phone-binding mode by hiding
            // the WeChat button and the subtitle; other values are ignored.
            when (it) {
                1 -> {
                    showToast("验证码发送成功")
                    InputSmsActivity.openActivity(
                        this,
                        binding.tvLoginCodePhoneNumber.text.toString()
                    )
                }
                2 -> {
                    showToast("绑定手机号")
                    binding.ivWechartLogin.invisible()
                    binding.tvLoginCodeTitle.text = "绑定手机号"
                    binding.tvLoginCodeSubTitle.invisible()
                }
            }
        }

        binding.ivWechartLogin.setOnClickListener {
            if (!binding.checkbox.isChecked) {
                showToast("请阅读并同意用户协议和隐私政策")
                return@setOnClickListener
            }
            // Checked again here because api is created even when WeChat is absent.
            if (!api.isWXAppInstalled) {
                showToast("您还未安装微信APP!")
                return@setOnClickListener
            }
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "viiiu_wechat_sdk"
            // The authorization result comes back as a WechatLoginEvent, which onWechartLogin
            // handles.
            api.sendReq(req)
        }

        binding.tvLoginCodeUseProtocol.setOnClickListener {
            HtmlActivity.open(this, "${AppModel.server}agreement.html")
        }
        binding.tvLoginCodePrivacyPolicy.setOnClickListener {
            HtmlActivity.open(this, "${AppModel.server}privacy.html")
        }
        // Stores the checkbox state under agree_protocol each time it changes.
        binding.checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            SpUtils.encode("agree_protocol", isChecked)
        }

    }

    private fun registerWeChart() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
        if (!api.isWXAppInstalled) {
            return
        }
        isReceiverRegistered = true
        api.registerApp("YOUR_WECHAT_APP_ID")
        registerReceiver(broadcastReceiver,
            IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"))
    }

    override fun onDestroy() {
        if (isReceiverRegistered) {
            unregisterReceiver(broadcastReceiver)
        }
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Finishes whenever the code screen returns, whatever resultCode it set, and passes that
        // result on.
        if (requestCode == InputSmsActivity.requestCode) {
            setResult(resultCode)
            finish()
        }
    }

    /**
     * Runs on the main thread because it attaches an observer and shows toasts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWechartLogin(event: WechatLoginEvent) {
        LogUtil.e("login code = ${event.code}")
        val code = event.code
        viewModel.registerWechart(code)
        // Removing earlier observers first keeps repeated WeChat events from stacking observers
        // that would each show a toast and finish.
        viewModel.checkSmsResult.removeObservers(this)
        viewModel.checkSmsResult.observe(this) {
            // Unlike InputSmsActivity, any value other than 1, including null, shows a failure
            // toast here.
            if (it != null && it == 1) {
                showToast("登录成功")
                EventBus.getDefault().post(RefreshH5Event())
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                showToast("登录失败,请重新登录")
            }
        }

    }

    override fun getStatusBarColor(): Int {
        return R.color.white
    }
}
