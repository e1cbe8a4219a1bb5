/*
 * Share text and image URL, plus an in-memory Bitmap that stays null until set.
 */
package com.github.shadowsocks.model

import android.graphics.Bitmap

class WechatShareInfo {
    var imageUrl: String? = null
    var title: String? = null
    var description: String? = null

    var image: Bitmap? = null
}
