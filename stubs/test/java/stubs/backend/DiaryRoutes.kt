// Stand-in for the backend's diary endpoints (part of the BackendServer stand-in): the diary's rows, the pending
// poll and its answers, the booked activities with their days and slots, and the schedule, weighings (those stored by
// HealthRoutes) and access code that the diary's actions load. Data is held in memory; tests may replace it.
package stubs.backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import java.util.concurrent.CopyOnWriteArrayList

object DiaryRoutes {
    @Volatile var diary = """[
        {"component": "HEADER", "title": "Hola, Ana"},
        {"component": "ASSISTANT", "title": "Tu asistente", "text": "320 kcal"},
        {"component": "DIARY", "title": "Agenda", "text": "Yoga, 10:00", "activity": {"idScheduleService": "s1", "idType": 0}},
        {"component": "TRAINING", "title": "Entrenamiento", "text": "3 ejercicios"},
        {"component": "WEIGHT", "title": "Peso", "text": "71.5 kg"},
        {"component": "DIET", "title": "Dieta", "text": "Editada hoy"},
        {"component": "CHAT", "title": "Tu entrenador"},
        {"component": "SHOP", "title": "Tienda", "text": "2 novedades"},
        {"component": "REWARDS", "title": "120 puntos"}
    ]"""

    /** The poll waiting for an answer, or null. */
    @Volatile var pendingPoll: String? = """{"id": 7, "question": "¿Qué te pareció la clase?"}"""
    val skippedPolls = CopyOnWriteArrayList<Int>()
    val pollAnswers = CopyOnWriteArrayList<String>()

    val activities = mapOf("s1" to """{"name": "Yoga", "days": ["2026-12-17", "2026-12-18"], "subscriptionInfo": {"id": "sub-9"}}""")
    val activityRequests = CopyOnWriteArrayList<String>()
    val slots = mapOf("2026-12-18" to """[{"id": 1, "start": "10:00", "end": "11:00"}, {"id": 2, "start": "18:00", "end": "19:00"}]""")

    const val SCHEDULE = """[{"name": "Pilates", "start": "09:00"}, {"name": "Spinning", "start": "19:00"}]"""
    const val ACCESS = """{"code": "A-1234"}"""

    /** Answers [route] ("METHOD /path") when it is a diary endpoint; false otherwise. */
    fun handle(exchange: HttpExchange, route: String): Boolean {
        val query = exchange.requestURI.query.orEmpty()
        val parts = route.split('/')
        when {
            route == "GET /diary" -> BackendServer.reply(exchange, 200, diary)
            route == "GET /polls/pending" -> pendingPoll.let { if (it == null) BackendServer.reply(exchange, 404, "{}") else BackendServer.reply(exchange, 200, it) }
            route.startsWith("POST /polls/") -> {
                val id = parts[2].toIntOrNull()
                val answer = runCatching { Gson().fromJson(exchange.requestBody.readBytes().decodeToString(), JsonObject::class.java).get("answer")?.asString }.getOrNull()
                when {
                    id == null || pendingPoll?.let { Gson().fromJson(it, JsonObject::class.java).get("id").asInt } != id -> BackendServer.reply(exchange, 404, """{"error": "no such poll"}""")
                    parts[3] == "skip" -> { skippedPolls += id; pendingPoll = null; BackendServer.reply(exchange, 200, "{}") }
                    parts[3] == "answers" && !answer.isNullOrBlank() -> { pollAnswers += answer; pendingPoll = null; BackendServer.reply(exchange, 201, "{}") }
                    else -> BackendServer.reply(exchange, 400, """{"error": "answer required"}""")
                }
            }
            route.startsWith("GET /diary/activities/") -> {
                activityRequests += "${parts[3]}?$query"
                activities[parts[3]]?.let { BackendServer.reply(exchange, 200, it) } ?: BackendServer.reply(exchange, 404, "{}")
            }
            route == "GET /diary/slots" -> BackendServer.reply(exchange, 200, slots[query.removePrefix("day=")] ?: "[]")
            route == "GET /schedule" -> BackendServer.reply(exchange, 200, SCHEDULE)
            route == "GET /weights" -> BackendServer.reply(exchange, 200, Gson().toJson(HealthRoutes.weights))
            route == "GET /access" -> BackendServer.reply(exchange, 200, ACCESS)
            else -> return false
        }
        return true
    }
}
