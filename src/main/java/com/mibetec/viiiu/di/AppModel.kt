/*
 * Hilt module for the singleton scope that builds one Retrofit API service and one repository that
 * wraps it. providerApi builds an OkHttp client with the cookie jar, the header interceptor and a
 * logging interceptor. Retrofit decodes responses with Gson. Hilt then passes that service into
 * provideRepository.
 */
package com.mibetec.viiiu.di

import com.mibetec.viiiu.data.remote.ViiiuApiService
import com.mibetec.viiiu.data.repository.ViiiuRepository
import com.mibetec.viiiu.data.repository.ViiiuRepositoryImpl
import com.mibetec.viiiu.interceptor.HeaderInterceptor
import com.mibetec.viiiu.interceptor.ViiiuCookieJar
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object AppModel {
    /**
     * The server's base address: the system property "viiiu.server" where a run sets one (every run
     * and test points it at the stub server), else the production server.
     */
    val server: String
        get() = System.getProperty("viiiu.server") ?: "http://203.0.113.10:8070/"

    private val url get() = "${server}superscene/"

    @Singleton
    @Provides
    fun providerApi(): ViiiuApiService {
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.NONE //NONE,BODY,HEADERS,BASIC

        // Application interceptors run in the order added, so headers are attached before the
        // logging interceptor sees the request.
        val clientBuild = OkHttpClient.Builder()
            .cookieJar(ViiiuCookieJar())
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(httpLoggingInterceptor)
        return Retrofit.Builder().baseUrl(url)
            .client(clientBuild.build())
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(ViiiuApiService::class.java)
    }

    @Singleton
    @Provides
    fun provideRepository(api: ViiiuApiService): ViiiuRepository {
        return ViiiuRepositoryImpl(api)
    }

}
