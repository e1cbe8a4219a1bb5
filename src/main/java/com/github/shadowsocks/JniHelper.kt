package com.github.shadowsocks

/**
 * Parses numeric host addresses only; a host name gives null and is never looked up.
 */
object JniHelper {
    /**
     * The 4 bytes of an IPv4 literal or the 16 bytes of an IPv6 literal, else null.
     */
    fun parseNumericAddress(address: String): ByteArray? = parseIpv4(address) ?: parseIpv6(address)

    private fun parseIpv4(address: String): ByteArray? {
        val parts = address.split('.')
        if (parts.size != 4) return null
        return ByteArray(4) { i ->
            val part = parts[i]
            // One to three digits, no leading zero, at most 255.
            if (part.isEmpty() || part.length > 3 || !part.all { it in '0'..'9' } ||
                (part.length > 1 && part[0] == '0') || part.toInt() > 255) return null
            part.toInt().toByte()
        }
    }

    private fun parseIpv6(address: String): ByteArray? {
        val halves = address.split("::")
        // Without "::" there is one half, and with one "::" there are two; more than one "::" is
        // rejected.
        if (halves.size > 2) return null
        // Only the last part may end in an IPv4 literal. The head is the last part only when there
        // is no "::".
        val head = groups(halves[0], halves.size == 1) ?: return null
        val tail = if (halves.size == 2) groups(halves[1], true) ?: return null else emptyList()
        // "::" stands for at least one zero group; without it all eight groups are written.
        val zeros = 8 - head.size - tail.size
        // For example, "1::2" has head [1] and tail [2], so 6 zero groups fill the gap. An empty
        // string has no "::" and 0 groups, so it gives null.
        if (if (halves.size == 2) zeros < 1 else zeros != 0) return null
        val all = head + List(zeros) { 0 } + tail
        // Each 16-bit group becomes two bytes, high byte first. For example, 0x2001 gives 0x20
        // then 0x01.
        return ByteArray(16) { i -> (all[i / 2] shr (if (i % 2 == 0) 8 else 0)).toByte() }
    }

    // Colon-separated hex groups; the last one may be an IPv4 literal that fills two groups.
    private fun groups(part: String, last: Boolean): List<Int>? {
        // An empty part comes from "::" at either end, as in "::1", and adds no groups.
        if (part.isEmpty()) return emptyList()
        val items = part.split(':')
        val out = ArrayList<Int>()
        for ((i, item) in items.withIndex()) {
            if (last && i == items.lastIndex && '.' in item) {
                val v4 = parseIpv4(item) ?: return null
                // Each byte is masked to 0..255 before packing, so 192.168 becomes 0xC0A8.
                out += (v4[0].toInt() and 255 shl 8) or (v4[1].toInt() and 255)
                out += (v4[2].toInt() and 255 shl 8) or (v4[3].toInt() and 255)
            } else {
                // One to four hex digits in either case keep each group within 0..0xFFFF.
                if (item.length !in 1..4 || !item.all { Character.digit(it, 16) >= 0 }) return null
                out += item.toInt(16)
            }
        }
        return out
    }
}
