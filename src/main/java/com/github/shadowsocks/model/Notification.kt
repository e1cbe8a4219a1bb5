/*
 * Mutable notification record; config starts as an empty NotificationConfig, and sharing_statement
 * has a non-empty default text.
 */
package com.github.shadowsocks.model

class Notification {
    var ok: Boolean = false
    var sharing_statement: String = "Free VPN with unlimited speed! Jailbreak from any censorship today by clicking: https://tunnel-service.example"

    var config: NotificationConfig? = NotificationConfig()

}
