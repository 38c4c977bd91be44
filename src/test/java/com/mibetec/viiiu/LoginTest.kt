/*
 * Robolectric tests walk the login flows against the test server: phone number and SMS code,
 * WeChat's answer delivered to WXEntryActivity, the checks before a code is sent, the agreement
 * pages and the consent dialog. Most tests start from loginScreen, which agrees to the consent
 * dialog and may tick the agreement; sendCode then types a number and taps the send button.
 * Success is read from app.token, the token saved through SpUtils, toasts, activity results and
 * the server's record of codes and tokens.
 */
package com.mibetec.viiiu

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.mibetec.viiiu.base.event.RefreshH5Event
import com.mibetec.viiiu.base.utils.SpUtils
import com.mibetec.viiiu.model.HtmlActivity
import com.mibetec.viiiu.model.live.HtmlFragment
import com.mibetec.viiiu.model.login.InputSmsActivity
import com.mibetec.viiiu.model.login.LoginActivity
import com.mibetec.viiiu.model.main.MainActivity
import com.mibetec.viiiu.widget.ProtocolDialog
import com.mibetec.viiiu.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.a.b as wechatChecksum
import com.tencent.mm.opensdk.constants.Build as WechatBuild
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class LoginTest : AppTest() {
    /**
     * A number the server accepts; tests read its code and token back from the server.
     */
    private val phone = "13912345678"

    class Refreshes {
        var count = 0
        @Subscribe fun on(event: RefreshH5Event) { count++ }
    }

    /** LoginActivity as a new user sees it: the consent dialog agreed, then the agreement ticked. */
    private fun loginScreen(tick: Boolean = true): LoginActivity {
        // The consent dialog must be the latest dialog right after launch, so it is checked and
        // agreed before anything else.
        val login = launch<LoginActivity>().get()
        assertTrue(latestDialog() is ProtocolDialog)
        latestDialog().click(R.id.agreeTv)
        // performClick toggles the box, so loginScreen(tick = false) leaves it unticked for the
        // agreement checks.
        if (tick) login.binding.checkbox.performClick()
        return login
    }

    private fun sendCode(login: LoginActivity, number: String) {
        login.binding.tvLoginCodePhoneNumber.setText(number)
        login.binding.tvLogin.performClick()
    }

    /** The intent WeChat sends back once the user allowed the login, as its SDK builds it. */
    private fun wechatAnswer(code: String): Intent {
        // SendAuth.Resp writes its code, result and state into this bundle, the form in which the
        // entry activity receives them.
        val extras = Bundle()
        SendAuth.Resp().apply {
            this.code = code
            errCode = BaseResp.ErrCode.ERR_OK
            state = "viiiu_wechat_sdk"
        }.toBundle(extras)
        val wechat = "com.tencent.mm"
        // Besides the response, the intent carries the token, SDK version, sending package and
        // checksum extras; the checksum is computed by the SDK's own helper from the same version
        // and package, so the extras agree with each other.
        return Intent(app, WXEntryActivity::class.java).putExtras(extras)
            .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
            .putExtra(ConstantsAPI.SDK_VERSION, WechatBuild.SDK_INT)
            .putExtra(ConstantsAPI.APP_PACKAGE, wechat)
            .putExtra(ConstantsAPI.CHECK_SUM, wechatChecksum.a(null, WechatBuild.SDK_INT, wechat))
    }

    @Test
    fun smsCodeLogsIn() {
        // Registered before the login so the refresh event posted on success is counted.
        val refreshes = Refreshes().also { EventBus.getDefault().register(it) }
        val login = loginScreen()
        sendCode(login, phone)
        // The code screen starts only after the send has gone through, so waiting for a pending
        // start also waits for the server's answer.
        waitFor("the code screen") { shadowOf(login).peekNextStartedActivity() != null }
        assertEquals("验证码发送成功", lastToast())
        val sms = next<InputSmsActivity>(login).get()
        assertEquals("+86 $phone", sms.binding.tvPhoneNumber.text.toString())

        // Typing the server's code for this number is enough to submit it; the screen finishes
        // once the token arrives.
        sms.binding.ppvEditPsd.setText(server.smsCode(phone))
        waitFor("the token") { sms.isFinishing }
        val token = server.tokenOf(phone)!!
        assertEquals(token, app.token)
        assertEquals(token, SpUtils.decodeString("token"))
        assertEquals("登录成功", lastToast())
        // Exactly one RefreshH5Event reached the subscriber.
        assertEquals(1, refreshes.count)
        assertEquals(Activity.RESULT_OK, shadowOf(sms).resultCode)
        // the code screen's result closes the login screen too
        shadowOf(login).receiveResult(sms.intent, shadowOf(sms).resultCode, shadowOf(sms).resultIntent)
        assertTrue(login.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)

        // the main screen (a later launch) now holds a login and asks for none
        SpUtils.encode("position_permission", true)
        val main = launch<MainActivity>().get()
        waitFor("the tips") { main.binding.point.visibility == View.VISIBLE }
        // No activity was started: the saved token counts as a login.
        assertNull(shadowOf(main).nextStartedActivity)
        EventBus.getDefault().unregister(refreshes)
    }

    @Test
    fun wrongCodeKeepsTheCodeScreen() {
        val login = loginScreen()
        sendCode(login, phone)
        waitFor("the code screen") { shadowOf(login).peekNextStartedActivity() != null }
        val sms = next<InputSmsActivity>(login).get()
        // A code sure to differ that keeps six digits: 123456 gives 123457, and 999999 wraps to 0,
        // padded to 000000.
        val wrong = ((server.smsCode(phone).toInt() + 1) % 1_000_000).toString().padStart(6, '0')
        sms.binding.ppvEditPsd.setText(wrong)
        waitFor("the failure") { lastToast() == "数据错误" }
        assertFalse(sms.isFinishing)
        // The failed attempt stores no token.
        assertEquals("", app.token)
        // the right code still works
        sms.binding.ppvEditPsd.setText(server.smsCode(phone))
        waitFor("the token") { sms.isFinishing }
        assertEquals(server.tokenOf(phone), app.token)
    }

    @Test
    fun checksRunBeforeSending() {
        val login = loginScreen(tick = false)
        sendCode(login, phone)
        // The agreement check comes first, before the number is looked at.
        assertEquals("请阅读并同意用户协议和隐私政策", lastToast())
        login.binding.checkbox.performClick()
        // Ticking the box also saves agree_protocol.
        assertTrue(SpUtils.decodeBoolean("agree_protocol"))
        sendCode(login, "")
        assertEquals("请输入手机号", lastToast())
        // Eleven digits yet still refused, so the format rule is more than a length check.
        sendCode(login, "12345678901")
        assertEquals("请输入正确的手机号", lastToast())
        idleFor(1)
        // After a second of idle time the server still has no code for the real number, so none of
        // the refused taps reached it.
        assertNull(server.smsCode(phone))

        sendCode(login, phone)
        waitFor("the code") { server.smsCode(phone) != null }
        waitFor("the code screen") { shadowOf(login).peekNextStartedActivity() != null }
        // Cleared so the null check at the end sees only starts caused by the repeated send.
        shadowOf(login).clearNextStartedActivities()
        // another code only after ten minutes
        sendCode(login, phone)
        assertEquals("请求过于频繁，请稍后再试！", lastToast())
        idleFor(1)
        // The rate limit also keeps the code screen from opening again.
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun wechatAnswerLogsIn() {
        val login = loginScreen()
        login.binding.ivWechartLogin.performClick()
        // WeChat is not on this device: the code says so and sends nothing
        assertEquals("您还未安装微信APP!", lastToast())

        // Builds the activity WeChat would open, carrying a fresh code the test server issued for
        // a bound openid.
        val wx = Robolectric.buildActivity(WXEntryActivity::class.java,
            wechatAnswer(server.issueWechatCode("wx_openid_xiaolu"))).setup().get()
        // The entry activity finishes itself straight after handing on the answer.
        assertTrue(wx.isFinishing)
        waitFor("the token") { login.isFinishing }
        // That openid is bound to 13800000001 on the test server, and the app now holds that
        // number's token.
        assertEquals(server.tokenOf("13800000001"), app.token)
        assertEquals(app.token, SpUtils.decodeString("token"))
        assertEquals("登录成功", lastToast())
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
    }

    @Test
    fun wechatUnboundAsksToBindPhone() {
        val login = loginScreen()
        Robolectric.buildActivity(WXEntryActivity::class.java,
            wechatAnswer(server.issueWechatCode("wx_openid_nobody"))).setup()
        // The screen turns into the bind-phone form: the title changes, the WeChat button and
        // subtitle are hidden, and no token is stored.
        waitFor("A006") { login.binding.tvLoginCodeTitle.text.toString() == "绑定手机号" }
        assertEquals(View.INVISIBLE, login.binding.ivWechartLogin.visibility)
        assertEquals(View.INVISIBLE, login.binding.tvLoginCodeSubTitle.visibility)
        assertFalse(login.isFinishing)
        assertEquals("", app.token)
    }

    @Test
    fun wechatNeedsTheAgreement() {
        val login = loginScreen(tick = false)
        login.binding.ivWechartLogin.performClick()
        // As with the SMS send, an unticked agreement stops WeChat login before anything else.
        assertEquals("请阅读并同意用户协议和隐私政策", lastToast())
    }

    @Test
    fun agreementLinksOpenTheServerPages() {
        val login = loginScreen()
        for ((view, page) in listOf(login.binding.tvLoginCodeUseProtocol to "agreement.html",
                login.binding.tvLoginCodePrivacyPolicy to "privacy.html")) {
            view.performClick()
            val html = next<HtmlActivity>(login).get()
            // The HTML screen hosts exactly one HtmlFragment; single() fails if there are none or
            // several.
            val fragment = html.supportFragmentManager.fragments.single() as HtmlFragment
            // Each link loads its page under the test server's base URL.
            assertEquals(server.url() + page, shadowOf(fragment.webView).lastLoadedUrl)
        }
    }

    @Test
    fun consentDialogShowsOnlyWhenTheStartDidNotShowIt() {
        // With isShowProtocol already set, the login screen shows no consent dialog at all.
        app.isShowProtocol = true
        launch<LoginActivity>()
        assertNull(ShadowDialog.getLatestDialog())
    }
}
