/*
 * Handles a choice from the editor's multi-select sheet, and closes the sheet first for any
 * option. A super-serie choice also builds sections from the selected items on the view model's
 * scope and shows them. Every option, that one included, then goes to onMultiDeleteOption with a
 * callback that shows the editor's items minus a given collection.
 */
package options

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.workout.ExerciseSectionBuilder
import app.workout.ItemSelection
import app.workout.SelectionType
import app.workout.show
import com.zalnerix.workout.utils.ElementsToSheetModalOptions
import com.zalnerix.workout.utils.ExerciseSheetOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import workout.editor.WorkoutEditorViewModel
import workout.sheet.close
import workout.sheet.onMultiDeleteOption

/** The editor's menu of the selected items: deletes them from the editor's list, or makes a super serie ([title]) of them. */
class MultiDeleteOptionCallback(
    private val scope: CoroutineScope, private val viewModel: WorkoutEditorViewModel, private val sheetState: ModalBottomSheetState,
    private val selectedOption: MutableState<ElementsToSheetModalOptions>, private val multiDeleteMode: MutableState<*>, private val title: String,
    private val id: Int,
) : (ExerciseSheetOptions) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(option: ExerciseSheetOptions) {
        sheetState.close(scope)
        if (option == ExerciseSheetOptions.CREATE_SUPER_SERIES) {
            // selectedOption must hold a MultiDeleteOptionMenu here, otherwise the cast throws
            // ClassCastException.
            val selection = ItemSelection((selectedOption.value as ElementsToSheetModalOptions.MultiDeleteOptionMenu).items, SelectionType.SUPER_SERIE)
            val build = ExerciseSectionBuilder(selection, viewModel, title, null) as suspend (CoroutineScope) -> List<Any?>
            // Launching on viewModelScope lets the build outlive the sheet's scope.
            viewModel.viewModelScope.launch { viewModel.show(build(this)) }
        }
        onMultiDeleteOption(option, selectedOption, multiDeleteMode) { viewModel.show(viewModel.workoutItems - it.toSet()) }
    }
}
