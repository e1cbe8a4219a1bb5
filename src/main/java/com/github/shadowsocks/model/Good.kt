/*
 * Mutable purchasable item record; prices and traffic default to zero, and data starts as an empty
 * GoodData.
 */
package com.github.shadowsocks.model

class Good {
    var id: String? = null
    var title: String? = null
    var description: String? = null
    var price: Int = 0
    var original_price: Int = 0

    var traffic: Float = 0f
    var good_type = ""
    var data: GoodData = GoodData()

    companion object {
        var TYPE_VIP = "vip"
    }
}
