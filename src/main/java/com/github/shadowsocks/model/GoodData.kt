/*
 * Mutable detail block held by Good.data; numbers default to zero, and en_title and monthly_prise
 * start as null.
 */
package com.github.shadowsocks.model

class GoodData {
    var visibility: Int = 0
    var state: Int = 0
    var times: Int = 0
    var type: Int = 0
    var maxPeersOn: Boolean = false
    var days: Int = 0
    var level: Int = 0
    var en_title: String? = null

    var traffic: Float = 0f
    var monthly_prise: Map<String, Int>? = null
}
