// Stand-in for the backend's timetable and centre routes, part of BackendServer: the classes (of one day
// with ?date=), the groups and activities to filter them by, the member's bookings and accounts, the account
// in use (POST /accounts/select refuses an unknown one) and its centre.
package stubs.backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange

object TimetableRoutes {
    private class Session(val id: Int, val name: String, val date: String, val hour: String, val groupId: Int, val activityId: Int)
    private class Centre(val id: Int, val name: String, val address: String, val phone: String)
    private val sessions = listOf(Session(1, "Yoga", "2026-03-02", "09:00", 1, 10), Session(2, "Spinning", "2026-03-02", "18:00", 2, 20),
        Session(3, "Pilates", "2026-03-03", "10:00", 1, 30))
    private val centres = listOf(Centre(1, "TgFit Centro", "Calle Mayor 1", "910000001"), Centre(2, "TgFit Norte", "Avenida Norte 5", "910000002"))
    @Volatile var accountInUse = 1

    fun handle(exchange: HttpExchange, route: String): Boolean {
        val gson = Gson()
        val answer: Any = when (route) {
            "GET /timetable" -> exchange.requestURI.query?.removePrefix("date=").let { day -> sessions.filter { day == null || it.date == day } }
            "GET /calendar-types" -> mapOf("groups" to listOf(mapOf("id" to 1, "name" to "Cuerpo y mente"), mapOf("id" to 2, "name" to "Ciclo")),
                "activities" to sessions.map { mapOf("id" to it.activityId, "name" to it.name) })
            "GET /bookings" -> sessions.subList(1, 2)
            "GET /accounts" -> centres.map { mapOf("id" to it.id, "name" to it.name) }
            "POST /accounts/select" -> {
                val id = runCatching { gson.fromJson(exchange.requestBody.readBytes().decodeToString(), JsonObject::class.java)["id"].asInt }.getOrNull()
                if (centres.none { it.id == id }) return true.also { BackendServer.reply(exchange, 400, """{"error": "unknown account"}""") }
                accountInUse = id!!
                mapOf("id" to id)
            }
            "GET /center" -> centres.first { it.id == accountInUse }
            else -> return false
        }
        BackendServer.reply(exchange, 200, gson.toJson(answer))
        return true
    }
}
