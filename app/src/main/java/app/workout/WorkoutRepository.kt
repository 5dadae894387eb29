/*
 * Wraps the backend calls for workout origins, exercises and programs over ApiClient, and most of
 * them return an ApiResult. ExerciseMapper flattens the editor's item list into the id list that
 * saveExercises posts.
 */
package app.workout

import api.ApiClient
import app.result.ApiResult
import app.result.result
import app.status.ProgramStatus
import com.zalnerix.common.entities.api.integration.WorkoutMobileOrigin
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

data class BooleanResponse(val value: Boolean)

data class Program(val id: Int, val name: String)

class WorkoutRepository(private val api: ApiClient) {
    suspend fun checkOrigin(origin: WorkoutMobileOrigin, workoutId: Int?) = api.result("workouts/origin?platform=${origin.idPlatform}&workout=${origin.idWorkout}", BooleanResponse::class.java)

    /**
     * Any result other than Success, whatever its cause, becomes ApiResult.Error. A success's
     * array is turned into a list.
     */
    suspend fun getExercises(origin: WorkoutMobileOrigin, idExercise: Int): ApiResult<List<WorkoutExerciseItem>> =
        when (val r = api.result("exercises/$idExercise?platform=${origin.idPlatform}", Array<WorkoutExerciseItem>::class.java)) {
            is ApiResult.Success -> ApiResult.Success(r.value.toList())
            else -> ApiResult.Error
        }

    /**
     * post only reports whether it worked, so a Success carries back the same id list that was
     * sent.
     */
    suspend fun saveExercises(workoutId: Int, request: List<Int>) = if (api.post("workouts/$workoutId/exercises", request)) ApiResult.Success(request) else ApiResult.Error

    suspend fun findByKey(key: String) = api.result("programs?key=$key", Program::class.java)

    suspend fun checkProgram(programId: Int) = api.result("programs/$programId/check", BooleanResponse::class.java)

    /**
     * A null from get falls back to PROGRAM_NOT_ACTIVE, so callers always receive a status.
     */
    suspend fun getStatus() = api.get("programs/status", ProgramStatus::class.java) ?: ProgramStatus.PROGRAM_NOT_ACTIVE

    suspend fun startProgram(programId: Int) = api.post("programs/$programId/start", programId)
}

/**
 * Example: [E1, S(E2, E3), E4] gives [id1, id2, id3, id4]. Entries that are neither exercises nor
 * super series are dropped.
 */
object ExerciseMapper {
    /** The save request: the ids of the workout's exercises, super series' included, in order. */
    fun toRequest(items: List<*>) = items.flatMap { (it as? WorkoutSuperSerieItem)?.exercises ?: listOf(it) }.filterIsInstance<WorkoutExerciseItem>().map { it.idExercise }
}
