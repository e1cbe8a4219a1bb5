// Stand-in for Google Mobile Ads' rewarded video: a load is ready on the next main-looper turn, or
// fails there with a network error while the device is offline; show() plays the video through to
// its end and closes it.
package com.google.android.gms.ads.reward

import android.content.Context
import android.net.ConnectivityManager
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
        val online = context.getSystemService(ConnectivityManager::class.java).activeNetworkInfo?.isConnected == true
        Handler(Looper.getMainLooper()).post {
            if (!online) {
                listener?.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR)
                return@post
            }
            isLoaded = true
            listener?.onRewardedVideoAdLoaded()
        }
    }

    fun destroy(context: Context) {
        listener = null
        isLoaded = false
    }

    /**
     * Every callback runs inside this call here. In the SDK they come later, from the ad's own
     * screen.
     */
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
