/*
 * Holds the two string tags that name the server modes, SS and PROXY.
 */
package com.github.shadowsocks.utils

object ServerMode {
    val ssMode = "SS"
    val proxyMode = "PROXY"
}
