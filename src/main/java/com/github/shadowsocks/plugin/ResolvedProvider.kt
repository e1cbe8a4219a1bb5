package com.github.shadowsocks.plugin

import android.content.pm.ResolveInfo
import android.os.Bundle

class ResolvedProvider(resolveInfo: ResolveInfo) : PluginInfo(resolveInfo) {
    init {
        // Throws IllegalStateException unless resolveInfo describes a content provider, which both
        // getters read.
        check(resolveInfo.providerInfo != null)
    }

    override fun getPackageName(): String = resolveInfo.providerInfo.packageName
    override fun getMetaData(): Bundle = resolveInfo.providerInfo.metaData
}
