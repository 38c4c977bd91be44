/*
 * Chooses where the app goes at launch. onCreate first asks viewModel for the encryption channel.
 * It then shows the protocol dialog unless agree_protocol is stored, or the location dialog unless
 * position_permission is stored, or else calls timeDown directly. timeDown waits through
 * countDownCoroutines and then opens GuideActivity on first run or MainActivity afterwards,
 * finishing the splash screen. A denied permission goes straight to MainActivity instead.
 */
package com.mibetec.viiiu.model.splash

import android.Manifest
import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

import com.mibetec.viiiu.ViiiuApp
import com.mibetec.viiiu.base.ui.BaseActivity
import com.mibetec.viiiu.base.utils.SpUtils
import com.mibetec.viiiu.base.utils.showToast
import com.mibetec.viiiu.databinding.ActivitySplashBinding
import com.mibetec.viiiu.model.main.MainActivity
import com.mibetec.viiiu.widget.AddressDescDialog
import com.mibetec.viiiu.widget.ProtocolDialog
import com.permissionx.guolindev.PermissionX

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SplashActivity : BaseActivity<ActivitySplashBinding>(){
    private val viewModel:SplashViewModel by viewModels()



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.getEncryptionChannel()
        if(!SpUtils.decodeBoolean("agree_protocol")){
            // The callback of ProtocolDialog leads into the same location dialog that the next
            // branch shows.
            ProtocolDialog(this, {
                AddressDescDialog(this,{
                    getPermissions()
                }){
                    timeDown()
                    SpUtils.encode("position_permission",true)
                }.show()
            }).show()
            // This flag is set as soon as the dialog is shown, not when the user answers it.
            ViiiuApp.instance.isShowProtocol = true
        }else if(!SpUtils.decodeBoolean("position_permission")){
            AddressDescDialog(this,{
                getPermissions()
            }){
                timeDown()
                SpUtils.encode("position_permission",true)
            }.show()
        }else{
            timeDown()
        }

    }

    private var permissionCount = 0
    fun timeDown() {
        // With a total of 1, the flow emits 1 and then 0, with a one-second delay after each, so
        // onFinish runs after about two seconds. onTick does nothing here.
        countDownCoroutines(1, lifecycleScope, onTick = {
        }) {
            // first_in_app is written only by GuideActivity's enter button, so the guide keeps
            // appearing until the user finishes it.
            if (!SpUtils.decodeBoolean("first_in_app")) {
                startActivity(Intent(this, GuideActivity::class.java))
            } else {
                startActivity(Intent(this, MainActivity::class.java))
            }
            // Finishing removes the splash screen from the back stack.
            finish()
        }
    }

    fun getPermissions(){
        PermissionX.init(this)
            .permissions(
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            .request { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        timeDown()
                    } else {
                        showToast("请开启定位权限")
                        // The flag is stored even on denial, so the location dialog is not shown
                        // again. This path opens MainActivity without the countdown or the
                        // first_in_app check.
                        SpUtils.encode("position_permission",true)
                        startActivity(Intent(this, MainActivity::class.java))
                        finish()
                    }
            }
    }

    override fun getViewBinding(): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }

}

/**
 * Emits total, total minus 1, down to 0, waiting one second after each value, including the last.
 * A total of n therefore takes about n+1 seconds, and a negative total emits nothing. onStart runs
 * before the first value, and each value reaches onTick before onCompletion fires. By Flow rules
 * onCompletion also runs if the job is cancelled. The returned Job can cancel the countdown.
 */
fun countDownCoroutines(
    total: Int,
    scope: CoroutineScope,
    onTick: (Int) -> Unit,
    onStart: (() -> Unit)? = null,
    onFinish: (() -> Unit)? = null
): Job {
    return flow {
        for (i in total downTo 0) {
            emit(i)
            delay(1000)
        }
    }.flowOn(Dispatchers.Main)
        .onStart { onStart?.invoke() }
        .onCompletion { onFinish?.invoke() }
        .onEach { onTick(it) }
        .launchIn(scope)
}
