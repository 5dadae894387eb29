/*
 * Fetches the exercise bank from the backend, with the integer filter passed as a query parameter.
 */
package repositories

import api.ApiClient
import com.zalnerix.common.entities.api.workout.exercisesbank.ExercisesFilterBank

class ExercisesBankRepository(private val api: ApiClient) {
    suspend fun getExercises(filter: Int) = api.get("exercises?filter=$filter", ExercisesFilterBank::class.java)
}
