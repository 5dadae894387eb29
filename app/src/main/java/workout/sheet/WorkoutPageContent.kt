/*
 * Builds the workout screen's lazy list rows as a LazyListScope callback. A header row with the
 * add action always comes first. While isLoading is set, only a loading row follows; otherwise a
 * title row comes next, followed by either the items block or an empty-state row.
 */
package workout.sheet

import androidx.compose.foundation.lazy.LazyListScope
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings

class WorkoutPageContent(
    val isLoading: Boolean,
    val items: List<*>?,
    val onAddClick: () -> Unit,
    val workoutId: Long,
    val workoutName: String,
    val userPreferences: WorkoutUserPreferences,
    val listState: WorkoutListState,
    val regionalSettings: RegionalConfigurationDataSettings,
    val subtitle: String,
    val onSeriesAction: (Any, Long) -> Unit,
    val scrollState: androidx.compose.foundation.ScrollState,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item {
            WorkoutHeaderItem(onAddClick = onAddClick)
        }
        // While loading, no title or items rows are emitted, even if items is already set.
        if (isLoading) {
            lazyListScope.item { WorkoutLoadingItem(workoutId) }
        } else {
            lazyListScope.item {
                WorkoutTitleItem(
                    workoutName = workoutName,
                    items = items,
                    subtitle = subtitle,
                    listState = listState,
                    userPreferences = userPreferences,
                    regionalSettings = regionalSettings,
                    onActionDetected = onSeriesAction
                )
            }
            // Covers both a null and an empty list, so WorkoutEmptyItem is shown in either case.
            if (!items.isNullOrEmpty()) {
                lazyListScope.item {
                    WorkoutItemsBlock(
                        items = items,
                        regionalSettings = regionalSettings,
                        userPreferences = userPreferences,
                        scrollState = scrollState,
                    )
                }
            } else {
                lazyListScope.item { WorkoutEmptyItem() }
            }
        }
    }
}
