/*
 * Small extension and factory helpers shared across the app. Address checks and conversion use
 * JniHelper.parseNumericAddress, where a null result means the string is not a numeric address.
 * Port parsing falls back to a default when the value is out of range. newThread routes uncaught
 * exceptions to App.app's track.
 */
package com.github.shadowsocks.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.util.TypedValue
import androidx.recyclerview.widget.SortedList
import com.github.shadowsocks.App
import com.github.shadowsocks.JniHelper
import java.net.InetAddress
import kotlin.concurrent.thread

fun <T> SortedList<T>.asIterable(): kotlin.collections.Iterable<T> {
    return ListIterable(this)
}

fun createReceiver(callback: (context: Context, intent: Intent) -> Unit): BroadcastReceiver {
    return object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = callback(context, intent)
    }
}

/**
 * Check if a given String is a numeric address.
 */
fun String.isNumericAddress(): Boolean = JniHelper.parseNumericAddress(this) != null

/**
 * Returns null rather than resolving a host name, and the original string is kept as the
 * InetAddress host name.
 */
fun String.toInetAddress(): InetAddress? {
    val bytes = JniHelper.parseNumericAddress(this) ?: return null
    return InetAddress.getByAddress(this, bytes)
}

/**
 * Parses a port number, falling back to [default] when it is missing, invalid or outside [min]..65535.
 */
fun String?.parsePort(default: Int, min: Int = 1025): Int {
    // For example, "8080" gives 8080, while "80" with min 1025, null or "abc" all give default;
    // default itself passes the range check unchanged only if it is in range, otherwise it is
    // still returned.
    val value = this?.toIntOrNull() ?: default
    return if (value >= min && value <= 65535) value else default
}

fun Resources.Theme.getThemeResourceId(attr: Int): Int {
    val value = TypedValue()
    if (resolveAttribute(attr, value, true)) return value.resourceId else throw Resources.NotFoundException()
}

fun newThread(name: String? = null, start: Boolean = true, daemon: Boolean = false,
              loader: ClassLoader? = null, priority: Int = -1,
              block: () -> Unit): Thread {
    // The thread is created unstarted so the handler is set before it can run; a priority of -1 is
    // not positive, so kotlin's thread leaves the priority unchanged.
    val thread = thread(start = false, isDaemon = daemon, contextClassLoader = loader, name = name, priority = priority, block = block)
    thread.uncaughtExceptionHandler = ExceptionHandler(App.app::track)
    if (start) {
        thread.start()
    }
    return thread
}
