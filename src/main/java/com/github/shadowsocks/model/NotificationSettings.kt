/*
 * Mutable settings held by SystemData.settings; all fields start null or false except
 * free_usage_duration, which starts at -1.
 */
package com.github.shadowsocks.model

class NotificationSettings {
    var announcement: String? = null
    var wechat: WechatData? = null
    var qq_group_key: String? = null
    var domain: String? = null
    var app_pages: Map<String, String>? = null
    var free_usage_duration: Int = -1
    var use_native_payment = false
}
