/*
 * Mutable wrapper whose settings field starts as an empty NotificationSettings.
 */
package com.github.shadowsocks.model

class SystemData {
    var settings: NotificationSettings = NotificationSettings()
}
