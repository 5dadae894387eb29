/*
 * Wires the booked-workout screen: a content lambda that seeds and shows the shared workout
 * editor, a provider of the view model's parameters, and one result callback class whose index
 * picks what each launcher's result does. The activity's superSerieItem and exerciseItem hold the
 * shared selection. The editor writes them on a click, and the callbacks read them to decide where
 * added or replaced exercises go, then clear them. Each result becomes a suspend task launched in
 * the view model's scope.
 */
package workoutui

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.core.content.IntentCompat
import androidx.lifecycle.viewModelScope
import app.workout.AddExerciseToSuperSerie
import app.workout.AddExerciseToWorkout
import app.workout.AddExercisesToSuperSerie
import app.workout.AddExercisesToWorkout
import app.workout.AddNewExerciseToSuperSerie
import app.workout.AddNewExerciseToWorkout
import app.workout.ProcessWorkoutDto
import app.workout.ReplaceExercise
import app.workout.ReplaceExerciseInSuperSerie
import app.workout.UpdateWorkoutName
import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.workout.activities.BookingWorkoutActivity
import dialogs.NameResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/** The booked workout's editor, which starts from the workout as the booking holds it. */
class BookingWorkoutContent(private val activity: BookingWorkoutActivity, private val variant: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        composableLambdaInstance(0x5C70, true, @Composable {
            with(activity) {
                // Keyed on Unit, so it runs once each time the content enters composition. The
                // empty check stops a re-entry from loading the booking's workout over rows
                // already in the view model.
                LaunchedEffect(Unit) {
                    if (viewModel.items.value.isEmpty()) ProcessWorkoutDto(viewModel, WorkoutDataDto(args.accessToWorkout.name, args.accessToWorkout.exercises), null)(this)
                }
                // Arguments follow EditorLaunchers' order: bank, single exercise, finish, workout
                // copy, reorder, replace, rename. Reorder is null here, so super serie rows show
                // no order button.
                val launchers = EditorLaunchers(
                    editResultCallback, categoriesResultCallback, equipmentResultCallback, filterWorkoutCallback, null, addImageCallback, addVideoCallback,
                )
                // On resume the editor asks for the selection, and the exercise wins over the
                // super serie.
                WorkoutEditor(this, viewModel, launchers, { exerciseItem ?: superSerieItem }) { superSerie, exercise ->
                    superSerieItem = superSerie
                    exerciseItem = exercise
                }
            }
        }).invoke(composer, changed)
    }
}

/** The booked workout's view model takes the booked workout's id. */
class BookingViewModelParameters(private val activity: BookingWorkoutActivity, private val variant: Int) : () -> ParametersHolder {
    /**
     * The id is read from the activity's navigation args each time parameters are made.
     */
    override fun invoke() = parametersOf(activity.args.accessToWorkout.idWorkout)
}

/**
 * The booked workout's results, by launcher: 0 bank exercises (into the selected super serie, next to the selected exercise,
 * or into the workout), 1 an exercise, 2 done (the screen closes), 3 a workout's data, 4 the selected exercise edited, 5 its name.
 */
class BookingResultCallback(private val activity: BookingWorkoutActivity, private val index: Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) = with(activity) {
        // A cancelled or non-OK result leaves data null, so branches 0, 1 and 3 then make no task.
        // Branches 4 and 5 read the raw result instead.
        val data = (result as? ActivityResult)?.takeIf { it.resultCode == Activity.RESULT_OK }?.data
        val superSerie = superSerieItem
        val exercise = exerciseItem
        val task: (suspend (CoroutineScope) -> Unit)? = when (index) {
            // Example: with a super serie and one of its exercises selected and three bank items
            // returned, only the first item is added, next to that exercise. With only the super
            // serie selected, all three go into it.
            0 -> data?.let { IntentCompat.getParcelableArrayListExtra(it, "ADD_EXERCISES_KEY", ExerciseBankItem::class.java) }?.let { added ->
                when {
                    superSerie != null && exercise != null -> AddNewExerciseToSuperSerie(viewModel, superSerie, exercise, added.first(), null)
                    superSerie != null -> AddExercisesToSuperSerie(viewModel, superSerie, added, null)
                    exercise != null -> AddNewExerciseToWorkout(viewModel, exercise, added.first(), null)
                    else -> AddExercisesToWorkout(viewModel, added, null)
                }
            }
            1 -> data?.let { IntentCompat.getParcelableExtra(it, "EXERCISE_SELECTED_KEY", WorkoutExerciseItem::class.java) }
                ?.let { if (superSerie != null) AddExerciseToSuperSerie(viewModel, superSerie, it, null) else AddExerciseToWorkout(viewModel, it, null) }
            // Finishes whatever the result was, and makes no task.
            2 -> null.also { finish() }
            3 -> data?.let { IntentCompat.getParcelableExtra(it, "WORKOUT_SCREEN", WorkoutDataDto::class.java) }?.let { ProcessWorkoutDto(viewModel, it, null) }
            // A null result or no selected exercise gives no task.
            4 -> (result as WorkoutExerciseItem?)?.let { new ->
                exercise?.let { if (superSerie != null) ReplaceExerciseInSuperSerie(viewModel, superSerie, it, new, null) else ReplaceExercise(viewModel, it, new, null) }
            }
            else -> (result as NameResult).name?.takeIf { it.isNotBlank() }?.let { UpdateWorkoutName(viewModel, it, null) }
        }
        // Each task is launched in the view model's scope rather than run inside this callback.
        task?.let { viewModel.viewModelScope.launch(block = it) }
        // The selection is cleared after every single-exercise or edit result, even an empty one,
        // but after the bank only when something was added. && binds tighter than ||, so the last
        // test reads (index == 0 && task != null).
        if (index == 1 || index == 4 || index == 0 && task != null) {
            exerciseItem = null
            superSerieItem = null
        }
    }
}
