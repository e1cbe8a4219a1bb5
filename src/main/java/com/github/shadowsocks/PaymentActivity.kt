/*
 * Payment screen that draws both lists at once, the goods list staying empty until the goods
 * request behind a progress bar answers and is expanded into options. Taps on either list set
 * option or channel and redraw both lists from those indexes, which is how the selected row gets
 * marked. The pay button sends the chosen good's id, its months, the channel code at the same
 * index in CHANNELS and the coupon text to PaymentHelper.
 */
package com.github.shadowsocks

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.github.shadowsocks.model.Good
import com.github.shadowsocks.utils.PaymentHelper
import com.github.shadowsocks.utils.buildApiUrl
import com.github.shadowsocks.utils.getJson
import com.github.shadowsocks.utils.withProcessBar
import com.github.shadowsocks.widget.IconedRecyclerView
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import net.sodavpn.android.R

/**
 * Lists each good once for every month count it has a price for; the picked one is paid through
 * the picked channel.
 */
class PaymentActivity : AppCompatActivity(), IconedRecyclerView.OnItemClickListener {
    private class Option(val good: Good, val months: Int, val price: Int)

    private lateinit var paymentHelper: PaymentHelper
    private lateinit var goodsView: IconedRecyclerView
    private lateinit var channelsView: IconedRecyclerView
    private lateinit var couponView: EditText
    private var options = emptyList<Option>()
    /**
     * Index of the tapped goods row; it stays -1 until one is tapped, and getOrNull then makes the
     * pay button do nothing.
     */
    private var option = -1
    private var channel = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_payment)
        paymentHelper = PaymentHelper(this)
        goodsView = findViewById(R.id.goods)
        channelsView = findViewById(R.id.channels)
        couponView = findViewById(R.id.coupon)
        goodsView.setOnItemClickListener(this)
        channelsView.setOnItemClickListener(this)
        findViewById<View>(R.id.pay).setOnClickListener {
            val picked = options.getOrNull(option) ?: return@setOnClickListener
            paymentHelper.pay(picked.good.id ?: "", picked.months, CHANNELS[channel], couponView.text.toString())
        }
        showLists()
        GlobalScope.launch(Dispatchers.Main) {
            // When the wrapped request gives null, the load stops and the goods list stays empty.
            val json = withProcessBar(this@PaymentActivity) { getJson(buildApiUrl("goods")) } ?: return@launch
            val goods = GsonBuilder().create().fromJson(json.getJSONArray("data").toString(), Array<Good>::class.java)
            // Options follow the goods' order and, within a good, the order of its monthly_prise
            // entries; for example, a good with two entries gives two options sharing that good,
            // and a null map gives none.
            options = goods.flatMap { good ->
                good.data.monthly_prise.orEmpty().map { (months, price) -> Option(good, months.toInt(), price) }
            }
            showLists()
        }
    }

    private fun showLists() {
        goodsView.setDataSet(options.mapIndexed { i, it ->
            IconedRecyclerView.Item(R.drawable.ic_soda, it.good.title ?: "",
                getString(R.string.months_price, it.months, it.price), i == option, "goods")
        }.toTypedArray())
        channelsView.setDataSet(resources.getStringArray(R.array.channel_names).mapIndexed { i, name ->
            IconedRecyclerView.Item(R.drawable.ic_soda, name, "", i == channel, "channels")
        }.toTypedArray())
    }

    override fun onItemClick(item: IconedRecyclerView.Item, position: Int) {
        // Both lists share this listener and are told apart by the recyclerName set in showLists.
        if (item.recyclerName == "goods") option = position else channel = position
        showLists()
    }

    companion object {
        // In the order of R.array.channel_names.
        private val CHANNELS = arrayOf("wx_mobile", "alipay_mobile", "paypal", "google_pay")
    }
}
