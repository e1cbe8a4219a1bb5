// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): ads are made locally and
// delivered asynchronously on the main looper, as the SDK delivers its callbacks.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.reward.RewardedVideoAd

object MobileAds {
    var initialized = false
        private set

    @JvmStatic
    fun initialize(context: Context) {
        initialized = true
    }

    @JvmStatic
    fun getRewardedVideoAdInstance(context: Context) = RewardedVideoAd(context)
}
