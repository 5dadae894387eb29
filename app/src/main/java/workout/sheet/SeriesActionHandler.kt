/*
 * Turns picker and count dialog results into WorkoutSeriesViewModel calls, and each handler then
 * closes its dialog by resetting the MutableState it holds. The block and super-serie handlers
 * read the block index before that reset and run the view model work in viewModelScope, so the
 * reset does not wait for that work to finish.
 */
package workout.sheet

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.workout.ui.WorkoutBlockState
import app.workout.ui.WorkoutSuperSerieState
import kotlinx.coroutines.launch

class SeriesActionHandler(
    val viewModel: WorkoutSeriesViewModel,
    val state: MutableState<WorkoutBlockState>,
) : (Any) -> Unit {
    override fun invoke(params: Any) {
        // Throws ClassCastException unless params is a String.
        val name = params as String
        val targetBlock = state.value
        // isSeries decides between adding to the existing block at blockIndex and creating a new
        // block.
        if (targetBlock.isSeries) {
            viewModel.viewModelScope.launch {
                viewModel.addSeriesToBlock(name, targetBlock.blockIndex)
            }
        } else {
            viewModel.viewModelScope.launch {
                viewModel.addBlock(name)
            }
        }
        state.value = WorkoutBlockState(false)
    }
}

class SuperSerieHandler(
    val viewModel: WorkoutSeriesViewModel,
    val state: MutableState<WorkoutSuperSerieState>,
) : (Any) -> Unit {
    override fun invoke(params: Any) {
        val result = params as SeriesPickerResult
        val targetBlock = state.value
        viewModel.viewModelScope.launch {
            viewModel.addSuperSerie(result, targetBlock.blockIndex)
        }
        state.value = WorkoutSuperSerieState()
    }
}

class SeriesCountHandler(
    val viewModel: WorkoutSeriesViewModel,
    val state: MutableState<Boolean>,
) : (Int) -> Unit {
    override fun invoke(params: Int) {
        state.value = false
        // takeIf turns zero or negative counts into null, so 3 stays 3 and 0 becomes null.
        viewModel.updateCount(
            newCount = params.takeIf { it > 0 },
        )
    }
}

class BlockCountHandler(
    val viewModel: WorkoutSeriesViewModel,
    val state: MutableState<Boolean>,
) : (Int) -> Unit {
    override fun invoke(params: Int) {
        state.value = false
        viewModel.updateCount(
            newCount = params.takeIf { it > 0 },
        )
    }
}
