// Stand-in for Google Mobile Ads' rewarded video: a load is ready on the next main-looper turn, and
// show() plays the video through to its end and closes it.
package com.google.android.gms.ads.reward

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdRequest

class RewardedVideoAd(private val context: Context) {
    private var listener: RewardedVideoAdListener? = null
    var isLoaded = false
        private set

    fun setRewardedVideoAdListener(listener: RewardedVideoAdListener) {
        this.listener = listener
    }

    fun loadAd(adUnitId: String, request: AdRequest) {
        Handler(Looper.getMainLooper()).post {
            isLoaded = true
            listener?.onRewardedVideoAdLoaded()
        }
    }

    fun show() {
        if (!isLoaded) return
        isLoaded = false
        listener?.apply {
            onRewardedVideoAdOpened()
            onRewardedVideoStarted()
            onRewardedVideoCompleted()
            onRewarded(RewardItem("reward", 1))
            onRewardedVideoAdClosed()
        }
    }
}

interface RewardedVideoAdListener {
    fun onRewardedVideoAdLoaded()
    fun onRewardedVideoAdOpened()
    fun onRewardedVideoStarted()
    fun onRewardedVideoAdClosed()
    fun onRewarded(item: RewardItem)
    fun onRewardedVideoAdLeftApplication()
    fun onRewardedVideoAdFailedToLoad(errorCode: Int)
    fun onRewardedVideoCompleted()
}

class RewardItem(val type: String, val amount: Int)
