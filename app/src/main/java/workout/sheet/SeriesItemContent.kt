/*
 * Draws one row of the series picker list for a given index, skipping the series that is currently
 * active.
 */
package workout.sheet

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalnerix.workout.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries

@Composable
internal fun LazyItemScope.SeriesItemContent(
    seriesList: List<WorkoutSeries>,
    currentSeries: WorkoutSeries,
    isRepeatedSeries: Boolean,
    previousSeries: WorkoutSeries?,
    settings: RegionalConfigurationDataSettings,
    seriesTitleSpacing: Long,
    onSeriesClick: (WorkoutSeries) -> Unit,
    idx: Int,
) {
    // idx must be a valid index into seriesList.
    val series = seriesList[idx]
    // Rows are matched by numberSerie, so the current series gets no row, and neither does any
    // other series with the same number.
    if (series.numberSerie != currentSeries.numberSerie) {
        // The title string is chosen by isRepeatedSeries and formatted with the series number; the
        // row is dimmed when its number equals the previous series' number.
        series1Item(
            modifier = Modifier.padding(16.dp),
            titlePadding = seriesTitleSpacing,
            title = stringResource(
                id = if (isRepeatedSeries) R.string.exercices_serie else R.string.series_done_s,
            ).format(series.numberSerie),
            subtitle = workoutExerciseSerieSubtitle(series, settings),
            titleIcon = null,
            showTitleIcon = true,
            showIconContent = true,
            showDim = previousSeries?.numberSerie == series.numberSerie,
            onSerieCardClicked = { onSeriesClick(series) },
            onIconClick = {},
        )
    }
}
