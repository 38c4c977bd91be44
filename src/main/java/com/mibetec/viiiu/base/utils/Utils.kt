package com.mibetec.viiiu.base.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.widget.Toast
import com.mibetec.viiiu.base.BaseApp
import com.permissionx.guolindev.PermissionX

private val mainHandler = Handler(Looper.getMainLooper())

/**
 * Shows a short toast; callable from any thread (the H5 bridge calls from its own).
 */
fun showToast(msg: String) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        Toast.makeText(BaseApp.getInstance(), msg, Toast.LENGTH_SHORT).show()
    } else {
        mainHandler.post { showToast(msg) }
    }
}

fun getDp(dp: Float): Float = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP, dp, BaseApp.getInstance().resources.displayMetrics
)

fun getDp(dp: Int): Int = getDp(dp.toFloat()).toInt()

@JvmName("floatDp")
fun Float.getDp(): Float = getDp(this)

@JvmName("intDp")
fun Int.getDp(): Int = getDp(this)

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/**
 * Whether to ask for [permission]: not once [deniedKey] holds a denial, unless the permission has
 * been granted in settings since.
 */
fun mayAskFor(context: Context, deniedKey: String, permission: String): Boolean =
    !SpUtils.decodeBoolean(deniedKey) || PermissionX.isGranted(context, permission)
