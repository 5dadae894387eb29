// Stand-in for the backend's workout-editor endpoints (part of BackendServer), on data held in memory: the
// programs' details (the workout of each day of a program) and the options the workouts are filtered by.
package stubs.backend

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import workoutviewmodels.WorkoutFilter

object EditorRoutes {
    private val gson = Gson()

    /** Program id to its details, by detail id. */
    val programDetails = mutableMapOf(
        5 to mutableMapOf(50 to WorkoutDataDto("Día 1: pierna", listOf(WorkoutExerciseItem(2, "Sentadilla", series = listOf(WorkoutSeries(1, 10.0), WorkoutSeries(2, 8.0)))))),
    )
    val filters = mutableListOf(WorkoutFilter(1, "Fuerza"), WorkoutFilter(2, "Resistencia"), WorkoutFilter(3, "Movilidad"))

    /** The status and JSON body for an editor route, or null when the route is not one of them. */
    fun answer(exchange: HttpExchange): Pair<Int, String>? {
        val parts = exchange.requestURI.path.split("/")
        return when {
            exchange.requestURI.path == "/workouts/filters" -> 200 to gson.toJson(filters)
            parts.size == 5 && parts[1] == "programs" && parts[3] == "details" ->
                programDetails[parts[2].toIntOrNull()]?.get(parts[4].toIntOrNull())?.let { 200 to gson.toJson(it) } ?: (404 to "{}")
            else -> null
        }
    }
}
