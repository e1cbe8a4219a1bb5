/*
 * Robolectric checks of AdCache and AdManager. A cache fills to its size and refills only what
 * pollAd removes, and listeners hear each loaded ad and are dropped once nothing is pending.
 * AdManager ignores a null context or an empty id.
 */
package com.github.shadowsocks

import com.github.shadowsocks.ads.AdCache
import com.github.shadowsocks.ads.AdListener
import com.github.shadowsocks.ads.AdManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdCacheTest : AppTest() {
    @Test
    fun cacheFillsUpToLimitAndRefillsOnlyTheShortfall() {
        val cache = AdCache("unit-a", 2)
        cache.refill(App.app)
        idleUntil { cache.getAds().size == 2 }
        assertEquals("Ad 1", cache.pollAd(App.app)!!.headline)
        idleUntil { cache.getAds().size == 2 }
        // One more looper pass lets any surplus load land, so the exact list shows that only the
        // polled ad was replaced.
        idleUntil { true }
        assertEquals(listOf("Ad 2", "Ad 3"), cache.getAds().map { it.headline })
    }

    @Test
    fun listenersHearEachAdAndAreDroppedWhenNothingIsPending() {
        val cache = AdCache("unit-b", 2)
        var heard = 0
        cache.addListener(object : AdListener { override fun onAdLoaded() { heard++ } })
        cache.refill(App.app)
        idleUntil { cache.getAds().size == 2 }
        assertEquals(2, heard)
        assertTrue(cache.getListeners().isEmpty())
        cache.pollAd(App.app)
        idleUntil { cache.getAds().size == 2 }
        // Still 2: the listener was dropped after the first fill, so the refill reaches nobody.
        assertEquals(2, heard)
    }

    @Test
    fun managerIgnoresMissingContextOrId() {
        AdManager.loadAds(null, "unit-c")
        AdManager.loadAds(App.app, "")
        assertFalse(AdManager.isLoaded(null, "unit-c"))
        assertNull(AdManager.getAd(App.app, ""))
        // A real load of size 1 is then served normally.
        AdManager.loadAds(App.app, "unit-c", 1)
        idleUntil { AdManager.isLoaded(App.app, "unit-c") }
        assertEquals("Native ad 1 for unit-c", AdManager.getAd(App.app, "unit-c")!!.body)
    }
}
