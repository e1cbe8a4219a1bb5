/*
 * Throttles clicks on a view by keeping the delay and the time of the last tap as view tags.
 * setOnThrottleClickListener stores the delay, and each click calls canTrigger, which compares the
 * current time with the stored one and then updates it.
 */
package com.github.shadowsocks.utils

import android.view.View

import net.sodavpn.android.R

fun View.canTrigger(): Boolean {
     return tryTrigger()
}

private fun <T : View> T.tryTrigger(): Boolean {
    val currentTime = System.currentTimeMillis()
    val canTrigger = currentTime - getLastTriggerTime() >= getTriggerDelay()
    // The time is recorded on every call, whether it passed or not. So with a 600 ms delay, taps
    // 500 ms apart keep moving the window forward, and only the first one fires.
    setLastTriggerTime(currentTime)
    return canTrigger
}

fun <T: View> T.setOnThrottleClickListener(click_delay : Long = 600, block: (T) -> Unit) {
    this.setTriggerDelay(click_delay)
    this.setOnClickListener {
        if (this.canTrigger()) block(this)
    }
}

private fun <T : View> T.getTriggerDelay(): Long{
    // A view with no stored delay gets 0, so every call passes.
    val delay = this.getTag(R.id.triggerDelayKey) as Long?
    return delay ?: 0
}

private fun <T : View> T.getLastTriggerTime(): Long {
    val time = this.getTag(R.id.triggerLastTimeKey) as Long?
    return time ?: 0
}

private fun <T : View> T.setTriggerDelay(delay: Long) {
    this.setTag(R.id.triggerDelayKey, delay)
}

private fun <T : View> T.setLastTriggerTime(time: Long) {
    this.setTag(R.id.triggerLastTimeKey, time)
}
