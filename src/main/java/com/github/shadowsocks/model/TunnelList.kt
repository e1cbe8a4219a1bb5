/*
 * Serializable record of three nullable strings, so instances can pass through Java serialization.
 */
package com.github.shadowsocks.model

import java.io.Serializable

class TunnelList : Serializable {
    var Name: String? = null
    var Country: String? = null
    var Area: String? = null
}
