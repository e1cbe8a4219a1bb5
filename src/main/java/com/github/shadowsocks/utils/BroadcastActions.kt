package com.github.shadowsocks.utils

/**
 * A receiver gets this broadcast only when it registers this exact action string.
 */
object BroadcastActions {
    /**
     * Sent after the notification has been fetched; the extra "body" holds the API's answer.
     */
    const val notification = "net.sodavpn.android.NOTIFICATION"
}
