/*
 * Holds one AdCache per ad unit id and creates it on first use by any method. Each entry point
 * returns early, or gives null or false, when the context is null or the id is empty. Otherwise it
 * forwards to the cache: loadAds sets the limit and refills, getAd polls, isLoaded checks for a
 * queued ad, and addListener registers. initialize starts the MobileAds SDK.
 */
package com.github.shadowsocks.ads

import android.content.Context
import android.text.TextUtils
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.formats.UnifiedNativeAd
import java.util.HashMap

object AdManager {
    fun addListener(context: Context?, id: String, listener: AdListener?) {
        if (context == null || TextUtils.isEmpty(id) || listener == null) return
        (caches[id] ?: AdCache(id).also { caches[id] = it }).addListener(listener)
    }

    fun getAd(context: Context?, id: String): UnifiedNativeAd? {
        return if (context == null || TextUtils.isEmpty(id)) null else
            (caches[id] ?: AdCache(id).also { caches[id] = it }).pollAd(context)
    }

    fun initialize(context: Context) {
        MobileAds.initialize(context)
    }

    fun isLoaded(context: Context?, id: String): Boolean {
        return context != null && !TextUtils.isEmpty(id) && (
                (caches[id] ?: AdCache(id).also { caches[id] = it }).hasAd(context)
                )
    }

    fun loadAds(context: Context?, id: String, limit: Int = 4) {
        if (context == null || TextUtils.isEmpty(id)) return
        (caches[id] ?: AdCache(id).also { caches[id] = it }).apply {
            setLimit(limit)
            refill(context)
        }
    }

    /**
     * A cache created outside loadAds keeps the default limit of 4 until loadAds sets another.
     */
    private val caches = HashMap<String, AdCache>()
}
