/*
 * Shows a modal dialog with an agree button and a cancel button, built from a view-binding layout
 * in onCreate. Agreeing stores agree_protocol as true through SpUtils, runs agreeCallback and then
 * closes. Cancelling closes first and then runs unAgreeCallback, which by default exits the app.
 */
package com.mibetec.viiiu.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.mibetec.viiiu.R
import com.mibetec.viiiu.ViiiuApp
import com.mibetec.viiiu.base.utils.SpUtils
import com.mibetec.viiiu.databinding.DialogAddressDescBinding

class AddressDescDialog(
    context: Context,
    private val agreeCallback: () -> Unit,
    private val unAgreeCallback: () -> Unit = { ViiiuApp.getInstance().exit() }
) : Dialog(context, R.style.Theme_CustomDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogAddressDescBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.agreeTv.setOnClickListener {
            // The flag is written before the callback runs, so anything the callback starts can
            // already read it as true.
            SpUtils.encode("agree_protocol", true)
            agreeCallback.invoke()
            dismiss()
        }

        binding.cancelTv.setOnClickListener {
            // Dismissing before the callback means the default exit call never runs while this
            // dialog is still showing.
            dismiss()
            unAgreeCallback.invoke()
        }

        // Together these two calls leave the buttons as the only way to close the dialog.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }
}
