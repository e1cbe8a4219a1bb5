package com.github.shadowsocks.preference

import com.github.shadowsocks.utils.getDefaultPreferences

/**
 * Account settings, kept in the app's default preferences beside the others.
 */
object PreferenceStore {
    /**
     * Empty means not signed in; MainActivity signs in when it sees that.
     */
    var authToken: String
        get() = getDefaultPreferences().getString("AUTH_TOKEN", "") ?: ""
        set(value) = getDefaultPreferences().edit().putString("AUTH_TOKEN", value).apply()

    /**
     * apply writes to disk in the background.
     */
    fun defaultSn(sn: String) {
        getDefaultPreferences().edit().putString("DEFAULT_SN", sn).apply()
    }

    fun udpDns(): Boolean = getDefaultPreferences().getBoolean("UDP_DNS", false)
}
