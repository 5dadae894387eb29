// Stand-in for the backend's sign-in, sign-up, centre, class, booking, history and tutorial endpoints, on data in memory.
package stubs.backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Matches the method-and-path route against each case in turn, reads the POST body as JSON only
 * when a case asks for it, and sends the chosen status through BackendServer.reply with the result
 * as JSON, or {"error": status} when the result is null; an unmatched route, or a register route
 * whose centre id is unknown, returns false without replying.
 */
object NavRoutes {
    private val gson = Gson()
    val members = ConcurrentHashMap(mapOf("ana@tgapp.es" to "secreto"))
    private val centers = listOf(mapOf("id" to 1, "name" to "Centro Norte"), mapOf("id" to 2, "name" to "Centro Sur"))
    /** DiaryRoutes' classes: name, start, slot ids. */
    private val schedule = mapOf("s1" to listOf("Pilates", "09:00", 11, 12), "s2" to listOf("Spinning", "19:00", 21))
    val bookings = CopyOnWriteArrayList<Int>()
    @Volatile var tutorialDone = false

    private fun dto(id: String) = schedule.getValue(id).let { mapOf("idSchedule" to id, "name" to it[0], "start" to it[1]) }

    fun handle(exchange: HttpExchange, route: String): Boolean {
        val query = exchange.requestURI.query.orEmpty().split("&").associate { it.substringBefore("=") to it.substringAfter("=") }
        val id = route.split("/").getOrNull(2)
        val json by lazy { if (route.startsWith("POST")) runCatching { gson.fromJson(exchange.requestBody.reader(), JsonObject::class.java) }.getOrNull() else null }   // read only by the routes here: others keep their body
        fun text(key: String) = json?.get(key)?.asString.orEmpty()
        val (status, body) = when {
            route.startsWith("GET /schedule/") && id in schedule ->
                200 to mapOf("schedule" to dto(id!!), "slots" to schedule.getValue(id).drop(2).map { mapOf("id" to it, "start" to schedule.getValue(id)[1], "end" to "") })
            route == "POST /bookings" && schedule.values.any { it.drop(2).contains<Any?>(json?.get("idSlot")?.asInt) } -> 201.also { bookings += json!!.get("idSlot").asInt } to json
            route == "GET /centers" -> 200 to centers
            route.matches(Regex("GET /centers/\\d+/register")) -> centers.find { it["id"].toString() == id }
                ?.let { 200 to mapOf("idCenter" to it["id"], "name" to it["name"]) } ?: return false
            route == "GET /emails/check" -> java.net.URLDecoder.decode(query["email"].orEmpty(), "UTF-8").let {
                if ("@" in it) 200 to mapOf("registered" to members.containsKey(it)) else 400 to null
            }
            route == "POST /login" -> if (members[text("email")] == text("password")) 200 to json else 403 to null
            route == "POST /signup" -> when {
                text("email").isBlank() || text("password").isBlank() || centers.none { it["id"] == json?.getAsJsonObject("center")?.get("idCenter")?.asInt } -> 400 to null
                members.putIfAbsent(text("email"), text("password")) != null -> 409 to null
                else -> 201 to json
            }
            route == "GET /history" -> query.getValue("offset").toInt().let { offset ->
                200 to (offset + 1..minOf(45, offset + query.getValue("limit").toInt())).map { mapOf("id" to "h$it", "title" to "Clase $it", "date" to "2025-01-01") }
            }
            route == "GET /tutorial" -> 200 to mapOf("done" to tutorialDone)
            else -> return false
        }
        BackendServer.reply(exchange, status, gson.toJson(body ?: mapOf("error" to status)))
        return true
    }
}
