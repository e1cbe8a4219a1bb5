package com.github.shadowsocks.plugin

import android.content.pm.Signature
import com.github.shadowsocks.App

/**
 * Read fresh on each access. Null signatures give an empty set.
 */
object PluginManager {
    /**
     * Plugins signed like this app are trusted.
     */
    val trustedSignatures: Set<Signature>
        get() = App.app.getPackageInfo(App.app.packageName).signatures?.toSet() ?: emptySet()
}
