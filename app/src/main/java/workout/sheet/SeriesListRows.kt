package workout.sheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutIntensityType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import com.zalnerix.workout.R

/** The series picked in the series picker. */
typealias SeriesPickerInfo = WorkoutSeries

/** What the super serie dialog gives: its name, how many series and the rest between them. */
data class SeriesPickerResult(val name: String, val numberOfSeries: Int, val restTime: Int)

/** A colour packed in a Long, as the workout screens pass them. */
internal fun colorOf(value: Long) = Color(value.toULong())

private fun Double.plain() = if (this % 1.0 == 0.0) toLong().toString() else toString()

/** A series' volume and intensity in the member's units, e.g. "12 Repeticiones · 40 kg". */
fun workoutExerciseSerieSubtitle(series: WorkoutSeries, settings: RegionalConfigurationDataSettings): String {
    val unit = when (series.intensityType) {
        WorkoutIntensityType.KILOGRAMS -> settings.kilogramsText
        WorkoutIntensityType.PERCENTAGE -> "%"
        WorkoutIntensityType.SPEED -> "${settings.metersText}/s"
    }
    return listOfNotNull(
        series.volumenValue?.let { "${it.plain()} ${series.volumenType.label}" },
        series.intensityValue?.let { "${it.plain()} $unit" },
    ).joinToString(" · ")
}

/** A series card: its title in [titlePadding]'s colour and its subtitle; dimmed when [showDim]. */
@Composable
fun series1Item(
    modifier: Modifier, titlePadding: Long, title: String, subtitle: String, titleIcon: Any?, showTitleIcon: Boolean, showIconContent: Boolean,
    showDim: Boolean, onSerieCardClicked: () -> Unit, onIconClick: () -> Unit,
) = Column(modifier.alpha(if (showDim) 0.5f else 1f).clickable(onClick = onSerieCardClicked)) {
    Text(title, color = colorOf(titlePadding))
    Text(subtitle)
}

@Composable
fun SeriesListTopBar(onClose: (Boolean) -> Unit) = Row {
    Text(stringResource(R.string.series_picker_title), Modifier.weight(1f).padding(16.dp))
    TextButton({ onClose(false) }) { Text(stringResource(R.string.cancel)) }
}

@Composable
fun SeriesListLoading(color: Long) = Text(stringResource(R.string.loading), Modifier.padding(16.dp), colorOf(color))

@Composable
fun CurrentSeriesCard(isRepeatedSeries: Boolean, series: WorkoutSeries, settings: RegionalConfigurationDataSettings, color: Long) = series1Item(
    Modifier.padding(16.dp), color, stringResource(if (isRepeatedSeries) R.string.exercices_serie else R.string.series_done_s).format(series.numberSerie),
    workoutExerciseSerieSubtitle(series, settings), null, false, false, false, {}, {},
)

@Composable
fun SeriesListDivider() = Divider()
