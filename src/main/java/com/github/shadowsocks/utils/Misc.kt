/*
 * Holds app-wide helpers for layout sizes, the keyboard, the locale, alert banners and dialogs,
 * launching payment and web pages, device-id sign-in, and copying a server profile from a
 * notification config into the local profile store. Sign-in runs its network post on the IO
 * dispatcher and then goes back to the main thread, where the banners are shown. Payment and page
 * launching both read Global.systemData, so it must be loaded before they are called. Profile
 * syncing reuses a stored profile when one matches, then writes the saved route preference onto
 * every profile.
 */
package com.github.shadowsocks.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AlertDialog

import com.github.shadowsocks.App
import com.github.shadowsocks.PaymentActivity
import com.github.shadowsocks.PaymentWebActivity
import com.github.shadowsocks.database.Global
import com.github.shadowsocks.database.Profile
import com.github.shadowsocks.database.ProfileManager
import com.github.shadowsocks.model.NotificationConfig
import com.github.shadowsocks.preference.PreferenceStore
import com.github.shadowsocks.widget.PrivacyPolicyDialog
import com.github.shadowsocks.widget.TitleDialog

import net.sodavpn.android.R

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ui.alert.banner.AlertBanner

import java.util.Locale

fun openChatSupport(activity: Activity) {
    val url = "https://tawk.to/chat/YOUR_TAWK_PROPERTY_ID/default"
    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

/**
 * Pads only the left and right edges, and only in landscape, where a factor of 0.1 on a 1920 px
 * wide screen gives 192 px on each side. In portrait the view's padding is left as it is.
 */
fun applyScreenWidthPadding(activity: Activity, view: View?, paddingPercentOnLandScape: Float) {
    if (isLandscape(activity)) {
        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)

        val padding = (displayMetrics.widthPixels * paddingPercentOnLandScape).toInt()

        view?.setPadding(padding, 0, padding, 0)
    }
}

/**
 * Builds a drawable name from the lowercased area code, so "US" looks up flag_us, and a null code
 * looks up flag_null. The result is 0 when no such drawable exists.
 */
fun getFlagResourceId(context: Context, areaCode: String?): Int {
    return context.resources.getIdentifier("flag_${areaCode?.toLowerCase()}", "drawable", App.app.packageName)
}

/**
 * Reads the platform's own status_bar_height dimension and falls back to 0 when the resource id
 * can't be found.
 */
fun getStatusBarHeight(context: Context): Int {
    var result = 0
    val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    if (resourceId > 0) {
        result = context.resources
                .getDimensionPixelSize(resourceId)
    }
    return result
}

fun checkActivity(activity: Activity) {
    return
}

fun hideKeyboard(activity: Activity) {
    val currentFocus: View? = activity.currentFocus
    currentFocus?.let {
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
    }
}

fun isTibetanLanguage(): Boolean {
    return Locale.getDefault().language == "bo"
}

fun isLandscape(context: Context) : Boolean {
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val displayMetrics = DisplayMetrics()
    windowManager.defaultDisplay.getMetrics(displayMetrics)
    // This is integer division, so 1080/1920 gives 0 (portrait), while 1920/1080 and square
    // screens give 1 and count as landscape.
    val ratio = displayMetrics.widthPixels / displayMetrics.heightPixels
    return ratio >= 1
}

fun logInfo(msg: String) {
    Log.i("fool", msg)
}

@Suppress("UNUSED")
fun logLoginError(msg: String) {
}

/**
 * Signs in with the stored device id. A reply without a "message" key counts as success and starts
 * a notification fetch. Otherwise the message is shown as a failure banner, but only when an
 * activity was passed in.
 */
fun loginWithUuid(activity: Activity?) {
    val map = mapOf(
        "device_id" to DeviceIdentifier.getDeviceId(App.app),
        "login_type" to "device_id"
    )

    // Clears the stored default sn before the request goes out, so it stays empty even when
    // sign-in fails.
    PreferenceStore.defaultSn("")
    GlobalScope.launch(Dispatchers.Main, CoroutineStart.DEFAULT, {
        try {
            // The form post runs on the IO dispatcher, and the code after it resumes on Main,
            // where banners can touch views.
            val jsonResult = withContext(Dispatchers.IO) {
                postForm(buildApiUrl("users/sign_in"), map)
            }

            if (!jsonResult.has("message")) {
                async { fetchNotification() }
            } else {
                val message = jsonResult.getString("message")
                if (activity != null) {
                    showAlert(activity, null, message, false)
                }
            }
        } catch (error: Throwable) {
            logLoginError("``loginwithUUID${error.message}")
            if (activity != null) {
                showAlert(activity, null, activity.getString(R.string.network_failure), false)
            }
        }
    })
}

fun saveLoginType(loginType: String, context: Context) {
    val prefs = context.getSharedPreferences("loginState", Context.MODE_PRIVATE)
    val editor = prefs.edit()
    // Only "uuid" and "password" are stored. Any other value writes nothing.
    when (loginType) {
        "uuid" -> editor.putString("loginType", loginType)
        "password" -> editor.putString("loginType", loginType)
    }
    editor.apply()
    editor.commit()
}


fun getDefaultPreferences(): SharedPreferences {
    return PreferenceManager.getDefaultSharedPreferences(App.app)
}

fun showPrivacyPolicy(context: Context, closeAction: (() -> Unit)?, entryAction: (() -> Unit)?) {
    val dialog = PrivacyPolicyDialog(context)
    dialog.setCloseListener(View.OnClickListener { closeAction?.let { it() } })
    dialog.setEntryListener(View.OnClickListener {})
    dialog.show()
}

/**
 * The dialog offers only a confirm button, labelled R.string.confirm when no resource id is given,
 * and the message is set only when it is non-null.
 */
fun showConfirmDialog(context: Context, title: String, message: String?, confirmTextResId: Int?, cancelTextResId: Int?, confirmFunc: () -> Unit) {
    val builder = AlertDialog.Builder(context)
    builder.setTitle(title)
    builder.setIcon(R.drawable.ic_soda)
    builder.setPositiveButton(confirmTextResId ?: R.string.confirm) { _, _ ->
        confirmFunc()
    }

    message?.let {
        builder.setMessage(it)
    }

    builder.show()
}

fun showAlert(activity: Activity, title: String?, message: String?, isSuccess: Boolean) {
    val alert: AlertBanner
    // A banner without a title uses the custom text style. A banner with a title keeps the
    // banner's default text style.
    if (title == null) {
        alert = AlertBanner.create(activity)
        alert.setText(message as CharSequence)
        alert.setTextAppearance(R.style.myAlertTextAppearance)
    } else {
        alert = AlertBanner.create(activity)
        alert.setTitle(title)
        alert.setText(message as CharSequence)
    }

    if (isSuccess) {
        alert.setBackgroundColorInt(Color.parseColor("#03DAC0"))
        alert.setIcon(R.drawable.alert_success)
    } else {
        alert.setBackgroundColorInt(Color.parseColor("#B00020"))
        alert.setIcon(R.drawable.alert_fail)
    }

    alert.show()
}

@Suppress("UNUSED")
fun showTitleDialog(context: Context, resId: Int, closeAction: (() -> Unit)?) {
    val dialog = TitleDialog(context)
    val content = context.resources.getString(resId)
    dialog.setTitleText(content)
    val closeText = context.resources.getString(R.string.close)
    dialog.setEntryButton(closeText, View.OnClickListener {  })
    dialog.show()
}

/**
 * Uses Global.systemData, so it throws if the system data hasn't been loaded. The settings flag
 * picks the native payment screen or the web page with the "pay" key.
 */
fun startPayment(context: Context) {
    val systemData = Global.systemData.value
    if (systemData!!.settings.use_native_payment) {
        context.startActivity(Intent(context, PaymentActivity::class.java))
    } else {
        openAppPage(context, "pay", PaymentWebActivity::class.java)
    }
}

fun startWebActivity(context: Context, url: String?, activityClass: Class<*>) {
    val intent = Intent(context, activityClass)
    intent.putExtra("url", url)
    context.startActivity(intent)
}

/**
 * Opens the page URL stored under pageKey. It does nothing when the settings have no pages or no
 * entry for that key.
 */
fun openAppPage(context: Context, pageKey: String, activityClass: Class<*>) {
    val systemData = Global.systemData.value
    val pages = systemData!!.settings.app_pages
    if (pages != null && pages.containsKey(pageKey)) {
        val pageUrl = pages[pageKey] ?: error("")
        startWebActivity(context, pageUrl, activityClass)
    }
}

/**
 * Prefers config.proxy and falls back to config.ss, setting the protocol type to match. It returns
 * null only when both are null.
 */
fun syncProxyProfile(config: NotificationConfig, areaCode: String? = null): Profile? {
    var profile = config.proxy

    if (profile == null) {
        profile = config.ss
    }

    profile?.let {
        it.protocolType = if (config.proxy != null) {
            ServerMode.proxyMode
        } else {
            ServerMode.ssMode
        }

        // A stored profile for the same area wins, with "NONE" used when the incoming code is
        // null. Failing that, a profile with the same id is used.
        val areaProfile = ProfileManager.getProfileByArea(it.areaCode ?: "NONE")

        var saved: Profile? =
                areaProfile
                        ?: ProfileManager.getProfile(it.id)

        var currentRoute = getDefaultPreferences().getString("PROXY_MODE", "all")

        // An existing profile takes over the incoming connection fields and the expiration. Its
        // area code changes only when areaCode is given.
        saved?.let { p ->
            p.areaCode = areaCode ?: p.areaCode
            p.host = it.host
            p.remotePort = it.remotePort
            p.password = it.password
            p.method = it.method
            p.expiration = config.expiration
            p.token = it.token
            p.countryCode = it.countryCode
            p.sn = it.sn
            p.protocolType = it.protocolType

            ProfileManager.updateProfile(p)
            updateRouteMode(currentRoute!!)
            profile = p
        } ?: run {
            it.areaCode = areaCode ?: it.areaCode
            it.expiration = config.expiration
            it.udpdns = PreferenceStore.udpDns()

            ProfileManager.createProfile(it)
            updateRouteMode(currentRoute!!)
            profile = it
        }
    }

    return profile
}

/**
 * Writes the same route into every stored profile and saves each one, so all profiles share one
 * route mode.
 */
fun updateRouteMode(mode : String) {
    val allProfiles = ProfileManager.getAllProfiles()
    allProfiles?.let {
        for(profile in it) {
            profile.route = mode
            ProfileManager.updateProfile(profile)
        }
    }
}

fun logEvent(context: Context, event: String, bundle: Bundle) {
}
