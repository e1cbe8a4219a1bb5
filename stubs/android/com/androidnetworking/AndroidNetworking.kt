// Stand-in for Fast Android Networking (com.androidnetworking), which no registry here serves.
// Each request is handed on to OkHttp through the client given to initialize(), so its interceptors run.
package com.androidnetworking

import android.content.Context
import com.androidnetworking.common.ANRequest
import okhttp3.OkHttpClient

object AndroidNetworking {
    internal var client = OkHttpClient()

    @JvmStatic
    fun initialize(context: Context, okHttpClient: OkHttpClient) {
        client = okHttpClient
    }

    @JvmStatic
    fun get(url: String) = ANRequest.GetRequestBuilder(url)

    @JvmStatic
    fun post(url: String) = ANRequest.PostRequestBuilder(url)
}
