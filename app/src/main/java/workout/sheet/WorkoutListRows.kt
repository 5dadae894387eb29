/*
 * Rows that WorkoutPageContent puts in its lazy list: a header, loading, title, items block and
 * empty message. WorkoutItemsBlock lays every item out side by side in one horizontal scroll. Each
 * super serie or exercise gets a column, with series lines shown only when the preferences ask for
 * them. The title's button does not change the list itself. It reports the wanted expanded state
 * back through the caller's callback.
 */
package workout.sheet

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import com.zalnerix.workout.R

/** Whether the member sees each exercise's series in the list. */
data class WorkoutUserPreferences(val showSeries: Boolean = true)

/** Whether the list shows its items open. */
data class WorkoutListState(val isExpanded: Boolean = false)

/**
 * Only reports the click; adding is up to the caller.
 */
@Composable
fun WorkoutHeaderItem(onAddClick: () -> Unit) = TextButton(onAddClick) { Text(stringResource(R.string.editor_add_exercise)) }

/**
 * Uses the series list's loading text.
 */
@Composable
fun WorkoutLoadingItem(color: Long) = SeriesListLoading(color)

/** The workout's name and subtitle; its button reports the list opened or closed, with the number of items. */
@Composable
fun WorkoutTitleItem(
    workoutName: String, items: List<*>?, subtitle: String, listState: WorkoutListState, userPreferences: WorkoutUserPreferences,
    regionalSettings: RegionalConfigurationDataSettings, onActionDetected: (Any, Long) -> Unit,
) = Column(Modifier.padding(16.dp)) {
    Text(workoutName)
    Text(subtitle)
    // Sends the opposite of the current expanded flag and the item count as a Long. A closed list
    // of 4 items sends (true, 4), and a null list counts as 0.
    TextButton({ onActionDetected(!listState.isExpanded, items.orEmpty().size.toLong()) }) {
        // The label follows the current state: collapse while open, expand while closed.
        Text(stringResource(if (listState.isExpanded) R.string.workout_detail_collapse else R.string.workout_list_expand))
    }
}

/** The workout's exercises and super series side by side, with their series when the member wants them. */
@Composable
fun WorkoutItemsBlock(items: List<*>, regionalSettings: RegionalConfigurationDataSettings, userPreferences: WorkoutUserPreferences, scrollState: ScrollState) =
    Row(Modifier.horizontalScroll(scrollState)) {
        // A super serie shows its name over its exercises, and an exercise shows alone. Any other
        // item gives an empty padded column.
        items.forEach { item ->
            val exercises = (item as? WorkoutSuperSerieItem)?.exercises ?: listOfNotNull(item as? WorkoutExerciseItem)
            Column(Modifier.padding(16.dp)) {
                (item as? WorkoutSuperSerieItem)?.let { Text(it.name) }
                exercises.forEach { exercise ->
                    Text(exercise.name)
                    // With showSeries false, only exercise names are drawn.
                    if (userPreferences.showSeries) exercise.series.forEach { Text(workoutExerciseSerieSubtitle(it, regionalSettings)) }
                }
            }
        }
    }

/**
 * Shown when the item list is null or empty.
 */
@Composable
fun WorkoutEmptyItem() = Text(stringResource(R.string.workout_list_empty), Modifier.padding(16.dp))
