/*
 * Subclasses must supply an id, while fallbackId and defaultConfig stay null unless overridden.
 */
package com.github.shadowsocks.plugin

abstract class Provider {
    abstract val id: String

    open val fallbackId: String? get() = null

    open val defaultConfig: String? get() = null
}
