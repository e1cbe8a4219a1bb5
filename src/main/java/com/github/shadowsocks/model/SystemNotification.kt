/*
 * Mutable notice record; show starts false and every text field starts null.
 */
package com.github.shadowsocks.model

class SystemNotification {
    var message: String? = null
    var show: Boolean = false
    var link: String? = null
    var version: String? = null
    var download_link: String? = null
}
