/*
 * Routes two kinds of event to the owner it was built with: a pull-to-refresh on the series list,
 * and the result of the exercise-bank picker. Which interface method runs decides how owner is
 * cast, so owner must be the matching screen or the cast throws ClassCastException.
 */
package callbacks

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.IntentCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import com.zalnerix.training.trainingsession.fragment.workoutdetails.WorkoutDetailsFragment
import com.zalnerix.workout.activities.DetailExerciseEditableActivity

/** Callbacks of the workout screens; [variant] 5: the exercise picked from the bank takes the place of the one edited; 1: the series screen refreshed. */
class SharedCallback(private val variant: Int, private val owner: Any) : ActivityResultCallback<ActivityResult>, SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() = (owner as WorkoutDetailsFragment).loadSeries()

    override fun onActivityResult(result: ActivityResult) {
        val activity = owner as DetailExerciseEditableActivity
        // Nothing changes unless the result code is RESULT_OK and the ADD_EXERCISES_KEY list holds
        // at least one item. Only the first picked exercise is used.
        val picked = result.data?.takeIf { result.resultCode == Activity.RESULT_OK }?.let { IntentCompat.getParcelableArrayListExtra(it, "ADD_EXERCISES_KEY", ExerciseBankItem::class.java) }?.firstOrNull() ?: return
        with(activity.viewModel) {
            // Only the id and name are replaced, and onExerciseUpdated then runs on the copied
            // exercise.
            exercise = exercise.copy(idExercise = picked.id, name = picked.name)
            onExerciseUpdated()
        }
    }
}
