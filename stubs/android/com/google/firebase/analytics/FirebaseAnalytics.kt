// Stand-in for Firebase Analytics (an analytics service, not rebuilt here): it only keeps the switch.
package com.google.firebase.analytics

import android.content.Context

class FirebaseAnalytics private constructor() {
    var collectionEnabled = false
        private set

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context) = instance
    }

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        collectionEnabled = enabled
    }
}
