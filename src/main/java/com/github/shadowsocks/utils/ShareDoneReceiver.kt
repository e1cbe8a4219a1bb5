/*
 * Handles a broadcast after sharing and posts the package name of any ComponentName found in its
 * extras to Global.chosenAppToShare.
 */
package com.github.shadowsocks.utils

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.github.shadowsocks.database.Global

class ShareDoneReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        if (intent != null) {
            intent.extras?.let {
                // Every extra is checked instead of a fixed key; if several ComponentName extras
                // exist, each one is posted in turn.
                for (key in it.keySet()) {
                    val value = intent.extras?.get(key)
                    if(value is ComponentName) {
                        val packageName = value.packageName
                        Global.chosenAppToShare.postValue(packageName)
                    }
                }
            }
        }
    }
}
