/*
 * Pairs a link and app id with optional share details, null by default.
 */
package com.github.shadowsocks.model

class WechatInfo {
    var link: String? = null
    var app_id: String? = null
    var share: WechatShareInfo? = null
}
