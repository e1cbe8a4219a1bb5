/*
 * Describes a plugin found by the package manager; subclasses supply the metadata Bundle that id
 * and defaultConfig are read from. The lazy values are computed on first access and then cached.
 */
package com.github.shadowsocks.plugin

import android.content.pm.ResolveInfo
import android.os.Bundle
import com.github.shadowsocks.App

abstract class PluginInfo(protected val resolveInfo: ResolveInfo) : Provider() {
    override val id by lazy { metadata.getString("com.github.shadowsocks.plugin.id") }
    open val packageName: String get() = resolveInfo.resolvePackageName
    val label by lazy { resolveInfo.loadLabel(App.app.packageManager) }
    val icon by lazy { resolveInfo.loadIcon(App.app.packageManager) }
    protected abstract val metadata: Bundle
    override val defaultConfig by lazy {
        metadata.getString("com.github.shadowsocks.plugin.default_config")
    }
    /**
     * True if any signature of packageName's package appears in PluginManager.trustedSignatures.
     */
    val trusted by lazy {
        val signatures = App.app.getPackageInfo(packageName).signatures
        signatures.any(PluginManager.trustedSignatures::contains)
    }
}
