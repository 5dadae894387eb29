/*
 * Sets the shared selected option to this action's menu and only then opens the bottom sheet, so
 * the sheet opens showing that menu.
 */
package app.workout

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.zalnerix.workout.utils.ElementsToSheetModalOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Opens the workout's options sheet on [menu]. */
class WorkoutActions(
    private val scope: CoroutineScope, private val sheetState: ModalBottomSheetState,
    private val selectedOption: MutableState<ElementsToSheetModalOptions>, private val menu: ElementsToSheetModalOptions,
) {
    fun run() {
        selectedOption.value = menu
        // show() suspends while the sheet animates, so it runs in a coroutine launched in the
        // given scope.
        scope.launch { sheetState.show() }
    }
}
