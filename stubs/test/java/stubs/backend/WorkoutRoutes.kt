// Stand-in for the backend's workout endpoints (part of BackendServer), on data held in memory: the exercise bank,
// workout origins, exercises with their series, saved workouts, programs and the member's program status, and the
// series done of an exercise in a session (GET lists them, POST stores one in the place of the same number or adds it),
// the member's workout list (a cancelled workout leaves it, its reason kept).
package stubs.backend

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.zalnerix.common.entities.api.training.series.EditSerie
import com.zalnerix.common.entities.api.training.series.EditSerieData
import com.zalnerix.common.entities.api.training.series.EditSerieList
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import java.util.concurrent.CopyOnWriteArrayList

object WorkoutRoutes {
    private val gson = Gson()
    val bank = listOf(ExerciseBankItem(1, "Press de banca", 1), ExerciseBankItem(2, "Sentadilla", 2), ExerciseBankItem(3, "Sentadilla búlgara", 2))
    val exercises = mapOf(7 to WorkoutExerciseItem(7, "Remo", observationStaff = "Espalda recta", restTime = 60, series = listOf(WorkoutSeries(1, 12.0), WorkoutSeries(2, 10.0))))
    val savedWorkouts = mutableMapOf<String, String>()
    val programs = mapOf("FUERZA" to 5)
    val startedPrograms = CopyOnWriteArrayList<String>()
    @Volatile var programStatus = "ACTIVE"
    val memberWorkouts = CopyOnWriteArrayList(listOf(mapOf("id" to "w1", "name" to "Pierna"), mapOf("id" to "w2", "name" to "Torso")))
    val cancellations = java.util.concurrent.ConcurrentHashMap<String, String>()
    val series = java.util.concurrent.ConcurrentHashMap(mapOf("3/7" to EditSerieData("Bajar despacio", EditSerieList().apply {
        add(EditSerie("2026-12-01T10:00:00Z", null, null, 1, 7, null, 40.0, 12, 1, null, 60, null))
    }), "3/8" to EditSerieData(null, EditSerieList(), "asset:///plancha.mp4")))

    /** The status and JSON body for a workout route, or null when the route is not one of them. */
    fun answer(exchange: HttpExchange): Pair<Int, String>? {
        val query = exchange.requestURI.query.orEmpty().split("&").associate { it.substringBefore("=") to it.substringAfter("=") }
        val path = exchange.requestURI.path.split("/")
        val found = { value: Any? -> if (value == null) 404 to "{}" else 200 to gson.toJson(value) }
        return when {
            path[1] == "exercises" && path.size == 2 -> found(mapOf("exercises" to bank.filter { query["filter"] in setOf("0", "${it.category}") }))
            path[1] == "exercises" -> found(exercises[path[2].toInt()]?.let(::listOf))
            path[1] == "workouts" && path.getOrNull(2) == "assigned" -> found(memberWorkouts)
            path[1] == "workouts" && path.getOrNull(3) == "cancellation" -> found(memberWorkouts.find { it["id"] == path[2] }?.also {
                cancellations[path[2]] = gson.fromJson(exchange.requestBody.reader(), Map::class.java)["reason"].toString()
                memberWorkouts.remove(it)
            })
            path[1] == "workouts" && path.getOrNull(2) == "origin" -> found(mapOf("value" to (query["platform"] == "0")))
            path[1] == "workouts" && path.size > 2 -> 201 to "{}".also { savedWorkouts[path[2]] = exchange.requestBody.readBytes().decodeToString() }
            path[1] == "series" && exchange.requestMethod == "POST" -> {
                val serie = gson.fromJson(exchange.requestBody.reader(), EditSerie::class.java)
                if (serie.numberSeries < 1) return 400 to "{}"
                val old = series["${path[2]}/${path[3]}"] ?: EditSerieData(null, EditSerieList())
                val list = EditSerieList().apply { addAll(old.series.filter { it.numberSeries != serie.numberSeries } + serie) }
                series["${path[2]}/${path[3]}"] = old.copy(series = list.apply { sortBy { it.numberSeries } })
                201 to "{}"
            }
            path[1] == "series" -> found(series["${path[2]}/${path[3]}"])
            path[1] != "programs" -> null
            path.size == 2 -> found(programs[query["key"]]?.let { mapOf("id" to it, "name" to query["key"]) })
            path[2] == "status" -> 200 to "\"$programStatus\""
            path[3] == "check" -> found(mapOf("value" to true).takeIf { path[2].toInt() in programs.values })
            else -> 201 to "{}".also { startedPrograms += path[2] }
        }
    }
}
