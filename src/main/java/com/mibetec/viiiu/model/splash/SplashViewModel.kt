/*
 * Registers this client with the server and keeps the key it sends back. getEncryptionChannel
 * builds a request from a fresh timestamp and a value that RSAEncryptUtil computes from the client
 * number, the app's aesKey and that timestamp. It sends the request through GetRemoteData and
 * collects the resulting Resource flow in viewModelScope. On success it decrypts the returned
 * signKeyEnc with aesKey and saves it as serverAesKey on the shared ViiiuApp instance.
 */
package com.mibetec.viiiu.model.splash

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mibetec.viiiu.ViiiuApp
import com.mibetec.viiiu.base.utils.LogUtil
import com.mibetec.viiiu.common.Resource
import com.mibetec.viiiu.data.repository.ViiiuRepository
import com.mibetec.viiiu.data.request_bean.RegisterClientBean
import com.mibetec.viiiu.model.splash.dto.SignKeyDto
import com.mibetec.viiiu.remote.GetRemoteData
import com.mibetec.viiiu.remote.Response
import com.mibetec.viiiu.remote.ViiiuResponse
import com.mibetec.viiiu.utils.RSAEncryptUtil
import com.mibetec.viiiu.utils.SecurityAESTool
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class SplashViewModel @Inject constructor(
    private val getRemoteData: GetRemoteData
) : ViewModel() {

    fun getEncryptionChannel() {
        getRemoteData(object : Response<ViiiuResponse<SignKeyDto>> {
            override suspend fun callback(repository: ViiiuRepository): ViiiuResponse<SignKeyDto> {
                // One timestamp feeds both the computed value and the request body, so both fields
                // carry the same time.
                val nowTimeStamp = ViiiuApp.getInstance().createNewTimeStamp()
                val publicKey = RSAEncryptUtil.getPublicKey()
                // Joined as client number, then aesKey, then timestamp; reordering changes the
                // value sent.
                val timeSign = RSAEncryptUtil.encryptedDataOnJava(
                    ViiiuApp.getInstance().clientNo + ViiiuApp.getInstance().aesKey + nowTimeStamp,
                    publicKey
                )

                val postBean = RegisterClientBean(timeSign, nowTimeStamp)
                LogUtil.i(msg = "$postBean")

                return repository.getEncryptionChannel(postBean)
            }
        }).onEach {
            when(it) {
                is Resource.Success -> {
                    Log.e("jdoe", "Success")
                    LogUtil.i(msg = "$it")

                    LogUtil.i(msg = it.data?.data?.signKeyEnc ?: "")
                    // Uses the same aesKey that went into the request above.
                    val decrypt = SecurityAESTool.decrypt(
                        it.data?.data?.signKeyEnc ?: "",
                        ViiiuApp.getInstance().aesKey
                    )
                    // Only a Success writes serverAesKey; Error and Loading leave it as it was.
                    ViiiuApp.getInstance().serverAesKey = decrypt
                }
                is Resource.Error -> Log.e("jdoe", "Error")
                is Resource.Loading -> Log.e("jdoe", "Loading")
            }
        }
            .launchIn(viewModelScope)
    }
}
