/*
 * Collects the SMS code for the phone number that LoginActivity passes in, and checks it through
 * LoginViewModel. openActivity starts this screen for a result under requestCode. initView reads
 * the phone extra, shows it, and sends the code to checkSms once the code field reports
 * completion. When checkSmsResult emits 1, it posts a RefreshH5Event, sets RESULT_OK and finishes.
 * LoginActivity.onActivityResult matches that result by requestCode.
 */
package com.mibetec.viiiu.model.login

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import com.mibetec.viiiu.base.event.RefreshH5Event
import com.mibetec.viiiu.base.ui.BaseActivity
import com.mibetec.viiiu.base.utils.LogUtil
import com.mibetec.viiiu.base.utils.showToast
import com.mibetec.viiiu.databinding.ActivityInputSmsBinding
import com.mibetec.viiiu.widget.CodeEditText
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class InputSmsActivity : BaseActivity<ActivityInputSmsBinding>() {
    companion object {
        /**
         * LoginActivity compares against this value in onActivityResult so it can finish itself
         * when this screen returns.
         */
        const val requestCode = 10001
        fun openActivity(context: Activity, phone: String) {
            val intent = Intent(context, InputSmsActivity::class.java)
            intent.putExtra("phone", phone)
            context.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Nullable because getStringExtra returns null when the extra is absent; checkSms then
     * receives an empty string.
     */
    var phone: String? = ""
    private val viewModel: LoginViewModel by viewModels()
    override fun getViewBinding(): ActivityInputSmsBinding {
        return ActivityInputSmsBinding.inflate(layoutInflater)
    }

    override fun initView() {

        binding.ivBack.setOnClickListener {
            finish()
        }

        phone = intent.getStringExtra("phone")
        binding.tvPhoneNumber.text = "+86 $phone"
        binding.ppvEditPsd.setOnCodeFinishListener(object : CodeEditText.OnCodeFinishListener {
            override fun onTextChange(view: View?, content: String?) {
                LogUtil.d("tester", content ?: "")
            }

            override fun onComplete(view: View?, content: String?) {
                if (content == null) {
                    return
                } else {
                    viewModel.checkSms(phone ?: "", content)
                }
            }
        })

        viewModel.checkSmsResult.observe(this) {
            // Only a value of 1 counts as success; any other value, including null, leaves the
            // screen open without a message.
            if (it != null && it == 1) {
                showToast("登录成功")
                EventBus.getDefault().post(RefreshH5Event())
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }
}
