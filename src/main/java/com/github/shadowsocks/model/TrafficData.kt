/*
 * Mutable pair of a date string and a nullable byte count.
 */
package com.github.shadowsocks.model

class TrafficData {
    var date: String = ""
    var bytes: Long? = null
}
