package app.workout.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import app.workout.duration.DurationValue
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutBlockItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutIntensityType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutVolumenType

/** The series editor's states and values. */
data class ToggledState(val value: Boolean)

data class SwitchState(val value: Boolean)

class EmptyState

class InitialState

data class SeriesEditState(
    val open: Boolean, val idWorkoutExercise: Int, val serie: Int, val volumeValue: Double?, val volumeType: WorkoutVolumenType,
    val intensityValue: Double?, val intensityType: WorkoutIntensityType, val effortValue: Int, val effortType: Int,
)

/** The series types the dialog submits; a null volume type leaves the volume as it is. */
data class SeriesTypeSelection(val volumeType: WorkoutVolumenType?, val intensityType: WorkoutIntensityType?, val effort: Int)

/** A sport series as the form submits it: its distance format, rounds and duration. */
class SeriesEntry {
    var format = ""
    var rounds = 0
    var duration = DurationValue()
}

enum class ItemContentTypes { VOLUME, INTENSITY, EFFORT }

val nameFieldPlaceholder: @Composable () -> Unit = { Text(stringResource(R.string.workout_name_hint)) }

/** Where a row stands in the workout: a block's or super-serie's order, an exercise's id. */
val WorkoutItem.order
    get() = when (this) {
        is WorkoutSuperSerieItem -> order
        is WorkoutBlockItem -> order
        is WorkoutExerciseItem -> idExercise
        else -> 0
    }

/** The option rows of the dropdown list: a click sets the text, closes the list and reports the option. */
class EnumerationItemContent(
    private val enumerations: List<String>,
    private val onItemClick: (String) -> Unit,
    private val list: List<String>,
    private val selectedState: MutableState<String>,
    private val editState: MutableState<Boolean>,
    private val kind: Int,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        composableLambdaInstance(-632812322, true, @Composable {
            DropdownMenuItem(onClick = {
                selectedState.value = list[index]
                editState.value = false
                onItemClick(enumerations[index])
            }) { Text(list[index]) }
        }).invoke(composer, changed)
    }
}

/** The rows of a list given as compiled content (a ComposableLambda of LazyItemScope and index). */
fun LazyListScope.items(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: ComposableLambda) =
    items(count, key, contentType) { index -> itemContent(this, index, currentComposer, 0) }
