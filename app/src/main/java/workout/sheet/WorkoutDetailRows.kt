/*
 * Composables for a workout's detail page, drawn from WorkoutDetailUi, with colours passed as
 * Longs and made into Colors by colorOf. Exercise rows and the footer share one expandedState. A
 * row opens by storing its exercise there, and the footer clears it. The tab row writes the picked
 * index into a state held by the caller. Absent text and a level of -1 are shown as they are
 * rather than hidden.
 */
package workout.sheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.workout.R

/** A workout as its detail page shows it; a [level] of -1 is none. */
data class WorkoutDetailUi(
    val name: String = "", val exercises: List<WorkoutExerciseItem> = emptyList(), val description: String? = null, val notes: String? = null,
    val level: Int = -1, val authorName: String? = null, val authorImage: String? = null,
)

/**
 * Built once and shared by the text rows below.
 */
private val rowPadding = Modifier.padding(16.dp)

@Composable
fun WorkoutDetailTopBar(onBack: () -> Unit, onShare: () -> Unit, color: Long) = Row {
    /**
     * The back button takes the spare width through weight, so the share button sits at the end.
     */
    TextButton(onBack, Modifier.weight(1f)) { Text(stringResource(R.string.workout_detail_back), color = colorOf(color)) }
    TextButton(onShare) { Text(stringResource(R.string.workout_detail_share), color = colorOf(color)) }
}

/**
 * Shows the same loading text as the series list.
 */
@Composable
fun WorkoutDetailLoading(color: Long) = SeriesListLoading(color)

@Composable
fun WorkoutDetailHeader(workout: WorkoutDetailUi) = Text(workout.name, rowPadding)

/**
 * The string is formatted with the exercise count; five exercises pass 5.
 */
@Composable
fun WorkoutDetailSummary(workout: WorkoutDetailUi) = Text(stringResource(R.string.workout_detail_exercises, workout.exercises.size), rowPadding)

/**
 * Index 0 is the exercises tab and 1 the info tab. A click stores its index, and TabRow marks
 * whichever index the state holds.
 */
@Composable
fun WorkoutDetailTabs(color: Long, selectedTab: MutableState<Int>) = TabRow(selectedTab.value, contentColor = colorOf(color)) {
    listOf(R.string.workout_detail_tab_exercises, R.string.workout_detail_tab_info).forEachIndexed { index, label ->
        Tab(selectedTab.value == index, { selectedTab.value = index }, text = { Text(stringResource(label)) })
    }
}

@Composable
fun WorkoutDetailDivider() = Divider()

/** An exercise; a click opens or closes its series (one exercise open at a time). */
@Composable
fun WorkoutExerciseRow(exercise: WorkoutExerciseItem, showHeader: Boolean, settings: RegionalConfigurationDataSettings, color: Long, expandedState: MutableState<Any?>) =
    Column(Modifier.clickable { expandedState.value = exercise.takeIf { expandedState.value != it } }.then(rowPadding)) {
        // Clicking an open row stores null, closing it. Clicking a closed one stores its exercise,
        // which closes any other.
        Text(exercise.name, color = colorOf(color))
        // Series show only while expandedState equals this exercise, each line formatted by
        // workoutExerciseSerieSubtitle.
        if (expandedState.value == exercise) exercise.series.forEach { Text(workoutExerciseSerieSubtitle(it, settings)) }
    }

/** Closes the open exercise, while one is open. */
@Composable
fun WorkoutExercisesFooter(workout: WorkoutDetailUi, color: Long, expandedState: MutableState<Any?>) {
    // The workout argument is unused; the button appears only while some exercise is open.
    if (expandedState.value != null) TextButton({ expandedState.value = null }) { Text(stringResource(R.string.workout_detail_collapse), color = colorOf(color)) }
}

/**
 * Counts series across all exercises; three exercises with 4, 3 and 5 series give 12.
 */
@Composable
fun WorkoutStartSection(workout: WorkoutDetailUi) = Text(stringResource(R.string.workout_detail_series, workout.exercises.sumOf { it.series.size }), rowPadding)

/**
 * A null description becomes empty text, but the padded row is still drawn.
 */
@Composable
fun WorkoutDescription(workout: WorkoutDetailUi) = Text(workout.description.orEmpty(), rowPadding)

/**
 * A null note is drawn as an empty padded row.
 */
@Composable
fun WorkoutNotes(workout: WorkoutDetailUi) = Text(workout.notes.orEmpty(), rowPadding)

/**
 * The level goes into the string unchanged, -1 included.
 */
@Composable
fun WorkoutLevel(workout: WorkoutDetailUi) = Text(stringResource(R.string.workout_detail_level, workout.level), rowPadding)

/**
 * A missing author name shows as empty text.
 */
@Composable
fun WorkoutAuthor(workout: WorkoutDetailUi) = Text(workout.authorName.orEmpty(), rowPadding)

/**
 * Ends the page with a fixed 80 dp of blank space.
 */
@Composable
fun WorkoutDetailBottomSpacer() = Spacer(Modifier.height(80.dp))
