/*
 * Mutable holder of two optional Profile values plus an expiration that defaults to zero.
 */
package com.github.shadowsocks.model

import com.github.shadowsocks.database.Profile

class NotificationConfig {
    var ss: Profile? = null
    var expiration: Int = 0
    var proxy: Profile? = null
}
