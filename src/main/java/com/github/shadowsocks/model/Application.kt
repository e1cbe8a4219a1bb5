/*
 * Mutable app entry whose fields all default to empty strings, never null.
 */
package com.github.shadowsocks.model

class Application {
    var id: String = ""
    var name: String = ""
    var link: String = ""
    var icon: String = ""
    var android_package: String = ""
}
