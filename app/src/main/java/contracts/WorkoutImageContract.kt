/*
 * Launches DetailExerciseEditableActivity with the exercise under EXERCISE_KEY and reads the
 * edited exercise back under EXERCISE_SELECTED_KEY. parseResult gives null when the result is not
 * RESULT_OK, when no intent came back or when the extra is missing. IntentCompat keeps the typed
 * parcelable read working across Android versions.
 */
package contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.IntentCompat
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.workout.activities.DetailExerciseEditableActivity

/** Opens an exercise of the workout in its editable detail; gives back the exercise as edited, or null. */
class WorkoutImageContract : ActivityResultContract<WorkoutExerciseItem, WorkoutExerciseItem?>() {
    override fun createIntent(context: Context, input: WorkoutExerciseItem) =
        Intent(context, DetailExerciseEditableActivity::class.java).putExtra(DetailExerciseEditableActivity.EXERCISE_KEY, input)

    override fun parseResult(resultCode: Int, intent: Intent?) =
        intent?.takeIf { resultCode == Activity.RESULT_OK }?.let { IntentCompat.getParcelableExtra(it, DetailExerciseEditableActivity.EXERCISE_SELECTED_KEY, WorkoutExerciseItem::class.java) }
}
