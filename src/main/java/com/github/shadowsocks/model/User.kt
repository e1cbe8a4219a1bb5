/*
 * Plain holder for an account's identity, traffic, balance, expiry, login limits and server
 * profiles, plus nested usage data and settings. The companion object lists the strings user_type
 * can be compared against.
 */
package com.github.shadowsocks.model

import com.github.shadowsocks.database.Profile
import java.util.Date

class User {
    var id: String? = null
    var email: String? = null
    var nickname: String? = null
    var mobile: String? = null
    var mobile_verified: Boolean = false
    var short_id: String? = null
    var traffic = 0L
    var balance = 0
    /**
     * Starts at the epoch (Date(0)) until a real expiry is assigned.
     */
    var end_time: Date = Date(0)
    var max_logins_text: String? = null
    var max_peers = 1
    var user_type: String? = null
    var ssconfigs: Array<Profile> = emptyArray()
    var data: UserData = UserData()
    var settings: Settings = Settings()

    companion object {
        val TYPE_PERSONAL = "personal"
        val TYPE_ENTERPRISE_USER = "enterprise_user"
        val TYPE_ENTERPRISE_MANAGER = "enterprise_manager"
        val TYPE_ENTERPRISE_MANAGER_PENDING = "enterprise_manager_pending"
    }
}
