/*
 * Collects no-argument callbacks, each of which combines WorkoutSeriesViewModel calls with setting
 * the Boolean MutableState it holds; only DismissAndShowAction sets it to true.
 */
package workout.sheet

import androidx.compose.runtime.MutableState

class SeriesDialogActions(
    val viewModel: WorkoutSeriesViewModel,
    val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        viewModel.dismissDialog()
        // These are the same steps as DismissAndHideAction, with clearSeries added in between.
        viewModel.clearSeries()
        state.value = false
    }
}

class ClearSeriesAction(
    val viewModel: WorkoutSeriesViewModel,
    val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        viewModel.clearSeries()
        state.value = false
    }
}

class DismissAndShowAction(
    val viewModel: WorkoutSeriesViewModel,
    val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        viewModel.dismissDialog()
        state.value = true
    }
}

class ResetCountAction(
    val viewModel: WorkoutSeriesViewModel,
    val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        state.value = false
        // A null count is also what the count handlers send for non-positive picks.
        viewModel.updateCount(newCount = null)
    }
}

class DismissAndHideAction(
    val viewModel: WorkoutSeriesViewModel,
    val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        viewModel.dismissDialog()
        state.value = false
    }
}
