// Stand-in for the backend's workout endpoints (part of BackendServer), on data held in memory: the exercise
// bank, workout origins, exercises and their series, saved workouts, programs and the member's program status.
package stubs.backend

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import java.util.concurrent.CopyOnWriteArrayList

object WorkoutRoutes {
    private val gson = Gson()
    val bank = CopyOnWriteArrayList(listOf(ExerciseBankItem(1, "Press de banca", 1), ExerciseBankItem(2, "Sentadilla", 2), ExerciseBankItem(3, "Sentadilla búlgara", 2)))

    val exercises = mutableMapOf(7 to WorkoutExerciseItem(7, "Remo", observationStaff = "Espalda recta", restTime = 60, series = listOf(WorkoutSeries(1, 12), WorkoutSeries(2, 10))))
    val savedWorkouts = mutableMapOf<String, String>()
    val programs = mutableMapOf("FUERZA" to 5)
    val startedPrograms = CopyOnWriteArrayList<String>()
    @Volatile var programStatus = "ACTIVE"

    /** The status and JSON body for a workout route, or null when the route is not one of them. */
    fun answer(exchange: HttpExchange): Pair<Int, String>? {
        val query = exchange.requestURI.query.orEmpty().split("&").associate { it.substringBefore("=") to it.substringAfter("=") }
        return when ("${exchange.requestMethod} ${exchange.requestURI.path}") {
            "GET /exercises" -> {
                val filter = query["filter"]?.toIntOrNull() ?: 0
                200 to gson.toJson(mapOf("exercises" to bank.filter { filter == 0 || it.category == filter }))
            }
            "GET /workouts/origin" -> 200 to gson.toJson(mapOf("value" to (query["platform"] == "0")))
            "GET /programs" -> programs[query["key"]]?.let { 200 to gson.toJson(mapOf("id" to it, "name" to query["key"])) } ?: (404 to "{}")
            "GET /programs/status" -> 200 to "\"$programStatus\""
            else -> {
                val parts = exchange.requestURI.path.split("/")
                when {
                    parts[1] == "exercises" -> exercises[parts[2].toInt()]?.let { 200 to gson.toJson(listOf(it)) } ?: (404 to "[]")
                    parts.getOrNull(3) == "exercises" -> 201.also { savedWorkouts[parts[2]] = exchange.requestBody.readBytes().decodeToString() } to "{}"
                    parts.getOrNull(3) == "check" -> if (parts[2].toInt() in programs.values) 200 to gson.toJson(mapOf("value" to true)) else 404 to "{}"
                    parts.getOrNull(3) == "start" -> 201.also { startedPrograms += parts[2] } to "{}"
                    else -> null
                }
            }
        }
    }
}
