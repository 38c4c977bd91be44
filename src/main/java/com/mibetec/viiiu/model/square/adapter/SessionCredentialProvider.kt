/*
 * Supplies the Tencent Cloud SDK with session credentials built from a temporary secret that is
 * fetched from the app's own API.
 */
package com.mibetec.viiiu.model.square.adapter

import com.mibetec.viiiu.di.AppModel
import com.mibetec.viiiu.model.square.dto.TempSecretDto
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials
import com.tencent.qcloud.core.auth.SessionQCloudCredentials
import com.tencent.qcloud.core.common.QCloudClientException

/**
 * 使用临时密钥计算出签名
 */
class SessionCredentialProvider : BasicLifecycleCredentialProvider() {
    /**
     * This field is overwritten on every fetch and is only read right after it is assigned in
     * fetchNewCredentials.
     */
    private lateinit var tempSecret: TempSecretDto

    /**
     * execute() runs the request synchronously on the calling thread. A null body, which Retrofit
     * also gives for a non-2xx response, throws IllegalArgumentException. Otherwise the secret's
     * id, key, token, start time and expiry time go into the credentials unchanged.
     */
    @Throws(QCloudClientException::class)
    override fun fetchNewCredentials(): QCloudLifecycleCredentials {
        // 步骤 1：拿临时密钥
        tempSecret = AppModel.providerApi().getTencentSecret().execute().body() ?: throw IllegalArgumentException("tempSecret is null")
        // 每次密钥即将过期时，SDK 都会调用 fetchNewCredentials() 重新拉取密钥。

        // 步骤 2：创建 SessionQCloudCredentials
        return SessionQCloudCredentials(
                tempSecret.credentials.tmpSecretId,
                tempSecret.credentials.tmpSecretKey,
                tempSecret.credentials.sessionToken,
                tempSecret.startTime,
                tempSecret.expiredTime)
    }
}
