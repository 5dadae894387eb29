/*
 * Handles a click on the editor's main sheet menu. It closes the sheet, ends the editing of an
 * item by setting editState to false, then hands the option to onMainOption with the action and
 * event callbacks and the multi-delete and main-option states.
 */
package workout.sheet

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.zalnerix.workout.utils.ExerciseSheetOptions
import kotlinx.coroutines.CoroutineScope
import workout.editor.WorkoutEditorViewModel

/** The editor's main menu: as the session's, and any option ends the editing of an item. */
class EditorMainMenuHandler(
    private val scope: CoroutineScope, private val onSheetAction: Function1<*, *>, private val viewModel: WorkoutEditorViewModel, private val onSheetEvent: Function1<*, *>,
    private val sheetState: ModalBottomSheetState, private val multiDeleteMode: MutableState<*>, private val mainOptionState: MutableState<*>, private val editState: MutableState<*>, private val id: Int,
) : (ExerciseSheetOptions) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(option: ExerciseSheetOptions) {
        sheetState.close(scope)
        (editState as MutableState<Any?>).value = false
        onMainOption(option, onSheetAction, onSheetEvent, multiDeleteMode, mainOptionState)
    }
}
