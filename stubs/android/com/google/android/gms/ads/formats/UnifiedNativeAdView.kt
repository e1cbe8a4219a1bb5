// Stand-in for Google Mobile Ads' native ad views: the view holds its asset views and the ad shown;
// there is no impression or click tracking to do.
package com.google.android.gms.ads.formats

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

class UnifiedNativeAdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    lateinit var headlineView: View
    lateinit var bodyView: View
    lateinit var iconView: View
    lateinit var mediaView: MediaView
    var nativeAd: UnifiedNativeAd? = null
        private set

    fun setNativeAd(ad: UnifiedNativeAd?) {
        nativeAd = ad
    }
}

class MediaView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var imageScaleType: ImageView.ScaleType? = null
        private set

    fun setImageScaleType(scaleType: ImageView.ScaleType) {
        imageScaleType = scaleType
    }
}
