/*
 * Singleton Provider whose id is an empty string, with null fallback and config.
 */
package com.github.shadowsocks.plugin

object DefaultProvider : Provider() {
    override val id: String get() = ""
}
