package workoutui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.zalnerix.workout.activities.CreateWorkoutActivity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/** The new workout's editor in its options sheet; each button launches the launcher whose result does what the button says. */
class CreateWorkoutContent(private val activity: CreateWorkoutActivity, private val variant: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        composableLambdaInstance(0x5C50, true, @Composable {
            with(activity) {
                val launchers = EditorLaunchers(
                    editResultCallback, categoriesResultCallback, equipmentResultCallback, filterWorkoutCallback, deleteCallback, addImageCallback, addVideoCallback,
                )
                EditorSheet(this, launchers) { marked ->
                    WorkoutEditor(this, viewModel, launchers, { exerciseItem ?: superSerieItem }, marked) { superSerie, exercise ->
                        superSerieItem = superSerie
                        exerciseItem = exercise
                    }
                }
            }
        }).invoke(composer, changed)
    }
}

/** The new workout's view model takes the workout's id: none yet (0). */
class CreateViewModelParameters(private val activity: CreateWorkoutActivity, private val variant: Int) : () -> ParametersHolder {
    override fun invoke() = parametersOf(0)
}
