/*
 * Shows a banner of three guide images with a page indicator and an enter button. onCreate builds
 * the indicator, gives a GuideAdapter the image array, and registers a page callback that toggles
 * the visibility of tvInApp. Clicking the button opens MainActivity and stores the first_in_app
 * flag that SplashActivity reads. It then finishes this screen.
 */
package com.mibetec.viiiu.model.splash

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.viewpager2.widget.ViewPager2

import com.mibetec.viiiu.R
import com.mibetec.viiiu.base.ui.BaseActivity
import com.mibetec.viiiu.base.utils.SpUtils
import com.mibetec.viiiu.databinding.ActivityGuideBinding
import com.mibetec.viiiu.model.main.MainActivity
import com.mibetec.viiiu.model.splash.adapter.GuideAdapter
import com.mibetec.viiiu.widget.ResourceUtil
import com.to.aboomy.pager2banner.IndicatorView

class GuideActivity:BaseActivity<ActivityGuideBinding>(){
    override fun getViewBinding(): ActivityGuideBinding {
        return ActivityGuideBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The selected dot uses the theme green, and the other dots are white.
        val indicator = IndicatorView(this)
            .setIndicatorSelectorColor(ResourceUtil.getColor(R.color.theme_green))
            .setIndicatorSelectedRatio(2f)
            .setIndicatorColor(Color.WHITE)
        // With auto play off, pages change only when the user swipes. The order of the array is
        // the order of the pages.
        binding.guideBanner.setIndicator(indicator).setAutoPlay(false).setAdapter(GuideAdapter().apply {
            data = intArrayOf(R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3)
        })
        // The enter button is only shown on the last guide page
        binding.guideBanner.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // INVISIBLE, rather than GONE, keeps the button's space, so the layout does not
                // shift when the user swipes away from the last page.
                if (position == binding.guideBanner.adapter.itemCount - 1) {
                    binding.tvInApp.visibility = View.VISIBLE
                } else {
                    binding.tvInApp.visibility = View.INVISIBLE
                }
            }
        })
        binding.tvInApp.setOnClickListener {
            startActivity(Intent(this,MainActivity::class.java))
            // Once this flag is stored, the next launch's timeDown opens MainActivity instead of
            // this guide.
            SpUtils.encode("first_in_app",true)
            // Finishing removes the guide from the back stack.
            finish()
        }
    }

    /**
     * Returns a color resource id, not a resolved color value.
     */
    override fun getStatusBarColor(): Int {
        return R.color.white
    }
}
