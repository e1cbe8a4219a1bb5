// Stand-in for Google Mobile Ads' AdLoader: loadAds delivers the asked number of native ads, one
// main-looper message each, and is loading until the last one is handed over.
package com.google.android.gms.ads

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.formats.NativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAd

class AdLoader private constructor(private val builder: Builder) {
    var isLoading = false
        private set
    private var served = 0

    class Builder(internal val context: Context, internal val adUnitId: String) {
        internal var nativeListener: UnifiedNativeAd.OnUnifiedNativeAdLoadedListener? = null

        fun forUnifiedNativeAd(listener: UnifiedNativeAd.OnUnifiedNativeAdLoadedListener) = apply { nativeListener = listener }

        /**
         * The listener is dropped here, so it never hears of failures, unlike in the SDK.
         */
        fun withAdListener(listener: AdListener) = this

        fun build() = AdLoader(this)
    }

    fun loadAds(request: AdRequest, count: Int) {
        isLoading = true
        val handler = Handler(Looper.getMainLooper())
        for (i in 1..count) handler.post {
            if (i == count) isLoading = false
            served++
            // The advertiser's icon is the app's own here: there is no ad server to fetch one from.
            val icon = Uri.parse("android.resource://${builder.context.packageName}/${builder.context.applicationInfo.icon}")
            builder.nativeListener?.onUnifiedNativeAdLoaded(
                UnifiedNativeAd("Ad $served", "Native ad $served for ${builder.adUnitId}", NativeAd.Image(icon)))
        }
    }
}
