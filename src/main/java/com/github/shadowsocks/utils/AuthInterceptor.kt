/*
 * Checks each response passing through this OkHttp interceptor. A 401 clears the stored token,
 * starts a new login and aborts the call with UnauthorizedException. Otherwise, an Authorization
 * header on the response replaces the stored token.
 */
package com.github.shadowsocks.utils

import com.github.shadowsocks.preference.PreferenceStore
import okhttp3.Interceptor
import okhttp3.Response
import java.net.HttpURLConnection

class AuthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        if(response.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
            logLoginError("E401 ${request.method} ${request.url} ${request.headers["Authorization"]}")
            PreferenceStore.authToken = ""
            loginWithUuid(null)
            // Closes the response before throwing, because the caller never receives it to close.
            response.close()
            throw UnauthorizedException()
        }
        val token = response.header("Authorization")
        if (token != null) {
            // Strips the prefix, so a header of "Bearer abc" is stored as "abc".
            PreferenceStore.authToken = token.replace("Bearer ", "")
        }

        return response
    }
}
