// Stand-in for the app's backend: a small HTTP server on this machine's loopback, at the address of the
// app's api_base_url setting. It serves the endpoints that the app's repositories call, on data held in
// memory: GET /settings returns the centre's settings, POST /tokens stores a messaging token; the *Routes
// objects beside it serve their areas' routes.
package stubs.backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

object BackendServer {
    const val PORT = 18080

    /** The settings GET /settings answers with, as the backend's JSON. */
    @Volatile var settings: String = """
        {"center": {"id": 12, "centerPermission": {"isActiveShop": true, "isActiveChat": true, "isActiveNotificationMenu": true, "isActiveRewards": true, "canBook": true},
                    "publicFAQUrl": "https://example.com/faq", "publicLOPDUrl": "https://example.com/privacy"},
         "formats": {"date": "dd/MM/yyyy", "centimetersText": "cm", "metersText": "m", "kilogramsText": "kg"},
         "member": {"name": "Ana", "lastName": "García"},
         "customApp": {"primaryColor": "#2E7D32", "start": {"name": "Inicio"}, "center": {"name": "Mi centro"}, "profile": {"name": "Perfil"}, "chat": {"name": "Mensajes"}}}
    """.trimIndent()

    val tokens = CopyOnWriteArrayList<String>()
    val requests = CopyOnWriteArrayList<String>()
    private var server: HttpServer? = null

    @Synchronized fun start() {
        if (server != null) return
        server = HttpServer.create(InetSocketAddress("127.0.0.1", PORT), 0).apply {
            createContext("/") { exchange -> exchange.use { handle(it) } }
            start()
        }
    }

    private fun handle(exchange: HttpExchange) {
        val route = "${exchange.requestMethod} ${exchange.requestURI.path}"
        requests += route
        if (ShopRoutes.handle(exchange, route)) return
        if (ChatRoutes.handle(exchange, route)) return
        if (DiaryRoutes.handle(exchange, route)) return
        if (HealthRoutes.handle(exchange, route)) return
        if (TimetableRoutes.handle(exchange, route)) return
        if (AccountRoutes.handle(exchange, route)) return
        EditorRoutes.answer(exchange)?.let { return reply(exchange, it.first, it.second) }
        WorkoutRoutes.answer(exchange)?.let { return reply(exchange, it.first, it.second) }
        if (NavRoutes.handle(exchange, route)) return
        when (route) {
            "GET /settings" -> reply(exchange, 200, settings)
            "POST /tokens" -> {
                val body = exchange.requestBody.readBytes().decodeToString()
                val token = runCatching { Gson().fromJson(body, JsonObject::class.java).get("token")?.asString }.getOrNull()
                if (token.isNullOrBlank()) reply(exchange, 400, """{"error": "token required"}""")
                else {
                    tokens += token
                    reply(exchange, 201, """{"token": "$token"}""")
                }
            }
            else -> reply(exchange, 404, """{"error": "not found"}""")
        }
    }

    fun reply(exchange: HttpExchange, status: Int, body: String) {
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }
}
