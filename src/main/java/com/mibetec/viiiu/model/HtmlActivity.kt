/*
 * Holds an HtmlFragment for one URL. Callers start the activity through open, which puts the URL
 * in the "url" intent extra, and initView reads it back to build the fragment.
 */
package com.mibetec.viiiu.model

import android.content.Context
import android.content.Intent
import com.mibetec.viiiu.R
import com.mibetec.viiiu.base.ui.BaseActivity
import com.mibetec.viiiu.databinding.ActivityHtmlBinding
import com.mibetec.viiiu.model.live.HtmlFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HtmlActivity : BaseActivity<ActivityHtmlBinding>() {

    companion object {
        fun open(context: Context, url: String) {
            val intent = Intent(context, HtmlActivity::class.java)
            intent.putExtra("url",url)
            context.startActivity(intent)
        }
    }

    override fun getViewBinding(): ActivityHtmlBinding {
        return ActivityHtmlBinding.inflate(layoutInflater)
    }

    override fun initView() {
        val url = intent.getStringExtra("url")
        // A missing extra becomes an empty string. commitNowAllowingStateLoss runs the transaction
        // at once, so the fragment is attached before initView returns, and it does not throw if
        // state was already saved.
        supportFragmentManager.beginTransaction()
            .replace(R.id.content_fl, HtmlFragment.getFragment(url ?: ""))
            .commitNowAllowingStateLoss()
    }

    override fun getStatusBarColor(): Int {
        return R.color.white
    }

}
