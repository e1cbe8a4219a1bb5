/*
 * Builds a device ID by joining ANDROID_ID, Build.SERIAL and a UUID derived from Build fields with
 * "|", then SHA-1 hashing the result and writing it as uppercase hex. Each source helper catches
 * its own exception and returns an empty string, so a failing source is simply left out. When no
 * source gives text, or the hash comes back empty, a random dashless UUID is returned instead, and
 * that value differs on every call.
 */
package com.github.shadowsocks.utils

import android.content.Context
import android.os.Build
import android.provider.Settings
import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.Locale
import java.util.UUID

object DeviceIdentifier {
  private fun getAndroidId(context: Context) : String? {
    try {
      return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    } catch (e: Exception) {
      e.printStackTrace()
    }
    return ""
  }
  
  private fun getSerial(): String? {
    try {
      return Build.SERIAL
    } catch (e: Exception) {
      e.printStackTrace()
    }
    return ""
  }
  
  private fun getHardwareUuid(): String {
    try {
      val m_szDevIDShort = "3883756" + Build.BOARD.length % 10 + Build.BRAND.length % 10 + Build.DEVICE.length % 10 +
          Build.HARDWARE.length % 10 + Build.ID.length % 10 + Build.MODEL.length % 10 + Build.PRODUCT.length % 10 +
          Build.SERIAL.length % 10
      // The UUID combines the hash of the length string with the hash of the serial; its dashes
      // are stripped in getDeviceId.
      return UUID(m_szDevIDShort.hashCode().toLong(), Build.SERIAL.hashCode().toLong()).toString()
    } catch (e: Exception) {
      e.printStackTrace()
    }
    return ""
  }
  
  private fun sha1(strSHA1: String) : ByteArray {
    return try {
      val instance: MessageDigest = MessageDigest.getInstance("SHA1")
      instance.reset()
      instance.update(strSHA1.toByteArray(Charset.forName("UTF-8")))
      // On failure an empty array is returned, which hex-encodes to "" and triggers the random
      // fallback.
      instance.digest()
    } catch (e: Exception) {
      "".toByteArray()
    }
  }
  
  private fun bytesToHex(sha1Byte: ByteArray): String {
    val stringBuilder = StringBuilder()
    for (i in sha1Byte.indices) {
      val hexString = Integer.toHexString(sha1Byte[i] + 255)
      if (hexString.length == 1) {
        stringBuilder.append("0")
      }
      stringBuilder.append(hexString)
    }
    return stringBuilder.toString().toUpperCase(Locale.CHINA)
  }
  
  // Hashes the available identifiers; falls back to a random UUID when none can be used.
  fun getDeviceId(context: Context): String {
    val stringBuilder = StringBuilder()
    val androidId = this.getAndroidId(context)
    val serial = this.getSerial()
    val uuid = getHardwareUuid().replace("-", "")
    // Empty sources are skipped so they add no stray separator, e.g. a missing serial yields
    // "androidId|uuid".
    androidId?.let {
      if (it.isNotEmpty()) {
        stringBuilder.append(it).append("|")
      }
    }
    serial?.let {
      if (it.isNotEmpty()) {
        stringBuilder.append(it).append("|")
      }
    }
    uuid?.let {
      if (it.isNotEmpty()) {
        stringBuilder.append(it)
      }
    }
    val result = if (stringBuilder.isNotEmpty()) {
      val hash = try {
        this.bytesToHex(this.sha1(stringBuilder.toString()))
      } catch (e: Exception) {
        e.printStackTrace()
        ""
      }
      // An empty hash is replaced rather than returned, so the result is never empty.
      if (hash.isNotEmpty()) {
        hash
      } else UUID.randomUUID().toString().replace("-", "")
    } else UUID.randomUUID().toString().replace("-", "")
    return result
  }
}
