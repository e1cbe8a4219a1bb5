/*
 * Plugin info for a ResolveInfo that must describe a content provider, or construction throws
 * IllegalStateException. The package name and metadata are read from that provider entry on each
 * access.
 */
package com.github.shadowsocks.plugin

import android.content.pm.ResolveInfo
import android.os.Bundle

class ResolvedProvider(resolveInfo: ResolveInfo) : PluginInfo(resolveInfo) {
    init {
        check(resolveInfo.providerInfo != null)
    }

    override val packageName: String get() = resolveInfo.providerInfo.packageName
    override val metadata: Bundle get() = resolveInfo.providerInfo.metaData
}
