package com.github.shadowsocks.utils

import com.github.shadowsocks.preference.PreferenceStore
import f.c0
import f.u
import java.net.HttpURLConnection

class AuthInterceptor : u {
    override fun a(chain: u.a_2): c0 {
        val request = chain.e()
        val response = chain.c(request)
        // On a 401 the saved token is cleared before a fresh UUID login is started and the call
        // fails.
        if(response.d() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            logLoginError("E401 ${request.g()} ${request.i()} ${request.e().a("Authorization")}")
            PreferenceStore.authToken = ""

            if(response.d() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                logLoginError("E401 ${request.g()} ${request.i()} ${request.e().a("Authorization")}")
                loginWithUuid(null)
                // Callers see UnauthorizedException instead of the 401 response.
                throw UnauthorizedException()
            }
        }
        // A token in the response header replaces the stored one, with the "Bearer " prefix
        // removed.
        val token = response.j("Authorization")
        if (token != null) {
            PreferenceStore.authToken = token.replace("Bearer ", "")
        }

        return response
    }
}
