// Stand-in for the backend's workout endpoints (part of BackendServer): the exercise bank, held in memory.
package stubs.backend

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import java.util.concurrent.CopyOnWriteArrayList

object WorkoutRoutes {
    private val gson = Gson()
    val bank = CopyOnWriteArrayList(listOf(ExerciseBankItem(1, "Press de banca", 1), ExerciseBankItem(2, "Sentadilla", 2), ExerciseBankItem(3, "Sentadilla búlgara", 2)))

    /** The status and JSON body for a workout route, or null when the route is not one of them. */
    fun answer(exchange: HttpExchange): Pair<Int, String>? {
        val query = exchange.requestURI.query.orEmpty().split("&").associate { it.substringBefore("=") to it.substringAfter("=") }
        return when ("${exchange.requestMethod} ${exchange.requestURI.path}") {
            "GET /exercises" -> {
                val filter = query["filter"]?.toIntOrNull() ?: 0
                200 to gson.toJson(mapOf("exercises" to bank.filter { filter == 0 || it.category == filter }))
            }
            else -> null
        }
    }
}
