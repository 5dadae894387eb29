// Stand-in for the backend's health routes, part of BackendServer: the weight entry's settings (formats,
// time zone, profile height, limits), and the weights entered by hand (refused without a date or weight).
package stubs.backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import java.util.concurrent.CopyOnWriteArrayList

object HealthRoutes {
    const val DEFAULT_CONFIG = """
        {"formats": {"date": "dd/MM/yyyy", "centimetersText": "cm", "kilogramsText": "kg"}, "timeZone": "Europe/Madrid", "height": 175,
         "limits": {"weight": [20, 300], "muscle": [5, 150], "imc": [10, 60], "grease": [3, 70], "height": [100, 250]}}
    """

    @Volatile var config = DEFAULT_CONFIG
    val weights = CopyOnWriteArrayList<JsonObject>()

    fun handle(exchange: HttpExchange, route: String): Boolean {
        when (route) {
            "GET /health/weight/config" -> BackendServer.reply(exchange, 200, config)
            "POST /health/weight" -> {
                val weight = runCatching { Gson().fromJson(exchange.requestBody.readBytes().decodeToString(), JsonObject::class.java) }.getOrNull()
                if (weight?.get("date")?.asString.isNullOrBlank() || (weight?.get("weight")?.asFloat ?: 0f) <= 0f) {
                    BackendServer.reply(exchange, 400, """{"error": "date and weight required"}""")
                } else {
                    weights += weight
                    BackendServer.reply(exchange, 201, weight.toString())
                }
            }
            else -> return false
        }
        return true
    }
}
