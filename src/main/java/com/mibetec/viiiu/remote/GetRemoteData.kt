/*
 * Runs a repository call inside a cold Flow that emits Loading first, then one Success or Error.
 * The outcome depends on the reply's resCode, or on the exception the call throws. The class holds
 * only the injected repository, which it hands to each request's callback; nothing runs until the
 * Flow is collected.
 */
package com.mibetec.viiiu.remote

import android.text.TextUtils
import com.mibetec.viiiu.ViiiuApp
import com.mibetec.viiiu.base.utils.showToast
import com.mibetec.viiiu.common.Resource
import com.mibetec.viiiu.data.repository.ViiiuRepository
import com.mibetec.viiiu.model.login.LoginActivity
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class GetRemoteData @Inject constructor(
    private val repository: ViiiuRepository
){

    operator fun <T> invoke(request: Response<ViiiuResponse<T>>): Flow<Resource<ViiiuResponse<T>>> = flow {
        try {
            emit(Resource.Loading<ViiiuResponse<T>>())

            // The caller's lambda chooses which repository call runs, and this line suspends until
            // the reply arrives.
            val response = request.callback(repository)
            when(response.resCode){
                "0000" ->{
                    emit(Resource.Success(response))
                }
                "1001" -> {
                    // For this code the login screen is opened on the app's top activity before
                    // the Error is emitted.
                    LoginActivity.open(ViiiuApp.instance.topActivity)
                    emit(Resource.Error(
                        message = response.resMsg ?: "An unexpected error occured",
                        data = response
                    ))
                }
                else -> {
                    // TextUtils.isEmpty is true for a null or empty resMsg, so the second branch
                    // runs only for a non-empty message.
                    if (TextUtils.isEmpty(response.resMsg)) {
                        showToast("系统繁忙，稍后再试")
                    } else if (response.resMsg != null) {
                        showToast("数据错误")
                    }
                    emit(Resource.Error(
                        message = response.resMsg ?: "An unexpected error occured",
                        data = response
                    ))
                }
            }

        }catch (e:HttpException){
            e.printStackTrace()
            emit(Resource.Error(e.localizedMessage ?:"An unexpected error occured",))
        }catch (e:IOException){
            e.printStackTrace()
            emit(Resource.Error("Couldn't reach server. Check your internet connection."))
        }catch (e:CancellationException){
            // This is caught before the general Exception case so that coroutine cancellation
            // propagates instead of becoming an Error.
            throw e
        }catch (e:Exception){
            e.printStackTrace()
            emit(Resource.Error(""))
        }
    }
}
