package F9

import api.ApiClient
import com.zalnerix.common.entities.api.workout.exercisesbank.ExercisesFilterBank

class ExercisesBankRepository(private val api: ApiClient) {
    /** The bank for filter [filter] (0: every exercise), or null when the backend can't be reached. */
    suspend fun getExercises(filter: Int) = api.get("exercises?filter=$filter", ExercisesFilterBank::class.java)
}
