package workoutviewmodels

import api.ApiClient
import app.result.result
import com.zalnerix.common.entities.api.workout.WorkoutDataDto

/** An option the workouts are filtered by. */
data class WorkoutFilter(val id: Int, val name: String)

/** The backend's program details and workout filters. */
class WorkoutEditorRepository(private val api: ApiClient) {
    suspend fun getProgramDetail(idProgram: Int, idProgramDetail: Int, sessionId: Int) =
        api.result("programs/$idProgram/details/$idProgramDetail?session=$sessionId", WorkoutDataDto::class.java)

    suspend fun getFilters() = api.result("workouts/filters", Array<WorkoutFilter>::class.java)
}
