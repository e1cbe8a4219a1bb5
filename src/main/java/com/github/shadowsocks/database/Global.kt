/*
 * Shares app-wide state as LiveData in a companion object, each seeded with a default value before
 * any update.
 */
package com.github.shadowsocks.database

import androidx.lifecycle.MutableLiveData
import com.github.shadowsocks.model.Notification
import com.github.shadowsocks.model.SystemData
import com.github.shadowsocks.model.TunnelList

class Global {
    companion object {

        /**
         * Editing this list in place notifies no observers; they react only when a value is set.
         */
        val tunnelList = MutableLiveData<ArrayList<TunnelList>>(arrayListOf())
        val systemData = MutableLiveData<SystemData>(SystemData())
        val notification = MutableLiveData<Notification>(Notification())
        val connectionState = MutableLiveData<Int>(0)
        val chosenAppToShare = MutableLiveData<String>("")
    }
}
