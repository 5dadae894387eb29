/*
 * Fills lazy lists for a workout: the series picker and the workout detail. Each builder adds a
 * top bar first, then either a single loading row or the content rows. The detail builder adds
 * rows for only the selected tab. WorkoutSeriesListContent returns a lambda that calls the private
 * series builder, so nothing is added until that lambda runs in a LazyListScope.
 */
package workout.sheet

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries

private fun LazyListScope.WorkoutListContent(
    isEmpty: Boolean,
    startTime: Long,
    showHeader: Boolean,
    settings: RegionalConfigurationDataSettings,
    items: List<WorkoutSeries>,
    onSeriesClick: (WorkoutSeries) -> Unit,
    series: WorkoutSeries,
    series1: WorkoutSeries?,
    onHeaderAction: (Boolean) -> Unit,
) {
    // The top bar is added whether or not the list is empty.
    item { SeriesListTopBar(onHeaderAction) }
    if (isEmpty) {
        item { SeriesListLoading(startTime) }
    } else {
        item { CurrentSeriesCard(showHeader, series, settings, startTime) }
        item { SeriesListDivider() }
        // There is one row slot per element of items; SeriesItemContent draws nothing for the
        // current series, so that slot stays empty.
        itemsIndexed(items = items) { idx, _ -> SeriesItemContent(seriesList = items, currentSeries = series, isRepeatedSeries = showHeader, previousSeries = series1, settings = settings, seriesTitleSpacing = startTime, onSeriesClick = onSeriesClick, idx = idx) }
    }
}

/**
 * Which rows are added depends on selectedTab.value, so changing that state rebuilds the list with
 * the other tab's rows.
 */
fun LazyListScope.WorkoutDetailListContent(
    isEmpty: Boolean,
    workout: WorkoutDetailUi,
    onBack: () -> Unit,
    onShare: () -> Unit,
    startTime: Long,
    selectedTab: MutableState<Int>,
    showHeader: Boolean,
    settings: RegionalConfigurationDataSettings,
    expandedState: MutableState<Any?>,
) {
    item { WorkoutDetailTopBar(onBack, onShare, startTime) }
    if (isEmpty) {
        item { WorkoutDetailLoading(startTime) }
    } else {
        item { WorkoutDetailHeader(workout) }
        item { WorkoutDetailSummary(workout) }
        item { WorkoutDetailTabs(startTime, selectedTab) }
        item { WorkoutDetailDivider() }
        // Pestaña 0: ejercicios; pestaña 1: información del entrenamiento.
        when (selectedTab.value) {
            // Exercise rows come first, then a footer and the start section; every exercise row
            // and the footer share expandedState.
            0 -> {
                items(workout.exercises) { exercise -> WorkoutExerciseRow(exercise, showHeader, settings, startTime, expandedState) }
                item { WorkoutExercisesFooter(workout, startTime, expandedState) }
                item { WorkoutStartSection(workout) }
            }
            1 -> {
                if (!workout.description.isNullOrBlank()) {
                    item { WorkoutDescription(workout) }
                }
                if (!workout.notes.isNullOrBlank()) {
                    item { WorkoutNotes(workout) }
                }
                // A level of -1 hides the level row.
                if (workout.level != -1) {
                    item { WorkoutLevel(workout) }
                }
                // The author row needs both a name and an image; if either is blank, the row is
                // hidden.
                if (!workout.authorName.isNullOrBlank() && !workout.authorImage.isNullOrBlank()) {
                    item { WorkoutAuthor(workout) }
                }
            }
        }
        // Added after any tab value, including values other than 0 or 1, which add no tab rows.
        item { WorkoutDetailBottomSpacer() }
    }
}

/** The series picker's list: loading until the series are there, then the current one and the others to pick from. */
@Suppress("UNCHECKED_CAST")
fun WorkoutSeriesListContent(
    showHeader: Boolean, items: List<*>, onClose: (Any) -> Unit, color: Long, isLoaded: Boolean, currentSeries: WorkoutSeries?,
    settings: RegionalConfigurationDataSettings, previousSeries: WorkoutSeries?, onSeriesClick: (SeriesPickerInfo) -> Unit,
): LazyListScope.() -> Unit = {
    WorkoutListContent(!isLoaded || currentSeries == null, color, showHeader, settings, items as List<WorkoutSeries>, onSeriesClick, currentSeries ?: WorkoutSeries(0), previousSeries, onClose)
}
