/*
 * Offers sharing to WeChat from a bottom sheet. onCreate creates the OpenSDK API object. Only when
 * the WeChat client is installed does it register the app, plus a receiver that re-registers it on
 * WeChat's refresh broadcast. onDestroy removes that receiver, guided by the receiverRegistered
 * flag. Each of the two buttons sends the same text message to a different scene, chat or
 * timeline, and then closes the sheet. onStart sets the sheet's collapsed height.
 */
package com.mibetec.viiiu.model.video.dialog

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.mibetec.viiiu.R
import com.mibetec.viiiu.base.utils.LogUtil
import com.mibetec.viiiu.base.utils.getDp
import com.mibetec.viiiu.base.utils.showToast
import com.mibetec.viiiu.databinding.FragmentShareBottomBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class ShareBottomFragment : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogBg)
        registerWeChart()
    }

    private lateinit var binding: FragmentShareBottomBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentShareBottomBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.left.setOnClickListener {
            LogUtil.e("binding.left")
            shareOption(SendMessageToWX.Req.WXSceneSession)
            dismiss()
        }

        binding.right.setOnClickListener {
            LogUtil.e("binding.right")
            shareOption(SendMessageToWX.Req.WXSceneTimeline)
            dismiss()
        }
    }

    /**
     * Builds a text-only WXMediaMessage and sends it through api. The scene is WXSceneSession or
     * WXSceneTimeline, as passed by the two click handlers.
     */
    private fun shareOption(scene: Int) {
        val textObj = WXTextObject()
        textObj.text = "分享短视频"

        val msg = WXMediaMessage()
        msg.mediaObject = textObj
        msg.description = "分享短视频"

        val req = SendMessageToWX.Req()
        req.message = msg
        req.scene = scene
        api.sendReq(req)
    }

    /**
     * Assigned in registerWeChart during onCreate, before the view and its click handlers exist.
     */
    private lateinit var api: IWXAPI

    /**
     * Lets onDestroy unregister the receiver only if it was registered. It stays false when the
     * client check returns early.
     */
    private var receiverRegistered = false

    // Re-registers the app when WeChat asks for a refresh
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            api.registerApp("YOUR_WECHAT_APP_ID")
        }
    }

    private fun registerWeChart() {
        api = WXAPIFactory.createWXAPI(
            requireContext(), "YOUR_WECHAT_APP_ID",
            true
        )
        // Without the client installed, the method stops after a toast, so neither the app
        // registration nor the receiver is set up.
        if (!api.isWXAppInstalled) {
            showToast("您还未安装微信客户端！")
            return
        }
        api.registerApp("YOUR_WECHAT_APP_ID")
        // The receiver is registered on the context rather than tied to the fragment's lifecycle,
        // so onDestroy has to remove it explicitly.
        requireContext().registerReceiver(
            broadcastReceiver,
            IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")
        )
        receiverRegistered = true
    }

    override fun onDestroy() {
        if (receiverRegistered) {
            requireContext().unregisterReceiver(broadcastReceiver)
            receiverRegistered = false
        }
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        val bottomSheet = dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        behavior.peekHeight = getDp(200)
    }
}
