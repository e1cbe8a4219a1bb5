// Stand-in for Fast Android Networking's requests and responses: a synchronous OkHttp call whose
// non-2xx answer or failure becomes an ANError.
package com.androidnetworking.common

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class ANRequest private constructor(private val request: Request) {
    open class Builder<T : Builder<T>>(url: String) {
        protected val request = Request.Builder().url(url)

        @Suppress("UNCHECKED_CAST")
        fun addHeaders(headers: Map<String, String>): T {
            headers.forEach { (name, value) -> request.header(name, value) }
            return this as T
        }

        fun build() = ANRequest(request.build())
    }

    class GetRequestBuilder(url: String) : Builder<GetRequestBuilder>(url)

    class PostRequestBuilder(url: String) : Builder<PostRequestBuilder>(url) {
        fun addJSONObjectBody(json: JSONObject): PostRequestBuilder {
            request.post(json.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
            return this
        }
    }

    fun executeForJSONObject(): ANResponse<JSONObject> = try {
        AndroidNetworking.client.newCall(request).execute().use { response ->
            val body = response.body?.string() ?: ""
            if (!response.isSuccessful) ANResponse(null, ANError(response.code, body, ANError.RESPONSE_FROM_SERVER_ERROR))
            else try {
                ANResponse(JSONObject(body), null)
            } catch (e: Exception) {
                ANResponse(null, ANError(response.code, body, ANError.PARSE_ERROR, e))
            }
        }
    } catch (e: Exception) {
        ANResponse(null, ANError(0, null, ANError.CONNECTION_ERROR, e))
    }
}

class ANResponse<T>(private val value: T?, private val failure: ANError?) {
    val isSuccess: Boolean get() = failure == null
    /**
     * This throws when the request failed. The library's getResult gives null instead.
     */
    val result: T get() = value!!
    val error: ANError get() = failure!!
}
