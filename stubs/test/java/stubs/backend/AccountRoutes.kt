// Stand-in for the backend's member account endpoints, part of BackendServer: the signed-in member's personal
// data (read and save), logout, account deletion and the data export request, on data held in memory.
package stubs.backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange

object AccountRoutes {
    private val gson = Gson()

    /** The signed-in member as the backend's JSON; null once the account is deleted. */
    @Volatile var member: JsonObject? = null
    /** E-mails of the centre's other members: a save may not take one of them. */
    val otherEmails = mutableSetOf<String>()
    @Volatile var loggedIn = true
    val exportRequests = mutableListOf<String>()

    init {
        reset()
    }

    fun reset() {
        member = gson.fromJson(
            """{"name": "Lucía", "lastName": "Pérez", "email": "lucia@example.com", "birthdate": "1990-05-17T00:00:00", "gender": 1,
               "phonePrefix": "+34 - España", "phone": "600111222", "measurements": {"height": 180.0, "weight": 80.0},
               "weightHistory": [{"date": "2026-10-01", "weight": 82.0}, {"date": "2026-11-01", "weight": 80.0}]}""",
            JsonObject::class.java,
        )
        otherEmails.apply { clear(); add("ana@example.com") }
        loggedIn = true
        exportRequests.clear()
    }

    /** Handles [route] ("METHOD /path"); false when it is not an account one. */
    fun handle(exchange: HttpExchange, route: String): Boolean {
        fun reply(status: Int, body: String) = BackendServer.reply(exchange, status, body)
        val current = member
        when (route) {
            "GET /personal-data" -> if (current == null) reply(404, "{}") else reply(200, current.toString())
            "POST /personal-data" -> {
                val data = runCatching { gson.fromJson(exchange.requestBody.readBytes().decodeToString(), JsonObject::class.java) }.getOrNull()
                val email = data?.get("email")?.asString.orEmpty()
                when {
                    current == null -> reply(404, "{}")
                    data == null || data.get("name")?.asString.isNullOrBlank() || "@" !in email -> reply(400, """{"error": "invalid data"}""")
                    email in otherEmails -> reply(409, """{"error": "email already registered"}""")
                    else -> {
                        data.remove("password")
                        data.entrySet().forEach { (key, value) -> current.add(key, value) }
                        reply(200, current.toString())
                    }
                }
            }
            "POST /logout" -> { loggedIn = false; reply(200, "{}") }
            "DELETE /account" -> { member = null; loggedIn = false; reply(204, "") }
            "POST /data-export" -> if (current == null) reply(404, "{}") else {
                exportRequests += current.get("email").asString
                reply(202, "{}")
            }
            else -> return false
        }
        return true
    }
}
