/*
 * Exposes one fixed string for use as a notification tag.
 */
package com.github.shadowsocks.utils

object NotificationTag {
  private const val NOTIFICATION_TAG = "net.sodavpn.android.notification"
  fun getNotificationTag(): String = NOTIFICATION_TAG
}
