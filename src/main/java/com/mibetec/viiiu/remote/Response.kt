/*
 * Suspending single-method interface that runs one request against the repository.
 */
package com.mibetec.viiiu.remote

import com.mibetec.viiiu.data.repository.ViiiuRepository

fun interface Response<T> {
    suspend fun callback(repository: ViiiuRepository): T
}
