/*
 * Application subclass that publishes itself as App.app, then sets up the networking library with
 * buildHttpClient's client and the ad manager. It also holds the last chosen profile, sends
 * throwables to Sentry and reads a package's info together with its signatures.
 */
package com.github.shadowsocks

import android.app.Application
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.androidnetworking.AndroidNetworking
import com.github.shadowsocks.ads.AdManager
import com.github.shadowsocks.database.Profile
import com.github.shadowsocks.utils.buildHttpClient
import io.sentry.Sentry

class App : Application() {
    companion object {
        lateinit var app: App
    }

    /**
     * The profile of the line chosen last; null until the main screen selects one.
     */
    var currentProfile: Profile? = null

    override fun onCreate() {
        super.onCreate()
        // Assigned before the setup calls, so App.app is already set while they run.
        app = this
        AndroidNetworking.initialize(this, buildHttpClient())
        AdManager.initialize(this)
    }

    fun track(thread: Thread, t: Throwable) {
        Sentry.capture(t)
    }

    fun getPackageInfo(packageName: String): PackageInfo =
        packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
}
