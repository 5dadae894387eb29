/*
 * Wraps the body of the series list screen as a callable object, so a screen scaffold can draw it
 * by passing only its inner padding. Invoking it builds a LazyColumn and forwards every stored
 * value, unchanged and in constructor order, to WorkoutSeriesListContent, which serves as the
 * list's content block. The class holds no state of its own and keeps no result between calls.
 */
package workout.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import com.zalnerix.workout.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries

/**
 * Holds every argument so the composable call needs only the padding.
 */
class WorkoutSeriesContent(
    val showHeader: Boolean,
    val items: List<*>,
    val onItemClick: (Any) -> Unit,
    val durationMillis: Long,
    val isCompleted: Boolean,
    val currentSeries: WorkoutSeries?,
    val regionalSettings: RegionalConfigurationDataSettings,
    val previousSeries: WorkoutSeries?,
    val onSeriesClick: (SeriesPickerInfo) -> Unit,
) {
    /**
     * Each call builds a fresh WorkoutSeriesListContent from the stored vals. The list therefore
     * shows exactly what this instance was constructed with, and new data needs a new
     * WorkoutSeriesContent.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Padding is applied before background, so the background fills only the inset area, not
        // the padding.
        LazyColumn(
            modifier = Modifier
                .padding(paddingValues)
                .background(colorResource(R.color.backgroundColor), RectangleShape),
            content = WorkoutSeriesListContent(
                showHeader,
                items,
                onItemClick,
                durationMillis,
                isCompleted,
                currentSeries,
                regionalSettings,
                previousSeries,
                onSeriesClick,
            ),
        )
    }
}
