/*
 * Starts subscription payments through several channels and reports the outcome with alerts.
 * Construction connects the Play billing client and caches subscription details, which pay reads
 * for google_pay. Other channels first post the order to the server, then hand the returned data
 * to the WeChat SDK, an Alipay task on a worker thread, or a browser for PayPal. Alipay results
 * come back to the main thread through PaymentHandler. Play purchase results arrive in the billing
 * client listener.
 */
package com.github.shadowsocks.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.alipay.sdk.app.PayTask
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.sentry.Sentry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import net.sodavpn.android.R

class PaymentHelper(val activity: Activity) {
    /**
     * Stays null until the async SKU query returns. Until then, google_pay clicks do nothing
     * because findSkuForMonths finds no match.
     */
    private var skus: List<SkuDetails>? = null
    private var wxApi: IWXAPI = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID")
    private val handler = PaymentHandler()
    /**
     * Receives each purchase update. Any response code other than OK, including a user cancel, is
     * shown as a failure.
     */
    private val billingClient = BillingClient.newBuilder(activity).setListener { result, _ ->
        val paid = result.responseCode == BillingClient.BillingResponseCode.OK
        showAlert(activity, null, activity.getString(if (paid) R.string.payment_success else R.string.payment_fail), paid)
    }.enablePendingPurchases().build()

    init {
        // Loads the Google Play products for skuIds once billing is connected.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Runs for any setup result and requests all four subscription ids in skuIds as
                // SUBS products.
                val params = SkuDetailsParams.newBuilder().setSkusList(skuIds.values.toList())
                    .setType(BillingClient.SkuType.SUBS).build()
                // Replaces the cache with whatever list the query returns, which may be null.
                billingClient.querySkuDetailsAsync(params) { _, list -> skus = list }
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    // Receives the Alipay result posted from the payment thread
    private inner class PaymentHandler : Handler(Looper.getMainLooper()) {
        /**
         * What 1 is the code pay sets when it posts the Alipay result; other codes are ignored.
         */
        override fun handleMessage(msg: Message) = when (msg.what) {
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val map = msg.obj as Map<String, String>
                // "9000" is Alipay's success status
                if (TextUtils.equals(map["resultStatus"], "9000")) {
                    showAlert(activity, null, activity.getString(R.string.payment_success), true)
                    // GlobalScope is not tied to this activity, so the fetch continues after
                    // finish on the next line.
                    GlobalScope.launch { fetchNotification() }
                    activity.finish()
                } else {
                    showAlert(activity, null, activity.getString(R.string.payment_fail), false)
                }
            }
            else -> { }
        }
    }

    // Looks up the Google Play product matching the subscription length
    private fun findSkuForMonths(goodId: String, months: Int) {
        // Builds the id from months, for example 3 gives "vip_3_month". Months outside 1, 3, 6 and
        // 12 match nothing, and no billing flow starts.
        val sku = skus?.firstOrNull { it.sku == "vip_${months}_month" }
        sku?.let { billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(it).build()) }
    }

    fun pay(goodId: String, months: Int, channel: String, couponCode: String) {
        logEvent(activity, "payment_click", Bundle().apply {
            putInt("months", months)
            putString("channel", channel)
            putString("couponCode", couponCode)
        })
        val params = mapOf("channel" to channel, "goodId" to goodId,
            "months" to months.toString(), "couponCode" to couponCode)

        // Runs on the main thread so alerts, the billing flow and startActivity below happen
        // there.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // google_pay skips the server round-trip and uses the cached Play product.
                if (channel == "google_pay") {
                    findSkuForMonths(goodId, months)
                    return@launch
                }

                val json = withProcessBar(activity) {
                    val url = buildApiUrl("users/payments/pay")
                    logValue(url, "Url")
                    logValue(params, "params")
                    postForm(url, params)
                } ?: return@launch

                if (json.getBoolean("ok")) {
                    when (channel) {
                        "wx_mobile" -> {
                            val payData = json.getJSONObject("data")
                            val request = PayReq().apply {
                                appId = payData.getString("appid")
                                partnerId = payData.getString("partnerid")
                                packageValue = payData.getString("package")
                                timeStamp = payData.getString("timestamp")
                                prepayId = payData.getString("prepayid")
                                nonceStr = payData.getString("noncestr")
                                sign = payData.getString("sign")
                            }
                            wxApi.sendReq(request)
                        }
                        "alipay_mobile" -> Thread {
                            // The order info is the url field cut at its first "?", so "a?b=1"
                            // becomes "a". A missing field is reported to Sentry, and the thread
                            // ends without an alert.
                            val orderInfo = try {
                                json.getString("url").substringBefore("?")
                            } catch (e: Exception) {
                                Sentry.capture(e)
                                return@Thread
                            }
                            // payV2 returns its result map synchronously on this thread. The map
                            // is then posted with what 1 to PaymentHandler on the main looper.
                            val aliPay = PayTask(activity)
                            handler.sendMessage(Message().apply {
                                what = 1
                                obj = aliPay.payV2(orderInfo, true)
                            })
                        }.start()
                        "paypal" -> Intent().let { intent ->
                            intent.action = Intent.ACTION_VIEW
                            // PayPal payment continues in whatever app opens the returned url.
                            intent.data = Uri.parse(json.getString("url"))
                            activity.startActivity(intent)
                        }
                        else -> {
                            // An ok response for a channel with no branch here is treated as a
                            // failure.
                            Sentry.capture("No data field")
                            showAlert(activity, null, activity.getString(R.string.payment_fail), false)
                        }
                    }
                } else if (json.optString("message") != "") {
                    showAlert(activity, null, json.optString("message"), false)
                }
                // RESULT_OK is set on every path reaching here, whether or not a payment started.
                activity.setResult(Activity.RESULT_OK)
            } catch (e: Throwable) {
                // Any exception in this coroutine, such as a missing JSON field, is shown as a
                // payment failure.
                showAlert(activity, null, activity.getString(R.string.payment_fail), false)
                activity.setResult(Activity.RESULT_OK)
            }
        }
    }

    companion object {
        /**
         * Maps months to product ids. These ids are queried at startup and equal the names
         * findSkuForMonths builds.
         */
        private val skuIds = mapOf(
                1 to "vip_1_month",
                3 to "vip_3_month",
                6 to "vip_6_month",
                12 to "vip_12_month"
        )
    }
}
