/*
 * Adds sign, timestamp and, when it is present, token headers from the ViiiuApp singleton to each
 * request, then passes the request on.
 */
package com.mibetec.viiiu.interceptor

import android.text.TextUtils
import com.mibetec.viiiu.ViiiuApp
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val timestamp: String = ViiiuApp.instance.createNewTimeStamp()
        // Until serverAesKey is set, both headers are sent but empty; otherwise the signature is
        // built from the same timestamp sent with it.
        val requestBuilder = chain.request().newBuilder()
            .addHeader("sign", if (TextUtils.isEmpty(ViiiuApp.instance.serverAesKey)) "" else ViiiuApp.instance.getSign(timestamp))
            .addHeader("timestamp", if (TextUtils.isEmpty(ViiiuApp.instance.serverAesKey)) "" else timestamp)
        if (!TextUtils.isEmpty(ViiiuApp.instance.token)) {
            requestBuilder.addHeader("token", ViiiuApp.instance.token)
        }
        return chain.proceed(requestBuilder.build())
    }

}
