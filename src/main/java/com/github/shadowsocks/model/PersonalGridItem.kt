/*
 * Immutable grid entry; every field is required except dot, which defaults to false.
 */
package com.github.shadowsocks.model

data class PersonalGridItem(
        val iconName: String,
        val image: Int,
        val jump: Long,
        val dot: Boolean = false
)
