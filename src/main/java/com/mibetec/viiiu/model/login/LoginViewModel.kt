/*
 * Drives phone-code login and WeChat login or binding by running each request through
 * GetRemoteData and turning the emitted Resource states into integer codes on two LiveData fields.
 * Each public method builds a Response whose callback makes one ViiiuRepository call, then
 * collects the returned flow in viewModelScope, so collection ends when the ViewModel is cleared.
 * Every successful token result goes through loginSuccess, which stores the token before setting
 * checkSmsResult to 1. Observers should watch both fields, since registerWechart can also report
 * on sendSmsResult.
 */
package com.mibetec.viiiu.model.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mibetec.viiiu.ViiiuApp
import com.mibetec.viiiu.base.utils.LogUtil
import com.mibetec.viiiu.base.utils.SpUtils
import com.mibetec.viiiu.common.Resource
import com.mibetec.viiiu.data.repository.ViiiuRepository
import com.mibetec.viiiu.data.request_bean.CheckSMSBean
import com.mibetec.viiiu.data.request_bean.SendSmsBean
import com.mibetec.viiiu.model.login.dto.SMSDto
import com.mibetec.viiiu.model.login.dto.TokenDto
import com.mibetec.viiiu.remote.GetRemoteData
import com.mibetec.viiiu.remote.Response
import com.mibetec.viiiu.remote.ViiiuResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class LoginViewModel @Inject constructor(
        private val remoteData: GetRemoteData
) : ViewModel() {
    /**
     * Holds 1 when the code request succeeds and 0 for any other emitted state; registerWechart
     * also sets it to 2 when a failed response carries resCode A006.
     */
    val sendSmsResult: MutableLiveData<Int> = MutableLiveData<Int>()
    /**
     * Holds 1 only after loginSuccess has stored a token, and 0 for failures or for a success
     * without token data.
     */
    val checkSmsResult: MutableLiveData<Int> = MutableLiveData<Int>()

    fun sendSms(phone: String) {
        remoteData.invoke(object : Response<ViiiuResponse<SMSDto>>{
            override suspend fun callback(repository: ViiiuRepository): ViiiuResponse<SMSDto> {
                return repository.sendSMS(SendSmsBean(code = "", phone = phone))
            }
        }).onEach {
            // Every state other than Success, whichever it is, writes 0 here.
            when (it) {
                is Resource.Success -> {
                    sendSmsResult.value = 1
                }
                else -> {
                    sendSmsResult.value = 0
                }
            }
        }.launchIn(viewModelScope)
    }

    fun checkSms(phone: String, code: String) {
        remoteData.invoke(object : Response<ViiiuResponse<TokenDto>> {
            override suspend fun callback(repository: ViiiuRepository): ViiiuResponse<TokenDto> =
                    repository.checkSMS(CheckSMSBean(code = code, phone = phone))
        }).onEach {
            when (it) {
                is Resource.Success -> {
                    // A Success whose body or inner data is null counts as a failure: 0 is posted
                    // and this emission returns without touching the token.
                    val data: TokenDto = it.data?.data?: run{
                        checkSmsResult.value = 0
                        return@onEach
                    }
                    LogUtil.e("toke received")
                    loginSuccess(data)
                }
                else -> {
                    checkSmsResult.value = 0
                }
            }
        }.launchIn(viewModelScope)
    }

    private fun loginSuccess(data: TokenDto) {

        //记录用户信息
        ViiiuApp.instance.token = data.token
        // The same token is kept both on the app instance and under the key token in SpUtils.
        SpUtils.encode("token", data.token)
        // This is set last, so observers reacting to 1 can already read the stored token.
        checkSmsResult.value = 1
    }

    /**
     * 微信登录
     * @param code 微信返回code
     */
    fun registerWechart(code: String) {
        remoteData.invoke(object : Response<ViiiuResponse<TokenDto>> {
            override suspend fun callback(repository: ViiiuRepository): ViiiuResponse<TokenDto> =
                    repository.registerWechart(code)
        }).onEach {
            when (it) {
                is Resource.Success -> {
                    LogUtil.e(it.toString())
                    // A Success with a null token is ignored, so neither LiveData changes.
                    it.data?.data?.let { token -> loginSuccess(token) }
                }
                is Resource.Loading -> {
                }
                else -> {
                    // Only resCode A006 is routed to sendSmsResult as 2; any other failure posts 0
                    // on checkSmsResult.
                    if (it.data?.resCode == "A006") {
                        sendSmsResult.value = 2
                    } else {
                        checkSmsResult.value = 0
                    }
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Follows registerWechart but calls the repository's bind request, and every failure other
     * than Loading posts 0 to checkSmsResult without checking resCode.
     */
    fun bindWechart(code: String) {
        remoteData.invoke(object : Response<ViiiuResponse<TokenDto>> {
            override suspend fun callback(repository: ViiiuRepository): ViiiuResponse<TokenDto> =
                    repository.bindWechart(code)
        }).onEach {
            when (it) {
                is Resource.Success -> {
                    LogUtil.e(it.toString())
                    it.data?.data?.let { token -> loginSuccess(token) }
                }
                is Resource.Loading -> {
                }
                else -> {
                    checkSmsResult.value = 0
                }
            }
        }.launchIn(viewModelScope)
    }
}
