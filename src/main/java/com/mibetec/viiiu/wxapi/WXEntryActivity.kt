/*
 * Receives WeChat's callback intents on creation and on each later delivery, hands every intent to
 * a newly created API object with this activity as the handler, and then closes. The SDK answers
 * through onReq or onResp. Only a successful authorisation response leads to anything: its code
 * goes out on the default EventBus to whichever subscriber is waiting for it.
 */
package com.mibetec.viiiu.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.mibetec.viiiu.base.event.WechatLoginEvent
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

/**
 * WeChat delivers its answers here (it requires this package and name): the intent goes to the
 * SDK, and an authorisation's code is posted as a WechatLoginEvent.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stores the newest intent, so getIntent returns it rather than the one the activity was
        // created with.
        setIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent) {
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true).handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        // Other response types, and authorisations with any error code, post nothing; the cast
        // relies on the type check.
        if (resp.type == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(WechatLoginEvent((resp as SendAuth.Resp).code))
        }
    }
}
