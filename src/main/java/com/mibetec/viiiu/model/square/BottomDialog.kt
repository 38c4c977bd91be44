/*
 * Shows a bottom-anchored dialog with two options, using the camera or selecting a video, and each
 * option is gated by runtime permissions. A tap first calls mayAskFor with a saved flag key and a
 * permission. If asking is allowed, PermissionX requests a pair of permissions; otherwise a toast
 * reminds the user. The request callback either invokes the caller's lambda or stores the flag
 * through SpUtils under the same key, which is how a denial reaches later taps. The dialog
 * dismisses itself right after either tap, while the request's result is delivered through the
 * activity.
 */
package com.mibetec.viiiu.model.square

import android.Manifest
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater

import androidx.fragment.app.FragmentActivity

import com.mibetec.viiiu.R
import com.mibetec.viiiu.base.utils.getDp
import com.mibetec.viiiu.base.utils.mayAskFor
import com.mibetec.viiiu.base.utils.showToast
import com.mibetec.viiiu.base.utils.SpUtils
import com.mibetec.viiiu.databinding.DialogBottomBinding
import com.permissionx.guolindev.PermissionX

/**
 * cameraCall runs only when both camera and audio are granted; selectCall gets TYPE_REQUEST_ALBUM
 * only when both storage permissions are granted.
 */
class BottomDialog (
    val activity: FragmentActivity,
    private val cameraCall: () -> Unit,
    private val selectCall: (Int) -> Unit
    ) : Dialog(activity, R.style.BottomDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogBottomBinding.inflate(LayoutInflater.from(context))
        val rootView = binding.root
        setContentView(binding.root)
        val layoutParams = rootView.layoutParams
        // The width is the full screen width. The height is the screen height minus getDp(20f),
        // truncated to Int, so a small strip stays uncovered.
        layoutParams.width = context.resources.displayMetrics.widthPixels
        layoutParams.height = context.resources.displayMetrics.heightPixels-(getDp(20f)).toInt()
        // Combined with the sizing above, this pins the dialog to the bottom edge.
        window?.setGravity(Gravity.BOTTOM)
        rootView.layoutParams = layoutParams
        binding.tvCancel.setOnClickListener { dismiss() }
        // Once a permission request was denied, only remind the user instead of asking again,
        // unless it was granted since
        binding.topParent.setOnClickListener {
            if (mayAskFor(context, "camera_permission", Manifest.permission.CAMERA))
                requestCameraPermission()
            else showToast("需要录音和照相的权限")
            dismiss()
        }
        binding.tvSelectVideo.setOnClickListener {
            if (mayAskFor(context, "readWriteExternal", Manifest.permission.READ_EXTERNAL_STORAGE))
                requestPermission()
            else showToast("需要读写内存卡的权限")
            dismiss()
        }
        // Tapping outside the dialog also dismisses it, just like the cancel button.
        setCanceledOnTouchOutside(true)
    }

    /**
     * Storage read and write are requested together, and only the combined allGranted result
     * decides the outcome; the other callback arguments are ignored.
     */
    private fun requestPermission() {
        PermissionX.init(activity)
            .permissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).request { allGranted, _, _ ->
                if (allGranted) {
                    selectCall(PushResourceActivity.TYPE_REQUEST_ALBUM)
                } else {
                    showToast("需要读写内存卡的权限")
                    // Set only on denial, so later taps show the toast until it is granted in settings.
                    SpUtils.encode("readWriteExternal", true)
                }
            }
    }



    /**
     * Follows the same pattern as requestPermission for camera and microphone. It stores the
     * "camera_permission" key, which the topParent tap checks before asking again.
     */
    private fun requestCameraPermission() {
        PermissionX.init(activity)
            .permissions(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
            )
            .request { allGranted, _, _ ->
                if (allGranted) {
                    cameraCall()
                } else {
                    SpUtils.encode("camera_permission",true)
                    showToast("需要录音和照相的权限")
                }
            }
    }
}
