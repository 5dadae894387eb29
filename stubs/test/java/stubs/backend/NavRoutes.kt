// Stand-in for the backend's sign-in, sign-up, centre, schedule, booking, history and tutorial endpoints, on data
// held in memory: it checks what is posted against the members and slots it holds and stores what it accepts.
package stubs.backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object NavRoutes {
    private val gson = Gson()

    /** Members by e-mail, with their passwords. */
    val members = ConcurrentHashMap(mapOf("ana@tgapp.es" to "secreto"))
    val centers = listOf(mapOf("id" to 1, "name" to "Centro Norte"), mapOf("id" to 2, "name" to "Centro Sur"))
    val schedule = listOf(
        mapOf("idSchedule" to "s1", "name" to "Yoga", "date" to "2025-03-03 09:00", "slots" to listOf("s1-a", "s1-b")),
        mapOf("idSchedule" to "s2", "name" to "Spinning", "date" to "2025-03-03 18:00", "slots" to listOf("s2-a")),
    )
    val bookings = CopyOnWriteArrayList<String>()
    val history = (1..45).map { mapOf("id" to "h$it", "title" to "Clase $it", "date" to "2025-01-%02d".format(it % 28 + 1)) }
    @Volatile var tutorialDone = false

    fun handle(exchange: HttpExchange, route: String): Boolean {
        val query = exchange.requestURI.query.orEmpty().split("&").filter { "=" in it }.associate { it.substringBefore("=") to it.substringAfter("=") }
        val path = route.substringAfter(" ")
        when {
            route == "GET /schedule" -> ok(exchange, mapOf(
                "center" to "Centro Norte", "permissions" to mapOf("canBook" to true),
                "items" to schedule.map { it - "slots" },
            ))
            route.startsWith("GET /schedule/") -> {
                val item = schedule.find { it["idSchedule"] == path.removePrefix("/schedule/") } ?: return notFound(exchange)
                @Suppress("UNCHECKED_CAST")
                ok(exchange, mapOf("schedule" to item - "slots", "slots" to (item["slots"] as List<String>).map { mapOf("idSlot" to it, "time" to item["date"]) }))
            }
            route == "POST /bookings" -> {
                val slot = body(exchange)?.get("idSlot")?.asString
                if (schedule.none { (it["slots"] as List<*>).contains(slot) }) return notFound(exchange)
                bookings += slot
                BackendServer.reply(exchange, 201, gson.toJson(mapOf("idSlot" to slot)))
            }
            route == "GET /centers" -> ok(exchange, centers)
            route.startsWith("GET /centers/") && path.endsWith("/register") -> {
                val center = centers.find { "/centers/${it["id"]}/register" == path } ?: return notFound(exchange)
                ok(exchange, mapOf("idCenter" to center["id"], "name" to center["name"]))
            }
            route == "GET /emails/check" -> {
                val email = java.net.URLDecoder.decode(query["email"].orEmpty(), "UTF-8")
                if (!Regex("[^@\\s]+@[^@\\s]+\\.[a-z]+").matches(email)) BackendServer.reply(exchange, 400, """{"error": "invalid e-mail"}""")
                else ok(exchange, mapOf("registered" to members.containsKey(email)))
            }
            route == "POST /login" -> {
                val json = body(exchange)
                val email = json?.get("email")?.asString
                if (email != null && members[email] == json.get("password")?.asString) ok(exchange, mapOf("token" to "ses-$email"))
                else BackendServer.reply(exchange, 403, """{"error": "wrong e-mail or password"}""")
            }
            route == "POST /signup" -> {
                val json = body(exchange)
                val email = json?.get("email")?.asString.orEmpty()
                val password = json?.get("password")?.asString.orEmpty()
                val center = json?.getAsJsonObject("center")?.get("idCenter")?.asInt
                when {
                    email.isBlank() || password.isBlank() || centers.none { it["id"] == center } -> BackendServer.reply(exchange, 400, """{"error": "incomplete"}""")
                    members.putIfAbsent(email, password) != null -> BackendServer.reply(exchange, 409, """{"error": "already registered"}""")
                    else -> BackendServer.reply(exchange, 201, """{"email": "$email"}""")
                }
            }
            route == "POST /logout" -> ok(exchange, mapOf("done" to true))
            route == "GET /history" -> {
                val offset = query["offset"]?.toIntOrNull() ?: 0
                val limit = query["limit"]?.toIntOrNull() ?: 20
                ok(exchange, history.drop(offset).take(limit))
            }
            route == "GET /tutorial" -> ok(exchange, mapOf("done" to tutorialDone))
            else -> return false
        }
        return true
    }

    private fun body(exchange: HttpExchange): JsonObject? =
        runCatching { gson.fromJson(exchange.requestBody.readBytes().decodeToString(), JsonObject::class.java) }.getOrNull()

    private fun ok(exchange: HttpExchange, value: Any) = BackendServer.reply(exchange, 200, gson.toJson(value))

    private fun notFound(exchange: HttpExchange): Boolean {
        BackendServer.reply(exchange, 404, """{"error": "not found"}""")
        return true
    }
}
