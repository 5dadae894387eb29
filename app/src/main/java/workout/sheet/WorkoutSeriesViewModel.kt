package workout.sheet

import androidx.lifecycle.ViewModel
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutBlockItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The series of the exercise being edited, and the workout's blocks and super series (each placed by its order):
 * the series count chosen and whether the series dialog shows.
 */
class WorkoutSeriesViewModel : ViewModel() {
    val series = MutableStateFlow<List<WorkoutSeries>>(emptyList())
    val blocks = MutableStateFlow<List<WorkoutItem>>(emptyList())
    val count = MutableStateFlow<Int?>(null)
    val showDialog = MutableStateFlow(false)

    private val WorkoutItem.order get() = (this as? WorkoutBlockItem)?.order ?: (this as WorkoutSuperSerieItem).order

    private fun put(order: Int, item: WorkoutItem) {
        blocks.value = (blocks.value.filterNot { it.order == order } + item).sortedBy { it.order }
    }

    suspend fun addBlock(name: String) = put(blocks.value.size, WorkoutBlockItem(blocks.value.size, name))

    /** The block at [blockIndex] takes [name]. */
    suspend fun addSeriesToBlock(name: String, blockIndex: Int) = put(blockIndex, WorkoutBlockItem(blockIndex, name))

    /** The super serie at [blockIndex] (else a new one after the others) takes the dialog's name, series and rest. */
    suspend fun addSuperSerie(result: SeriesPickerResult, blockIndex: Int) {
        val edited = blocks.value.find { it is WorkoutSuperSerieItem && it.order == blockIndex } as? WorkoutSuperSerieItem
        val order = edited?.order ?: blocks.value.size
        put(order, WorkoutSuperSerieItem(edited?.exercises.orEmpty(), order, result.name, result.numberOfSeries, result.restTime))
    }

    fun updateCount(newCount: Int?) {
        count.value = newCount
    }

    fun dismissDialog() {
        showDialog.value = false
    }

    fun clearSeries() {
        series.value = emptyList()
    }
}
