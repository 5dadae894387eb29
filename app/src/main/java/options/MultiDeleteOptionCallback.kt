package options

import G.a2_2
import androidx.compose.runtime.MutableState
import app.workout.show
import com.zalnerix.workout.utils.ElementsToSheetModalOptions
import com.zalnerix.workout.utils.ExerciseSheetOptions
import kotlinx.coroutines.CoroutineScope
import workout.editor.WorkoutEditorViewModel
import workout.sheet.close
import workout.sheet.onMultiDeleteOption

/** The editor's multi-delete menu: deletes the selected items from the editor's list. */
class MultiDeleteOptionCallback(
    private val scope: CoroutineScope, private val viewModel: WorkoutEditorViewModel, private val sheetState: a2_2,
    private val selectedOption: MutableState<ElementsToSheetModalOptions>, private val multiDeleteMode: MutableState<*>, private val id: Int,
) : (ExerciseSheetOptions) -> Unit {
    override fun invoke(option: ExerciseSheetOptions) {
        sheetState.close(scope)
        onMultiDeleteOption(option, selectedOption, multiDeleteMode) { viewModel.show(viewModel.workoutItems - it.toSet()) }
    }
}
