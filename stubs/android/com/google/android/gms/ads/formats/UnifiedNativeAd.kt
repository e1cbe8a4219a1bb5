// Stand-in for Google Mobile Ads' native ad and its image asset.
package com.google.android.gms.ads.formats

import android.net.Uri

class UnifiedNativeAd(val headline: String?, val body: String?, val icon: NativeAd.Image?) {
    fun interface OnUnifiedNativeAdLoadedListener {
        fun onUnifiedNativeAdLoaded(ad: UnifiedNativeAd)
    }
}

class NativeAd private constructor() {
    class Image(val uri: Uri?)
}
