/*
 * Mutable usage record; traffic starts at zero and end_time at the epoch.
 */
package com.github.shadowsocks.model

import java.util.Date

class UsageBy {
    var traffic: Long = 0
    var end_time: Date = Date(0)
}
