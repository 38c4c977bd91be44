/*
 * Shows a modal agreement dialog. Its text contains clickable links to the agreement and privacy
 * pages under AppModel.server. Agreeing stores agree_protocol as true, runs agreeCallback and
 * closes the dialog. Cancelling closes it and then runs unAgreeCallback, which by default exits
 * the app. onCreate builds a SpannableString from the protocol string resource and calls setSpan
 * four times, covering the first and the last place each link text appears. Each span is a
 * LinkSpan, which draws the link in blue without an underline and opens HtmlActivity with its URL
 * when tapped.
 */
package com.mibetec.viiiu.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import com.mibetec.viiiu.di.AppModel
import com.mibetec.viiiu.R
import com.mibetec.viiiu.ViiiuApp
import com.mibetec.viiiu.base.utils.SpUtils
import com.mibetec.viiiu.databinding.DialogProtocolBinding
import com.mibetec.viiiu.model.HtmlActivity

class ProtocolDialog(
    context: Context,
    private val agreeCallback: () -> Unit,
    private val unAgreeCallback: () -> Unit = { ViiiuApp.getInstance().exit() }
) : Dialog(context, R.style.Theme_CustomDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogProtocolBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.agreeTv.setOnClickListener {
            SpUtils.encode("agree_protocol", true)
            agreeCallback.invoke()
            dismiss()
        }

        binding.cancelTv.setOnClickListener {
            dismiss()
            unAgreeCallback.invoke()
        }

        val content = context.getString(R.string.viiiu_protocol)
        val protocol = context.getString(R.string.viiiu_protocol_text)
        val privateText = context.getString(R.string.viiiu_private_text)
        val text = SpannableString(content)

        // The first and last matches are both linked, so link text that appears twice becomes
        // clickable in both places. If it appears only once, both calls cover the same range.
        setSpan(true, text, protocol, content, "${AppModel.server}agreement.html")
        setSpan(false, text, protocol, content, "${AppModel.server}agreement.html")
        setSpan(true, text, privateText, content, "${AppModel.server}privacy.html")
        setSpan(false, text, privateText, content, "${AppModel.server}privacy.html")

        // Without LinkLinkMovementMethod the ClickableSpans would draw but would not receive taps.
        binding.protocolTv.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight stops the link from flashing a colored background when it is
        // pressed.
        binding.protocolTv.highlightColor = Color.TRANSPARENT
        binding.protocolTv.text = text

        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    private fun setSpan(
        isFirst: Boolean,
        spanString: SpannableString,
        replaceStr: String,
        content: String,
        linkString: String
    ) {
        // Both names must occur in content. If a name is missing, the index is -1 and setSpan
        // throws. For example, with "A" at 5 and 17 in content, isFirst gives 5..6 and otherwise
        // gives 17..18.
        val index = if (isFirst) content.indexOf(replaceStr) else content.lastIndexOf(replaceStr)
        spanString.setSpan(
            LinkSpan(context, linkString),
            index,
            index + replaceStr.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    // LinkSpan is a static nested class that keeps the dialog's context, so that a tap can start
    // HtmlActivity.
    class LinkSpan(private val context: Context, private val url: String) : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = Color.parseColor("#6594F8")
            // The underline is turned off after super.updateDrawState, so the default link style
            // is overridden by these settings.
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            HtmlActivity.open(context, url)
        }
    }


}
