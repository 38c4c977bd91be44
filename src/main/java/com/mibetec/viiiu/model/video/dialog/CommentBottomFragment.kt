/*
 * Shows a bottom sheet whose body is a web page listing the comments for one material. The
 * material id is kept in the fragment arguments. onCreateView inflates the layout and immediately
 * places an HtmlFragment into content_fl, loaded with a server URL built from that id. The dialog
 * registers with the default EventBus in onCreate and unregisters in onDestroyView. A
 * CloseDialogEvent posted while it is registered dismisses the dialog and hides the soft keyboard.
 * onStart sets the sheet's collapsed height and stops it from being swiped away.
 */
package com.mibetec.viiiu.model.video.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import com.mibetec.viiiu.di.AppModel
import com.mibetec.viiiu.R
import com.mibetec.viiiu.ViiiuApp
import com.mibetec.viiiu.base.event.CloseDialogEvent
import com.mibetec.viiiu.base.utils.LogUtil
import com.mibetec.viiiu.base.utils.getDp
import com.mibetec.viiiu.databinding.FragmentDialogCommentBottomBinding
import com.mibetec.viiiu.model.live.HtmlFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CommentBottomFragment() : BottomSheetDialogFragment() {

    /**
     * Storing the id in arguments rather than a field lets it survive recreation through the
     * no-argument constructor.
     */
    constructor(materialId: String) : this() {
        arguments = Bundle().apply { putString("materialId", materialId) }
    }

    /**
     * Read on every access; when no id was supplied it is empty, and the URL is still built with
     * an empty materialId.
     */
    private val materialId: String get() = arguments?.getString("materialId") ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogBg)
        EventBus.getDefault().register(this)
    }

    private lateinit var binding: FragmentDialogCommentBottomBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDialogCommentBottomBinding.inflate(inflater)
        initView()
        return binding.root
    }

    private fun initView() {
        LogUtil.e("initView")
        // commitNow runs the replace before onCreateView returns. The state-loss variant does not
        // throw if the state has already been saved.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.content_fl,
                HtmlFragment.getFragment(
                    ViiiuApp.getInstance()
                        .getUrl(
                            String.format(
                                "${AppModel.server}index.html#/comment?materialId=%s&app=android",
                                materialId
                            )
                        )
                )
            )
            .commitNowAllowingStateLoss()
    }

    /**
     * Delivered on the main thread, which dismiss and the window token lookup require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClose(event: CloseDialogEvent) {
        LogUtil.e("onClose")
        dismiss()
        val inputManager =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(
            requireActivity().window.decorView.windowToken,
            0
        )
    }


    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val bottomSheet = dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        behavior.peekHeight = getDp(560)
        behavior.isHideable = false
    }
}
