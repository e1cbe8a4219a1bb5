// Stand-in for Alipay's PayTask (a payment service, not rebuilt here). No Alipay app or server is
// reachable, so every order comes back unpaid ("6001", cancelled by the user). Only a test may set
// resultStatus to another answer.
package com.alipay.sdk.app

import android.app.Activity

class PayTask(private val activity: Activity) {
    companion object {
        @JvmStatic
        var resultStatus = "6001"
    }

    /**
     * Both arguments are ignored here, unlike in Alipay's SDK.
     */
    fun payV2(orderInfo: String, showPayLoading: Boolean): Map<String, String> =
        mapOf("resultStatus" to resultStatus, "result" to "", "memo" to "")
}
