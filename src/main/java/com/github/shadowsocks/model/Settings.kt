/*
 * Mutable account settings; identity starts as an empty Identity, kcptun_custom_assign is a
 * nullable list of string lists, and the flags start false.
 */
package com.github.shadowsocks.model

import java.util.ArrayList

class Settings {

    var area: String? = null
    var headimgurl: String? = null
    var good_type = ""
    var initial_password_set: Boolean = false
    var wechat_verified: Boolean = false
    var identity_verified: Boolean = false
    var identity: Identity = Identity()
    var kcptun_custom_assign: ArrayList<ArrayList<String>>? = null
}
