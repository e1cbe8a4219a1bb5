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
                // Any extra holding a ComponentName counts as the chosen target, whatever its key.
                for (component in it.keySet()) {
                    val any = intent.extras?.get(component)
                    if(any is ComponentName) {
                        val packageName = any.packageName
                        Global.chosenAppToShare.postValue(packageName)
                    }
                }
            }
        }
    }
}
