// Stand-in for the app's own API server, which can't be had here: a small HTTP server on loopback
// whose answers are computed from the requests and from api-data.json beside this file. Runs and
// tests start it and point the app's API_URL setting at its url.
package stubs.api

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

class ApiServer private constructor(private val server: HttpServer) {
    val url get() = "http://127.0.0.1:${server.address.port}/"
    private val data = JSONObject(ApiServer::class.java.getResource("/api-data.json")!!.readText())
    private val random = SecureRandom()
    private val tokens = ConcurrentHashMap<String, String>()         // token -> device id
    private val connections = ConcurrentHashMap<String, String>()    // connection id -> area
    private val configs = ConcurrentHashMap<String, JSONObject>()    // token -> config of its last line
    /** What users/feedback and users/payments/pay accepted, oldest first. */
    val feedback = CopyOnWriteArrayList<JSONObject>()
    val orders = CopyOnWriteArrayList<JSONObject>()

    companion object {
        private val COMMON = listOf("device_type", "VERSION", "locale")

        fun start(): ApiServer {
            val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            server.executor = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
            return ApiServer(server).also { api -> server.createContext("/") { api.handle(it) }; server.start() }
        }
    }

    fun stop() = server.stop(0)

    private fun id() = ByteArray(16).also(random::nextBytes).joinToString("") { "%02x".format(it) }

    private fun handle(exchange: HttpExchange) = exchange.use {
        val path = exchange.requestURI.path.trimStart('/')
        val params = if (exchange.requestMethod == "POST") JSONObject(exchange.requestBody.reader().readText())
        else JSONObject().apply {
            exchange.requestURI.rawQuery?.split('&')?.forEach {
                put(URLDecoder.decode(it.substringBefore('='), "UTF-8"), URLDecoder.decode(it.substringAfter('=', ""), "UTF-8"))
            }
        }
        if (path.startsWith("pages/")) return@use send(exchange, 200, "<html><body><h1>$path</h1></body></html>", "text/html")
        if (COMMON.any { !params.has(it) }) return@use answer(exchange, 400, JSONObject().put("message", "missing $COMMON"))
        if (path == "users/sign_in") return@use signIn(exchange, params)
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer")?.trim()
        // The line list is served before a sign-in too (the splash fetches it on a first start): no header, or "Bearer" with no
        // token (OkHttp trims the header). A token not issued here is refused.
        if (token.isNullOrEmpty() && "${exchange.requestMethod} $path" == "GET tunnel_list") return@use answer(exchange, 200, tunnelList())
        if (token == null || !tokens.containsKey(token)) return@use answer(exchange, 401, JSONObject().put("message", "unauthorized"))
        val body = when ("${exchange.requestMethod} $path") {
            "GET " -> root(token)
            "GET tunnel_list" -> tunnelList()
            "POST users/select" -> select(token, params.optString("area"))
            "POST users/feedback" -> {
                val known = connections.containsKey(params.optString("id"))
                if (known) feedback += params
                JSONObject().put("ok", known).apply { if (!known) put("message", "unknown connection") }
            }
            "GET goods" -> JSONObject().put("ok", true).put("data", data.getJSONArray("goods"))
            "POST users/payments/pay" -> pay(params)
            else -> return@use answer(exchange, 404, JSONObject().put("message", "not found: $path"))
        }
        answer(exchange, 200, body)
    }

    private fun tunnelList() = JSONObject().put("ok", true).put("data", JSONArray(tunnels().map {
        JSONObject().put("Name", it.getString("Name")).put("Country", it.getString("Country")).put("Area", it.getString("Area"))
    }))

    private fun tunnels() = data.getJSONArray("tunnels").let { list -> (0 until list.length()).map { list.getJSONObject(it) } }

    private fun signIn(exchange: HttpExchange, params: JSONObject) {
        val deviceId = params.optString("device_id")
        if (deviceId.isEmpty()) return answer(exchange, 200, JSONObject().put("message", "device_id is required"))
        val token = id()
        tokens[token] = deviceId
        exchange.responseHeaders.add("Authorization", "Bearer $token")
        answer(exchange, 200, JSONObject().put("ok", true))
    }

    private fun root(token: String) = JSONObject()
        .put("ok", true)
        .put("sharing_statement", data.getString("sharing_statement"))
        .put("config", configs[token] ?: JSONObject())
        .put("settings", JSONObject()
            .put("app_pages", JSONObject().put("tasks", url + "pages/tasks").put("pay", url + "pages/pay"))
            .put("use_native_payment", data.getBoolean("use_native_payment")))

    private fun select(token: String, area: String): JSONObject {
        val tunnel = tunnels().firstOrNull { it.getString("Area") == area }
            ?: return JSONObject().put("ok", false).put("message", "unknown area: $area")
        val connection = id()
        connections[connection] = area
        val config = JSONObject()
            .put("expiration", (System.currentTimeMillis() / 1000 + 30 * 86400).toInt())
            .put("ss", JSONObject()
                .put("host", tunnel.getString("host") + ":" + tunnel.getInt("port"))
                .put("remotePort", tunnel.getInt("port"))
                .put("password", id())
                .put("method", tunnel.getString("method"))
                .put("areaCode", area)
                .put("countryCode", tunnel.getString("Country"))
                .put("sn", connection.take(8))
                .put("token", id()))
        configs[token] = config
        return JSONObject().put("ok", true).put("connection_id", connection).put("config", config)
    }

    private fun pay(params: JSONObject): JSONObject {
        val goods = data.getJSONArray("goods")
        val good = (0 until goods.length()).map { goods.getJSONObject(it) }.firstOrNull { it.getString("id") == params.optString("goodId") }
            ?: return JSONObject().put("ok", false).put("message", "unknown good: ${params.optString("goodId")}")
        val price = good.getJSONObject("data").getJSONObject("monthly_prise").optInt(params.optString("months"), -1)
        if (price < 0) return JSONObject().put("ok", false).put("message", "no price for ${params.optString("months")} months")
        val order = id()
        val answer = JSONObject().put("ok", true).put("order_id", order)
        when (params.optString("channel")) {
            "wx_mobile" -> {
                val wechat = data.getJSONObject("wechat")
                val fields = sortedMapOf("appid" to wechat.getString("appid"), "partnerid" to wechat.getString("partnerid"),
                    "package" to "Sign=WXPay", "timestamp" to (System.currentTimeMillis() / 1000).toString(),
                    "prepayid" to order, "noncestr" to id())
                val signed = fields.entries.joinToString("&") { "${it.key}=${it.value}" } + "&key=" + wechat.getString("key")
                val sign = MessageDigest.getInstance("MD5").digest(signed.toByteArray()).joinToString("") { "%02X".format(it) }
                answer.put("data", JSONObject(fields as Map<*, *>).put("sign", sign))
            }
            "alipay_mobile" -> answer.put("url", "app_id=${data.getJSONObject("alipay").getString("app_id")}" +
                    "&out_trade_no=$order&total_amount=${price / 100.0}&subject=${good.getString("title")}")
            "paypal" -> answer.put("url", url + "pages/paypal?order=$order")
            else -> return JSONObject().put("ok", false).put("message", "unknown channel: ${params.optString("channel")}")
        }
        orders += JSONObject(params.toString()).put("order_id", order).put("price", price)
        return answer
    }

    private fun answer(exchange: HttpExchange, code: Int, body: JSONObject) = send(exchange, code, body.toString(), "application/json")

    private fun send(exchange: HttpExchange, code: Int, body: String, type: String) {
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "$type; charset=utf-8")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }
}
