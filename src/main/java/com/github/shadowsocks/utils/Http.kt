/*
 * Wraps the app's HTTP API in suspend functions. getJson and postJson run AndroidNetworking
 * requests synchronously, add the common parameters and a bearer header, and resume the coroutine
 * with the JSON body or the ANError. selectArea posts the chosen area, stores the returned
 * connection id and passes the decoded config to syncProxyProfile. withProcessBar shows a progress
 * dialog on the main thread while a block runs on IO, and always dismisses it. fetchNotification
 * and fetchTunnelList decode GET responses with Gson into Global live data, and logValue sends
 * each URL and parameter map to Sentry as an event.
 */
package com.github.shadowsocks.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.github.shadowsocks.App
import com.github.shadowsocks.database.Global
import com.github.shadowsocks.database.Profile
import com.github.shadowsocks.database.ProfileManager
import com.github.shadowsocks.model.Notification
import com.github.shadowsocks.model.NotificationConfig
import com.github.shadowsocks.model.SystemData
import com.github.shadowsocks.model.TunnelList
import com.github.shadowsocks.preference.PreferenceStore
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import io.sentry.Sentry
import io.sentry.event.EventBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import net.sodavpn.android.R
import okhttp3.OkHttpClient
import org.json.JSONObject
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

fun createProgressDialog(context: Context): Dialog {
    val dialog = Dialog(context)
    dialog.setContentView(R.layout.my_progressbar)
    // A transparent window background leaves only the progress layout visible.
    dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
    return dialog
}

fun deleteAllProfiles(){
    ProfileManager.delAllProfile()
}

// Shows an alert with the error message on failure and returns null in that case.
suspend fun selectArea(activity:Activity,area:String,el:String):Profile?{
    // withProcessBar is called non-cancelable, so an ANError becomes a network alert plus null
    // there; other failures, such as the RuntimeExceptions below, reach this catch instead.
    try {
        return withProcessBar(activity){
            selectArea(area, el)
        }
    }catch (e:Exception){
        showAlert(activity, null, e.message ?: "select area: unknown error", false)
        return null
    }
}

/**
 * Returns a profile or throws; an ANError is logged and rethrown unchanged.
 */
suspend fun selectArea(area:String,el:String):Profile{
    try {
        val json=withContext(Dispatchers.IO) {
            postForm(logValue(buildApiUrl("users/select"),"Url"),logValue(mapOf(
                "area" to area
            ),"Params"))
        }
        // When "ok" is false, a non-empty "message" becomes the exception text; otherwise a
        // generic text is used.
        if (json.getBoolean("ok")){
            val config=GsonBuilder().create().fromJson(json.getJSONObject("config").toString(), NotificationConfig::class.java)
            // The connection id is saved before syncing, so it stays stored even when
            // syncProxyProfile returns null and this call throws.
            getDefaultPreferences().edit().putString("CONNECTIONID",json.getString("connection_id")).apply()
            return syncProxyProfile(config,area) ?: throw RuntimeException("select area: empty config")
        }else{
            if (json.optString("message")!="")
                throw RuntimeException(json.optString("message"))
            else
                throw RuntimeException("select area: unknown error")
        }
    }catch (e:ANError){
        logLoginError("selectArea error: ${e.errorCode} ${e.errorBody} ${e.errorDetail} ${e.message}")
        throw e
    }
}

/**
 * Returns its argument unchanged so it can wrap an expression inline; every call sends one Sentry
 * event.
 */
fun<T> logValue(any:T,name:String):T{
    showMessage("$name:$any")
    return any
}

// Runs [block] on the IO dispatcher while a progress dialog is shown on the main thread.
// Network errors are rethrown when [cancelable] is set; otherwise an alert is shown and null is returned.
suspend fun<T> withProcessBar(activity:Activity, cancelable:Boolean, block: suspend ()->T):T?{
    // Holds the dialog created on the main thread so the finally block can reach it.
    val dialog=AtomicReference<Dialog>()
    withContext(Dispatchers.Main) {
        dialog.set(createProgressDialog(activity))
        dialog.get().show()
    }
    try {
        return withContext(Dispatchers.IO) { block() }
    }catch (e:ANError){
        logLoginError("withProcessBar error: ${e.errorBody}  ${e.errorCode}  ${e.message}")
        // Only ANError is handled here; any other exception propagates after the dialog is
        // dismissed.
        return if (cancelable) throw e else{
            withContext(Dispatchers.Main) {
                showAlert(
                    activity,
                    null,
                    activity.getString(R.string.network_failure),
                    false)
            }
            null
        }
    }finally {
        // NonCancellable lets the dismissal run even when the coroutine is cancelled. If the
        // dialog was never set, get() returns null and the resulting exception is swallowed with
        // any other dismiss failure.
        withContext(Dispatchers.Main + NonCancellable) {
            try {
                dialog.get().dismiss()
            }catch (e:Exception){}
        }
    }
}

suspend fun<T> withProcessBar(activity:Activity, block: suspend ()->T):T?{
    return withProcessBar(activity,false,block)
}

fun buildApiUrl(relativeUrl:String):String{
    // The relative path is appended directly, so the stored base needs its trailing slash.
    return getDefaultPreferences().getString("API_URL", "https://api.service.example/") + relativeUrl
}

fun buildHttpClient():OkHttpClient{
    val builder=OkHttpClient.Builder()
        .addInterceptor(AuthInterceptor())
    return builder.build()
}

fun commonParams():Map<String,String>{
    return mapOf(
        "device_type" to "ANDROID",
        "VERSION" to "1.0.2",
        "locale" to Locale.getDefault().language
    )
}

fun authHeaders():Map<String,String>{
    return mapOf("Authorization" to ("Bearer ${PreferenceStore.authToken}"))
}

fun showMessage(msg:String){
    Sentry
        .getStoredClient()
        .sendEvent(
            EventBuilder()
                .withMessage(msg)
                .build())
}

// Sends a GET request with the common parameters appended as a query string.
suspend fun getJson(url:String,params: Map<String,String>): JSONObject = suspendCoroutine { continuation ->
    val map=commonParams().toMutableMap()
    // Caller parameters are added after the common ones, so they win on a shared key.
    map.putAll(params)
    val uri=StringBuilder()
    map.forEach{
        uri.append("${it.key}=${it.value}&")
    }
    // Drops the trailing '&': {a=1, b=2} gives "a=1&b=2&", then "a=1&b=2". The common parameters
    // are never empty, so the builder always has a last character to cut.
    val req= AndroidNetworking.get(url.plus("?").plus(uri.substring(0,uri.lastIndex)))
    req.addHeaders(authHeaders())
    // The request runs synchronously on the calling thread, so callers wrap it in Dispatchers.IO.
    req.build().executeForJSONObject().run {
        if (isSuccess) continuation.resume(result as JSONObject) else continuation.resumeWithException(error)
    }
}

suspend fun getJson(url:String): JSONObject{
    return getJson(url,emptyMap())
}

/**
 * Each string value becomes a JSON field before postJson adds the common parameters.
 */
suspend fun postForm(url:String,params: Map<String,String>): JSONObject{
    val json=JSONObject()
    params.forEach{
        json.put(it.key, it.value)
    }
    return postJson(url,json)
}

// Sends [json] extended with the common parameters as the POST body.
suspend fun postJson(url:String,json:JSONObject):JSONObject = suspendCoroutine { continuation ->
    val map=commonParams().toList()
    map.forEach{
        json.put(it.first, it.second)
    }
    val req=AndroidNetworking.post(url)
    req.addHeaders(authHeaders())
    req.addJSONObjectBody(json)
    req.build().executeForJSONObject().run {
        if (isSuccess) continuation.resume(result as JSONObject) else continuation.resumeWithException(error)
    }
}

suspend fun fetchNotification(){
    try {
        val json=withContext(Dispatchers.IO) {
            getJson(logValue(buildApiUrl(""),"Url"))
        }
        // getBoolean throws if "ok" is absent. Only ANError is caught below, so JSON or Gson
        // errors propagate.
        logInfo("fetch notification OK: ${json.getBoolean("ok")}")
        val data=GsonBuilder().create().fromJson(json.toString(),Notification::class.java)
        Global.notification.postValue(data)
        // The same body is decoded twice, once as Notification and once as SystemData, and then
        // broadcast raw in the "body" extra.
        Global.systemData.postValue(GsonBuilder().create().fromJson(json.toString(), SystemData::class.java))
        val intent=Intent(BroadcastActions.notification)
        intent.putExtra("body",json.toString())
        App.app.sendBroadcast(intent)
    }catch (e: ANError){
        logLoginError("fetch notification failed ${e.message}")
    }
}

suspend fun fetchTunnelList(){
    try {
        val json=withContext(Dispatchers.IO) {
            getJson(logValue(buildApiUrl("tunnel_list"),"Url"))
        }
        // The anonymous TypeToken subclass keeps the generic list type for Gson.
        val type=object : TypeToken<ArrayList<TunnelList>>(){}.type
        val data=GsonBuilder().create().fromJson<ArrayList<TunnelList>>(json.getJSONArray("data").toString(),type
           )
        Global.tunnelList.postValue(data)
    }catch (e: ANError){
        // Only ANError is caught; a response without a "data" array throws to the caller.
        logLoginError("fetchAreaInfo failed ${e.message}")
    }
}
