/*
 * Mutable identity-verification record held by Settings.identity; every text field is nullable and
 * is_rejected starts false.
 */
package com.github.shadowsocks.model

class Identity {
    var type: String? = null
    var number: String? = null
    var real_name: String? = null
    var rejection_reason: String? = null
    var pic_back: String? = null
    var pic_front: String? = null
    var pic_hold: String? = null
    var is_rejected: Boolean = false
}
