/*
 * Keeps cookies in memory by host in a companion map that every instance shares. Each response
 * replaces that host's whole list, and a host with no stored cookies gets an empty list.
 */
package com.mibetec.viiiu.interceptor

import android.util.ArrayMap
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class ViiiuCookieJar : CookieJar {

    companion object{
        val cookieStore = ArrayMap<String, List<Cookie>>()
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        cookieStore[url.host] = cookies
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        return cookieStore[url.host] ?: ArrayList()
    }
}
