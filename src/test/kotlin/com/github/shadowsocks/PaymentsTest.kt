/*
 * Drives PaymentActivity and PaymentHelper against the ApiServer. The tests cover the listing of
 * goods by month count, one pay flow per channel code, a refused order, and the setting that
 * chooses between the native and web payment screens. paymentScreen signs in and waits for the
 * three option rows, and pay taps rows as a user would, so the activity's own index bookkeeping is
 * what gets tested. Checks look at the orders the server recorded, the texts on screen and whether
 * the activity finishes.
 */
package com.github.shadowsocks

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.alipay.sdk.app.PayTask
import com.github.shadowsocks.database.Global
import com.github.shadowsocks.model.Notification
import com.github.shadowsocks.utils.PaymentHelper
import com.github.shadowsocks.utils.startPayment
import com.github.shadowsocks.widget.IconedRecyclerView
import net.sodavpn.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PaymentsTest : AppTest() {
    private fun paymentScreen(): PaymentActivity {
        signIn()
        val activity = Robolectric.buildActivity(PaymentActivity::class.java).setup().get()
        // Waiting on the adapter's count avoids depending on when the goods request answers.
        idleUntil { list(activity, R.id.goods).recyclerView.adapter!!.itemCount == 3 }
        return activity
    }

    private fun list(activity: Activity, id: Int) = activity.findViewById<IconedRecyclerView>(id)

    /** Picks the good's price row and the channel as a user taps them, then taps pay. */
    private fun pay(activity: PaymentActivity, option: Int, channel: Int, coupon: String = "") {
        for ((id, position) in listOf(R.id.goods to option, R.id.channels to channel)) {
            // Each tap redraws both lists, so the row's view holder is awaited again before
            // clicking it.
            idleUntil { list(activity, id).recyclerView.findViewHolderForAdapterPosition(position) != null }
            list(activity, id).recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        }
        activity.findViewById<EditText>(R.id.coupon).setText(coupon)
        activity.findViewById<View>(R.id.pay).performClick()
    }

    @Test
    fun goodsAreListedByMonths() {
        val activity = paymentScreen()
        val rows = (0 until 3).map { texts(list(activity, R.id.goods).recyclerView.findViewHolderForAdapterPosition(it)!!.itemView) }
        // Row 1's texts are the good's title and the months_price text built from its months and
        // price.
        assertEquals(listOf("VIP", "3 months · 1500"), rows[1])
        assertEquals(listOf("WeChat Pay", ""), texts(list(activity, R.id.channels).recyclerView.getChildAt(0)))
    }

    @Test
    fun wechatOrderBuildsPayRequest() {
        val activity = paymentScreen()
        pay(activity, 1, 0, "WELCOME")
        idleUntil { shadowOf(activity).resultCode == Activity.RESULT_OK }
        val order = api.orders.single()
        // The order holds the months as text and the price as a number, with the coupon as typed.
        assertEquals(listOf("vip", "3", "wx_mobile", "WELCOME", 1500),
            listOf("goodId", "months", "channel", "couponCode", "price").map { order.get(it) })
        assertFalse(screen(activity).contains("Payment failed"))
    }

    @Test
    fun alipayAnswersUnpaidUnlessATestSaysPaid() {
        val activity = paymentScreen()
        pay(activity, 0, 1)
        idleUntil { screen(activity).contains("Payment failed") }
        assertFalse(activity.isFinishing)
        // Makes the next PayTask answer a paid status; the finally block restores the unpaid one
        // that the other tests expect.
        PayTask.resultStatus = "9000"
        try {
            // Reset so that ok turning true proves a fresh notification fetch ran after the
            // payment.
            Global.notification.value = Notification()
            pay(activity, 0, 1)
            idleUntil { activity.isFinishing && Global.notification.value!!.ok }
            assertTrue(screen(activity).contains("Payment succeeded"))
        } finally {
            PayTask.resultStatus = "6001"
        }
    }

    @Test
    fun paypalOpensTheOrderPage() {
        val activity = paymentScreen()
        pay(activity, 2, 2)
        // Peeks without consuming, so the next line still gets the started intent.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        // The page URL carries the order id that the server assigned.
        assertEquals(api.url + "pages/paypal?order=" + api.orders.single().getString("order_id"), view.dataString)
    }

    @Test
    fun googlePlayFlowEndsUnpaid() {
        val activity = paymentScreen()
        pay(activity, 1, 3)
        idleUntil { screen(activity).contains("Payment failed") }
        // This channel fails before any order reaches the server.
        assertTrue(api.orders.isEmpty())
    }

    @Test
    fun refusedOrderShowsApiMessage() {
        val activity = paymentScreen()
        // Bypasses the lists to send a good id the server does not know.
        PaymentHelper(activity).pay("gold", 1, "wx_mobile", "")
        idleUntil { screen(activity).contains("unknown good: gold") }
        assertTrue(api.orders.isEmpty())
    }

    @Test
    fun startPaymentFollowsTheSetting() {
        signIn()
        idleUntil { Global.notification.value!!.ok }
        val main = Robolectric.buildActivity(Activity::class.java).setup().get()
        startPayment(main)
        assertEquals(PaymentActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // Flipping the loaded setting in place makes startPayment open the web activity with the
        // pay page URL.
        Global.systemData.value!!.settings.use_native_payment = false
        startPayment(main)
        val web = shadowOf(main).nextStartedActivity
        assertEquals(PaymentWebActivity::class.java.name, web.component!!.className)
        assertEquals(api.url + "pages/pay", web.getStringExtra("url"))
    }
}
