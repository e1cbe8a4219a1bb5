/*
 * AdCache calls onAdLoaded on each listener whenever it queues a native ad.
 */
package com.github.shadowsocks.ads

interface AdListener {
    fun onAdLoaded()
}
