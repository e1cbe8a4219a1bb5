// Stand-in for Fast Android Networking's ANError: the HTTP code, the body and what went wrong.
package com.androidnetworking.error

class ANError(
    val errorCode: Int,
    val errorBody: String?,
    val errorDetail: String,
    cause: Throwable? = null
) : Exception(errorDetail, cause) {
    companion object {
        const val CONNECTION_ERROR = "connectionError"
        const val RESPONSE_FROM_SERVER_ERROR = "responseFromServerError"
        const val PARSE_ERROR = "parseError"
    }
}
