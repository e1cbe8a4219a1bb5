/*
 * Thrown by AuthInterceptor after a 401 response to abort the request.
 */
package com.github.shadowsocks.utils

class UnauthorizedException(override val message: String? = null) : Exception("Unauthorized")
