/*
 * Stores Profile objects as rows of a single profile table and reads them back. Every public call
 * opens a new helper, runs one statement on its writable database and closes it, so nothing stays
 * open between calls. values writes each field except id, and read fills each field from a row.
 * All lookups go through query, which orders by id.
 */
package com.github.shadowsocks.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.github.shadowsocks.App

/**
 * Keeps the profiles in the app's SQLite database, one row each.
 */
object ProfileManager {
    private class Helper(context: Context) : SQLiteOpenHelper(context, "profile.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL("CREATE TABLE profile (id INTEGER PRIMARY KEY AUTOINCREMENT, host TEXT, " +
                    "remotePort INTEGER, password TEXT, method TEXT, token TEXT, countryCode TEXT, sn TEXT, " +
                    "areaCode TEXT, protocolType TEXT, expiration INTEGER, udpdns INTEGER, route TEXT)")
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    /**
     * Builds a Helper on App.app each time, so App.onCreate must have run first; the first open
     * creates the table.
     */
    private fun <T> database(block: (SQLiteDatabase) -> T): T = Helper(App.app).use { block(it.writableDatabase) }

    /**
     * id is left out so that SQLite assigns it on insert and updates keep it; udpdns is stored as
     * 1 or 0.
     */
    private fun values(profile: Profile) = ContentValues().apply {
        put("host", profile.host)
        put("remotePort", profile.remotePort)
        put("password", profile.password)
        put("method", profile.method)
        put("token", profile.token)
        put("countryCode", profile.countryCode)
        put("sn", profile.sn)
        put("areaCode", profile.areaCode)
        put("protocolType", profile.protocolType)
        put("expiration", profile.expiration)
        put("udpdns", profile.udpdns)
        put("route", profile.route)
    }

    private fun query(selection: String?, args: Array<String>?): List<Profile> = database { db ->
        db.query("profile", null, selection, args, null, null, "id").use { cursor ->
            val profiles = ArrayList<Profile>()
            // When no row matches, the result is an empty list.
            while (cursor.moveToNext()) profiles += read(cursor)
            profiles
        }
    }

    private fun read(cursor: Cursor) = Profile().apply {
        fun text(column: String) = cursor.getString(cursor.getColumnIndexOrThrow(column))
        fun number(column: String) = cursor.getInt(cursor.getColumnIndexOrThrow(column))
        id = cursor.getLong(cursor.getColumnIndexOrThrow("id"))
        host = text("host")
        remotePort = number("remotePort")
        password = text("password")
        method = text("method")
        token = text("token")
        countryCode = text("countryCode")
        sn = text("sn")
        areaCode = text("areaCode")
        protocolType = text("protocolType")
        expiration = number("expiration")
        udpdns = number("udpdns") != 0
        route = text("route")
    }

    /**
     * Adds the profile as a new row and gives it that row's id.
     */
    fun createProfile(profile: Profile) {
        // insertOrThrow gives the AUTOINCREMENT row id, or throws on failure; storing that id lets
        // updateProfile find the row later.
        profile.id = database { it.insertOrThrow("profile", null, values(profile)) }
    }

    fun updateProfile(profile: Profile) {
        // Matches on id alone; an id of 0, which createProfile never assigns, matches no row.
        database { it.update("profile", values(profile), "id = ?", arrayOf(profile.id.toString())) }
    }

    fun getProfile(id: Long): Profile? = query("id = ?", arrayOf(id.toString())).firstOrNull()

    /**
     * When several rows share the area, the one with the lowest id wins because query orders by
     * id.
     */
    fun getProfileByArea(area: String): Profile? = query("areaCode = ?", arrayOf(area)).firstOrNull()

    fun getAllProfiles(): List<Profile>? = query(null, null)

    fun delAllProfile() {
        database { it.delete("profile", null, null) }
    }
}
