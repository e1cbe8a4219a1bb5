/*
 * Holds image, title, content and url text, all null until assigned.
 */
package com.github.shadowsocks.model

class WechatData {
    var image: String? = null
    var title: String? = null
    var content: String? = null
    var url: String? = null
}
