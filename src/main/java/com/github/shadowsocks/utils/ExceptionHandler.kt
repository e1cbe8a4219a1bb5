package com.github.shadowsocks.utils

/**
 * Exception handler to be registered as uncaughtExceptionHandler.
 */
internal class ExceptionHandler(private val callback: (Thread, Throwable) -> Unit)
    : Thread.UncaughtExceptionHandler {
    /**
     * Forwards every uncaught failure unchanged to the callback given at construction.
     */
    override fun uncaughtException(thread: Thread, t: Throwable) {
        callback(thread, t)
    }
}
