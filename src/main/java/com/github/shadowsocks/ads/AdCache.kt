/*
 * Keeps a queue of native ads for one ad unit and tops it up to a limit through a single AdLoader.
 * pollAd takes the head of the queue and then calls refill, which runs requestAds under the lock.
 * Each ad that arrives is queued, every registered listener is told, and the pending count goes
 * down. Listeners stay registered across ads and are cleared only once the batch is done and the
 * queue holds ads.
 */
package com.github.shadowsocks.ads

import android.content.Context
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.formats.UnifiedNativeAd
import java.util.ArrayList
import java.util.LinkedList
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class AdCache(private val id: String = "ca-app-pub-3940256099942544/2247696110",
              private var limit: Int = 4) {
    private var adLoader: AdLoader?=null
    private val ads=LinkedList<UnifiedNativeAd>()
    private val listeners = ArrayList<AdListener>()
    private val lock=ReentrantLock()
    private var pendingRequests=0

    // Drops the listeners once every pending request has finished and ads are cached
    private fun onAdRequestFinished(context: Context) {
        // The decrement happens before the comparison, so the last pending ad sees zero; extra
        // arrivals push the count below zero and still pass.
        if(--pendingRequests<=0&&ads.size>0)
        listeners.clear()
    }

    // Requests enough ads to fill the cache up to the limit, unless a load is still running
    private fun requestAds(context: Context) {
        if(adLoader?.isLoading == true||ads.size>=limit) return
        val adRequest=AdRequest.Builder().build()
        // The loader is built once, with the context of the first call, and reused after that.
        if(adLoader==null)adLoader=AdLoader.Builder(context,id).apply {
            forUnifiedNativeAd {
                ads.offer(it)
                listeners.forEach { it.onAdLoaded() }
                onAdRequestFinished(context)
            }
            withAdListener(object:com.google.android.gms.ads.AdListener() {
                override fun onAdFailedToLoad(errorCode: Int) {
                    setLoading(false)
                }

                override fun onAdFailedToLoad(error: LoadAdError?) {
                    super.onAdFailedToLoad(error)
                }
            })
        }.build()
        // With a limit of 4 and one ad queued, 3 ads are requested and pendingRequests becomes 3.
        pendingRequests=limit-ads.size
        adLoader?.loadAds(adRequest,pendingRequests)
    }

    fun addListener(listener: AdListener) {
        if(!listeners.contains(listener)) listeners.add(listener)
    }

    fun pollAd(context: Context): UnifiedNativeAd? {
        // Returns null on an empty queue, but the refill still runs.
        val result = ads.poll()
        refill(context)
        return result
    }

    fun getAds()=ads

    fun getListeners()=listeners

    fun hasAd(context: Context) = !ads.isEmpty()

    fun refill(context: Context) {
        lock.withLock { requestAds(context) }
    }

    fun setLimit(limit: Int) {
        this.limit=limit
    }

    fun setLoading(loading: Boolean) {

    }
}
