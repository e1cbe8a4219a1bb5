package com.github.shadowsocks.database

/**
 * A proxy line as the API sends it in config.ss or config.proxy, and as ProfileManager stores it.
 */
class Profile {
    var id: Long = 0
    var host: String = ""
    var remotePort: Int = 0
    var password: String = ""
    var method: String = ""
    var token: String? = null
    var countryCode: String? = null
    var sn: String? = null
    var areaCode: String? = null
    var protocolType: String? = null
    var expiration: Int = 0
    var udpdns: Boolean = false
    /**
     * updateRouteMode overwrites this for every stored row, using the PROXY_MODE preference.
     */
    var route: String = "all"
}
