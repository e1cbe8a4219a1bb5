package com.github.shadowsocks

/**
 * Shows the "pay" app page; the page needs no bridge.
 */
class PaymentWebActivity : WebActivity()
