/*
 * Turns a pick in the workout sheet into an action. The sheet is hidden at once. An [id] of 3
 * sends the pick to onMainOption. Any other id treats [first] as the editor's view model. The type
 * of the menu held in [state] then picks the branch. List edits rebuild the editor's workoutItems
 * and pass them to show. Other options go to the callbacks in [second], [third] and [fourth].
 */
@file:Suppress("UNCHECKED_CAST")

package workout.sheet

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import app.workout.show
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import com.zalnerix.workout.utils.ElementsToSheetModalOptions
import com.zalnerix.workout.utils.ExerciseSheetOptions
import kotlinx.coroutines.CoroutineScope
import workout.detail.replacing
import workout.editor.WorkoutEditorViewModel

/**
 * The sheet's option handlers: [id] 3 the session's main menu; in the editor 4 an exercise, 5 a block or super serie,
 * 6 an exercise of a super serie. Edits go to the editor's list, EDIT to the edit callbacks, the rest to the screen.
 */
class SheetOptionHandler(
    private val scope: CoroutineScope, private val first: Any, private val second: Any, private val third: Any,
    private val sheetState: ModalBottomSheetState, private val state: MutableState<*>, private val fourth: Any, private val id: Int,
) : (ExerciseSheetOptions) -> Unit {
    override fun invoke(option: ExerciseSheetOptions) {
        // The hide is only launched, so the option's work below runs while the sheet is still
        // closing.
        sheetState.close(scope)
        // For the main menu, [state] serves as the selection-mode flag and [fourth] holds the
        // picked main option.
        if (id == 3) return onMainOption(option, first as Function1<*, *>, second as Function1<*, *>, state, fourth as MutableState<*>)
        val viewModel = first as WorkoutEditorViewModel
        // Reads workoutItems when called, so each edit starts from the list as it is at that
        // moment.
        val edit = { change: (List<Any?>) -> List<Any?> -> viewModel.show(change(viewModel.workoutItems)) }
        // The branch follows the menu's type, not [id]; any other menu value drops the option.
        when (val menu = state.value) {
            is ElementsToSheetModalOptions.ExerciseOptionMenu -> when (option) {
                // An exercise outside a super serie is passed with null as its super serie.
                ExerciseSheetOptions.EDIT -> (fourth as (Any?, Any?) -> Unit)(null, menu.exercise)
                // Deleting hands replacing an empty list for the exercise.
                ExerciseSheetOptions.DELETE -> edit { it.replacing(menu.exercise, emptyList()) }
                else -> (second as (Any?, Any?) -> Unit)(menu.exercise, option)
            }
            is ElementsToSheetModalOptions.BlockOptionMenu -> when (option) {
                // Here [second] is called with the block alone, while the exercise menus call it
                // with two arguments.
                ExerciseSheetOptions.EDIT -> (second as (Any?) -> Unit)(menu.block)
                // UNDO on a super serie gives back its exercises; a plain block yields an empty
                // list and so is dropped.
                ExerciseSheetOptions.UNDO -> edit { it.replacing(menu.block, (menu.block as? WorkoutSuperSerieItem)?.exercises.orEmpty()) }
                ExerciseSheetOptions.DELETE -> edit { it.replacing(menu.block, emptyList()) }
                else -> (third as (Any?, Any?) -> Unit)(menu.block, option)
            }
            is ElementsToSheetModalOptions.ExerciseInSuperSerieOptionMenu -> when (option) {
                // Passes the super serie along with the exercise, unlike the top-level case.
                ExerciseSheetOptions.EDIT -> (fourth as (Any?, Any?) -> Unit)(menu.superSerie, menu.exercise)
                // Builds a copy of the super serie with the exercise taken from its exercises and
                // puts that copy in its place. The super serie stays even if no exercises are
                // left.
                ExerciseSheetOptions.DELETE -> edit {
                    it.replacing(menu.superSerie, listOf(menu.superSerie.copy(exercises = menu.superSerie.exercises.replacing(menu.exercise, emptyList()))))
                }
                else -> (second as (Any?, Any?) -> Unit)(menu.exercise, option)
            }
            else -> Unit
        }
    }
}
